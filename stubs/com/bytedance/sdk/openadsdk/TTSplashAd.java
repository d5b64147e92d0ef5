package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationNativeManager;

/**
 * Stand-in for the GroMore ad service (not rebuilt here), with only the members the app calls.
 * A splash ad: its view reports the show when it is attached and closes 5 s later.
 */
public class TTSplashAd {
	private final MediationNativeManager mManager = new MediationNativeManager(true);
	private final View mView;
	private AdInteractionListener mListener;

	public interface AdInteractionListener {
		void onAdShow();

		void onAdClose();
	}

	TTSplashAd(Context context, AdSlot adSlot) {
		mView = TTAdNative.adView(context, adSlot, () -> {
			if (mListener != null) {
				mListener.onAdShow();
				new Handler(Looper.getMainLooper()).postDelayed(mListener::onAdClose, 5000);
			}
		});
	}

	public void setSplashInteractionListener(AdInteractionListener listener) {
		mListener = listener;
	}

	public View getSplashView() {
		return mView;
	}

	public MediationNativeManager getMediationManager() {
		return mManager;
	}
}
