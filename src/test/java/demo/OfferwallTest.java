/*
 * Checks the set-up done by 打开权限 and the three offerwall requests, judged by the SDK log lines,
 * the broadcasts and the answers sent to the game. The offerwalls open only with an OAID; without
 * the set-up, each one fails with a toast.
 */
package demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.github.gzuliyujiang.oaid.IGetter;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class OfferwallTest extends AppHost {

	@Test
	public void openPermissionsInitsEverythingAndAnalyticsOnlyOnce() throws Exception {
		send("{\"msg\":\"打开权限\"}");
		send("{\"msg\":\"打开权限\"}");
		// There are two set-up requests but only one UMConfigure line: analytics must initialise
		// only once, while both requests are still answered.
		assertEquals(List.of("init umeng_app_key official 1"), log("UMConfigure"));
		assertTrue(log("XWAdSdk").contains("init xianwan_app_id xianwan_secret"));
		assertTrue(log("PlayMeUtil").contains("init com.hlyt.gamehlythz.installProvider"));
		assertTrue(log("DyAdApi").contains("init duoyou_app_id duoyou_secret "));
		boolean wechatRegistered = false;
		for (Intent intent : shadowOf(activity.getApplication()).getBroadcastIntents()) {
			// WeChat registration shows up as a broadcast whose action contains APP_REGISTER.
			wechatRegistered |= intent.getAction().contains("APP_REGISTER");
		}
		assertTrue(wechatRegistered);
		assertEquals(2, game("打开权限").size());
	}

	@Test
	public void eachOfferwallOpensWithTheOaid() throws Exception {
		send("{\"msg\":\"打开权限\"}");
		// A one-element array lets the anonymous getter store the OAID for the expected strings
		// below.
		String[] oaid = new String[1];
		UIUtils.getOAID(activity, new IGetter() {
			@Override
			public void onOAIDGetComplete(String result) {
				oaid[0] = result;
			}

			@Override
			public void onOAIDGetError(Exception error) {
			}
		});
		for (String msg : new String[]{"淘金", "我玩", "享玩"}) {
			send("{\"msg\":\"" + msg + "\",\"userid\":\"u1\"}");
			assertEquals("成功", game(msg).get(0).getString("type"));
		}
		assertEquals(List.of("init taojin_app_id taojin_app_key u1", "show " + oaid[0]), log("TJSDK"));
		assertTrue(log("PlayMeUtil").contains("openIndex wowan_cid u1  " + oaid[0] + " wowan_key wowan_app_id gamehlythz"));
		assertEquals(List.of("loadAd xiangwan_app_id xiangwan_app_key u1 " + oaid[0] + " " + oaid[0] + " com.hlyt.gamehlythz.installProvider"), log("PceggsWallUtils"));
	}

	@Test
	public void withoutAnOaidEachOfferwallToastsAndFails() throws Exception {
		// No 打开权限 is sent first, so each request must add exactly one toast and answer 失败 with
		// data that starts with its own name.
		for (String msg : new String[]{"淘金", "我玩", "享玩"}) {
			int toasts = ShadowToast.shownToastCount();
			send("{\"msg\":\"" + msg + "\",\"userid\":\"u1\"}");
			JSONObject answer = game(msg).get(0);
			assertEquals("失败", answer.getString("type"));
			assertTrue(answer.getString("data").startsWith(msg + "获取OAID失败"));
			assertEquals(toasts + 1, ShadowToast.shownToastCount());
		}
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("获取OAID失败"));
	}
}
