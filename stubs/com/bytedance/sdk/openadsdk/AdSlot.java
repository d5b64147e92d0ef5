package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the GroMore ad service (not rebuilt here), with only the members the app calls.
 * An ad request: the ad unit, the user and the size the app wants.
 */
public class AdSlot {
	String codeId;
	String userId;
	int width;
	int height;
	int adCount = 1;

	public static class Builder {
		private final AdSlot mSlot = new AdSlot();

		public Builder setCodeId(String codeId) {
			mSlot.codeId = codeId;
			return this;
		}

		public Builder setUserID(String userId) {
			mSlot.userId = userId;
			return this;
		}

		// The stand-in plays every video the same way up.
		public Builder setOrientation(int orientation) {
			return this;
		}

		public Builder setImageAcceptedSize(int width, int height) {
			mSlot.width = width;
			mSlot.height = height;
			return this;
		}

		public Builder setAdCount(int adCount) {
			mSlot.adCount = adCount;
			return this;
		}

		public AdSlot build() {
			return mSlot;
		}
	}
}
