package com.bytedance.sdk.openadsdk;

import android.content.Context;

/**
 * Stand-in for the GroMore ad service (not rebuilt here), with only the members the app calls.
 */
public class TTAdManager {
	public TTAdNative createAdNative(Context context) {
		return new TTAdNative(context);
	}
}
