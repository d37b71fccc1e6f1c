/*
 * Tests the shared MMSmsBilling through GameActivity, with Purchase answering init OK and every
 * order unpaid. It covers the wait dialog, the init toast, pay codes, orders posted to the main
 * thread, how SDK codes and handle tags reach the callback, and the debug dialog's buttons.
 */
package com.sydatro.game.sdk.mm;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.sydatro.game.activity.GameActivity;
import com.sydatro.game.sdk.third.ThirdSdkDelegate;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import mm.purchasesdk.Purchase;

import org.cocos2d.opengl.GLSurfaceView;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MMSmsBillingTest {

	private final MMSmsBilling billing = MMSmsBilling.Instance();
	/**
	 * Each BillingResultCallBack outcome, in order, for comparison with the expected list.
	 */
	private final List<String> results = new ArrayList<String>();
	private final ThirdSdkDelegate.BillingResultCallBack callBack = new ThirdSdkDelegate.BillingResultCallBack() {
		public void onBillingSuccess() {
			results.add("success");
		}

		public void onBillingFailed() {
			results.add("fail");
		}

		public void onBillingCancel() {
			results.add("cancel");
		}
	};
	private ActivityController<GameActivity> game;

	/** starts the game as a new process does: the billing not yet initialised */
	private void start() throws Exception {
		// These fields are private, so reflection clears them: false for the boolean, null for the
		// rest, letting init run as on a first start.
		for (String name : new String[] {"initFlag", "mProgressDialog"}) {
			Field field = MMSmsBilling.class.getDeclaredField(name);
			field.setAccessible(true);
			field.set(billing, field.getType() == boolean.class ? false : null);
		}
		game = Robolectric.buildActivity(GameActivity.class).setup();
	}

	@After
	public void stop() {
		game.destroy();
	}

	@Test
	public void initShowsTheWaitDialogUntilTheSdkAnswersAndReadsTheSavedPayCode() throws Exception {
		// Saved under Paycode in the data preferences before start, so billing can read it during
		// init.
		RuntimeEnvironment.getApplication().getSharedPreferences("data", Context.MODE_PRIVATE).edit()
				.putString("Paycode", "300008").commit();
		start();
		Dialog wait = ShadowDialog.getLatestDialog();
		assertTrue(wait instanceof ProgressDialog);
		// The wait dialog was a ProgressDialog and is already closed once setup returns, with the
		// init result toasted.
		assertFalse(wait.isShowing());
		assertEquals("初始化结果：" + Purchase.getReason(Purchase.INIT_OK), ShadowToast.getTextOfLatestToast());
		// A saved pay code answers for every point, from 0 to 14.
		assertEquals("300008", billing.getPayCode(0));
		assertEquals("300008", billing.getPayCode(14));

		IAPListener listener = billing.mListener;
		billing.initialize(game.get());
		// Initialising again keeps the same listener and reopens no dialog.
		assertSame(listener, billing.mListener);
		assertFalse(wait.isShowing());
	}

	@Test
	public void purchaseOrdersThePointsPayCodeOnTheUiThreadAndUnpaidCancels() throws Exception {
		start();
		final List<Object> ordered = new ArrayList<Object>();
		// Records the pay code each order carries, then lets IAPListener handle the result as
		// usual.
		billing.mListener = new IAPListener(game.get(), new IAPHandler(game.get())) {
			@Override
			public void onBillingFinish(int code, HashMap info) {
				ordered.add(info.get("Paycode"));
				super.onBillingFinish(code, info);
			}
		};
		billing.doPurchase(3, callBack);
		// doPurchase only posts the order; it reaches Purchase when the main Looper runs.
		assertTrue(ordered.isEmpty());
		shadowOf(getMainLooper()).idle();
		// Point 3 gives YOUR_PAYCODE_04, the point plus one in two digits.
		assertEquals(Arrays.asList("YOUR_PAYCODE_04"), ordered);
		assertEquals(3, billing.getBillingTag());
		// The billing tag keeps the point, and Purchase's unpaid answer reaches the callback as
		// cancel.
		assertEquals(Arrays.asList("cancel"), results);
	}

	@Test
	public void billingCodesAndHandleTagsMapToResultsAndPointsToPayCodes() throws Exception {
		start();
		for (int code : new int[] {102, 104, 1001, Purchase.UNPAID}) {
			billing.doPurchase(0, callBack);
			// Calls the listener straight away with each code: 102, 104 and 1001 give success and
			// UNPAID gives cancel.
			billing.mListener.onBillingFinish(code, null);
		}
		billing.doPurchase(0, callBack);
		billing.handleToPurchase(0, -1);
		// Tag -1 reports fail; the following call with tag 1 adds no result.
		billing.handleToPurchase(0, 1);
		assertEquals(Arrays.asList("success", "success", "success", "cancel", "fail"), results);

		for (int point = 0; point < 15; point++) {
			assertEquals(String.format("YOUR_PAYCODE_%02d", point + 1), billing.getPayCode(point));
		}
		// Without a saved code, point 9 gives YOUR_PAYCODE_10; past 14 there is none.
		assertNull(billing.getPayCode(15));
	}

	@Test
	public void debugPurchaseDialogButtonsReportTheirOwnResults() throws Exception {
		start();
		MMSmsBilling.MMSmsBillingCallBack debugCallBack = new MMSmsBilling.MMSmsBillingCallBack() {
			public void onBillingSuccess(int billingTag, Object data) {
				results.add("success " + billingTag);
			}

			public void onBillingFail(int billingTag, Object data) {
				results.add("fail " + billingTag);
			}

			public void onBillingCancel(int billingTag, Object data) {
				results.add("cancel " + billingTag);
			}
		};
		int[] buttons = {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEUTRAL, DialogInterface.BUTTON_NEGATIVE};
		String[] texts = {"计费成功", "计费失败", "计费取消"};
		for (int i = 0; i < buttons.length; i++) {
			// Cleared each round, so the checks below see debugPurchase leave it false until the
			// posted dialog step sets it.
			GLSurfaceView.noPause = false;
			billing.debugPurchase(true, "debug", "buy", debugCallBack);
			assertFalse(GLSurfaceView.noPause);
			shadowOf(getMainLooper()).idle();
			assertTrue(GLSurfaceView.noPause);
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			// Each button is checked by its text before the click, so a swapped label fails here.
			assertEquals(texts[i], dialog.getButton(buttons[i]).getText().toString());
			dialog.getButton(buttons[i]).performClick();
			shadowOf(getMainLooper()).idle();
		}
		assertEquals(Arrays.asList("success -1", "fail -1", "cancel -1"), results);
	}
}
