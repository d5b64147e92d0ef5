/*
 * Holds the MainActivity it was created with, as the object handed to the engine.
 */
package demo;

import layaair.game.IMarket.IPluginRuntimeProxy;

/**
 * What the engine is handed to reach the app.
 */
public class RuntimeProxy implements IPluginRuntimeProxy {
	private final MainActivity mActivity;

	public RuntimeProxy(MainActivity activity) {
		mActivity = activity;
	}
}
