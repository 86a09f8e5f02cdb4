// Stand-in for the Baidu DK SDK (billing, ads and statistics are not rebuilt).
// init answers function_code 5001; exit confirms at once; the pay centre answers unpaid (3011)
// unless a test sets payStatus; 3010 carries bd_order_product_id, the item's id.
package com.duoku.platform.single;

import android.app.Activity;
import android.content.Context;

import com.duoku.platform.single.callback.IDKSDKCallBack;
import com.duoku.platform.single.item.DKCMGBData;
import com.duoku.platform.single.item.GamePropsInfo;

import org.json.JSONException;
import org.json.JSONObject;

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
		listener.onResponse("{\"function_code\":5002}");
	}

	public void invokePayCenterActivity(Activity activity, GamePropsInfo props, Object gameRole,
			Object orderInfo, Object extra, Object gbData, IDKSDKCallBack callback, String payType) {
		JSONObject result = new JSONObject();
		try {
			result.put("function_status_code", payStatus);
			if (payStatus == PAID) {
				result.put("bd_order_product_id", props.getPropsId());
			}
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		callback.onResponse(result.toString());
	}

	public void pauseBaiduMobileStatistic(Context context) {
	}

	public void resumeBaiduMobileStatistic(Context context) {
	}
}
