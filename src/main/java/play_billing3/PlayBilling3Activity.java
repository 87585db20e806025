/*
 * Hosts the buy flow on a blank black screen: it takes the Purchase left in staticStore, launches
 * the PendingIntent that PlayBilling3.startPurchase stored, and forwards the result to
 * getPurchaseResult.
 */
package play_billing3;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Window;
import android.widget.LinearLayout;

import play_billing.purchase.Purchase;

public class PlayBilling3Activity extends Activity {
	
	public static Purchase staticStore;
	
	private Purchase store;
	
	@Override
	public void onCreate(Bundle icicle){
		
		super.onCreate(icicle);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		LinearLayout layout = new LinearLayout(this); 
		layout.setBackgroundColor(Color.rgb(0, 0, 0));
		layout.setOrientation(LinearLayout.VERTICAL);
		setContentView(layout);
		
		// Taken and cleared at once so the static field does not hold the store past this launch.
		store = staticStore;
		staticStore = null;
		
		startPurchase();
	}
	
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    	System.out.println("BIL onConfigurationChanged "+newConfig);
        super.onConfigurationChanged(newConfig);
    }
	
	void startPurchase(){
		
		try {
			if ( store.iab3 != null
					&& store.iab3.mPendingIntent != null ) {
				
				startIntentSenderForResult(store.iab3.mPendingIntent.getIntentSender(),
						store.iab3.mRequestCode, new Intent(),
				        Integer.valueOf(0).intValue(), Integer.valueOf(0).intValue(),
				        Integer.valueOf(0).intValue());
			}
			
		} catch (IntentSender.SendIntentException e) {
			
			// If the intent cannot be sent, the activity closes and the purchase error alert is
			// shown.
			finish();
			store.iab3.errorDialog();
		}
	}

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	
    	// A result with another request code relaunches the buy intent; a matching one closes the
    	// activity before the result is processed.
    	if ( store.iab3 == null
    			|| requestCode == store.iab3.mRequestCode ) {
        	finish();

        	if ( store.iab3 != null ) {
        		store.iab3.getPurchaseResult(requestCode,resultCode,data);
        	}
    	}else{
    		startPurchase();
    	}
    }
    

}
