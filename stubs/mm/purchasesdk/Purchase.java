package mm.purchasesdk;

import android.content.Context;

import java.util.HashMap;

/**
 * Stand-in for the China Mobile MM purchase SDK, a billing service that is not rebuilt here: it reaches
 * no server and answers every order unpaid. Only a test's own call to the listener reports a payment.
 */
public class Purchase {

	/** this stand-in's answer codes */
	public static final int INIT_OK = 100;
	public static final int UNPAID = 401;

	private static final Purchase purchase = new Purchase();

	public static Purchase getInstance() {
		return purchase;
	}

	public void setAppInfo(String appId, String appKey) {
	}

	/**
	 * init and order answer at once on the caller's thread; the SDK answers later.
	 */
	public void init(Context context, OnPurchaseListener listener) {
		listener.onInitFinish(INIT_OK);
	}

	public void order(Context context, String payCode, OnPurchaseListener listener) {
		HashMap<String, String> result = new HashMap<String, String>();
		result.put("Paycode", payCode);
		listener.onBillingFinish(UNPAID, result);
	}

	public static String getReason(int code) {
		return code == INIT_OK ? "stand-in ready" : code == UNPAID ? "unpaid: no billing service here" : "code " + code;
	}
}
