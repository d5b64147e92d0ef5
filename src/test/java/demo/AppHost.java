/*
 * Base for the Robolectric tests. Each test gets a fresh MainActivity, and work runs on the main
 * looper, which moves only when send, idle or await idles it.
 */
package demo;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The host's and the game's part for the tests: starts MainActivity as the launcher would, sends
 * the game's requests through JSBridge and reads what the game receives through ConchJNI.RunJS.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHost {
	protected MainActivity activity;

	@Before
	public void start() {
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	protected void send(String request) {
		JSBridge.gameToApp(request);
		// idle(0) runs whatever the broadcast queued without moving the clock.
		idle(0);
	}

	protected void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	protected List<String> log(String tag) {
		List<String> messages = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}

	/**
	 * The answers the game got for msg, as {msg, extra, type, data}.
	 */
	protected List<JSONObject> game(String msg) throws Exception {
		List<JSONObject> answers = new ArrayList<>();
		for (String script : log("ConchJNI")) {
			// Each logged script is the JSON wrapped in appToGame(...), so the wrapper is cut off:
			// appToGame({"msg":"x"}) gives {"msg":"x"}.
			JSONObject answer = new JSONObject(script.substring("appToGame(".length(), script.length() - 1));
			if (msg.equals(answer.optString("msg"))) {
				answers.add(answer);
			}
		}
		return answers;
	}

	/**
	 * Waits for the first answer for msg, for jobs that run on a thread of their own.
	 */
	protected JSONObject await(String msg) throws Exception {
		// 200 tries of 20 ms give up after about four seconds; idle(0) after each sleep runs the
		// callbacks that a worker thread posted to the main looper.
		for (int i = 0; i < 200; i++) {
			List<JSONObject> answers = game(msg);
			if (!answers.isEmpty()) {
				return answers.get(0);
			}
			Thread.sleep(20);
			idle(0);
		}
		fail("no answer for " + msg);
		// This line can't be reached, since fail throws; the compiler still needs a return.
		return null;
	}
}
