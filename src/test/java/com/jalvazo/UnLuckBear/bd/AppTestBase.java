package com.jalvazo.UnLuckBear.bd;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.duoku.platform.single.DKPlatform;
import com.unicom.dcLoader.Utils;
import com.unity3d.player.UnityPlayer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import gameserver.GameServer;
import mm.purchasesdk.Purchase;

/** Launches MainActivity beside the game server stand-in, with every billing stand-in unpaid. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	protected GameServer server;
	protected MainActivity activity;

	@Before
	public void launch() throws Exception {
		UnityPlayer.messages.clear();
		DKPlatform.payStatus = DKPlatform.UNPAID;
		Purchase.orderCode = Purchase.UNPAID;
		Utils.payResult = Utils.UNPAID;
		server = GameServer.start();
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Runs the main looper until the condition holds, for 5 s at most; false when it never did. */
	protected static boolean await(BooleanSupplier condition) throws InterruptedException {
		for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end; Thread.sleep(20)) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return true;
			}
		}
		return false;
	}

	protected static String message(String method, String arg) {
		return "UnLuckyBearController " + method + " " + arg;
	}
}
