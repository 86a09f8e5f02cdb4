// Stand-in for the Unity engine's UnityPlayer: prints each message to the game's scripts and keeps it for tests.
package com.unity3d.player;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class UnityPlayer {
	public static final List<String> messages = new CopyOnWriteArrayList<String>();

	public static void UnitySendMessage(String gameObject, String method, String arg) {
		messages.add(gameObject + " " + method + " " + arg);
		System.out.println("UnitySendMessage " + gameObject + " " + method + " " + arg);
	}
}
