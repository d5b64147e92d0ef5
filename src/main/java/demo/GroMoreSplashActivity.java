/*
 * Loads one GroMore splash ad into a full-screen FrameLayout and reports the outcome to the game
 * through MainActivity.appToGame, echoing the msg and extra it was started with. A failed load
 * answers 失败 with the error code and message and closes at once. A shown ad answers 成功 with its
 * eCPM, and the screen closes when the ad does.
 */
package demo;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTSplashAd;

/**
 * Shows a GroMore splash ad in its own screen and tells the game how it went. It closes when the
 * ad is done or cannot be had.
 */
public class GroMoreSplashActivity extends Activity {
	private String TAG = "开屏";
	private FrameLayout mSplashContainer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mSplashContainer = new FrameLayout(this);
		setContentView(mSplashContainer);
		// msg and extra are read once here and captured by both listeners, so every answer carries
		// the values of the starting request.
		String msg = getIntent().getStringExtra("msg");
		String extra = getIntent().getStringExtra("extra");
		AdSlot adSlot = new AdSlot.Builder()
				.setCodeId(Constants.GROMORE_SPLASH_ID)
				.setUserID(getIntent().getStringExtra("userId"))
				.setImageAcceptedSize(UIUtils.getScreenWidthInPx(this), getResources().getDisplayMetrics().heightPixels)
				.build();
		TTAdSdk.getAdManager().createAdNative(this).loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
			@Override
			public void onError(int code, String message) {
				Log.d(TAG, "开屏广告加载失败 errCode = " + code + " errMsg = " + message);
				MainActivity.instance.appToGame(msg, extra, "失败", "开屏广告加载失败 errCode = " + code + " errMsg = " + message);
				finish();
			}

			@Override
			public void onSplashAdLoad(TTSplashAd ad) {
				ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
					@Override
					public void onAdShow() {
						String cpm = ad.getMediationManager().getShowEcpm().getEcpm();
						MainActivity.instance.appToGame(msg, extra, "成功", cpm);
					}

					@Override
					public void onAdClose() {
						finish();
					}
				});
				// The view is added only after the listener is set, so the show and close
				// callbacks are in place before the ad can appear.
				mSplashContainer.addView(ad.getSplashView());
			}
		});
	}
}
