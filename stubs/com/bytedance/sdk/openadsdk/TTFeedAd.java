package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationNativeManager;

/**
 * Stand-in for the GroMore ad service (not rebuilt here), with only the members the app calls.
 * A feed ad is a template when the request gives an image size, and renders only when both sides
 * of that size are set; its view reports the show when it is attached.
 */
public class TTFeedAd {
	private final MediationNativeManager mManager;
	private final AdSlot mAdSlot;
	private final View mView;
	private MediationExpressRenderListener mListener;

	TTFeedAd(Context context, AdSlot adSlot) {
		mAdSlot = adSlot;
		mManager = new MediationNativeManager(adSlot.width > 0 || adSlot.height > 0);
		mView = TTAdNative.adView(context, adSlot, () -> {
			if (mListener != null) {
				mListener.onAdShow();
			}
		});
	}

	public MediationNativeManager getMediationManager() {
		return mManager;
	}

	public void setExpressRenderListener(MediationExpressRenderListener listener) {
		mListener = listener;
	}

	public void render() {
		if (mAdSlot.width <= 0 || mAdSlot.height <= 0) {
			mListener.onRenderFail(mView, "template size not set", 40003);
		} else {
			mListener.onRenderSuccess(mView, mAdSlot.width, mAdSlot.height, true);
		}
	}

	public View getAdView() {
		return mView;
	}

	public void destroy() {
		mManager.destroy();
	}
}
