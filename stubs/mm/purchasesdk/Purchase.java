// Stand-in for the MM SMS billing SDK (not rebuilt): init answers INIT_OK, an order answers
// UNPAID unless a test sets orderCode.
package mm.purchasesdk;

import android.content.Context;

import java.util.HashMap;

public class Purchase {
	public static final String INIT_OK = "100";
	public static final String UNPAID = "401";
	public static String orderCode = UNPAID;
	private static final Purchase instance = new Purchase();

	public static Purchase getInstance() {
		return instance;
	}

	public static String getReason(String code) {
		return INIT_OK.equals(code) ? "init finished" : UNPAID.equals(code) ? "not paid" : "code " + code;
	}

	public void setAppInfo(String appId, String appKey) {
	}

	public void init(Context context, OnPurchaseListener listener) {
		listener.onInitFinish(INIT_OK);
	}

	public void order(Context context, String paycode, OnPurchaseListener listener) {
		HashMap<String, String> info = new HashMap<String, String>();
		info.put("Paycode", paycode);
		listener.onBillingFinish(orderCode, info);
	}
}
