package layaair.autoupdateversion;

import android.content.Context;
import android.util.Log;
import android.webkit.ValueCallback;

/**
 * Stand-in for the game engine's update check (a host program that is not rebuilt here). There is
 * no update server, so no newer build is ever found and it answers 1: go on with this one.
 */
public class AutoUpdateAPK {
	public AutoUpdateAPK(Context context, ValueCallback<Integer> callback) {
		Log.i("AutoUpdateAPK", "no update server, no newer build");
		callback.onReceiveValue(1);
	}
}
