package com.bytedance.sdk.openadsdk.mediation.ad;

import android.view.View;

/**
 * Stand-in for the GroMore ad service (not rebuilt here), with only the members the app calls.
 */
public interface MediationExpressRenderListener {
	void onAdClick();

	void onRenderSuccess(View view, float width, float height, boolean isExpress);

	void onRenderFail(View view, String message, int code);

	void onAdShow();
}
