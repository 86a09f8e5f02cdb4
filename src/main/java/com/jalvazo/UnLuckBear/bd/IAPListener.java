/*
 * Handles callbacks from the purchase SDK for the MM billing path and turns them into game and UI
 * effects. The billing result decides between MainActivity's static success() and fail(), which
 * report the payIndex and payRuntimeScript that doBilling_mm stored before the purchase started.
 * Init results are wrapped in a Message and delivered to iapHandler. The billing, query and
 * unsubscribe callbacks each end by closing MainActivity's progress dialog and printing a result
 * text.
 */
package com.jalvazo.UnLuckBear.bd;

import android.content.Context;
import android.os.Message;
import android.util.Log;

import java.util.HashMap;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

public class IAPListener implements OnPurchaseListener{
	private final String TAG = "IAPListener";
	
	/**
	 * Supplies Messages; of these callbacks, only onInitFinish actually sends one.
	 */
	private IAPHandler iapHandler;

	public IAPListener(Context context, IAPHandler iapHandler) {
		this.iapHandler = iapHandler;
	}

	public void onAfterApply() {
	}

	public void onAfterDownload() {

	}

	public void onBeforeApply() {

	}

	public void onBeforeDownload() {

	}

	/**
	 * Any code other than the three listed counts as a failure. On failure the fee is synced as
	 * "mmfail" and Unity gets failCallBack. On success optional order details are appended to the
	 * printed text and Unity gets the stored callback name.
	 */
	public void onBillingFinish(String code, HashMap arg1) {//计费
		Log.d(TAG, "billing finish, status code = " + code);
		String result = "订购结果：订购成功";
		Message msg = iapHandler.obtainMessage(10001);
		// compareTo(...) != 0 is a string inequality test, so "1020000" goes to the else branch
		// while any other code fails.
		if (code.compareTo("1030000") != 0 && code.compareTo("1020000")!=0 && code.compareTo("1090003")!=0 ) {
		
			result = "订购结果："+Purchase.getReason(code);
			// Goes through MainActivity.instance, so onCreate must already have run.
			MainActivity.instance.onSynFee("mmfail",MainActivity.payIndex);
			MainActivity.fail();
		}else{
			// A null map leaves result as the bare success text, but the purchase still counts as
			// a success.
			if (arg1 != null) {
				// 商品剩余时间
				String LeftDay = (String) arg1.get("LeftDay");
				// Null, empty and whitespace-only values are left out, so e.g. LeftDay "  " adds
				// nothing.
				if (LeftDay != null && LeftDay.trim().length() != 0) {
					result = result + ",剩余时间 ： "
							+ LeftDay;
				}
				// 订单ID
				String OrderID = (String) arg1.get("OrderId");
				if (OrderID != null && OrderID.trim().length() != 0) {
					result = result + ",OrderID ： "
							+ OrderID;
				}
				// 计费点
				String Paycode = (String) arg1.get("Paycode");
				if (Paycode != null && Paycode.trim().length() != 0) {
					result = result + ",Paycode:"
							+ Paycode;
				}
				// 交易ID
				String TradeID = (String) arg1.get("TradeID");
				if (TradeID != null && TradeID.trim().length() != 0) {
					result = result + ",tradeID:"
							+ TradeID;
				}	
				String ordertype = (String) arg1.get("OrderType");
				if (ordertype != null && ordertype.trim().length() != 0) {
					result = result+",ORDERTYPE:"+ordertype;
				}
			}
			MainActivity.success();
		}
		
		MainActivity.dismissProgressDialog();
		System.out.println(result);
	}

	public void onInitFinish(String code) {//初始化
		Log.d(TAG, "Init finish, status code = " + code);
		// The readable reason goes in msg.obj, and sendToTarget hands the message to iapHandler.
		Message msg = iapHandler.obtainMessage(IAPHandler.INIT_FINISH);
		String result = "初始化结果：" + Purchase.getReason(code);
		System.out.println("result="+result);
		msg.obj = result;
		msg.sendToTarget();
	}

	public void onQueryFinish(String code, HashMap arg1) {//查询
		Log.d(TAG, "license finish, status code = " + code);
		Message msg = iapHandler.obtainMessage(10002);
		String result = "查询成功,该商品已购买";
		// 查询结果不是成功的场合
		if (code.compareTo("1050000") != 0) {
			result = "查询结果："+Purchase.getReason(code);
		} else {

			// 商品剩余时间
			String LeftDay = (String) arg1.get("LeftDay");
			if (LeftDay != null && LeftDay.trim().length() != 0) {
				result = result + ",剩余时间 ： "
						+ LeftDay;
			}
			// 订单ID
			String OrderID = (String) arg1.get("OrderId");
			if (OrderID != null && OrderID.trim().length() != 0) {
				result = result + ",OrderID ： "
						+ OrderID;
			}
			// 计费点
			String Paycode = (String) arg1.get("Paycode");
			if (Paycode != null && Paycode.trim().length() != 0) {
				result = result + ",Paycode:"
						+ Paycode;
			}
		}
		System.out.println(result);
		MainActivity.dismissProgressDialog();
	}

	public void onUnsubscribeFinish(String code) {//退订
		// The result is only printed; no game state changes here.
		String result = "退订结果：" + Purchase.getReason(code);
		System.out.println(result);
		MainActivity.dismissProgressDialog();
	}
}
