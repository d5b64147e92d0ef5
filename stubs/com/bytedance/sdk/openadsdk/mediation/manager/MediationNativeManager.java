package com.bytedance.sdk.openadsdk.mediation.manager;

import android.util.Log;

import java.util.Random;

/**
 * Stand-in for the GroMore ad service (not rebuilt here), with only the members the app calls.
 * One manager serves every kind of ad; the eCPM is the price the ad won at, in fen.
 */
public class MediationNativeManager {
	private final boolean mExpress;
	/**
	 * A random value from 100 to 9999 is drawn once per manager. It is not the price the mediation
	 * reports for the ad actually shown.
	 */
	private final MediationAdEcpmInfo mEcpm = new MediationAdEcpmInfo(String.valueOf(100 + new Random().nextInt(9900)));

	public MediationNativeManager(boolean express) {
		mExpress = express;
	}

	public boolean isExpress() {
		return mExpress;
	}

	public MediationAdEcpmInfo getShowEcpm() {
		return mEcpm;
	}

	public void destroy() {
		Log.i("MediationNativeManager", "destroy");
	}
}
