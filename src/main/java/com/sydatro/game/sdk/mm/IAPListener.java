/*
 * Receives callbacks from the purchase SDK and passes the outcome to MMSmsBilling. The download
 * and apply hooks do nothing. An init result is sent as text to the IAPHandler. A billing result
 * is reduced to success (1) or not (0) and handed to MMSmsBilling.handleToPurchase, together with
 * the billing tag that was saved when the order was placed, and then the wait dialog is closed.
 */
package com.sydatro.game.sdk.mm;

import android.content.Context;
import android.os.Message;
import android.util.Log;

import com.sydatro.game.activity.GameActivity;

import java.util.HashMap;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

public class IAPListener implements OnPurchaseListener {

	private final String TAG = "IAPListener";
	private GameActivity context;
	private IAPHandler iapHandler;
	
	
	/**
	 * @param context :the context of the host application
	 * @param iapHandler : the handler that receives the purchase messages
	 */
	public IAPListener(Context context,IAPHandler iapHandler){
		// The constructor casts context to GameActivity, so any other Context throws
		// ClassCastException.
		this.context = (GameActivity)context;
		this.iapHandler = iapHandler;
		
	}
	
	@Override
	public void onAfterApply() {
		
	}

	@Override
	public void onAfterDownload() {
		
	}

	@Override
	public void onBeforeApply() {
		
	}

	@Override
	public void onBeforeDownload() {
		
	}

	@Override
	public void onInitFinish(int code) {
		Log.d(TAG, "Init finish, status code = " + code);
		// Message what 10000 carries the SDK's reason text for the init status code to the
		// handler.
		Message message=iapHandler.obtainMessage(10000);
		String result = "初始化结果：" + Purchase.getReason(code);
		message.obj=result;
		message.sendToTarget();
	}

	@Override
	public void onBillingFinish(int code, HashMap orderInfo) {
		Log.d(TAG, "billing finish, status code = " + code);
		String result = "订购结果：订购成功";
		iapHandler.obtainMessage(10001);
		boolean flag = false;
		// Only codes 102, 104 and 1001 set flag; for these, any non-blank order fields in
		// orderInfo are appended to the result text. A null orderInfo still counts as success.
		switch (code) {
		case 102:
		case 104:
		case 1001: {
			if (orderInfo!=null){
				String leftday = (String)orderInfo.get("LeftDay");
				if (leftday!=null && leftday.trim().length()!=0)
					result += ",剩余时间 ： " + leftday;
				String orderID = (String)orderInfo.get("OrderId");
				if (orderID!=null && orderID.trim().length()!=0)
					result += ",OrderID ： " + orderID;
				String paycode = (String)orderInfo.get("Paycode");
				if (paycode!=null && paycode.trim().length()!=0)
					result += ",Paycode:" + paycode;
				String tradeID = (String)orderInfo.get("TradeID");
				if (tradeID!=null && tradeID.trim().length()!=0)
					result += ",tradeID:" + tradeID;
				String ordertype = (String)orderInfo.get("OrderType");
				if (ordertype!=null && ordertype.trim().length()!=0)
					result += ",ORDERTYPE:" + ordertype;
			}
			flag = true;
			break;
		}
		default:
			break;
		}
		
		// Every code other than the three success codes becomes 0, which handleToPurchase treats
		// as a cancel rather than a failure.
		int returnTag = (flag ? 1 : 0);
		/* 通过MMSmsBilling通知应用 */

		callBackDelegateToHandleResult(returnTag);	

	
		// Closes the wait dialog that MMSmsBilling shows, after the game callback has already run.
		MMSmsBilling.Instance().dismissProgressDialog();
		
		
		System.out.println(result);
	}

	@Override
	public void onQueryFinish(int code, HashMap orderInfo) {
		Log.d(TAG, "license finish, status code = " + code);
		iapHandler.obtainMessage(10002);
		String result = "查询成功,该商品已购买";
		switch (code) {
		case 101: {
			String leftday = (String) orderInfo
					.get("LeftDay");
			if (leftday != null && leftday.trim().length() != 0)
				result += ",剩余时间 ： " + leftday;
			String orderID = (String) orderInfo.get("OrderId");
			if (orderID != null && orderID.trim().length() != 0)
				result += ",OrderID ： " + orderID;
			String paycode = (String) orderInfo.get("Paycode");
			if (paycode != null && paycode.trim().length() != 0)
				result += ",Paycode:" + paycode;
			break;
		}
		default:
			result = "查询结果：" + Purchase.getReason(code);
			break;
		}
	}

	@Override
	public void onUnsubscribeFinish(int code) {
		String result = "退订结果：" + Purchase.getReason(code);
	}
	
	/**
	 * 通知MMSmsBilling处理结果
	 * @param handleTag
	 */
	private void callBackDelegateToHandleResult(int handleTag){

		// Uses the tag stored by notifyOrder for the order in progress, so the result is tied to
		// the most recent order placed.
		int billingTag = MMSmsBilling.Instance().getBillingTag();
		MMSmsBilling.Instance().handleToPurchase(billingTag, handleTag);

	}
	

}
