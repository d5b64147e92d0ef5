package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the analytics service (not rebuilt here): each call and its arguments go to the log
 * under the tag UMConfigure.
 */
public class UMConfigure {
	public static final int DEVICE_TYPE_PHONE = 1;

	public static void init(Context context, String appkey, String channel, int deviceType, String pushSecret) {
		// Only logging happens here. No analytics session starts and pushSecret is ignored,
		// whereas the real SDK initialises analytics in this call.
		Log.i("UMConfigure", "init " + appkey + " " + channel + " " + deviceType);
	}
}
