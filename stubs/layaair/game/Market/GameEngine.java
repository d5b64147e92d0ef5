package layaair.game.Market;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

import layaair.game.IMarket.IPlugin;
import layaair.game.IMarket.IPluginRuntimeProxy;

/**
 * Stand-in for the game engine (a host program that is not rebuilt here). It keeps what the app
 * sets, logs the lifecycle and shows a plain placeholder view where the game would render.
 */
public class GameEngine implements IPlugin {
	private static final String TAG = "GameEngine";
	private final Context mContext;
	private final Map<String, String> mOptions = new HashMap<>();
	private IPluginRuntimeProxy mProxy;
	private View mView;

	public GameEngine(Context context) {
		mContext = context;
	}

	@Override
	public void game_plugin_set_runtime_proxy(IPluginRuntimeProxy proxy) {
		mProxy = proxy;
	}

	@Override
	public void game_plugin_set_option(String key, String value) {
		mOptions.put(key, value);
	}

	@Override
	public void game_plugin_init(int threadMode) {
		Log.i(TAG, "init " + threadMode + " " + mOptions);
		mView = new View(mContext);
		mView.setBackgroundColor(Color.rgb(0x1e, 0x3a, 0x5f));
		mView.setContentDescription("game " + mOptions.get("gameUrl"));
	}

	@Override
	public View game_plugin_get_view() {
		return mView;
	}

	@Override
	public void game_plugin_onPause() {
		Log.i(TAG, "onPause");
	}

	@Override
	public void game_plugin_onResume() {
		Log.i(TAG, "onResume");
	}

	@Override
	public void game_plugin_onDestory() {
		Log.i(TAG, "onDestory");
	}
}
