package com.jalvazo.UnLuckBear.bd;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;

import gameserver.GameServer;

/**
 * The start: Robolectric launches MainActivity as Android would, beside the game server stand-in,
 * and this launcher plays the Unity scripts' part. Each line of standard input, such as
 * "doBilling_bd 2 onBuy", calls MainActivity's public method of that name with those arguments.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityScripts {

	public static void main(String[] args) {
		System.setProperty("robolectric.usePreinstrumentedJars", "false");
		Result result = JUnitCore.runClasses(UnityScripts.class);
		for (Failure failure : result.getFailures()) {
			System.err.println(failure.getTrace());
		}
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void run() throws Exception {
		GameServer server = GameServer.start();
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		settle(500);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null; ) {
			String[] words = line.trim().split("\\s+");
			if (!words[0].isEmpty()) {
				call(controller.get(), words);
				settle(1000);
			}
		}
		controller.pause().stop().destroy();
		server.stop();
	}

	private static void call(MainActivity activity, String[] words) throws IllegalAccessException {
		for (Method method : MainActivity.class.getMethods()) {
			Class<?>[] types = method.getParameterTypes();
			if (method.getName().equals(words[0]) && types.length == words.length - 1) {
				Object[] args = new Object[types.length];
				for (int i = 0; i < types.length; i++) {
					args[i] = types[i] == int.class ? (Object) Integer.valueOf(words[i + 1]) : words[i + 1];
				}
				try {
					method.invoke(activity, args);
				} catch (InvocationTargetException e) {
					System.out.println(words[0] + " failed: " + e.getCause());
				}
				return;
			}
		}
		System.out.println("MainActivity has no method " + String.join(" ", words));
	}

	/** Lets the main looper run what the app and its background threads post to it, for that long. */
	static void settle(long millis) throws InterruptedException {
		for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; ) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}
}
