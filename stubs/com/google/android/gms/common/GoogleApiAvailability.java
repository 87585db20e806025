// Stand-in for Google Play services GoogleApiAvailability, used because the real Play services
// library is not available here. Plain: it answers as a device without Play services, whose
// error the user cannot resolve, so no dialog is ever offered.
package com.google.android.gms.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

public class GoogleApiAvailability {
	private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();

	public static GoogleApiAvailability getInstance() { return INSTANCE; }

	public int isGooglePlayServicesAvailable(Context context) { return ConnectionResult.SERVICE_MISSING; }

	public boolean isUserResolvableError(int errorCode) { return false; }

	/** No dialog: returns null. */
	public Dialog getErrorDialog(Activity activity, int errorCode, int requestCode) { return null; }

	/** No dialog: returns null. The caller only asks for this one after the overload above gave a dialog. */
	public Dialog getErrorDialog(Activity activity, int errorCode, int requestCode,
			DialogInterface.OnCancelListener cancelListener) { return null; }
}
