/*
 * Holds only the interface by which a purchase reports its outcome.
 */
package com.sydatro.game.sdk.third;

/**
 * 第三方SDK的委托
 */
public class ThirdSdkDelegate {

	/** 计费结果的回调 */
	public interface BillingResultCallBack {

		void onBillingSuccess();

		void onBillingFailed();

		void onBillingCancel();
	}
}
