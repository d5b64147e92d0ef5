/*
 * Runs the app once as a manual tool rather than a check. It asserts nothing and prints the engine
 * view's description, each request, the scripts the game gets and any new toast. Between requests
 * it plays host and user: it grants the permissions asked for and creates the app's own started
 * activities. It clears the log after each request so that each request prints only its own
 * answers.
 */
package demo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.ViewGroup;

import com.hlyt.gamehlythz.R;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * Starts the app as the launcher would, with Robolectric as its host, and plays the game's part:
 * each message of -Dgame (a JSON array of requests) goes to JSBridge.gameToApp, and what the game
 * receives through ConchJNI.RunJS is printed, with the last toast shown. The host opens the app's own screens that are
 * started, and the user allows the permissions asked for.
 * mvn test -Dtest=Launch -Dgame='[{"msg":"打开权限"},{"msg":"穿山甲","userid":"u1"}]'
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

	@Test
	public void launch() throws Exception {
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		MainActivity activity = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
		ViewGroup game = activity.findViewById(R.id.game_container);
		System.out.println("game_container: " + game.getChildAt(0).getContentDescription());
		JSONArray requests = new JSONArray(System.getProperty("game", "[]"));
		for (int i = 0; i < requests.length(); i++) {
			System.out.println("game -> app: " + requests.get(i));
			// Counting toasts before the request means only a toast caused by this request is
			// printed.
			int toasts = ShadowToast.shownToastCount();
			JSBridge.gameToApp(requests.get(i).toString());
			// 10 s of the main looper, timers included, while the share threads work.
			for (int t = 0; t < 50; t++) {
				// Each pass moves the looper 200 ms and sleeps 10 ms of real time, so the 50
				// passes also give other threads about half a second.
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
				Thread.sleep(10);
				for (Intent started; (started = shadowOf(activity).getNextStartedActivity()) != null; ) {
					System.out.println("started: " + started);
					if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(started.getAction())) {
						String[] names = started.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
						shadowOf(activity.getApplication()).grantPermissions(names);
						// A zero-filled result array means every permission is granted, since
						// PERMISSION_GRANTED is 0.
						shadowOf(activity).receiveResult(started, Activity.RESULT_OK, new Intent()
								.putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
								.putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[names.length]));
					} else if (started.getComponent() != null && started.getComponent().getPackageName().equals(activity.getPackageName())) {
						Robolectric.buildActivity(Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class), started).setup();
					}
				}
			}
			for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ConchJNI")) {
				System.out.println("app -> game: " + item.msg);
			}
			if (ShadowToast.shownToastCount() > toasts) {
				System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
			}
			// Clearing the log keeps the next request from reprinting these answers.
			ShadowLog.clear();
		}
	}
}
