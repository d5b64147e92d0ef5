package com.fc.tjcpl.sdk;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the 淘金 offerwall service (not rebuilt here): each call and its arguments go to the
 * log under the tag TJSDK.
 */
public class TJSDK {
	public static void init(String appId, String appKey, String userId) {
		Log.i("TJSDK", "init " + appId + " " + appKey + " " + userId);
	}

	public static void show(Activity activity, String oaid) {
		Log.i("TJSDK", "show " + oaid);
	}
}
