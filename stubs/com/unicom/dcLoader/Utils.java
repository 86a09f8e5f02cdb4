// Stand-in for the Unicom billing SDK (not rebuilt): pay answers unpaid (2) unless a test sets
// payResult to 1; lastPaycode keeps the paycode it was given.
package com.unicom.dcLoader;

import android.content.Context;

public class Utils {
	public static int payResult = 2;
	public static String lastPaycode;
	private static final Utils instance = new Utils();

	public interface UnipayPayResultListener {
		void PayResult(String paycode, int flag, int flag2, String error);
	}

	public static Utils getInstances() {
		return instance;
	}

	public void pay(Context context, String paycode, UnipayPayResultListener listener) {
		lastPaycode = paycode;
		listener.PayResult(paycode, payResult, 0, "");
	}
}
