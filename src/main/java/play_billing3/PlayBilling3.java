/*
 * Wraps the version 3 in-app billing service: it binds to it, checks that "inapp" billing is
 * supported, reads owned purchases and product prices, and starts purchases. Binding is
 * asynchronous, so mService stays null until onServiceConnected runs; while it is null, the query
 * methods call bindService again and report a failure instead of querying. Owned purchases are
 * read page by page with a continuation token, and only entries whose signature verifies against
 * the key given to the constructor are kept. A purchase puts the buy PendingIntent in
 * mPendingIntent and opens PlayBilling3Activity, which launches it and hands the result back to
 * getPurchaseResult.
 */
package play_billing3;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.android.vending.billing.IInAppBillingService;

import java.util.ArrayList;

import jp.obdeTia.Global;

import org.json.JSONException;

import play_billing.purchase.Purchase;
import play_billing.purchase.util.Security;

public class PlayBilling3 {

	public boolean isInit = false;
	boolean isBindService = false;
	
	/**
	 * Request code PlayBilling3Activity passes to startIntentSenderForResult; onActivityResult
	 * only treats a result carrying this code as the purchase result.
	 */
	int mRequestCode = 1001;
	
	boolean isStartService = false;
	/**
	 * True from the start of mServiceConnInit until a connection is confirmed or unBindService
	 * runs; while it is set, bindService will not bind again.
	 */
	boolean isBindingCheck = false;
	
	/**
	 * Skus of verified owned purchases, refilled by checkUserPurchase after connecting;
	 * startPurchase reads a copy to tell whether an item is already owned.
	 */
	ArrayList<String> purchasedList = new ArrayList<>();
	
	/**
	 * Bundle keys of a getPurchases reply; if any of the three is missing, the page is abandoned
	 * and the list gathered so far is returned.
	 */
	public static final String RES_DATA_LIST = "INAPP_PURCHASE_DATA_LIST";
	public static final String RES_ITEM_LIST = "INAPP_PURCHASE_ITEM_LIST";	
	public static final String RES_SIG_LIST = "INAPP_DATA_SIGNATURE_LIST";	
	
	/**
	 * Buy intent from the latest startPurchase call that got response 0; PlayBilling3Activity
	 * reads it from here.
	 */
	PendingIntent           mPendingIntent;

	private Global global;
	Purchase store;
	
	/**
	 * コンストラクタ
	 * @param _store
	 * @param key
	 * @param _global
	 */
	public PlayBilling3(Purchase _store, String key, Global _global){
		
		SIG_BASE64KEY = key;
		global = _global;
		store = _store;
		
		Log.v("billing","PlayBilling3  開始");
		// Read once here because every service call sends it.
		packageName = global.activity.getPackageName();
	}
	String packageName;
	
    /**
     * 購入済みアイテムの情報を復元
     */
    public void reStore(){
    	
    	final int indicatorID = global.util.createIndicatorView();
    	
		// The service query runs off the calling thread; each verified sku goes to
		// store.saccessPurchase with true, followed by a localized alert.
		Thread th = new Thread(new Runnable(){
			
			@Override
			public void run(){
				
				ArrayList<PurchaseData> data = getUserPurchaseData();
		    	
		    	global.util.indicatorViewDismiss(indicatorID);
		        
				boolean isDo = false;
				
		        for ( int i = 0 ; data != null && i < data.size() ; i++ ) {
		        	PurchaseData p = data.get(i);
		        	
		        	if ( p != null ) {
		        		isDo = true;
		        		store.saccessPurchase(p.sku, true);
		        	}
				}
		        
		        // isDo is false when no verified purchase came back or when the service was not
		        // connected and null was returned, so both cases show the "no purchase item"
		        // alert.
		        if ( isDo ) {
					if ( Global.isLocation_Japan ) {
						global.util.createAlert("お待たせしました", "購入情報の復元が完了しました");
					}else if ( Global.isLocation_Korea ) {
						global.util.createAlert("오래 기다리셨습니다!","구입 정보 복원이 완료되었습니다");
					}else{
						global.util.createAlert("Thank you!", "Restore has been completed");
					}
					global.game.purchaseEnd(null, -1);
				}else{
					if ( Global.isLocation_Japan ) {
						global.util.createAlert("リストアが完了しました", "購入されているアイテムはありません");
					}else{
						global.util.createAlert("restore done", "no purchase item");
					}
				}
				
		        global.util.indicatorViewDismiss(indicatorID);
			}
			
		});
		th.start();
    }
    
    /**
     * Reports each verified purchase to global.game.onCheckKakin with its sku and list index; if
     * there are none, or the service is not connected, it calls it once with "" and -1.
     */
    public void checkKakin(){
    	Thread th = new Thread(new Runnable(){
			
			@Override
			public void run(){
		    	
				ArrayList<PurchaseData> data = getUserPurchaseData();
		    	
		    	System.out.println("checkKakin??? "+data);
		    	
		    	boolean isNON = true;
		        for ( int i = 0 ; data != null && i < data.size() ; i++ ) {
		        	PurchaseData p = data.get(i);
		        	
		        	System.out.println("data "+i+" "+p);
		        	
		        	if ( p != null ) {
		        		global.game.onCheckKakin(p.sku, i);
		        		isNON = false;
		        	}
				}
		        
		        if ( isNON ) global.game.onCheckKakin("", -1);
			}
			
		});
		th.start();
    }
    
    private void checkUserPurchase(){
    	
    	Thread th = new Thread(new Runnable(){
    		
    		@Override
    		public void run(){
    			// Cleared first so the list holds only the result of this query.
    			purchasedList.clear();
    			
    			ArrayList<PurchaseData> data = getUserPurchaseData();
    			
    	        if ( data != null ) {
    	        	for ( int i = 0 ; i < data.size() ; i++ ) {
    	        		PurchaseData p = data.get(i);
    	        		
    	        		if ( p != null ) {
    	        			purchasedList.add(p.sku);
    	        		}
    				}
    	        }
    		}
    		
    	});
    	th.start();
    }
    
    /**
     * 現ユーザーの消費されていない購入済みアイテムのリストを取得
     * @return ArrayList
     */
    private ArrayList<PurchaseData> getUserPurchaseData(){
    	
    	// Stays null only when the service is not connected; a nonzero response code, missing keys
    	// or failed verification give a partial or empty list; a remote or JSON error shows
    	// errorDialog and returns what was built so far.
    	ArrayList<PurchaseData> pDataArrayList = null;
    	
		if ( mService == null ) {
			bindService();
			errorDialogCantNonect();
		}else{
			try{
		        pDataArrayList = new ArrayList<>();
		        
		        String continueToken = null;
		        do {
		            // API version 3, type "inapp", and a null token for the first page; if the
		            // first page returns token "t", the loop asks again with "t" until a reply
		            // carries an empty or absent token.
		            Bundle ownedItems = mService.getPurchases(3, packageName, "inapp", continueToken);
		            
		            if ( ownedItems.getInt("RESPONSE_CODE") != 0 ) return pDataArrayList;
		            if ( !ownedItems.containsKey(RES_ITEM_LIST)
		                    || !ownedItems.containsKey(RES_DATA_LIST)
		                    || !ownedItems.containsKey(RES_SIG_LIST) ) {
		                return pDataArrayList;
		            }
		            ArrayList<String> purchaseDataList = ownedItems.getStringArrayList(RES_DATA_LIST);
		            ArrayList<String> signatureList = ownedItems.getStringArrayList(RES_SIG_LIST);
		            
		            // The data and signature lists are parallel, so index i of one pairs with
		            // index i of the other.
		            for (int i = 0; i < purchaseDataList.size(); ++i) {
		                String purchaseData = purchaseDataList.get(i);
		                String signature = signatureList.get(i);
		                
		                // Entries that fail verification are dropped without notice.
		                if ( Security.verifyPurchase(SIG_BASE64KEY, purchaseData, signature) ) {
			                PurchaseData purchase = new PurchaseData(purchaseData, signature);
			                pDataArrayList.add(purchase);
			            }
		            }
		            continueToken = ownedItems.getString("INAPP_CONTINUATION_TOKEN");
		            
		        }
		        while (!TextUtils.isEmpty(continueToken));
		    }catch(RemoteException | JSONException e){
		        errorDialog();
		    }
		}
        return pDataArrayList;
    }
    
    /**
     * Fills priceS for every product: it sends all PRODUCT_COUNT android IDs in one getSkuDetails
     * call, then matches each returned sku to the products; any failure sets store.isConectError.
     */
    public void getItemData(){
    	
    	Log.v("billing","getItemData "+mService+" "+store.PRODUCT_COUNT+" "+packageName);
    	
    	if ( mService != null ) {
    		
	    	ArrayList<String> skuList = new ArrayList<> ();
	        for ( int i = 0 ; i < store.PRODUCT_COUNT ; i++ ) {
	        	
	    		String id = store.purchaseData.get(store.productName[i]).androidID;
	        	
	            skuList.add(id);
	            Log.v("billing"," "+i+" ID="+id);
	        }
	        
	        Bundle querySkus = new Bundle();
	        querySkus.putStringArrayList("ITEM_ID_LIST", skuList);
	        
			try{
		        Bundle skuDetails = mService.getSkuDetails(3, packageName, "inapp", querySkus);
				
		        if ( !skuDetails.containsKey("DETAILS_LIST") ) {
					
		        	// Response code 6 unbinds and then binds again so a fresh connection is tried
		        	// next time, but this call still counts as a connection error.
		        	if ( skuDetails.getInt("RESPONSE_CODE") == 6 ){
			        	unBindService();
			        	bindService();
		        	}
		        	
				    Log.v("billing","NG "+skuDetails.toString());
					
				    store.isConectError = true;
				}else{
				    Log.v("billing","ok? "+skuDetails.toString());
				    
				    ArrayList<String> responseList = skuDetails.getStringArrayList("DETAILS_LIST");
				    
				    for ( String thisResponse : responseList ) {
				    	
				    	SkuDetails d = new SkuDetails(thisResponse);
				    	
				    	// Every reply is compared with every product by exact sku match; a product
				    	// absent from the reply keeps its earlier priceS.
				    	for ( int i = 0 ; i < store.PRODUCT_COUNT ; i++ ){
				    		
				    		String id = store.purchaseData.get(store.productName[i]).androidID;
				    		
				    		if ( d.sku.equals(id) ) {
				    			
					    		store.purchaseData.get(store.productName[i]).priceS = d.price;
				    			Log.v("billing",i+"d.p="+d.price);
				    		}
						}
					}
				}
		    }catch(RemoteException | JSONException e){
		    	store.isConectError = true;
		    }
			
			Log.v("billing","?? "+store.isConectError);
		}else{
			bindService();
			errorDialogCantNonect();
			store.isConectError = true;
		}
    }

    /**
     * アイテムを購入
     * @param id アイテムID
     */
	public boolean startPurchase(String id){
		
		// Returns true only when a buy intent was obtained and PlayBilling3Activity was started;
		// the purchase itself completes later through getPurchaseResult.
		boolean isStart = false;
		
		if ( mService == null ) {
			
			bindService();
			errorDialogCantNonect();
		}else{
			try {
				Bundle buyIntentBundle = mService.getBuyIntent(3, packageName, id, "inapp", "");
				
				// Every nonzero response comes here, but a restore happens only when id is in
				// purchasedList; otherwise nothing is shown and false is returned.
				if ( buyIntentBundle.getInt("RESPONSE_CODE") != 0 ) {
					
					// もし既に購入済みなら、その足でリストアする
					
					ArrayList<String> pl = new ArrayList<>(purchasedList);

					boolean doRestore = false;
					
					for ( int i = 0 ; i < pl.size() ; i++ ) {
					
						if ( pl.get(i).equals(id) ) {
							doRestore = true;
						}
					}
					
					if ( doRestore ) {
						// Restores every sku in the copy, not only the requested one.
						for ( int i = 0 ; i < pl.size() ; i++ ) {
							store.saccessPurchase(pl.get(i), true);
						}
						if ( Global.isLocation_Japan ) {
							global.util.createAlert("すでに購入済みです", "購入情報を復元しました");
						}else{
							global.util.createAlert("This item has already been purchased", "Restore all purchase data");
						}
						global.game.purchaseEnd(null, -1);
					}
					
				}else{
					mPendingIntent = (PendingIntent) buyIntentBundle.getParcelable("BUY_INTENT");
					
					if ( mPendingIntent != null ) {
						
						Intent i = new Intent(global.activity,PlayBilling3Activity.class);
						
						// Handed over through a static field because the system creates the
						// activity; the activity clears the field in onCreate.
						PlayBilling3Activity.staticStore = store;
						
						global.activity.startActivity(i);
						
						isStart = true;
					}
				}
			} catch (RemoteException e) {
			}
		}
		return isStart;
    }

	/**
	 * A verified purchase reaches saccessPurchase with false, while reStore and the already-owned
	 * path pass true.
	 */
	void getPurchaseResult(int requestCode, int resultCode, Intent data) {
		PurchaseData res = purchaseResult(requestCode,resultCode,data);
		
		if ( res != null ) {
			store.saccessPurchase(res.sku, false);
		}
	}
	
	/**
     * 購入動作の後に行っています。
     * @param requestCode
     * @param resultCode
     * @param data
     * @return
     */
	private PurchaseData purchaseResult(int requestCode, int resultCode, Intent data){
		
		// Returns null on a missing intent, a cancel, a bad response, missing data, a parse
		// failure or a failed signature; only the cancel case shows no dialog.
		PurchaseData purchase = null;
        int response;
        Bundle response2;
        
        if (data == null) {
            errorDialog();
            return purchase;
        }
        
        String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
        String dataSignature = data.getStringExtra("INAPP_DATA_SIGNATURE");
        
        response2 = data.getExtras();
        // A missing RESPONSE_CODE counts as success, the value may arrive as an Integer or a Long
        // (0L gives 0), and any other type becomes -1.
        if ( response2.get("RESPONSE_CODE") == null ) {
            response = 0;
        }else{
            Object owner = response2.get("RESPONSE_CODE");
            if (owner instanceof Integer)
            {
                response = ((Integer)owner).intValue();
            }
            else if (owner instanceof Long)
            {
                response = (int)((Long)owner).longValue();
            }
            else
            {
                response = -1;
            }
        }
        
        if (resultCode == Activity.RESULT_OK && response == 0){
	        if (purchaseData == null || dataSignature == null) {
	            errorDialog();
	            return purchase;
	        }
			try {
				purchase = new PurchaseData(purchaseData, dataSignature);
				
				// The parsed purchase is discarded if its signature does not verify.
				if ( !Security.verifyPurchase(SIG_BASE64KEY, purchaseData, dataSignature) ) {
					purchase = null;
					errorDialog();
				}

	        }catch(JSONException e){
	            errorDialog();
	            return purchase;
	        }
        }else if (resultCode == Activity.RESULT_OK){
			// result code was OK, but in-app billing response was not OK.
        	errorDialog();
        }else if (resultCode == Activity.RESULT_CANCELED){
            // user canceled
        }else{
            // app error
        	errorDialog();
        }
        return purchase;
    }
	
	/**
	 * Reports -2 to purchaseEnd without showing a dialog, unlike errorDialog.
	 */
	private void errorDialogCantNonect(){
		global.game.purchaseEnd(null,-2);
	}
	
    void errorDialog(){
    	
		if ( Global.isLocation_Japan ) {
			global.util.createAlert("GooglePlayが処理に失敗しました","しばらく時間を空けてから、再度お試しください。");
		}else if ( Global.isLocation_Korea ) {
			global.util.createAlert("GooglePlay 처리에 실패했습니다","잠시 시간을 비우고 다시 시도하십시오.");
		}else{
			global.util.createAlert("GooglePlay failed to purchase process","Please try again later");
		}
    }
    
    /**
     * Non-null only between a successful onServiceConnected and the next unBindService or destroy;
     * the query methods test it before calling the service.
     */
    public IInAppBillingService mService;
    //Serviceに接続した時のコネクションの作成
    public ServiceConnection mServiceConn;
    
    String SIG_BASE64KEY; 
    
    /**
     * 接続します。
     */
    public void bindService(){
    	Log.v("billing","bindService");
        // The first call builds the connection and binds inside mServiceConnInit; later calls
        // reuse the connection and bind only when neither flag is set, as after unBindService.
        // Flag 1 is Context.BIND_AUTO_CREATE.
        if ( null == mServiceConn ) mServiceConnInit();
        else{
        	if ( !isBindingCheck && !isBindService ) {
        		global.activity.bindService(new Intent("com.android.vending.billing.InAppBillingService.BIND"),
        				mServiceConn,1);
        		isBindService = true;
        	}
        }
    }
    /**
     * 接続解除します
     */
    public void unBindService(){
    	Log.v("billing","unBindService");
    	// Unbinds only while bound, but mService and isBindingCheck are reset in every case.
    	if ( null != mServiceConn && isBindService ) {
    		global.activity.unbindService(mServiceConn);
    		isBindService = false;
    	}
    	mService = null;
    	isBindingCheck = false;
    }
    
    /**
     * コネクションのイニシャライズ
     */
    private void mServiceConnInit(){
    	
    	// Prevents a second bind while one is pending or active.
    	if ( isBindingCheck || isBindService ) return;
    	
    	isBindingCheck = true;
    	isBindService = true;
    	
    	Log.v("billing","mServiceConnInit");
    	
    	mServiceConn = new ServiceConnection() {
	      @Override
	      public void onServiceDisconnected(ComponentName name) {
	    	  Log.v("billing",  "PlayBilling3 失敗Disconnected");
	    	  destroy();
	      }
	
	      @Override
	      public void onServiceConnected(ComponentName name, IBinder service) {
	
	    	// Billing support is checked before isInit is set; a nonzero result tears everything
	    	// down. On success, isBindService stays true and owned purchases are loaded into
	    	// purchasedList.
	    	mService = IInAppBillingService.Stub.asInterface(service);
	        try {
	          int res = mService.isBillingSupported(3, packageName, "inapp");
	          if (res!=0) {
	        	Log.v("billing",  "PlayBilling3 非対応");
	            destroy();
	          }else{
	        	Log.v("billing",  "PlayBilling3 対応");
	            isInit = true;
            	isBindingCheck  = false;
            	
	            checkUserPurchase();
	          }
	        } catch (RemoteException e) {
	      	  Log.v("billing", "PlayBilling3 失敗Exception");
	          destroy();
	        }
	      }
	    };
	    
	    Log.v("billing","com.android.vending.billing.InAppBillingService.BIND");

	    global.activity.bindService(new Intent("com.android.vending.billing.InAppBillingService.BIND"),
	    		mServiceConn,1);
    }

	/**
	 * 破棄
	 */
    public void destroy(){
    	// Clearing mServiceConn makes the next bindService build a new connection through
    	// mServiceConnInit.
    	isInit = false;
    	unBindService();
    	mService = null;
    	mServiceConn = null;
    }
}
