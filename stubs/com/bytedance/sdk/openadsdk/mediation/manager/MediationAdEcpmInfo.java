package com.bytedance.sdk.openadsdk.mediation.manager;

/**
 * Stand-in for the GroMore ad service (not rebuilt here), with only the members the app calls.
 */
public class MediationAdEcpmInfo {
	private final String mEcpm;

	public MediationAdEcpmInfo(String ecpm) {
		mEcpm = ecpm;
	}

	public String getEcpm() {
		return mEcpm;
	}
}
