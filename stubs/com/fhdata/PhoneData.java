// Replacement for the FH data client: what it knows of the phone and the game.
package com.fhdata;

public class PhoneData {
	public static String uid;
	public static String gameVer;
}
