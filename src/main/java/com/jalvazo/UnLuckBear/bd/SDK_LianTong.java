/*
 * Sends a purchase through the carrier payment library. The game's item index is mapped through
 * the payIndex table to a three-digit billing code. The pay call is posted to the main thread, and
 * one shared listener passes the outcome to MainActivity.success() or fail().
 */
package com.jalvazo.UnLuckBear.bd;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.unicom.dcLoader.Utils;

public class SDK_LianTong  {

	/**
	 * The field is static, so the most recently constructed instance sets the activity used by
	 * every payment.
	 */
	private static Activity mActivity;
	
	
	public SDK_LianTong(Activity activity) {
		mActivity = activity;
	}
	
	/**
	 * Position j holds game index + 1. For example, game index 0 matches the value 1 at position
	 * 2.
	 */
	private int[] payIndex = new int[] {5,8,1,6,9,11,2,3,4,7,10};
	private static Handler mHandler = new Handler(Looper.getMainLooper());
	
	
	/**
	 * Zero-pads position + 1 to three digits: 2 gives "003" and 9 gives "010".
	 */
	private String getBillingIndex(int index){
		StringBuilder builder = new StringBuilder();
		if(index<9){
			builder.append("00").append(index+1);
		}else{
			builder.append("0").append(index+1);
		}
		return builder.toString();
	}
	
	/**
	 * Returns 0 when no entry matches, so an unknown index bills as "001".
	 */
	private int getPayIndex(int index){
		int temp = 0;
		for(int j=0;j<payIndex.length;j++){
			if(payIndex[j]-1==index){
				temp = j;
				break;
			}
		}
		return temp;
	}
	
	public void doBilling_LT(int index,final String runtimeScript ){
		final String billingIndex = getBillingIndex(getPayIndex(index));
		System.out.println("billingIndex="+billingIndex);
		
		// Posting to mHandler runs the library's pay call on the main thread whatever thread
		// called this method.
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				Utils.getInstances().pay(mActivity, billingIndex, offLineListener);//发起支付

			}
		});
	}
	
	
	//联运版本离线计费
	private static Utils.UnipayPayResultListener offLineListener=new Utils.UnipayPayResultListener(){
		public void PayResult(String arg0, int arg1, int arg2, String arg3) {
			// Result 1 reports success and 2 reports failure; any other value reports nothing.
			switch (arg1) {
			case 1:
				MainActivity.success();
				break;
			case 2:
				MainActivity.fail();
				break;
			}
		}
	};
	
}
