package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

/**
 * Stand-in for the GroMore ad service (not rebuilt here), with only the members the app calls.
 * It starts only after init with an app id, and serves ads only to the app it was started in.
 */
public class TTAdSdk {
	private static final String TAG = "TTAdSdk";
	private static Context sApp;
	private static TTAdConfig sConfig;
	private static Context sStartedApp;

	public interface Callback {
		void success();

		void fail(int code, String message);
	}

	public static void init(Context context, TTAdConfig config) {
		sApp = context.getApplicationContext();
		sConfig = config;
	}

	public static void start(Callback callback) {
		if (sConfig == null || TextUtils.isEmpty(sConfig.appId)) {
			callback.fail(4000, "init with an app id first");
			return;
		}
		Log.i(TAG, "started, app id " + sConfig.appId);
		sStartedApp = sApp;
		callback.success();
	}

	public static boolean isSdkReady() {
		return sStartedApp != null;
	}

	static boolean isStartedIn(Context context) {
		return sStartedApp != null && sStartedApp == context.getApplicationContext();
	}

	public static TTAdManager getAdManager() {
		return new TTAdManager();
	}
}
