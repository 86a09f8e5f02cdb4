package com.jalvazo.UnLuckBear.bd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.fhdata.PhoneData;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StartTest extends AppTestBase {

	@Test
	public void launchKeepsVersionAndUidAcrossStarts() {
		assertEquals("1.0", PhoneData.gameVer);
		String uid = PhoneData.uid;
		assertFalse(uid.isEmpty());
		PhoneData.uid = null;
		Robolectric.buildActivity(MainActivity.class).setup();
		assertEquals(uid, PhoneData.uid);
	}

	@Test
	public void getUIDSendsTheUid() {
		activity.getUID("onUid");
		assertEquals(message("onUid", PhoneData.uid), UnityPlayer.messages.get(0));
	}
}
