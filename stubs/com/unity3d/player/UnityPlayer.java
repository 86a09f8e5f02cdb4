// Stand-in for the Unity engine's UnityPlayer: each message to the game's scripts is printed
// on a line and kept in messages for tests.
package com.unity3d.player;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class UnityPlayer {
	public static final List<String> messages = new CopyOnWriteArrayList<String>();

	public static void UnitySendMessage(String gameObject, String method, String arg) {
		String message = gameObject + " " + method + " " + arg;
		messages.add(message);
		System.out.println("UnitySendMessage " + message);
	}
}
