/*
 * Tracks which in-app products the player owns and stores ownership markers in small integer files
 * named after each product. It sends purchase, restore and status requests to one of two billing
 * back ends, chosen in onCreate. The caller fills PRODUCT_COUNT, productName,
 * productSaveDataInteger and purchaseData, then calls init, which rebuilds isProductPurchase from
 * the files and calls onCreate. onCreate builds the chosen back end on the UI thread and then runs
 * onStart, which binds it and checks for pending cancellation markers. saccessPurchase and
 * canceldPurchase rewrite the same three files for each product and show an alert in the player's
 * language.
 */
package play_billing.purchase;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import java.util.HashMap;

import jp.obdeTia.Global;
import jp.obdeTia.Local;
import jp.obdeTia.Trace;
import jp.obdeTia.Utility;
import jp.obdeTia.httpAsync.HttpMessegeGet;
import jp.obdeTia.httpAsync.HttpPostHandler;
import jp.obdeTia.httpAsync.HttpPostTask;

import play_billing3.PlayBilling3;

public class Purchase implements View.OnClickListener
{
	/**
	 * Set true only after the older BillingService path is fully wired in onCreate; the older-path
	 * purchase, restore, stop and destroy calls depend on it.
	 */
	public boolean isInit = false;
	public DungeonsPurchaseObserver mDungeonsPurchaseObserver = null;
	private String mPayloadContents = null;
	/**
	 * Set true by onStart when any cancellation marker file holds 1; canceldPurchase clears it
	 * again.
	 */
	public boolean isPurchaseCancel = false;
	boolean isRestore = false;
	
	public PlayBilling3 iab3 = null;
	boolean isSuppurtBilling3 = false;
	
	/**
	 * Bounds every loop over the parallel arrays productName, productSaveDataInteger and
	 * isProductPurchase, so each needs at least this many entries. purchaseData must also map
	 * every productName, or the lookups in saccessPurchase and canceldPurchase throw
	 * NullPointerException.
	 */
	public int PRODUCT_COUNT = 0;
	public int productNum = 0;
	public String[] productName = null;
	/**
	 * Value written to the "tmp" file on purchase; init counts a product as owned only when that
	 * file holds exactly this value, and 0 means not owned.
	 */
	public int[] productSaveDataInteger = null;
	public boolean[] productIsUse = null;
	public boolean[] productIsAppear = null;
	public boolean[] productIsBuy = null;
	public boolean[] productIsNew = null;
	
	public boolean[] productIsFree = null;
	public HashMap<String,PurchaseData> purchaseData = new HashMap<String,PurchaseData>();
	/**
	 * The value "-1" makes onCreate return without setting up billing. A null or empty key selects
	 * the older service, and any other key on SDK 8 or later selects PlayBilling3.
	 */
	public String SIG_BASE64KEY = null;
	
	public static class PurchaseData
	{
		/**
		 * Stays -1 until the server response or the hard-coded fallback in getPurchaseData fills
		 * it.
		 */
		public int price = -1;
		public String priceS = "";
		public int priceHardCording;
		public String androidID;
		public int count = 0;
		
		// [0] = Japanese, [1] = Korean, [2] = English
		public String[] name = new String[3];
		/**
		 * Rows follow the same language index as name, with three description strings per
		 * language.
		 */
		public String[][] disc = new String[3][3];
		
		/**
		 * canceldPurchase clears ownership files only for products where this is true, but it
		 * resets the cancellation marker either way.
		 */
		public boolean isDoCancel = true;
		
		/**
		 * The parameter groups are stored out of order: the first (n1, d1 to d3) goes to index 2,
		 * the second to index 0 and the third to index 1, so n1 ends up in name[2].
		 */
		public PurchaseData(String a_i,int p,String n1,String d1,String d2,String d3,String n2,String d1_,String d2_,String d3_,String n3,String d1__,String d2__,String d3__)
		{
			androidID = a_i;
			name[0] = n2;
			disc[0][0]  = d1_;
			disc[0][1]  = d2_;
			disc[0][2]  = d3_;
			name[1] = n3;
			disc[1][0]  = d1__;
			disc[1][1]  = d2__;
			disc[1][2]  = d3__;
			name[2] = n1;
			disc[2][0]  = d1;
			disc[2][1]  = d2;
			disc[2][2]  = d3;
			priceHardCording = p;
			
		}
	}

	/**
	 * Allocated by init with length PRODUCT_COUNT, so init must run before saccessPurchase or
	 * canceldPurchase index into it.
	 */
	public boolean[] isProductPurchase;

	public static final String STR_Thank_you_JP = "ありがとうございます!";
	public static final String STR_Purchase_completed_JP = "の購入手続きが完了しました";
	public static final String STR_Restore_completed_JP = "購入情報の復元が完了しました";
	public static final String STR_error_JP = "エラー";
	public static final String STR_Restore_fail_JP = "購入情報の復元に失敗しました";
	public static final String STR_omatase_simasita_JP = "お待たせしました";
	public static final String STR_Purchase_canceled_JP = "の購入がキャンセルされました\n詳細はGoogleにお問い合わせください";
	public static final String STR_SAVEDATA_broken_JP = "セーブデータが壊れている可能性があります";
	public static final String STR_infomation_JP = "infomation";
	public static final String STR_Error_JP = "エラー";
	
	public static final String STR_Thank_you_EN = "Thank you!";
	public static final String STR_Purchase_completed_EN = " Purchase has been completed";
	public static final String STR_Restore_completed_EN = "Restore has been completed";
	public static final String STR_error_EN = "error";
	public static final String STR_Restore_fail_EN = "Restore fail";
	public static final String STR_omatase_simasita_EN = "Thank you!";
	public static final String STR_Purchase_canceled_EN = " Purchase has been canceled";
	public static final String STR_SAVEDATA_broken_EN = "SAVE DATA is broken";
	public static final String STR_Error_EN = "Error";
	public static final String STR_infomation_EN = "infomation";
	
	public static final String STR_Thank_you_KR = "감사합니다!";
	public static final String STR_Purchase_completed_KR = "의 구입 절차가 완료되었습니다";
	public static final String STR_Restore_completed_KR = "구입 정보 복원이 완료되었습니다";
	public static final String STR_error_KR = "에러";
	public static final String STR_Restore_fail_KR = "구입 정보 복원에 실패하셨습니다";
	public static final String STR_omatase_simasita_KR = "오래 기다리셨습니다!";
	public static final String STR_Purchase_canceled_KR = " Purchase has been canceled";
	public static final String STR_SAVEDATA_broken_KR = "저장 데이터가 파손 되었습니다";
	public static final String STR_Error_KR = "에러";
	public static final String STR_infomation_KR = "infomation";
	
	/**
	 * Prefix for marker files named prefix plus androidID; a stored 1 means a cancellation is
	 * waiting to be applied.
	 */
	public static final String STR_CANCELED = "CANCELED";

	/**
	 * When this preference is absent or false, restoreDatabase asks the older service to restore
	 * transactions.
	 */
	private static final String DB_INITIALIZED = "db_initialized";
    public BillingService mBillingService;
    private Handler mHandler;
    
    private Global global;
    private Utility util;
    private boolean isLocation_Japan;
    private boolean isLocation_Korea;
    
    int test = 0;
    /**
     * The location flags are copied once here, so later changes to the Global flags do not change
     * the alert language.
     */
    public Purchase(Global _global)
    {
    	global = _global;
    	isLocation_Japan = Global.isLocation_Japan;
    	isLocation_Korea = Global.isLocation_Korea;
    	util = global.util;
    }
    
    
    /**
     * Compares id with the androidID of every product. For a match with save integer 7, it writes
     * 7 to the "b3tmp" and "tmp" files and status 2 to the "tmp...tmp" file; init later accepts
     * status 2 as owned and reports it with postServer(name, "1"). A restore skips the game
     * callback and the alert.
     */
    public void saccessPurchase(String id,boolean isRestore)
    {
        for(int i=0;i<PRODUCT_COUNT;i++)
        {
			if(id.equals((purchaseData.get(productName[i])).androidID))
			{
            	isProductPurchase[i] = true;
   				util.openFileForWriteOneInt("b3tmp"+productName[i],productSaveDataInteger[i]);
				util.openFileForWriteOneInt("tmp"+productName[i],productSaveDataInteger[i]);
				util.openFileForWriteOneInt("tmp"+productName[i]+"tmp",2);
				postServer(productName[i],"");
				if(!isRestore)
				{
					global.game.purchaseEnd(productName[i],i);
					if(isLocation_Japan)
					{
						util.createAlert(STR_Thank_you_JP, purchaseData.get(productName[i]).name[0] +STR_Purchase_completed_JP);
					}
					else if(isLocation_Korea)
					{
						util.createAlert(STR_Thank_you_KR, purchaseData.get(productName[i]).name[1] +STR_Purchase_completed_KR);
					}
					else
					{
						util.createAlert(STR_Thank_you_EN, purchaseData.get(productName[i]).name[2] +STR_Purchase_completed_EN);
					}
				}
			}
		}
    }
    /**
     * Applies cancellations recorded in marker files, zeroes ownership, then rebuilds
     * isProductPurchase and notifies the game only if at least one product was cancelled.
     */
    public void canceldPurchase()
    {
		boolean isDoCancel = false;
		String cancelItemNameList= "";
		Number nn;
		for(int i=0; i<PRODUCT_COUNT; i++)
		{
			nn = util.openFileForReadOneValue(STR_CANCELED+purchaseData.get(productName[i]).androidID);
			if(nn!=null)
			{		
				// Only a stored value of exactly 1 is handled; other values leave the marker
				// untouched.
				if(nn.intValue()==1)
				{
					if(purchaseData.get(productName[i]).isDoCancel)
					{
						util.openFileForWriteOneInt("b3tmp"+productName[i],0);
						util.openFileForWriteOneInt("tmp"+productName[i],0);
						// Status 3 marks a cancelled product, and init reports it to the server
						// with "2" on the next start.
						util.openFileForWriteOneInt("tmp"+productName[i]+"tmp",3);
						postServer(productName[i],"2");
						
						isDoCancel = true;
						// Names are joined with commas; for example, cancelling A and then B gives
						// "A,B".
						if(!cancelItemNameList.equals(""))cancelItemNameList += ",";
						if(isLocation_Japan)
						{
							cancelItemNameList += purchaseData.get(productName[i]).name[0];
						}
						else if(isLocation_Korea)
						{
							cancelItemNameList += purchaseData.get(productName[i]).name[1];
						}
						else
						{
							cancelItemNameList += purchaseData.get(productName[i]).name[2];
						}
					}
					// The marker is consumed even when isDoCancel is false, so each recorded
					// cancellation is processed only once.
					util.openFileForWriteOneInt(STR_CANCELED+purchaseData.get(productName[i]).androidID,0);
				}
			}
		}
		if(isDoCancel)
		{
			if(isLocation_Japan)
			{
				util.createAlert(STR_infomation_JP, cancelItemNameList + STR_Purchase_canceled_JP);
			}
			else if(isLocation_Korea)
			{
				util.createAlert(STR_infomation_KR, cancelItemNameList + STR_Purchase_canceled_KR);
			}
			else
			{
				util.createAlert(STR_infomation_EN, cancelItemNameList + STR_Purchase_canceled_EN);
			}
			// Ownership is recomputed from the "tmp" files because the loop above may have zeroed
			// some of them.
			for(int i=0; i<PRODUCT_COUNT; i++)
			{
				isProductPurchase[i] = false;
				nn = util.openFileForReadOneValue("tmp"+productName[i]);
				if(nn!=null)
				{
					if(productSaveDataInteger[i] == nn.intValue() )isProductPurchase[i] = true;
				}
			}
			global.game.purchaseCanceld();
		}
		isPurchaseCancel=false;
    }
    private void restoreDatabase() {
    	if(!isSuppurtBilling3)
    	{
    		SharedPreferences prefs = global.activity.getPreferences(Activity.MODE_PRIVATE);
    		boolean initialized = prefs.getBoolean(DB_INITIALIZED, false);
    		if (!initialized) {
    			mBillingService.restoreTransactions();
    		}
    	}
    }
    public void checkKakin()
    {
    	System.out.println("checkKakin "+ isSuppurtBilling3 +" "+iab3);
    	if(isSuppurtBilling3)
    	{
    		if(iab3!=null){
    			iab3.checkKakin();
    		}
    	}
    }
    
    /**
     * On the older path, when setup has not finished, it shows an alert and calls onCreate again;
     * onCreate works asynchronously, so the player has to retry the restore.
     */
    public void reStore()
    {
    	if(isSuppurtBilling3)
    	{
    		if(iab3!=null){
    			iab3.reStore();
    		}
    	}
    	else
    	{
			if (isInit) 
			{
				mBillingService.restoreTransactions();
			}
			else 
			{
			    if(isLocation_Japan)
			    {
			    	util.createAlert("GooglePlay に接続できませんでした","しばらくしてもう一度お試しください");
			    }
			    else
			    {
			    	util.createAlert("Cannot conect to GooglePlay","Please try again later");
			    }
				onCreate();
			}
    	}
    }
    
    /**
     * Follows the same routing as reStore: the PlayBilling3 path when supported, otherwise the
     * older service once isInit is true, or else an alert followed by another onCreate.
     */
    public void startPurchase(String itemName)
    {
    	if(isSuppurtBilling3)
    	{
    		if(iab3!=null){
    			iab3.startPurchase(itemName);
    		}
    	}
    	else
    	{
			if (isInit) 
			{
				mBillingService.requestPurchase(itemName, "inapp", mPayloadContents);
			}
			else 
			{
			    if(isLocation_Japan)
			    {
			    	util.createAlert("GooglePlay に接続できませんでした","しばらくしてもう一度お試しください");
			    }
			    else
			    {
			    	util.createAlert("Cannot conect to GooglePlay","Please try again later");
			    }
				onCreate();
			}
		}
	}
    
    public void init()
    {
		System.out.println("ストア初期化");
		// A fresh array is allocated on every call, which discards any earlier ownership state.
		isProductPurchase = new boolean[PRODUCT_COUNT];
		boolean isFileBreaked = false;
		for(int i=0;i<PRODUCT_COUNT;i++)
		{
			isProductPurchase[i]=false;
			Utility.MyDataInputStream input = util.openFileForReading("tmp"+productName[i]);
			if(input != null)
			{	
				Number n = util.readDataInt(input);
				// A product is owned only when the stored integer exactly matches its save
				// integer.
				if(n != null && productSaveDataInteger[i] == n.intValue())
				{
					isProductPurchase[i]=true;
					util.closeFile(input);
					input = util.openFileForReading("tmp"+productName[i]+"tmp");
					int res = -1;
					if(input != null)
					{
						n = util.readDataInt(input);
						if(n!=null)
						{
							res = n.intValue();
							// Status 1 is accepted as it is, status 2 is reported with "1", and
							// any other value is turned into -1.
							if(res  == 1){}
							else if(res==2)
							{
								postServer(productName[i],"1");
							}
							else
							{
								res = -1;
							}
						}
					}
					// res stays -1 when the status file is missing or unreadable or holds an
					// unexpected value; the product is reported with "-1" and the broken flag is
					// set.
					if( res == -1 )
					{
						System.out.println("SAVE DATA[isProductPurchase] is broken res==-1 "+ i +" "+productName[i]);
						postServer(productName[i],"-1");
						isFileBreaked = true;
					}
				}
				else if(n != null && n.intValue() == 0)
				{
					util.closeFile(input);
					input = util.openFileForReading("tmp"+productName[i]+"tmp");
					if(input != null)
					{
						n = util.readDataInt(input);
						if(n!=null)
						{
							if(n.intValue() == 3)
							{									
								postServer(productName[i],"2");
							}
						}
					}
				}
				// isFileBreaked is not reset between products, so after one broken product every
				// later product with an existing file is also marked not owned.
				if(isFileBreaked)
				{
					isProductPurchase[i]=false;
				}
				util.closeFile(input);
			}
			else
			{
				// A missing ownership file is created holding 0, so the next start takes the
				// not-owned branch.
				util.openFileForWriteOneInt("tmp"+productName[i],0);
			}
		}
		onCreate();
	}

    public void onCreate() 
    {
		if((SIG_BASE64KEY != null) && SIG_BASE64KEY.equals("-1"))return;
    	// PlayBilling3 needs SDK level 8 or higher and a non-empty key; anything else falls back
    	// to the older service.
    	if(global.androidSDKVer >= 8 && SIG_BASE64KEY != null && SIG_BASE64KEY.length() > 0) {
    		isSuppurtBilling3 = true;
    	}
    	else {
    		isSuppurtBilling3 = false;
    	}
    	final Purchase purchase = this;
    	
    	// The back ends are built on the UI thread because new Handler() binds to the Looper of
    	// the thread that creates it.
    	global.activity.runOnUiThread(new Runnable(){
    		 @Override
             public void run() 
    		 {
    			if(isSuppurtBilling3)
    			{
    				iab3 = new PlayBilling3(purchase,SIG_BASE64KEY,global);
    			}
    			else
    			{
    				mHandler = new Handler();
    				if(mHandler==null) return;
    				mDungeonsPurchaseObserver = new DungeonsPurchaseObserver(mHandler);
    				if(mDungeonsPurchaseObserver==null) return;
    				mBillingService = new BillingService(global, purchase);
    				if(mBillingService == null || global.activity == null) return;
    				mBillingService.setContext(global.activity);
    				// The observer is registered here and again in onStart, which runs right after
    				// within this Runnable.
    				ResponseHandler.register(mDungeonsPurchaseObserver);
    				isInit = true;
    			}
    			// onStart runs inside the Runnable so that binding happens only after the objects
    			// above exist.
    			onStart();
    		}
    	});
    }
    public void onStart() 
    {
    	Log.v("billing", "onStart "+ isSuppurtBilling3 +" "+iab3);
		if(isSuppurtBilling3)
		{
			if(iab3!=null){
				iab3.bindService();
			}
		}
		else
		{
			if(isInit && mDungeonsPurchaseObserver != null)ResponseHandler.register(mDungeonsPurchaseObserver);
		}
		Number nn;
		// Only sets isPurchaseCancel to true and never back to false; canceldPurchase is what
		// clears it.
		for(int i=0; i<PRODUCT_COUNT; i++)
		{
			if(purchaseData.get(productName[i]) != null)
			{
				nn = util.openFileForReadOneValue(STR_CANCELED+purchaseData.get(productName[i]).androidID);
				if(nn!=null)
				{		
					if(nn.intValue()==1)
					{
						isPurchaseCancel = true;
					}
				}
			}
		}
    }
    public void onStop() {
    	if(isSuppurtBilling3)
		{
			if(iab3!=null){
				iab3.unBindService();
			}
		
		}
		else
		{
			if (isInit) {
				ResponseHandler.unregister();
			}
		}
    }
    /**
     * On the older path the service is unbound and dropped, but isInit stays true.
     */
    public void onDestroy() 
    {
    	if(isSuppurtBilling3)
		{
    		if(iab3!=null)
    		{
    			iab3.destroy();
    		}
    		iab3 = null;
    	}
		else
		{
			if (isInit) 
			{
				if (mBillingService != null) {
					mBillingService.unbind();
					mBillingService = null;
				}
				if (mDungeonsPurchaseObserver != null) {
					mDungeonsPurchaseObserver = null;
				}
			}
		}
	}
	
	@Override
	public void onClick(View v) {
		// ボタンクリックコールバック
	}
    
    /**
     * Adapts callbacks from the older billing service to this class's purchase and restore
     * handling.
     */
    private class DungeonsPurchaseObserver extends PurchaseObserver 
    {
        public DungeonsPurchaseObserver(Handler handler) {
            super(global.activity, handler);
        }
        
		@Override
        public void onBillingSupported(boolean supported, String type) {
			// A null or "inapp" type with supported true triggers restoreDatabase; other types do
			// nothing more.
			if (type != null && !type.equals("inapp") ) {
                boolean mSubscriptionsSupported = type.equals("subs");
            }
			else if (supported) 
            {
                restoreDatabase();
            }
        }
    	@Override
        public void onPurchaseStateChange(Consts.PurchaseState purchaseState, String itemId, int quantity, long purchaseTime, String developerPayload) 
        {
    		// A purchased state records ownership through saccessPurchase with isRestore false, so
    		// the game callback and the thank-you alert run.
    		if(purchaseState == Consts.PurchaseState.PURCHASED)
            {
				saccessPurchase(itemId,false);
            }
    		else if(purchaseState == Consts.PurchaseState.CANCELED || purchaseState == Consts.PurchaseState.REFUNDED)
    		{
    			for(int i=0; i<PRODUCT_COUNT; i++)
    			{
					if(itemId.equals((purchaseData.get(productName[i])).androidID))
					{
					}
				}
    		}
        }
    	@Override
        public void onRequestPurchaseResponse(BillingService.RequestPurchase request, Consts.ResponseCode responseCode)
        {
    	}
    	@Override
        public void onRestoreTransactionsResponse(BillingService.RestoreTransactions request, Consts.ResponseCode responseCode)
        {
    		// Only RESULT_OK counts as success; the English success alert reuses the "Thank you!"
    		// title.
    		if(responseCode == Consts.ResponseCode.RESULT_OK)
    		{
    			if(isLocation_Japan)
    			{
    				util.createAlert(STR_omatase_simasita_JP,STR_Restore_completed_JP);
    			}
    			else if(isLocation_Korea)
    			{
    				util.createAlert(STR_omatase_simasita_KR,STR_Restore_completed_KR);
    			}
    			else
    			{
    				util.createAlert(STR_Thank_you_EN,STR_Restore_completed_EN);
    			}

    		}
    		else
    		{
    			if(isLocation_Japan)
    			{
    				util.createAlert(STR_error_JP,STR_Restore_fail_JP);
    			}
    			else if(isLocation_Korea)
    			{
    				util.createAlert(STR_Error_KR,STR_Restore_fail_KR);
    			}
    			else
    			{
    				util.createAlert(STR_error_EN,STR_Restore_fail_EN);
    			}
    		}
    	}
    }	
    
    /**
     * On the PlayBilling3 path the item query runs on a worker thread, and if isConectError is
     * true once getItemData returns, prices are fetched from the server instead.
     */
    public void getPurchaseData()
    {
    	Log.v("billing", "getPurchaseData "+ isSuppurtBilling3 +" "+iab3);
    	  Trace.trace("getPurchase_inServerData", isSuppurtBilling3 , iab3);
          
    	// Cleared before each fetch so that a failure from an earlier call does not trigger the
    	// server fallback.
    	isConectError = false;
  		if(isSuppurtBilling3)
		{
  			if(iab3!=null)
  			{
  				Thread th = new Thread(new Runnable(){
  					public void run()
  					{
  						iab3.getItemData();
  						if( isConectError )
  						{
  							getPurchaseData_inServer();
  						}
  					}
  				});
  				th.start();
  				
  			}
		}
  		else
  		{
  			// When the server is marked down, every product takes its hard-coded price and no
  			// request is sent.
  			if(global.isServerDown)
  			{
  				for(int i=0;i<PRODUCT_COUNT;i++)
  				{
  					(purchaseData.get(productName[i])).price = (purchaseData.get(productName[i])).priceHardCording;
  				}
  				return;
  			}
  			getPurchaseData_inServer();
  		}
    }
    public boolean isConectError =false ;
    /**
     * Posts the app identifier from the UI thread; a reply is parsed into prices, and a failure
     * sets isConectError.
     */
    public void getPurchaseData_inServer()
    {
    	global.activity.runOnUiThread(new Runnable(){
	 		 @Override
	         public void run() 
	 		 {
	 			HttpPostHandler hundler = new HttpPostHandler()
	 			{
	 				@Override
	 		         public void onPostCompleted(final String val)
	 				{
	 					getPurchase_inServerData_returnPHPData(val);
	 				}
	 				@Override
	 		         public void onPostFailed(final String val)
	 				{
	 					if( Local.isDebug )System.out.println("fail... "+val);
	 					isConectError = true;
	 				}
	 			};
			    HttpPostTask task = new HttpPostTask(global.activity, "http://ap.studio.example/php/androidPurchasePrice.php",hundler,false);
				task.addPostParam("appName", global.local.APPIDENTIFIER);
				task.execute();
			}
		});
    }
    
    // The response alternates product name and price, separated by "~"
    public void getPurchase_inServerData_returnPHPData(String mes)
    {
    	// Names and prices are read in turn: the tokens A, 100, B, 200 set A's price to 100 and
    	// B's price to 200. An unknown name leaves pd null, so the next token is read as a name,
    	// which shifts the pairing; a non-numeric price makes parseInt throw
    	// NumberFormatException.
    	if( Local.isDebug )System.out.println(" "+mes);

    	HttpMessegeGet phpData = new HttpMessegeGet(mes);
    	String str;
    	PurchaseData pd = null;
        while(true)
        {
        	str =phpData.getString_onDelimiter("~");
        	if(str==null)break;
        	if(pd==null)
        	{
        		pd = (purchaseData.get(str));
        	}
        	else
        	{
    			pd.price = Integer.parseInt(str);
    			pd = null;
        	}
        	
        }
    }
    
    public void postServer(String itemName,String stat)
    {
    }
}
