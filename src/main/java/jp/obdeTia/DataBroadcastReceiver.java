/*
 * Shares one user id and a launch month among installed apps whose package names start with a
 * common prefix. Each app answers an ordered broadcast with its stored id and last launch month.
 * userDataInit asks the other apps one at a time, adopts the first real id it gets, and generates
 * a new UUID only when none has one. The static global and installAppName are shared by that
 * chain, so userDataInit must run before any ResultReceiver callback.
 */
package jp.obdeTia;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.UUID;

public class DataBroadcastReceiver extends BroadcastReceiver
{
	static final String className = "jp.obdeTia.DataBroadcastReceiver";
	static final String ID = "id";
	static final String BootM = "BootM";	
	static Global global = null;
	static ArrayList<String> installAppName = null;

	@Override
	public void onReceive(Context context, Intent intent)
	{
		Bundle bundle = new Bundle();
		SharedPreferences pref = context.getSharedPreferences(context.getPackageName() + ".id", Context.MODE_PRIVATE);
		bundle.putString("id",pref.getString("id","-1"));
		bundle.putString("ID",pref.getString("id","-1"));
		bundle.putInt("BootM",pref.getInt(BootM,-1));
		bundle.putString("PackageName",context.getPackageName());
		setResultExtras(bundle);
	}

	
	private static class ResultReceiver extends BroadcastReceiver
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{		
			// When the other app set no result extras, the request's own extras are used, and
			// these carry the "-1" defaults from serchOtherAppData.
			Bundle bundle = getResultExtras(false);
			if(bundle == null) { bundle = intent.getExtras(); }

			if(global.isUserIDInit == false)
			{
				String id = bundle.getString("id");
				if(id == null) { id = bundle.getString("ID"); }
				if(id == null || id.equals("-1") == true)
				{
					// The answering app was already removed from installAppName, so size 0 means
					// this was the last app asked and no id was found.
					if(installAppName.size() == 0)
					{
						makeFirstUUID(global,null);
					}
				}
				else
				{
					makeFirstUUID(global,id);
				}
			}
			
			
			// Records the other app's launch month in a preferences file named after its package,
			// where isBoot reads it; a missing value reads as 0.
			int month = bundle.getInt(BootM);
			String packageName = bundle.getString("PackageName");
			if(packageName != null)
			{
				SharedPreferences pref = global.activity.getSharedPreferences(packageName, Context.MODE_PRIVATE);
				SharedPreferences.Editor e = pref.edit();
				e.putInt("BootM", month);
				e.commit();
			}
			System.out.println("起動月  " + packageName + "  " + month);
			serchOtherAppData(context);
		}
	}
	
	/**
	 * Pops the first pending package and sends it an ordered broadcast. The next app is asked only
	 * from ResultReceiver, so the queries run one at a time.
	 */
	private static void serchOtherAppData(Context context)
	{
		if(installAppName.size() != 0)
		{
			String packageName = installAppName.get(0);
			installAppName.remove( 0 );
			Intent i = new Intent();
			i.setComponent( new ComponentName(
				packageName,
				DataBroadcastReceiver.className
			) );
			i.putExtra( ID, "-1" );
			i.putExtra( "ID", "-1" );
			i.putExtra( BootM, -1 );
			context.sendOrderedBroadcast( i, null, new ResultReceiver(), null,
				0,	null, null );
		}		
	}

	
	public static boolean isBoot(Context context,String packageName)
	{
		if(context.getPackageName().equals(packageName) == true)
		{
			return true;
		}
		else
		{
			SharedPreferences pref = context.getSharedPreferences(packageName, Context.MODE_PRIVATE);
			System.out.println("isBoot " + packageName + "  " + Game.getMonth() + "  "  + pref.getInt(BootM, -1));
			// True when the other app recorded a launch in the current month, as relayed by
			// ResultReceiver.
			return (Game.getMonth() == pref.getInt(BootM, -1));
		}
	}
	
	
	public static void userDataInit(Global g)
	{
		global = g;

		Utility u = global.util;
		if(Local.isDebug == true)
		{
			Toast.makeText(global.activity, "DEBUG USER", Toast.LENGTH_LONG).show();
		}		
		
		global.userName = u.openFileForReadOneString("userName");
		if(global.userName == null)
		{
			global.userName = "";
		}
		global.uuid = "";
		
		// The file holds one int per non-hyphen character written by makeFirstUUID, and
		// concatenating them rebuilds the same uuid string.
		Utility.MyDataInputStream is = u.openFileForReading("UUID");
		if(is != null)
		{
			while(true)
			{
				Number mm = u.readDataInt(is);
				if(mm == null) break;				
				global.uuid += mm.intValue();
			}
			u.closeFile(is);
			global.isUserIDInit = true;
		}
		else
		{
			Global.setTracker(global.activity,global.local.TRACKING_ID,"system","firstBoot","android");
		}
		
		SharedPreferences mSharedPreferences = global.activity.getSharedPreferences(global.packageName_autoGet + ".id", Context.MODE_PRIVATE);
		SharedPreferences.Editor e = mSharedPreferences.edit();
		e.putInt(BootM, Game.getMonth());
		e.commit();
		
		installAppName = global.util.getInstallApp("selvevik.", false);
		
		// Removes this app so it is never asked about itself.
		installAppName.remove(global.packageName_autoGet);
		if(installAppName.size() > 0)
		{
			serchOtherAppData(global.activity);
		}
		else
		{
			if(global.isUserIDInit == false)
			{
				makeFirstUUID(global, null);
			}
		}
	}
	

	
	private static void makeFirstUUID(Global global,String s)
	{
		String uuid = s;
		if(uuid == null)
		{
			uuid = UUID.randomUUID().toString();
		}


		SharedPreferences mSharedPreferences = global.activity.getSharedPreferences(global.packageName_autoGet + ".id", Context.MODE_PRIVATE);
		SharedPreferences.Editor prefsPrivateEditor = mSharedPreferences.edit();
		prefsPrivateEditor.putString( ID,  uuid);

		prefsPrivateEditor.commit();

		Trace.trace("setUUID_inSharedPreferences", global.packageName_autoGet + ".id");
		
		// In debug, only the file and global.uuid get the fixed value; the preferences keep the
		// real id.
		if(Local.isDebug == true) { uuid = "999999"; }
		
		Utility.MyDataOutputStream os = global.util.openFileForWriting("UUID");
		
		// ハイフン以外の各文字を数値に変換して保存する
		String value = "";
		for(int i=0;i<uuid.length();i++)
		{
			String ic = uuid.substring(i,i + 1);
			if(ic.equals("-") == false)
			{
				char c = ic.toCharArray()[0];		
				int d = -1;
				// Digits map to their own value and other characters to their code minus 55, so
				// 'B' gives 11 and lowercase 'a' (97) gives 42.
				if(c - 'A' < 0)
				{
					d = Integer.valueOf(ic);
				}
				else
				{
					d = c + 10 - 65;
				}
				global.util.writeDataInt( d, os );
				value += d;
			}
		}
		
		global.util.closeFile( os );
		global.uuid = value;
		
		global.isUserIDInit = true;
		global.userDataFirstPost();
		System.out.println("UUIDMAKE  " + s + " , " + global.uuid);
	}
}
