package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the GroMore ad service (not rebuilt here), with only the members the app calls.
 */
public interface TTAdDislike {
	interface DislikeInteractionCallback {
		void onShow();

		void onSelected(int position, String value, boolean enforce);

		void onCancel();
	}
}
