/*
 * Checks start-up: the splash dialog and the engine view in game_container, the engine's lifecycle
 * calls, the answer path from JSBridge to RunJS, the no-network dialog and the update check. The
 * offline tests build a second MainActivity after clearing the active network, since the one from
 * AppHost has already started online.
 */
package demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.view.ViewGroup;

import com.hlyt.gamehlythz.R;

import layaair.game.config.config;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

public class StartTest extends AppHost {

	@Test
	public void startPutsTheEngineInItsContainerAndHandsItTheLifecycle() {
		assertTrue(MainActivity.mSplashDialog.isShowing());
		ViewGroup game = activity.findViewById(R.id.game_container);
		assertEquals("game https://game.example/demo/index.js", game.getChildAt(0).getContentDescription());
		JSBridge.hideSplash();
		// hideSplash posts the dismiss, so the looper must run before the dialog is closed.
		idle(0);
		assertFalse(MainActivity.mSplashDialog.isShowing());
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		// A separate activity is driven to destroy, leaving the test's own activity running; the
		// engine must log each lifecycle call it got.
		controller.pause().stop().destroy();
		assertTrue(log("GameEngine").containsAll(List.of("onResume", "onPause", "onDestory")));
	}

	@Test
	public void aRequestThroughJSBridgeIsAnsweredThroughRunJS() throws Exception {
		send("{\"msg\":\"关闭banner\",\"extra\":\"e1\"}");
		JSONObject answer = game("关闭banner").get(0);
		// The extra of the request comes back unchanged in the answer.
		assertEquals("e1", answer.getString("extra"));
		assertEquals("成功", answer.getString("type"));
	}

	@Test
	public void withoutNetworkTheDialogOpensTheSettingsAndTheCheckRunsAgain() {
		ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
		MainActivity offline = Robolectric.buildActivity(MainActivity.class).setup().get();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("连接失败，请检查网络或与开发商联系", shadowOf(dialog).getTitle().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle(0);
		Intent settings = shadowOf(offline).getNextStartedActivityForResult().intent;
		assertEquals(Settings.ACTION_WIRELESS_SETTINGS, settings.getAction());
		// Until the network returns, no game container exists at all.
		assertTrue(offline.findViewById(R.id.game_container) == null);

		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		// With a connected Wi-Fi network set, the result from the settings screen runs the check
		// again and the engine view is added.
		shadowOf(offline).receiveResult(settings, Activity.RESULT_OK, null);
		ViewGroup game = offline.findViewById(R.id.game_container);
		assertEquals(1, game.getChildCount());
	}

	@Test
	public void withoutNetworkNoFinishes() {
		ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
		MainActivity offline = Robolectric.buildActivity(MainActivity.class).setup().get();
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle(0);
		assertTrue(offline.isFinishing());
	}

	@Test
	public void theUpdateCheckAnswersOneWhenItIsOn() {
		// The config is read from a stream of key=value text, and setting IsHandleUpdateAPK to 1
		// turns the check on.
		config.GetInstance().init(new ByteArrayInputStream("IsHandleUpdateAPK=1".getBytes()));
		List<Integer> answers = new ArrayList<>();
		// answers::add collects every value passed to the callback, so the check must call it
		// exactly once, with 1.
		activity.checkApkUpdate(activity, answers::add);
		assertEquals(List.of(1), answers);
		assertEquals(1, log("AutoUpdateAPK").size());
	}
}
