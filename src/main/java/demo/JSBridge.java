/*
 * Turns the game's JSON requests into in-app broadcasts and lets the game dismiss the start-up
 * splash; both need mMainActivity to be set first.
 */
package demo;

import android.content.Intent;
import android.util.Log;

import org.json.JSONObject;

/**
 * The game's way into the app: the engine calls these static methods from the game's script.
 */
public class JSBridge {
	public static MainActivity mMainActivity = null;
	private static final String TAG = "JSBridge";
	// The fields of a request that TongxingMsgReceiver reads as string extras.
	private static final String[] FIELDS = {"msg", "extra", "userid", "imageUrl", "content", "title", "href"};

	/**
	 * Sends the game's request, a JSON object such as {"msg":"穿山甲","userid":"u1"}, as the in-app
	 * broadcast that MainActivity's receiver handles.
	 */
	public static void gameToApp(String request) {
		try {
			JSONObject json = new JSONObject(request);
			// The action and the target package are both the app's package name, so only receivers
			// inside this app that listen for that action get the broadcast.
			Intent intent = new Intent(mMainActivity.getPackageName());
			intent.setPackage(mMainActivity.getPackageName());
			for (String field : FIELDS) {
				// optString gives "" for an absent field, so every extra is always present, even
				// for a request that names only msg.
				intent.putExtra(field, json.optString(field));
			}
			mMainActivity.sendBroadcast(intent);
		} catch (Exception e) {
			Log.e(TAG, e.toString());
		}
	}

	/**
	 * The game closes the splash once it has loaded.
	 */
	public static void hideSplash() {
		// The dismiss is posted to the UI thread, so the call may come from any thread.
		mMainActivity.runOnUiThread(() -> {
			if (MainActivity.mSplashDialog != null) {
				MainActivity.mSplashDialog.dismiss();
			}
		});
	}
}
