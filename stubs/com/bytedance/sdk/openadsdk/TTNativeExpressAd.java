package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationNativeManager;

/**
 * Stand-in for the GroMore ad service (not rebuilt here), with only the members the app calls.
 * A banner: its view reports the show when it is attached.
 */
public class TTNativeExpressAd {
	private final MediationNativeManager mManager = new MediationNativeManager(true);
	private final View mView;
	private ExpressAdInteractionListener mListener;

	public interface ExpressAdInteractionListener {
		void onAdClicked(View view, int type);

		void onAdShow(View view, int type);

		void onRenderFail(View view, String msg, int code);

		void onRenderSuccess(View view, float width, float height);
	}

	TTNativeExpressAd(Context context, AdSlot adSlot) {
		mView = TTAdNative.adView(context, adSlot, () -> {
			if (mListener != null) {
				mListener.onAdShow(getExpressAdView(), 1);
			}
		});
	}

	public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
		mListener = listener;
	}

	// The stand-in has no dislike dialog.
	public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
	}

	public View getExpressAdView() {
		return mView;
	}

	public void destroy() {
		mManager.destroy();
	}

	public MediationNativeManager getMediationManager() {
		return mManager;
	}
}
