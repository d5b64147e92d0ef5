package layaair.game.config;

import android.util.Log;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/**
 * Stand-in for the game engine's settings (a host program that is not rebuilt here): reads the
 * key=value lines of assets/config.ini. CheckNetwork=1 turns the network check on.
 */
public class config {
	private static final config sInstance = new config();
	private final Properties mProperties = new Properties();
	public boolean m_bCheckNetwork = false;

	public static config GetInstance() {
		return sInstance;
	}

	public void init(InputStream stream) {
		mProperties.clear();
		try {
			mProperties.load(new InputStreamReader(stream, StandardCharsets.UTF_8));
		} catch (Exception e) {
			Log.e("config", e.toString());
		}
		m_bCheckNetwork = "1".equals(getProperty("CheckNetwork", "0"));
	}

	public String getProperty(String key, String defaultValue) {
		return mProperties.getProperty(key, defaultValue);
	}
}
