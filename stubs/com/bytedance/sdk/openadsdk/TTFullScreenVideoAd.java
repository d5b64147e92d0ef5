package com.bytedance.sdk.openadsdk;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationNativeManager;

/**
 * Stand-in for the GroMore ad service (not rebuilt here), with only the members the app calls.
 * The video plays through at once: shown, completed, closed.
 */
public class TTFullScreenVideoAd {
	private final MediationNativeManager mManager = new MediationNativeManager(true);
	private FullScreenVideoAdInteractionListener mListener;

	public interface FullScreenVideoAdInteractionListener {
		void onAdShow();

		void onAdVideoBarClick();

		void onAdClose();

		void onVideoComplete();

		void onSkippedVideo();
	}

	public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
		mListener = listener;
	}

	public void showFullScreenVideoAd(Activity activity) {
		// All three callbacks run in order within this call, and nothing appears on screen. The
		// real SDK opens its own player and reports these events as the user watches.
		mListener.onAdShow();
		mListener.onVideoComplete();
		mListener.onAdClose();
	}

	public MediationNativeManager getMediationManager() {
		return mManager;
	}
}
