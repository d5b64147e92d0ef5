package com.xianwan.sdklibrary.helper;

import android.app.Application;
import android.util.Log;

/**
 * Stand-in for the 闲玩 offerwall service (not rebuilt here): each call and its arguments go to the
 * log under the tag XWAdSdk.
 */
public class XWAdSdk {
	public static void init(Application application, String appId, String secret) {
		Log.i("XWAdSdk", "init " + appId + " " + secret);
	}

	public static void showLOG(boolean show) {
		Log.i("XWAdSdk", "showLOG " + show);
	}
}
