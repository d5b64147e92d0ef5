package com.volcengine.mobsecBiz.metasec.ml;

import android.util.Log;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * Stand-in for the risk-control service (not rebuilt here): the token is made from the app id and
 * the last scene reported.
 */
public class MSManager {
	private final String mAppId;
	private String mScene = "";

	MSManager(String appId) {
		mAppId = appId;
	}

	public void report(String scene) {
		Log.i("MSManager", "report " + scene);
		mScene = scene;
	}

	public String getToken() {
		return UUID.nameUUIDFromBytes((mAppId + "|" + mScene).getBytes(StandardCharsets.UTF_8)).toString();
	}
}
