package layaair.game.browser;

import android.util.Log;

/**
 * Stand-in for the game engine (a host program that is not rebuilt here): the script the app hands
 * the game is written to the log under the tag ConchJNI, where a run or a test reads it.
 */
public class ConchJNI {
	public static void RunJS(String script) {
		Log.i("ConchJNI", script);
	}
}
