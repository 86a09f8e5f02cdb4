/*
 * main runs the run test through JUnit, prints any failure traces and exits with 1 on failure or 0
 * on success; run reads commands until input ends, then pauses, stops and destroys the activity
 * and stops the server.
 */
package com.jalvazo.UnLuckBear.bd;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Method;

import gameserver.GameServer;

// The start: Robolectric launches MainActivity beside the game server stand-in, and each line of
// standard input, such as "doBilling_bd 2 onBuy", calls MainActivity's public method of that name.
@RunWith(RobolectricTestRunner.class)
public class UnityScripts {

	public static void main(String[] args) {
		System.setProperty("robolectric.usePreinstrumentedJars", "false");
		Result result = new JUnitCore().run(UnityScripts.class);
		result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void run() throws Exception {
		GameServer server = GameServer.start();
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null; ) {
			// "doBilling_bd 2 onBuy" splits into three words, so only public methods named
			// doBilling_bd with two parameters are called, with 2 and "onBuy"; a blank line gives
			// one empty word and calls nothing.
			String[] words = line.trim().split("\\s+");
			for (Method method : MainActivity.class.getMethods()) {
				Class<?>[] types = method.getParameterTypes();
				if (method.getName().equals(words[0]) && types.length == words.length - 1) {
					Object[] args = new Object[types.length];
					for (int i = 0; i < types.length; i++) {
						// This parse happens before the try, so a word that is not a number given
						// for an int parameter ends the whole run.
						args[i] = types[i] == int.class ? (Object) Integer.valueOf(words[i + 1]) : words[i + 1];
					}
					try {
						method.invoke(controller.get(), args);
					} catch (Exception e) {
						// invoke wraps the method's own exception, so its cause is printed when
						// there is one.
						System.out.println(line + " failed: " + (e.getCause() != null ? e.getCause() : e));
					}
				}
			}
			// About a second of idling after every line lets background requests and posted work
			// finish before the next command.
			for (int i = 0; i < 50; i++) {
				shadowOf(Looper.getMainLooper()).idle();
				Thread.sleep(20);
			}
		}
		controller.pause().stop().destroy();
		server.stop();
	}
}
