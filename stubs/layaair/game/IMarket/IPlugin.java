package layaair.game.IMarket;

import android.view.View;

/**
 * Stand-in for the game engine (a host program that is not rebuilt here): the engine as a plug-in
 * of the app, with only the members the app calls.
 */
public interface IPlugin {
	void game_plugin_set_runtime_proxy(IPluginRuntimeProxy proxy);

	void game_plugin_set_option(String key, String value);

	void game_plugin_init(int threadMode);

	View game_plugin_get_view();

	void game_plugin_onPause();

	void game_plugin_onResume();

	void game_plugin_onDestory();
}
