/*
 * Starts the IronSource SDK from the current activity. It reads the app key from the manifest
 * meta-data, forwards the activity's resume and pause to IronSource, then initializes the SDK and
 * turns on AppLovin verbose logging. setConsent passes consent to IronSource, and DumpGAId logs
 * the advertising ID from a background thread.
 */
package MD.NJavaIronsource;

import MD.NJavaBase.IActivityOverride;
import MD.NJavaBase.NJavaBase;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.applovin.sdk.AppLovinSdk;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.ironsource.mediationsdk.IronSource;

public class NJavaIronsource {
	public static final String Tag = "NJavaIronsource";

	static String gAppKey = "";

	public static void Start(){
        NJavaBase.logOut(Tag,"Start#1");
		final Activity activity = NJavaBase.getActivity();
		try {
			ApplicationInfo ai = activity.getPackageManager().getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA);
			Bundle bundle = ai.metaData;
			// Reads the meta-data entry IRONSOURCE_APPKEY. On NameNotFoundException, gAppKey keeps
			// its previous value, which is empty at first.
			gAppKey = bundle.getString("IRONSOURCE_APPKEY");
		} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
		}
		NJavaBase.logOut(Tag,"Start#2 gAppKey:"+gAppKey);

		// Registered before init, so the SDK sees the activity's later resume and pause calls.
		// Destroy needs no action.
		NJavaBase.addActivityOverride(new IActivityOverride(){
			public void onResume(){ IronSource.onResume(activity); }
			public void onPause(){ IronSource.onPause(activity); }
			public void onDestroy(){ }
		});

		IronSource.init(activity, gAppKey);

		NJavaBase.logOut(Tag,"Start#3 ");
		AppLovinSdk.getInstance(activity.getApplication()).getSettings().setVerboseLogging(true);
		NJavaBase.logOut(Tag,"Start#4 ");


	}

	public static void setConsent(boolean consent)
	{
		IronSource.setConsent(consent);
	}

	public static void CheckIntegrated(){
		NJavaBase.getActivity();
	}

	public static void DumpGAId(){
		final Runnable runnable=new Runnable(){
			public void run(){
				try {
					AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(NJavaBase.getActivity());
					String gaid=info.getId();
					NJavaBase.logOut(Tag,gaid);
				} catch (Exception e) {
					NJavaBase.logOut(Tag,e.toString());
				}
			}
		};
		// getAdvertisingIdInfo blocks, so it runs on a new thread, and any failure is only logged.
		new Thread(runnable).start();
	}
}
