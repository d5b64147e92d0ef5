package com.pceggs.workwall.util;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the 享玩 offerwall service (not rebuilt here): each call and its arguments go to the
 * log under the tag PceggsWallUtils.
 */
public class PceggsWallUtils {
	public static void loadAd(Activity activity, String appId, String appKey, String userId, String deviceId, String imei, String authority) {
		Log.i("PceggsWallUtils", "loadAd " + appId + " " + appKey + " " + userId + " " + deviceId + " " + imei + " " + authority);
	}
}
