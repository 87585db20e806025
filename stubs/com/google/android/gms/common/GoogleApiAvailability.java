// Stand-in for Google Play services GoogleApiAvailability, used because the real Play services
// library is not available here. Plain: Play services count as available when the device has
// their package (com.google.android.gms) installed, else as missing, an error the user cannot
// resolve here, so no dialog is ever offered.
package com.google.android.gms.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;

public class GoogleApiAvailability {
	private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();
	private static final String GOOGLE_PLAY_SERVICES_PACKAGE = "com.google.android.gms";

	public static GoogleApiAvailability getInstance() { return INSTANCE; }

	public int isGooglePlayServicesAvailable(Context context) {
		try {
			context.getPackageManager().getPackageInfo(GOOGLE_PLAY_SERVICES_PACKAGE, 0);
			return ConnectionResult.SUCCESS;
		} catch (PackageManager.NameNotFoundException e) {
			return ConnectionResult.SERVICE_MISSING;
		}
	}

	public boolean isUserResolvableError(int errorCode) { return false; }

	/** No dialog: returns null. */
	public Dialog getErrorDialog(Activity activity, int errorCode, int requestCode) { return null; }

	/** No dialog: returns null. The caller only asks for this one after the overload above gave a dialog. */
	public Dialog getErrorDialog(Activity activity, int errorCode, int requestCode,
			DialogInterface.OnCancelListener cancelListener) { return null; }
}
