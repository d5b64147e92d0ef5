/*
 * Switches an activity's window to full-screen immersive mode through the decor view's system UI
 * flags.
 */
package demo.utils;

import android.app.Activity;
import android.view.View;

public class StatusBarUtil {

	/**
	 * Hides the status bar and the navigation bar; a swipe shows them for a moment.
	 */
	public static void hideStatusBar(Activity activity) {
		activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN
				| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
	}
}
