package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the GroMore ad service (not rebuilt here), with only the members the app calls.
 */
public class TTAdConfig {
	String appId;

	public static class Builder {
		private final TTAdConfig mConfig = new TTAdConfig();

		public Builder appId(String appId) {
			mConfig.appId = appId;
			return this;
		}

		// The stand-in always mediates and runs in one process.
		public Builder useMediation(boolean useMediation) {
			return this;
		}

		public Builder supportMultiProcess(boolean supportMultiProcess) {
			return this;
		}

		public TTAdConfig build() {
			return mConfig;
		}
	}
}
