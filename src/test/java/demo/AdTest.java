/*
 * Drives the ad requests end to end through AppHost. Each test sends the game's JSON and checks
 * the answer that reaches the game: its type, 成功 or 失败, and on success a numeric eCPM as data. Ads
 * need the SDK started by 打开权限 first, which startAds does and checks.
 */
package demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.hlyt.gamehlythz.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class AdTest extends AppHost {

	private void startAds() throws Exception {
		send("{\"msg\":\"打开权限\"}");
		assertEquals("成功", game("打开权限").get(0).getString("type"));
	}

	private void assertEcpm(String msg) throws Exception {
		JSONObject answer = game(msg).get(0);
		assertEquals("成功", answer.getString("type"));
		// The eCPM must be digits only, so an empty or decimal value fails.
		assertTrue(answer.getString("data").matches("\\d+"));
	}

	@Test
	public void rewardedVideoAnswersTwoSecondsAfterTheReward() throws Exception {
		startAds();
		send("{\"msg\":\"穿山甲\",\"userid\":\"u1\"}");
		// Nothing is answered when the video loads; the answer arrives only after two more seconds
		// of main-looper time.
		assertTrue(game("穿山甲").isEmpty());
		idle(2000);
		assertEcpm("穿山甲");
	}

	@Test
	public void anInvalidRewardFails() throws Exception {
		startAds();
		// sRewardValid is static and shared by every test, so finally puts it back to true.
		TTRewardVideoAd.sRewardValid = false;
		try {
			send("{\"msg\":\"穿山甲\",\"userid\":\"u1\"}");
			idle(2000);
			assertEquals("失败", game("穿山甲").get(0).getString("type"));
			// There must be exactly one answer: the failed reward must not also send a success.
			assertEquals(1, game("穿山甲").size());
		} finally {
			TTRewardVideoAd.sRewardValid = true;
		}
	}

	@Test
	public void aLoadBeforeTheSdkStartedFails() throws Exception {
		// There is no startAds here, so the load meets an SDK that was never started.
		send("{\"msg\":\"穿山甲\",\"userid\":\"u1\"}");
		JSONObject answer = game("穿山甲").get(0);
		assertEquals("失败", answer.getString("type"));
		assertTrue(answer.getString("data").contains("errCode: 40001"));
		assertTrue(ShadowToast.getTextOfLatestToast().contains("40001"));
	}

	@Test
	public void splashShowsInItsOwnScreenAndCloses() throws Exception {
		startAds();
		send("{\"msg\":\"穿山甲开屏\",\"extra\":\"e1\",\"userid\":\"u1\"}");
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(GroMoreSplashActivity.class.getName(), started.getComponent().getClassName());
		assertEquals("u1", started.getStringExtra("userId"));
		// Robolectric records the started activity but does not create it, so the test builds it
		// from the same intent.
		ActivityController<GroMoreSplashActivity> splash = Robolectric.buildActivity(GroMoreSplashActivity.class, started).setup();
		idle(0);
		assertEcpm("穿山甲开屏");
		assertEquals("e1", game("穿山甲开屏").get(0).getString("extra"));
		// Five seconds of looper time lets the ad close, which finishes the screen.
		idle(5000);
		assertTrue(splash.get().isFinishing());
	}

	@Test
	public void bannerAndFeedShowInTheirContainersUntilClosed() throws Exception {
		startAds();
		send("{\"msg\":\"穿山甲banner\"}");
		ViewGroup banner = activity.findViewById(R.id.banner_container);
		View bannerView = banner.getChildAt(0);
		assertEquals(UIUtils.getScreenWidthInPx(activity), bannerView.getLayoutParams().width);
		assertEquals(UIUtils.dp2px(activity, 150), bannerView.getLayoutParams().height);
		assertEcpm("穿山甲banner");
		send("{\"msg\":\"穿山甲信息流\"}");
		ViewGroup feed = activity.findViewById(R.id.native_container);
		assertEquals(1, feed.getChildCount());
		assertEcpm("穿山甲信息流");

		send("{\"msg\":\"关闭banner\"}");
		assertEquals(0, banner.getChildCount());
		// Closing the banner also empties the feed container.
		assertEquals(0, feed.getChildCount());
		assertEquals("成功", game("关闭banner").get(0).getString("type"));
	}

	@Test
	public void aBannerThatArrivesAfterTheCloseIsNotShown() throws Exception {
		startAds();
		// Both requests are queued before the looper runs, so the close is handled before the
		// banner's load completes; that late banner must be neither added nor answered.
		JSBridge.gameToApp("{\"msg\":\"穿山甲banner\"}");
		JSBridge.gameToApp("{\"msg\":\"关闭banner\"}");
		idle(0);
		assertEquals(0, ((ViewGroup) activity.findViewById(R.id.banner_container)).getChildCount());
		assertTrue(game("穿山甲banner").isEmpty());
	}

	@Test
	public void interstitialPlaysOnceCached() throws Exception {
		startAds();
		send("{\"msg\":\"穿山甲插屏\"}");
		assertEcpm("穿山甲插屏");
	}
}
