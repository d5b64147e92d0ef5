package com.volcengine.mobsecBiz.metasec.ml;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the risk-control service (not rebuilt here): one manager for each app id.
 */
public class MSManagerUtils {
	private static final Map<String, MSManager> sManagers = new HashMap<>();

	public static synchronized MSManager get(String appId) {
		return sManagers.computeIfAbsent(appId, MSManager::new);
	}
}
