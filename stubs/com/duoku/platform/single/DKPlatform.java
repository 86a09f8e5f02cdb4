// Stand-in for the Baidu DK SDK (billing, ads and statistics are not rebuilt): init answers 5001,
// exit confirms at once, the pay centre answers unpaid (3011) unless a test sets payStatus.
package com.duoku.platform.single;

import android.app.Activity;
import android.content.Context;

import com.duoku.platform.single.callback.IDKSDKCallBack;
import com.duoku.platform.single.item.DKCMGBData;
import com.duoku.platform.single.item.GamePropsInfo;

public class DKPlatform {
	public static final int PAID = 3010;
	public static final int UNPAID = 3011;
	public static int payStatus = UNPAID;
	private static final DKPlatform instance = new DKPlatform();

	public static DKPlatform getInstance() {
		return instance;
	}

	public void init(Activity activity, boolean landscape, DKPlatformSettings.SdkMode mode,
			Object appInfo, DKCMGBData gbData, IDKSDKCallBack listener) {
		listener.onResponse("{\"function_code\":5001}");
	}

	public void bdgameInit(Activity activity, IDKSDKCallBack listener) {
	}

	public void bdgameExit(Activity activity, IDKSDKCallBack listener) {
		listener.onResponse("{}");
	}

	public void invokePayCenterActivity(Activity activity, GamePropsInfo props, Object role,
			Object order, Object extra, Object gbData, IDKSDKCallBack callback, String payType) {
		String product = payStatus == PAID ? ",\"bd_order_product_id\":\"" + props.getPropsId() + "\"" : "";
		callback.onResponse("{\"function_status_code\":" + payStatus + product + "}");
	}

	public void pauseBaiduMobileStatistic(Context context) {
	}

	public void resumeBaiduMobileStatistic(Context context) {
	}
}
