package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the GroMore ad service (not rebuilt here), with only the members the app calls.
 * A load answers on the main thread, as a request to the service would: an error until the SDK has
 * started in this app or without an ad unit, otherwise the ad.
 */
public class TTAdNative {
	private final Context mContext;
	private final Handler mHandler = new Handler(Looper.getMainLooper());

	public interface AdListener {
		void onError(int code, String message);
	}

	public interface RewardVideoAdListener extends AdListener {
		void onRewardVideoAdLoad(TTRewardVideoAd ad);

		void onRewardVideoCached();

		void onRewardVideoCached(TTRewardVideoAd ad);
	}

	public interface FullScreenVideoAdListener extends AdListener {
		void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

		void onFullScreenVideoCached();

		void onFullScreenVideoCached(TTFullScreenVideoAd ad);
	}

	public interface NativeExpressAdListener extends AdListener {
		void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
	}

	public interface FeedAdListener extends AdListener {
		void onFeedAdLoad(List<TTFeedAd> ads);
	}

	public interface SplashAdListener extends AdListener {
		void onSplashAdLoad(TTSplashAd ad);
	}

	TTAdNative(Context context) {
		mContext = context;
	}

	public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
		load(adSlot, listener, () -> {
			TTRewardVideoAd ad = new TTRewardVideoAd();
			listener.onRewardVideoAdLoad(ad);
			listener.onRewardVideoCached();
			listener.onRewardVideoCached(ad);
		});
	}

	public void loadFullScreenVideoAd(AdSlot adSlot, FullScreenVideoAdListener listener) {
		load(adSlot, listener, () -> {
			TTFullScreenVideoAd ad = new TTFullScreenVideoAd();
			listener.onFullScreenVideoAdLoad(ad);
			listener.onFullScreenVideoCached();
			listener.onFullScreenVideoCached(ad);
		});
	}

	public void loadBannerExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
		load(adSlot, listener, () -> listener.onNativeExpressAdLoad(Collections.singletonList(new TTNativeExpressAd(mContext, adSlot))));
	}

	public void loadFeedAd(AdSlot adSlot, FeedAdListener listener) {
		load(adSlot, listener, () -> {
			List<TTFeedAd> ads = new ArrayList<>();
			for (int i = 0; i < adSlot.adCount; i++) {
				ads.add(new TTFeedAd(mContext, adSlot));
			}
			listener.onFeedAdLoad(ads);
		});
	}

	public void loadSplashAd(AdSlot adSlot, SplashAdListener listener) {
		load(adSlot, listener, () -> listener.onSplashAdLoad(new TTSplashAd(mContext, adSlot)));
	}

	private void load(AdSlot adSlot, AdListener listener, Runnable deliver) {
		// The answer always arrives on a later main-looper pass, never inside the call, and no
		// network request is made. The real SDK fetches ads from its servers instead.
		mHandler.post(() -> {
			if (!TTAdSdk.isStartedIn(mContext)) {
				listener.onError(40001, "SDK not started");
			} else if (TextUtils.isEmpty(adSlot.codeId)) {
				listener.onError(40002, "no ad unit id");
			} else {
				deliver.run();
			}
		});
	}

	/**
	 * The placeholder that shows where the ad would. onShow runs when it is attached to a window.
	 */
	static View adView(Context context, AdSlot adSlot, Runnable onShow) {
		// The real SDK fills this view with an ad creative it has fetched. Here it is always a
		// fixed red label, sized from the slot, with MATCH_PARENT for any side of 0 or less.
		TextView view = new TextView(context);
		view.setText("广告");
		view.setGravity(Gravity.CENTER);
		view.setTextColor(Color.WHITE);
		view.setBackgroundColor(Color.rgb(0xc6, 0x28, 0x28));
		view.setLayoutParams(new ViewGroup.LayoutParams(adSlot.width > 0 ? adSlot.width : ViewGroup.LayoutParams.MATCH_PARENT,
				adSlot.height > 0 ? adSlot.height : ViewGroup.LayoutParams.MATCH_PARENT));
		view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
			@Override
			public void onViewAttachedToWindow(View v) {
				onShow.run();
			}

			@Override
			public void onViewDetachedFromWindow(View v) {
			}
		});
		return view;
	}
}
