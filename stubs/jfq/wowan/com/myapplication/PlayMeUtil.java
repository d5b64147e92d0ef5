package jfq.wowan.com.myapplication;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the 我玩 offerwall service (not rebuilt here): each call and its arguments go to the
 * log under the tag PlayMeUtil.
 */
public class PlayMeUtil {
	public static void init(Context context, String authority) {
		Log.i("PlayMeUtil", "init " + authority);
	}

	public static void openIndex(Activity activity, String clientId, String userId, String imei, String oaid, String key, String appId, String appName) {
		Log.i("PlayMeUtil", "openIndex " + clientId + " " + userId + " " + imei + " " + oaid + " " + key + " " + appId + " " + appName);
	}
}
