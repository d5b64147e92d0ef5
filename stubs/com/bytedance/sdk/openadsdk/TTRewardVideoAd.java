package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationNativeManager;

/**
 * Stand-in for the GroMore ad service (not rebuilt here), with only the members the app calls.
 * The video plays through at once: shown, completed, rewarded, closed.
 */
public class TTRewardVideoAd {
	/**
	 * The ad network's verdict on the reward, which no service gives here; a test may set it.
	 */
	public static boolean sRewardValid = true;
	private final MediationNativeManager mManager = new MediationNativeManager(true);
	private RewardAdInteractionListener mListener;

	public interface RewardAdInteractionListener {
		void onAdShow();

		void onAdVideoBarClick();

		void onAdClose();

		void onVideoComplete();

		void onVideoError();

		void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

		void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo);

		void onSkippedVideo();
	}

	public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
		mListener = listener;
	}

	public void showRewardVideoAd(Activity activity) {
		// All four callbacks run at once, without any video shown. Apart from the sRewardValid
		// flag, onVideoError, onSkippedVideo and onRewardVerify never fire here.
		mListener.onAdShow();
		mListener.onVideoComplete();
		mListener.onRewardArrived(sRewardValid, 0, new Bundle());
		mListener.onAdClose();
	}

	public MediationNativeManager getMediationManager() {
		return mManager;
	}
}
