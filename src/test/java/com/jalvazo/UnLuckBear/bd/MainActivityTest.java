/*
 * Robolectric tests of MainActivity's Unity-facing methods, run against a local GameServer and SDK
 * classes that answer from static fields. Before each test those fields go back to unpaid defaults
 * and the server and activity are started. Answers arrive from background threads and main-looper
 * messages, so checks poll through await.
 */
package com.jalvazo.UnLuckBear.bd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.duoku.platform.single.DKPlatform;
import com.fhdata.PhoneData;
import com.unicom.dcLoader.Utils;
import com.unity3d.player.UnityPlayer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.function.BooleanSupplier;

import gameserver.GameServer;
import mm.purchasesdk.Purchase;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private GameServer server;
	private MainActivity activity;

	@Before
	public void launch() throws Exception {
		// Static fields outlive a test, so each one a test may change is put back first.
		UnityPlayer.messages.clear();
		DKPlatform.payStatus = DKPlatform.UNPAID;
		Purchase.orderCode = Purchase.UNPAID;
		Utils.payResult = 2;
		// start() also points the JVM's HTTP proxy at this server's port, so the activity's
		// requests reach it.
		server = GameServer.start();
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Runs the main looper until Unity got that message, or the server that fee, for 5 s at most. */
	private static boolean await(BooleanSupplier condition) throws InterruptedException {
		// The condition is checked before each round, so a true one returns at once; idling runs
		// queued main-thread work, and the sleep lets request threads finish.
		for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		return condition.getAsBoolean();
	}

	private static boolean sent(String method, String arg) throws InterruptedException {
		return await(() -> UnityPlayer.messages.contains("UnLuckyBearController " + method + " " + arg));
	}

	private boolean synced(String feetype, int feeid) throws InterruptedException {
		// FHHttp puts uid first, then feetype and feeid, and the server keeps the decoded query,
		// so synced("mmfail", 4) looks for "uid=<uid>&feetype=mmfail&feeid=4".
		return await(() -> server.fees.contains("uid=" + PhoneData.uid + "&feetype=" + feetype + "&feeid=" + feeid));
	}

	@Test
	public void launchKeepsVersionAndUidAcrossStarts() {
		assertEquals("1.0", PhoneData.gameVer);
		String uid = PhoneData.uid;
		assertFalse(uid.isEmpty());
		// Cleared so the second launch must read the uid back from SharedPreferences instead of
		// making one.
		PhoneData.uid = null;
		Robolectric.buildActivity(MainActivity.class).setup();
		assertEquals(uid, PhoneData.uid);
	}

	@Test
	public void getUIDSendsTheUid() throws Exception {
		activity.getUID("onUid");
		assertTrue(sent("onUid", PhoneData.uid));
	}

	@Test
	public void getCSSendsSwitchesAndSwitch20TurnsOnMMBilling() throws Exception {
		activity.getCS("onCS");
		assertTrue(sent("onCS", "{\"object\":\"" + server.switches + "\"}"));
		assertTrue(await(() -> "初始化结果：init finished".equals(ShadowToast.getTextOfLatestToast())));
		activity.doBilling_mm(4, "onMM");
		// With orderCode still UNPAID the order fails: Unity gets failCallBack with the index and
		// the server gets an mmfail fee.
		assertTrue(sent("failCallBack", "4"));
		assertTrue(synced("mmfail", 4));
		Purchase.orderCode = "1030000";
		activity.doBilling_mm(5, "onMM");
		assertTrue(sent("onMM", "5"));
	}

	@Test
	public void getCSWithSwitch20OffSetsUpNoMMBilling() throws Exception {
		server.switches = server.switches.substring(0, 40) + "0" + server.switches.substring(41);
		activity.getCS("onCS");
		assertTrue(sent("onCS", "{\"object\":\"" + server.switches + "\"}"));
		// The Unity answer has already come, so one idle pass runs what was queued; no toast means
		// no MM init result was shown.
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void getCSWithoutServerSendsNothing() throws Exception {
		server.stop();
		activity.getCS("onCS");
		// With nothing listening, getCS fails and no message follows, so await runs all its rounds
		// and returns false.
		assertFalse(await(() -> !UnityPlayer.messages.isEmpty()));
	}

	@Test
	public void onSynFeeReachesTheServer() throws Exception {
		activity.onSynFee("test", 7);
		assertTrue(synced("test", 7));
	}

	@Test
	public void doBilling_bdAnswersByStatus() throws Exception {
		// 3014 is neither PAID nor UNPAID: Unity still gets failCallBack, and the fee count of 1
		// below shows that only the UNPAID case synced.
		DKPlatform.payStatus = 3014;
		activity.doBilling_bd(3, "onBD");
		assertTrue(sent("failCallBack", "3"));
		DKPlatform.payStatus = DKPlatform.UNPAID;
		activity.doBilling_bd(2, "onBD");
		assertTrue(sent("failCallBack", "2"));
		assertTrue(synced("baidufail", 2));
		DKPlatform.payStatus = DKPlatform.PAID;
		activity.doBilling_bd(4, "onBD");
		// onBD gets the product id from the pay centre's answer, which echoes the props id chosen
		// for index 4, not the index.
		assertTrue(sent("onBD", "11350"));
		assertEquals(1, server.fees.size());
	}

	@Test
	public void doBilling_LTPaysThroughTheBillingIndexTable() throws Exception {
		activity.doBilling_LT(0, "onLT");
		assertTrue(sent("failCallBack", "0"));
		assertEquals("003", Utils.lastPaycode);
		Utils.payResult = 1;
		activity.doBilling_LT(9, "onLT");
		assertTrue(sent("onLT", "9"));
		assertEquals("011", Utils.lastPaycode);
	}

	@Test
	public void exitEndsTheProgramWithCode0() throws Exception {
		// A separate JVM on the same class path runs UnityScripts, so ending that program does not
		// end this test run.
		String java = System.getProperty("java.home") + "/bin/java";
		Process program = new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"), UnityScripts.class.getName())
				.redirectErrorStream(true).start();
		program.getOutputStream().write("exit\ngetUID c\n".getBytes());
		// Closing input makes readLine return null, so the program finishes instead of waiting if
		// exit did not end it.
		program.getOutputStream().close();
		String output = new String(program.getInputStream().readAllBytes());
		assertEquals(0, program.waitFor());
		assertFalse(output, output.contains("UnLuckyBearController c"));
	}
}
