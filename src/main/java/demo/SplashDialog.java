/*
 * A full-screen dialog with one plain coloured view. It can't be cancelled with the back key, so
 * only an explicit dismiss removes it.
 */
package demo;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;

/**
 * Covers the screen from the start until the game calls JSBridge.hideSplash.
 */
public class SplashDialog extends Dialog {

	public SplashDialog(Context context) {
		super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		View view = new View(context);
		view.setBackgroundColor(Color.rgb(0x2e, 0x7d, 0x32));
		setContentView(view);
		setCancelable(false);
	}

	public void showSplash() {
		show();
	}
}
