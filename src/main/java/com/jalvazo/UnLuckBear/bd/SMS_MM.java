/*
 * Sets up MM SMS billing at construction by passing the app id and key and starting init with an
 * IAPListener that is handed an IAPHandler; pay() then orders the item that MainActivity.payIndex
 * selects.
 */
package com.jalvazo.UnLuckBear.bd;

import android.app.Activity;

import mm.purchasesdk.Purchase;

public class SMS_MM {
	private Activity context;
	private Purchase purchase;
	private IAPListener mListener;
	private String appId;

	public SMS_MM(Activity context) {
		this.context = context;
		IAPHandler iapHandler = new IAPHandler(context);
		mListener = new IAPListener(context, iapHandler);
		appId = context.getString(R.string.mm_app_id);
		purchase = Purchase.getInstance();
		purchase.setAppInfo(appId, context.getString(R.string.mm_app_key));
		purchase.init(context, mListener);
	}

	//计费点: 应用ID + 两位商品序号
	public void pay() {
		// A payIndex of 4 gives appId followed by "05".
		String paycode = appId + String.format("%02d", MainActivity.payIndex + 1);
		purchase.order(context, paycode, mListener);
	}
}
