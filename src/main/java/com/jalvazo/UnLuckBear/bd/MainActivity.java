/*
 * Hosts the Unity player and links the game to three billing channels, a remote config service and
 * a fee-sync endpoint. The game calls doBilling_bd, doBilling_mm or doBilling_LT with an item
 * index and the name of a Unity method. On success that method on UnLuckyBearController is
 * invoked, and on failure "failCallBack" receives the index. The MM and carrier paths share the
 * static payIndex and payRuntimeScript, which the static success() and fail() read. A new purchase
 * therefore overwrites the values a pending one will report. The MM channel object exists only
 * after getCS has seen the enabling flag.
 */
package com.jalvazo.UnLuckBear.bd;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.duoku.platform.single.DKPlatform;
import com.duoku.platform.single.DKPlatformSettings;
import com.duoku.platform.single.callback.IDKSDKCallBack;
import com.duoku.platform.single.item.DKCMGBData;
import com.duoku.platform.single.item.GamePropsInfo;
import com.fhdata.DataListener;
import com.fhdata.FHHttp;
import com.fhdata.FHUnit;
import com.fhdata.PhoneData;
import com.unity3d.player.UnityPlayer;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends com.unity3d.player.UnityPlayerActivity 
{	
	/**
	 * Set in onCreate; IAPListener and the static callbacks reach the activity through these.
	 */
	public static MainActivity instance;
	public static Activity context;
	private static ProgressDialog mProgressDialog;
	
	/**
	 * Written by doBilling_mm and doBilling_LT just before paying, and read later by success() and
	 * fail().
	 */
	public static String payRuntimeScript;
	public static int payIndex;
	/**
	 * The three item tables run in parallel and are indexed 0 to 10. For example, index 4 gives
	 * code "11350" and price "4". An index outside that range throws in doBilling_bd.
	 */
	public static final String[] Pay_PRICE={"10","20","20","20","4","10","20","4","10","20","10"};
	private final String[] Pay_DIAN=new String[]{"11345","11346","11348","11349","11350","11351","11352","11353","11354","11355","11357"};
	private final String[] Pay_NAME={"解锁蜘蛛熊","解锁钢铁熊","领取全部奖励","VIP","400钻石","1000钻石送200钻石","2000钻石送500钻石","4000金币",
			"10000金币送2000金币","20000金币送5000金币","道具礼包"};
						
	private SMS_MM mm;
	private SDK_LianTong sdk_liantong;

	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		// The statics are assigned before the SDKs start, because their callbacks may use them.
		instance = this;
		context = this;
		FHUnit.init(this,"http://203.0.113.10:8080/GameServer");
		initSDK();
	}
	
	public void initSDK(){
		initBaiduSDK();
		sdk_liantong = new SDK_LianTong(context);
	}
	
	/**************************百度计费************************************************************/
	private void initBaiduSDK(){
		// Ads start only when the init reply has function_code 5001. Bad JSON is printed and
		// ignored.
		IDKSDKCallBack initcompletelistener = new IDKSDKCallBack() {
            public void onResponse(String response) {
                try{
                    JSONObject jsonObject = new JSONObject(response);
                    if(jsonObject.getInt("function_code")==5001){
                        initAds();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
               
            };
        };
        DKCMGBData gbData = new DKCMGBData();
		DKPlatform.getInstance().init(this, true,
				DKPlatformSettings.SdkMode.SDK_PAY, null, gbData,
				initcompletelistener);
	}
	
	private void initAds(){
		IDKSDKCallBack bdGamelistener = new IDKSDKCallBack(){
			public void onResponse(String arg0) {
				
			}
		};
	    DKPlatform.getInstance().bdgameInit(context,bdGamelistener ); 
	}
	
	public void exit(){
		// The process ends only when the SDK answers the exit request.
		IDKSDKCallBack exitListener = new IDKSDKCallBack() {
            public void onResponse(String arg0) {
                System.exit(0);
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        };
        DKPlatform.getInstance().bdgameExit(context, exitListener);
    }
	
	/**
	 * Index and callback name are captured by the listener rather than kept in the shared statics.
	 * Status 3010 succeeds; 3011 to 3015 report failure, and 3011 also syncs "baidufail". Any
	 * other status sends nothing to Unity.
	 */
	public void doBilling_bd(final int BillingIndex,final String runtimeScript){
		IDKSDKCallBack RechargeCallback = new IDKSDKCallBack() {
    		public void onResponse(String result) {
    			try{
                    JSONObject jsonObject = new JSONObject(result);
                    int mStatusCode = jsonObject.getInt("function_status_code");
                    if (mStatusCode == 3010) {
                    	success(jsonObject,runtimeScript);
                    } else if (mStatusCode == 3015) {
                    	fail(BillingIndex+"");
					} 
                    else if(mStatusCode == 3014){
                        fail(BillingIndex+"");
                    } 
                    else if (mStatusCode == 3011) {//计费
                        jsonObject.has("bd_order_id");
                        onSynFee("baidufail",BillingIndex);
                        fail(BillingIndex+"");
                    }
                    else if(mStatusCode == 3013){
                    	fail(BillingIndex+"");
                    }
                    else if(mStatusCode == 3012){
                        fail(BillingIndex+"");
                    }
                }catch(Exception exception){exception.printStackTrace();}
    		}
    	};
    	
    	GamePropsInfo propsFirst = new GamePropsInfo(Pay_DIAN[BillingIndex],
				Pay_PRICE[BillingIndex], Pay_NAME[BillingIndex], "transparent");

		DKPlatform.getInstance().invokePayCenterActivity(context,
				propsFirst, null, null, null, null, RechargeCallback,"phone_sms");	
	}
	/**
	 * The product id is sent when present and readable; otherwise Unity receives null.
	 */
	private void success(JSONObject jsonObject,String runtimeScript){
		String mOrderProductId = null;
		if(jsonObject.has("bd_order_product_id")){
			try {
				mOrderProductId = jsonObject.getString("bd_order_product_id");
			} catch (JSONException e) {
			}
		}
		UnityPlayer.UnitySendMessage("UnLuckyBearController", runtimeScript, mOrderProductId);
	}
	public void fail(String BillingIndex){
		UnityPlayer.UnitySendMessage("UnLuckyBearController", "failCallBack", BillingIndex);
	}
	/**************************百度计费************************************************************/
	

	
	/************************MM计费****************************************************************/
	public void doBilling_mm(int BillingIndex ,String runtimeScript){
		// Both statics must be set before pay(), because the MM listener reads them when billing
		// ends.
		payIndex = BillingIndex;
		payRuntimeScript = runtimeScript;
		// mm is assigned only in getCS, when config field 20 is "1".
		mm.pay();
	}
	
	/**********************联通计费***************************************************************/
	public void doBilling_LT(int index , String runtimeScript){
		payIndex = index;
		payRuntimeScript = runtimeScript;
		sdk_liantong.doBilling_LT(index,runtimeScript);
	}
		
	//计费成功
	public static void success(){		
		System.out.println("支付成功  payIndex="+payIndex+"   payRuntimeScript="+payRuntimeScript);
		UnityPlayer.UnitySendMessage("UnLuckyBearController", payRuntimeScript, payIndex+"");
	}
	
	public static void fail(){
		System.out.println("支付失败  payIndex="+payIndex);
		UnityPlayer.UnitySendMessage("UnLuckyBearController", "failCallBack", payIndex+"");
	}
	
	//计费同步
	public void onSynFee(String feetype,int feeid) {
		FHHttp.synFee("http://203.0.113.10:8080/GameServer/user/gamePay.do",feetype,feeid+"");
	}
	
	/**
	 * The config's "object" text is split on commas. When field 20 is "1", SMS_MM is built,
	 * enabling the MM path. The full config JSON is sent to runtimeScript in either case. On
	 * failure only the error is printed, and Unity hears nothing.
	 */
	public void getCS(final String runtimeScript){
		FHUnit.getCS(PhoneData.gameVer, new DataListener() {
			public void onSuccess(com.alibaba.fastjson.JSONObject cs) {
				System.out.println("成功="+cs.toString());
				String[] str=cs.get("object").toString().split(",");
				System.out.println("str[20]="+str[20]);
				if(str[20].equals("1")){
					// Construction is posted to the main looper so that SMS_MM is created on the
					// UI thread.
					Handler handler = new Handler(Looper.getMainLooper());
					handler.post(new Runnable() {
						@Override
						public void run() {
							mm = new SMS_MM(context);
						}
					});
				}
				UnityPlayer.UnitySendMessage("UnLuckyBearController",runtimeScript,cs.toString());
			}		
			public void onFail(String error) {
				System.out.println("错误="+error);
			};
		});
	}
	
	public void getUID(final String runtimeScript){
		UnityPlayer.UnitySendMessage("UnLuckyBearController",runtimeScript,PhoneData.uid);
	}
	
	protected void onPause() {
		// Statistics are paused before the activity's own pause handling and resumed before its
		// resume handling.
		DKPlatform.getInstance().pauseBaiduMobileStatistic(this);
		super.onPause();
	}

	protected void onResume() {
		DKPlatform.getInstance().resumeBaiduMobileStatistic(this);
		super.onResume();
	}

	/**
	 * Does nothing when the dialog is null or not showing, so the listener callbacks can call it
	 * unconditionally.
	 */
	public static void dismissProgressDialog() {
		
		if(mProgressDialog!=null){
			if(mProgressDialog.isShowing()){
				mProgressDialog.dismiss();
			}
		}
		
	}
}
