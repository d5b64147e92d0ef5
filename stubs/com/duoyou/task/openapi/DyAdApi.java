package com.duoyou.task.openapi;

import android.app.Application;
import android.util.Log;

/**
 * Stand-in for the 多游 offerwall service (not rebuilt here): each call and its arguments go to the
 * log under the tag DyAdApi.
 */
public class DyAdApi {
	private static final DyAdApi sInstance = new DyAdApi();

	public static DyAdApi getDyAdApi() {
		return sInstance;
	}

	public void init(Application application, String appId, String secret, String channel) {
		Log.i("DyAdApi", "init " + appId + " " + secret + " " + channel);
	}
}
