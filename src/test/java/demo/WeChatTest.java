/*
 * Tests the app's WeChat login and share handling under Robolectric. Each test sends the app a
 * JSON message with send, then checks one of three results: a toast, the Intent the app started
 * toward the com.tencent.mm package, or the answer read back with await or game. Tests that need
 * WeChat installed call installWeChat before sending anything. Tests that share also send the 打开权限
 * message first.
 */
package demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import com.hlyt.gamehlythz.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

public class WeChatTest extends AppHost {
	/**
	 * This is a file: URI to the launcher PNG in the source tree. The relative path resolves
	 * against the working directory, so the tests must run from the module root.
	 */
	private final String image = new File("src/main/res/mipmap/ic_launcher.png").toURI().toString();

	/**
	 * This registers a package named com.tencent.mm with the shadow package manager, so the app
	 * sees WeChat as installed. Without this call, an auth request ends in the not-installed toast
	 * instead.
	 */
	private void installWeChat() {
		PackageInfo weChat = new PackageInfo();
		weChat.packageName = "com.tencent.mm";
		shadowOf(activity.getPackageManager()).installPackage(weChat);
	}

	/**
	 * The request that the app started WeChat with.
	 */
	private Bundle sentToWeChat() {
		// getNextStartedActivity removes the Intent it returns from the queue. Each call therefore
		// yields the next launch, in the order the launches happened.
		Intent started = shadowOf(activity.getApplication()).getNextStartedActivity();
		assertEquals("com.tencent.mm", started.getComponent().getPackageName());
		return started.getExtras();
	}

	@Test
	public void authWithoutWeChatToasts() {
		send("{\"msg\":\"微信授权\"}");
		// No installWeChat call comes first, so the latest toast is the not-installed message.
		assertEquals("您的设备未安装微信客户端", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void authGoesToWeChatAndTheGrantedLoginReachesTheGame() throws Exception {
		installWeChat();
		send("{\"msg\":\"微信授权\",\"extra\":\"e1\"}");
		assertEquals("snsapi_userinfo", sentToWeChat().getString("_wxapi_sendauth_req_scope"));

		// WeChat answers the app's entry activity with a granted login.
		SendAuth.Resp resp = new SendAuth.Resp();
		resp.code = "c1";
		// These Args point at this app's WXEntryActivity, so MMessageActV2.send starts that
		// activity with the response bundle.
		MMessageActV2.Args args = new MMessageActV2.Args();
		args.targetPkgName = activity.getPackageName();
		args.targetClassName = WXEntryActivity.class.getName();
		args.content = "weixin://sendresp?appid=" + Constants.WX_APP_ID;
		args.bundle = new Bundle();
		resp.toBundle(args.bundle);
		args.bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
		MMessageActV2.send(activity, args);
		// Robolectric only records started Intents and launches nothing. So the test takes the
		// Intent that send queued and creates WXEntryActivity from it, which runs the entry
		// activity's handling. The auth Intent was already taken by sentToWeChat, so this call
		// gets the response Intent.
		Robolectric.buildActivity(WXEntryActivity.class, shadowOf(activity.getApplication()).getNextStartedActivity()).create();
		JSONObject answer = game("微信授权").get(0);
		assertEquals("e1", answer.getString("extra"));
		assertEquals("成功", answer.getString("type"));
		assertEquals("c1", new JSONObject(answer.getString("data")).getString("code"));
	}

	@Test
	public void aWebPageIsSharedWithItsImageOrTheLauncherIcon() throws Exception {
		installWeChat();
		// Share tests send this message first. aShareBeforeAnyApiFails leaves it out and gets a
		// failure answer.
		send("{\"msg\":\"打开权限\"}");
		send("{\"msg\":\"分享好友\",\"imageUrl\":\"" + image + "\",\"title\":\"t1\",\"content\":\"c1\",\"href\":\"https://game.example/s\"}");
		assertEquals("成功", await("分享好友").getString("type"));
		Bundle sent = sentToWeChat();
		// This is the WeChat SDK scene value: 0 sends to a chat session and 1 posts to the
		// timeline.
		assertEquals(0, sent.getInt("_wxapi_sendmessagetowx_req_scene"));
		assertEquals("t1", sent.getString("_wxobject_title"));
		assertEquals("https://game.example/s", sent.getString("_wxwebpageobject_webpageUrl"));
		assertTrue(sent.getByteArray("_wxobject_thumbdata").length > 0);
		// With an empty imageUrl the thumbnail must still be non-empty. Going by the test name, it
		// then comes from the launcher icon.
		send("{\"msg\":\"分享朋友圈\",\"imageUrl\":\"\",\"title\":\"t2\",\"content\":\"c2\",\"href\":\"https://game.example/s\"}");
		assertEquals("成功", await("分享朋友圈").getString("type"));
		sent = sentToWeChat();
		assertEquals(1, sent.getInt("_wxapi_sendmessagetowx_req_scene"));
		assertTrue(sent.getByteArray("_wxobject_thumbdata").length > 0);
	}

	@Test
	public void aShareBeforeAnyApiFails() throws Exception {
		// Neither installWeChat nor the 打开权限 message comes first here.
		send("{\"msg\":\"分享好友\",\"imageUrl\":\"\",\"title\":\"t1\",\"href\":\"https://game.example/s\"}");
		JSONObject answer = await("分享好友");
		assertEquals("失败", answer.getString("type"));
		assertTrue(answer.getString("data").startsWith("微信分享失败"));
	}

	@Test
	public void anImageIsSharedToTheTimeline() throws Exception {
		installWeChat();
		send("{\"msg\":\"打开权限\"}");
		send("{\"msg\":\"分享图片给朋友圈\",\"imageUrl\":\"" + image + "\"}");
		assertEquals("成功", await("分享图片给朋友圈").getString("type"));
		Bundle sent = sentToWeChat();
		assertEquals(1, sent.getInt("_wxapi_sendmessagetowx_req_scene"));
		assertTrue(sent.getByteArray("_wximageobject_imageData").length > 0);
	}
}
