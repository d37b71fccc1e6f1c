/*
 * Wraps the purchase SDK for the game as a process-wide singleton. initialize runs once: it shows
 * a wait dialog, reads a pay code for each of fifteen pricing points, creates the IAPListener, and
 * starts the SDK. doPurchase stores a wrapped game callback, and notifyOrder saves the pricing
 * point as the billing tag and places the order on the activity's message handler. When the SDK
 * finishes, IAPListener calls handleToPurchase, which sends the result to the stored callback once
 * and then clears it. debugPurchase uses a three-button dialog to report success, failure or
 * cancel without going through the SDK.
 */
package com.sydatro.game.sdk.mm;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.KeyEvent;

import com.sydatro.game.activity.GameActivity;
import com.sydatro.game.dialog.system.GameAlertBuilder;
import com.sydatro.game.sdk.third.ThirdSdkDelegate;
import com.sydatro.game.util.CCGameLog;
import com.sydatro.game.util.LogicalHandleCallBack;

import mm.purchasesdk.Purchase;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.opengl.GLSurfaceView;

public class MMSmsBilling {

	/**
	 * Credentials passed to setAppInfo; the pricing point constants below serve as default pay
	 * codes in readPaycode.
	 */
	public static final String APPID = "YOUR_MM_APP_ID";
	public static final String APPKEY = "YOUR_MM_APP_KEY";
	public static final String PAYCODE = "Paycode";
	public static final String PRICIING_POINT_01 = "YOUR_PAYCODE_01";
	public static final String PRICIING_POINT_02 = "YOUR_PAYCODE_02";
	public static final String PRICIING_POINT_03 = "YOUR_PAYCODE_03";
	public static final String PRICIING_POINT_04 = "YOUR_PAYCODE_04";
	public static final String PRICIING_POINT_05 = "YOUR_PAYCODE_05";
	public static final String PRICIING_POINT_06 = "YOUR_PAYCODE_06";
	public static final String PRICIING_POINT_07 = "YOUR_PAYCODE_07";
	
	public static final String PRICIING_POINT_08 = "YOUR_PAYCODE_08";
	public static final String PRICIING_POINT_09 = "YOUR_PAYCODE_09";
	public static final String PRICIING_POINT_10 = "YOUR_PAYCODE_10";
	public static final String PRICIING_POINT_11 = "YOUR_PAYCODE_11";
	public static final String PRICIING_POINT_12 = "YOUR_PAYCODE_12";
	public static final String PRICIING_POINT_13 = "YOUR_PAYCODE_13";
	public static final String PRICIING_POINT_14 = "YOUR_PAYCODE_14";
	public static final String PRICIING_POINT_15 = "YOUR_PAYCODE_15";
	
	/**
	 * Created eagerly when the class loads and returned by Instance.
	 */
	private static MMSmsBilling billing = new MMSmsBilling();
	/**
	 * Set only after purchase.init succeeds, which lets initialize retry after an init failure.
	 */
	private boolean initFlag;
	private GameActivity mApp;
	public Purchase purchase;
	public IAPListener mListener;
	private ProgressDialog mProgressDialog;
	/**
	 * The pricing point of the last order; IAPListener reads it back to report the result.
	 */
	private int billingTag;
	/**
	 * Holds one callback per order; doPurchase replaces it, and handleToPurchase clears it after
	 * use.
	 */
	private MMSmsBillingCallBack purchaseCallBack;
	private String mPayCode_point_01;
	private String mPayCode_point_02;
	private String mPayCode_point_03;
	private String mPayCode_point_04;
	private String mPayCode_point_05;
	private String mPayCode_point_06;
	private String mPayCode_point_07;
	private String mPayCode_point_08;
	private String mPayCode_point_09;
	private String mPayCode_point_10;
	private String mPayCode_point_11;
	private String mPayCode_point_12;
	private String mPayCode_point_13;
	private String mPayCode_point_14;
	private String mPayCode_point_15;
	
	public static MMSmsBilling Instance(){
		return billing;
	}
	private MMSmsBilling(){}
    public void initialize(GameActivity app){
        try{
        // Repeated calls after a successful init do nothing, so the pay codes and the listener are
        // built only once.
        if (!initFlag) {
			mApp = app;
			// The dialog stays open until dismissProgressDialog runs, which happens when a billing
			// result arrives.
			showProgressDialog(app);
			IAPHandler iapHandler = new IAPHandler(app);
			mPayCode_point_01 = readPaycode(app,PRICIING_POINT_01);
			mPayCode_point_02 = readPaycode(app,PRICIING_POINT_02);
			mPayCode_point_03 = readPaycode(app,PRICIING_POINT_03);
			mPayCode_point_04 = readPaycode(app,PRICIING_POINT_04);
			mPayCode_point_05 = readPaycode(app,PRICIING_POINT_05);
			mPayCode_point_06 = readPaycode(app,PRICIING_POINT_06);
			mPayCode_point_07 = readPaycode(app,PRICIING_POINT_07);
			
			mPayCode_point_08 = readPaycode(app,PRICIING_POINT_08);
			mPayCode_point_09 = readPaycode(app,PRICIING_POINT_09);
			mPayCode_point_10 = readPaycode(app,PRICIING_POINT_10);
			mPayCode_point_11 = readPaycode(app,PRICIING_POINT_11);
			mPayCode_point_12 = readPaycode(app,PRICIING_POINT_12);
			mPayCode_point_13 = readPaycode(app,PRICIING_POINT_13);
			mPayCode_point_14 = readPaycode(app,PRICIING_POINT_14);
			mPayCode_point_15 = readPaycode(app,PRICIING_POINT_15);
			mListener = new IAPListener(mApp, iapHandler);
			purchase = Purchase.getInstance();

			try {
				// A failure here is only logged, and init is still attempted.
				purchase.setAppInfo(APPID, APPKEY);
			} catch (Exception e1) {
				e1.printStackTrace();
			}

			// 初始化Purchase SDK
			try {
				// If init throws, the method returns before initFlag is set, so a later call tries
				// the whole setup again.
				purchase.init(mApp, mListener);
			} catch (Exception e) {
				e.printStackTrace();
				return;
			}

			initFlag = true;
			CCGameLog.CCLOG("Test", "init finish");
		}
        }catch (Exception e) {
        	CCGameLog.printStackTrace(e);
		}
    }
    
	/**
	 * wraps the third sdk result call back into a purchase event call back
	 * @param callBack
	 * @return
	 */
	private MMSmsBillingCallBack createCallBack(final ThirdSdkDelegate.BillingResultCallBack callBack){
		
		// Adapts the game's three-way result callback to this interface, ignoring billingTag and
		// data; exceptions from the game code are logged so they do not reach the SDK callback
		// path.
		return new MMSmsBillingCallBack() {
			
			@Override
			public void onBillingSuccess(int billingTag, Object data) {
				try{
					callBack.onBillingSuccess();
					}catch (Exception e) {
						CCGameLog.printStackTrace(e);
						}
			}
			
			@Override
			public void onBillingFail(int billingTag, Object data) {
				try{
					callBack.onBillingFailed();
					}catch (Exception e) {
						CCGameLog.printStackTrace(e);
						}
			}
			
			@Override
			public void onBillingCancel(int billingTag, Object data) {
				try{
					callBack.onBillingCancel();
					}catch (Exception e) {
						CCGameLog.printStackTrace(e);
						}
			}
		};		
		
	}	 
            
       
        /**
         * set puchase event call back function
         * @param callBack : the purchase event call back
         */
        private void setPurchaseCallBack(MMSmsBillingCallBack callBack){
        	// Passing null drops any pending result callback.
        	purchaseCallBack = callBack;
        }
        
        /**
         * set puchase event call back function
         * @param callBack : the purchase event call back
         */
        private void setPurchaseCallBackBy(ThirdSdkDelegate.BillingResultCallBack callBack){
        	purchaseCallBack = createCallBack(callBack);
        }    
        /**
         * 计费成功
         * @param callBack
         * @param tag
         */
        private void handleCallBackSuccess(int billingTag,MMSmsBillingCallBack callBack, Object... tag){
        	
        	// The varargs tag arrives as an Object array, which is forwarded as data; a null
        	// callback makes the call a no-op.
        	if(callBack!=null){	
        		callBack.onBillingSuccess(billingTag,tag);
        	}
        }
        /**
         * 计费失败
         * @param callBack
         * @param tag
         */
        private void handleCallBackFail(int billingTag,MMSmsBillingCallBack callBack, Object... tag) {
       	
        	if(callBack!=null){
        		callBack.onBillingFail(billingTag,tag);
        	}
        }
        
        /**
         * 计费取消
         * @param callBack
         * @param tag
         */
        private void handleCallBackCancel(int billingTag,MMSmsBillingCallBack callBack, Object... tag){
        	
        	if(callBack!=null){
        		callBack.onBillingCancel(billingTag,tag);
        	}          
        }
        
        /**
         * handle to purchase
         * @param pricingPoint : the index to identify for the purchase point
         * @param callBack : the call back for the purchase result
         */
		public void doPurchase(int pricingPoint,
				ThirdSdkDelegate.BillingResultCallBack callBack){

			// The callback is stored before the order is placed, so a result that arrives quickly
			// still finds it.
			setPurchaseCallBackBy(callBack);
			
			notifyOrder(pricingPoint,getPayCode(pricingPoint));

		}       
       
       
        /**
    	 * handle the result of puchase
    	 * 
    	 * @param billingTag: the index to identify for the purchase point
    	 * @param handleTag: the result for puchase(success for "1",cancel for
    	 *        "0",failed for "-1")
    	 */
        public void handleToPurchase(int billingTag, int handleTag){
             
            // IAPListener only passes 1 or 0; any value outside -1, 0 and 1 calls nothing but
            // still clears the callback.
            switch (handleTag){			
            	 case -1://unknown fail                     
                     handleCallBackFail(billingTag,purchaseCallBack);
                    break;			
            	 case 0://cancel                      
                     handleCallBackCancel(billingTag,purchaseCallBack);			
                    break;			
            	      case 1://pay success                     
                     handleCallBackSuccess(billingTag,purchaseCallBack);			
                    break;		
            }
            
            // Clearing here ensures each callback fires at most once, and a repeated result for
            // the same order is ignored.
            setPurchaseCallBack(null);
        }
        
    	/**
    	 * Orders the pay code through the purchase sdk on the game activity's message handler.
    	 */
    	public void notifyOrder(int billingTag,final String payCode){
			
			try {
				
				// The tag is saved before the order is posted, so it is in place before any SDK
				// result can read it.
				setBillingTag(billingTag);
				GameActivity app = (GameActivity)CCDirector.theApp;
				app.activateCallBackToMsg(new LogicalHandleCallBack(){
					@Override
					public void updateHandle() {
						// Runs later on the activity's message handler and needs initialize to
						// have set purchase, mApp and mListener.
						purchase.order(mApp, payCode, mListener);
					}
				});	
				
			} catch (Exception e) {
				CCGameLog.printStackTrace(e);
			}

		}  
		 
		
        
        
        
        
		/**
         * @category debug  
         * @param noPause boolean
		 * @param title : the title of dialog
		 * @param content : the content of dialog 
		 * callback : the event call back to deal with different result of purchase
		 */
		public void debugPurchase(final boolean noPause,final String title,final String content,final MMSmsBillingCallBack callBack){

			try {
				// Posts the dialog to the activity's message handler, so callers on the game
				// thread can trigger it.
				mApp.activateCallBackToMsg(new LogicalHandleCallBack(){
					@Override
					public void updateHandle() {
				showDebugBillingDialog(noPause,title, 	
						content
						, "计费成功"
						, "计费失败"
						, "计费取消"
						, callBack);	
					}
					});
			} catch (Exception e) {
				
				CCGameLog.printStackTrace(e);
				
			}
			
		}
		/**
		 * @category debug
		 * @param title :the title of dialog
		 * @param content :the content of dialog 
		 * @param positiveBtnText : the positive button text of dialog 
		 * @param neutralBtnText : the neutral button text of dialog 
		 * @param negativeBtnText : the negative button text of dialog 
		 * @param callBack :the call back of the three buttons 
		 */
		private void showDebugBillingDialog(final boolean noPause,String title,String content,String positiveBtnText
				,String neutralBtnText
				,String negativeBtnText,final MMSmsBillingCallBack callBack) {
			
			// A static flag on the GL surface view, set from the caller's choice before the dialog
			// appears.
			GLSurfaceView.noPause = noPause;
			
			GameAlertBuilder.alertBuilder(mApp)
			.setTitle(title)
			.setMessage(content)
			.setPositiveButton(positiveBtnText, new DialogInterface.OnClickListener() {

			   public void onClick(DialogInterface dialog, int which) {
				   try{
					   if(callBack!=null){
							    // Debug buttons report -1 as both the tag and the data, since no
							    // real pricing point is involved.
							    callBack.onBillingSuccess(-1, -1);
					   }
					   }catch (Exception e) {
							CCGameLog.printStackTrace(e);
						}
			   }
			  })
			.setNeutralButton(neutralBtnText,  new DialogInterface.OnClickListener() {

			   public void onClick(DialogInterface dialog, int which) {
				   try{
					   if(callBack!=null){
							    callBack.onBillingFail(-1, -1);
					   }
					   }catch (Exception e) {
							CCGameLog.printStackTrace(e);
						}
			   }
			  })
			.setNegativeButton(negativeBtnText,  new DialogInterface.OnClickListener() {

			   public void onClick(DialogInterface dialog, int which) {
			    
				   try{
					   if(callBack!=null){
							    callBack.onBillingCancel(-1, -1);
					   }
					   }catch (Exception e) {
							CCGameLog.printStackTrace(e);
						}
			   }
			  }).create().show();	
				
		}



		public void showProgressDialog(Context context){
			// The dialog is built once and reused; it cannot be cancelled, so only
			// dismissProgressDialog closes it.
			if(mProgressDialog == null){
				mProgressDialog = new ProgressDialog(context);
				mProgressDialog.setIndeterminate(true);
				mProgressDialog.setCancelable(false);
				mProgressDialog.setMessage("请稍候.....");
				mProgressDialog.setOnKeyListener(new DialogInterface.OnKeyListener(){

					@Override
					public boolean onKey(DialogInterface dialog, int keyCode,
							KeyEvent event) {
						// Returning true consumes the search key; other keys keep their default
						// handling.
						if(keyCode==KeyEvent.KEYCODE_SEARCH){
							 return true;
						}
						else{
							return false; //默认返回 false
						}
					}

				});
			}
			// The isShowing check keeps repeated calls from showing the dialog twice.
			if(!mProgressDialog.isShowing()){
				mProgressDialog.show();
			}
		}
		public void dismissProgressDialog(){
			if(mProgressDialog!=null&&mProgressDialog.isShowing()){
				mProgressDialog.dismiss();
			}
		}

		private String readPaycode(Context context,String pricingPoint) {
			SharedPreferences share = context.getSharedPreferences("data", Context.MODE_PRIVATE);
			// Looks up the "Paycode" key in the private "data" preferences and returns the given
			// pricing point constant when that key is absent.
			return share.getString(PAYCODE, pricingPoint);
		}
		    
		public int getBillingTag() {
			return billingTag;
		}
		public void setBillingTag(int billingTag) {
			this.billingTag = billingTag;
		}
		
        /**
         * Result callback for a purchase; billingTag is the pricing point, or -1 for debug
         * dialogs.
         */
        public interface MMSmsBillingCallBack{
            /**
             * success call back function
             * @param billingTag : the index that identify for the purchase point
             */
            void onBillingSuccess(int billingTag,Object data);                        

            /**
             * fail call back function
             * @param billingTag : the index that identify for the purchase point
             */
            void onBillingFail(int billingTag,Object data);

            /**
             * cancel call back function
             * @param billingTag : the index that identify for the purchase point
             */
            void onBillingCancel(int billingTag,Object data);
            
        }
        
        public String getPayCode(int pricingPoint){
        	String payCode = null;
            // Pricing points are zero-based: point 0 maps to mPayCode_point_01 and point 14 to
            // mPayCode_point_15.
            switch (pricingPoint){			
	           	 case 0:                     
	           		 payCode = mPayCode_point_01;
	                break;			
	           	 case 1:                      
	           		 payCode = mPayCode_point_02;			
	                  break;			
	          	 case 2:                     
	               payCode = mPayCode_point_03;
	              break;			
	          	 case 3:                      
	          		 payCode = mPayCode_point_04;			
	                 break;	
	          	 case 4:                      
	          		 payCode = mPayCode_point_05;			
	                 break;					
			     case 5:                      
			    	 payCode = mPayCode_point_06;			
			          break;	

			     case 6:                      
			    	 payCode = mPayCode_point_07;			
			          break;			     
			     case 7:                     
			         payCode = mPayCode_point_08;
			        break;			
				 case 8:                      
					  payCode = mPayCode_point_09;			
			          break;	
				case 9:                      
					 payCode = mPayCode_point_10;			
			          break;	
				 case 10:                      
					 payCode = mPayCode_point_11;			
					  break;					
			     case 11:                      
			    	 payCode = mPayCode_point_12;			
			          break;	

			     case 12:                      
			    	 payCode = mPayCode_point_13;			
			          break;			     
			     case 13:                     
			         payCode = mPayCode_point_14;
			        break;			
				 case 14:                      
					  payCode = mPayCode_point_15;			
			          break;					
          } 
            // Any point outside 0 to 14 returns null, and that null is passed on as the pay code.
            return payCode;
        }
        
        
}
