// Stand-in for com.android.vending.billing.IInAppBillingService, the AIDL interface of Google
// Play's in-app billing service (version 3). This is a stand-in, written from what
// play_billing3.PlayBilling3 calls: only the members it uses.
// The billing service it plays answers UNPAID: billing is unavailable, nothing is owned and no
// buy intent is offered. A test can play another billing service (e.g. one that signs purchases)
// by binding a Stub subclass: asInterface hands such a binder back as it is.
package com.android.vending.billing;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import java.util.ArrayList;

public interface IInAppBillingService
{
	/** 0 = billing supported for that API version and type; anything else = not. */
	int isBillingSupported(int apiVersion, String packageName, String type) throws RemoteException;

	/** skusBundle holds ITEM_ID_LIST; the answer holds RESPONSE_CODE and DETAILS_LIST (JSON strings). */
	Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) throws RemoteException;

	/** The answer holds RESPONSE_CODE and, when it is 0, BUY_INTENT (a PendingIntent). */
	Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) throws RemoteException;

	/**
	 * The answer holds RESPONSE_CODE, INAPP_PURCHASE_ITEM_LIST, INAPP_PURCHASE_DATA_LIST,
	 * INAPP_DATA_SIGNATURE_LIST and optionally INAPP_CONTINUATION_TOKEN.
	 */
	Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) throws RemoteException;

	public static abstract class Stub extends Binder implements IInAppBillingService
	{
		public static final int RESULT_OK = 0;
		public static final int RESULT_BILLING_UNAVAILABLE = 3;

		public Stub()
		{
		}

		/**
		 * Returns the binder itself when it already is an IInAppBillingService (a test's Stub
		 * subclass), else the unpaid billing service.
		 */
		public static IInAppBillingService asInterface(IBinder obj)
		{
			if (obj instanceof IInAppBillingService) {
				return (IInAppBillingService) obj;
			}
			return new Unpaid();
		}
	}

	/**
	 * The unpaid billing service. isBillingSupported answers 3 (billing unavailable), so
	 * PlayBilling3 drops the connection and treats billing as off; the other calls answer as an
	 * account that owns nothing and cannot buy.
	 */
	public static class Unpaid extends Stub
	{
		@Override
		public int isBillingSupported(int apiVersion, String packageName, String type) throws RemoteException
		{
			return RESULT_BILLING_UNAVAILABLE;
		}

		@Override
		public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) throws RemoteException
		{
			Bundle b = new Bundle();
			b.putInt("RESPONSE_CODE", RESULT_OK);
			b.putStringArrayList("DETAILS_LIST", new ArrayList<String>());
			return b;
		}

		@Override
		public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) throws RemoteException
		{
			Bundle b = new Bundle();
			b.putInt("RESPONSE_CODE", RESULT_BILLING_UNAVAILABLE);
			return b;
		}

		@Override
		public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) throws RemoteException
		{
			Bundle b = new Bundle();
			b.putInt("RESPONSE_CODE", RESULT_OK);
			b.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", new ArrayList<String>());
			b.putStringArrayList("INAPP_PURCHASE_DATA_LIST", new ArrayList<String>());
			b.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", new ArrayList<String>());
			return b;
		}
	}
}
