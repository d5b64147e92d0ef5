/*
 * Stateless static checks of the device, read from system services, Settings, Build fields and the
 * file system. Most need a Context only to reach a service or the content resolver. getIpAddress
 * and isAppInstalled turn their failures into "" or false, while the others let exceptions
 * through.
 */
package demo;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.io.File;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * The device checks of risk control, read from Android's own settings and services.
 */
public class DeviceUtils {
	private static final String TAG = "DeviceUtils";
	/**
	 * Package names passed to isAppInstalled for the installDY, installWX and installKS flags.
	 */
	public static final String PACK_DY = "com.ss.android.ugc.aweme";
	public static final String PACK_WX = "com.tencent.mm";
	public static final String PACK_KS = "com.smile.gifmaker";

	public static boolean hasVPN(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// getNetworkCapabilities gives null when there is no active network, and then the answer
		// is false.
		NetworkCapabilities capabilities = cm.getNetworkCapabilities(cm.getActiveNetwork());
		return capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN);
	}

	public static boolean isEmulator() {
		// True when any one Build field matches a marker of the standard emulator images; a device
		// that matches none of them counts as real.
		return Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.contains("emulator")
				|| Build.HARDWARE.equals("goldfish") || Build.HARDWARE.equals("ranchu")
				|| Build.MODEL.contains("Emulator") || Build.MODEL.contains("Android SDK built for");
	}

	public static boolean isSimInserted(Context context) {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		// Only SIM_STATE_READY counts, so a SIM that is present but still locked by its PIN reads
		// as not inserted.
		return tm.getSimState() == TelephonyManager.SIM_STATE_READY;
	}

	/**
	 * The first IPv4 address of the device that is not a loopback address, or "".
	 */
	public static String getIpAddress() {
		try {
			// Interfaces and addresses are walked in the order the system lists them, and the
			// first match wins; if the list can't be read, the exception is logged and "" is
			// returned.
			for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
					if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
						return address.getHostAddress();
					}
				}
			}
		} catch (Exception e) {
			Log.e(TAG, e.toString());
		}
		return "";
	}

	public static String getMacAddress(Context context) {
		WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = wifiManager.getConnectionInfo();
		return info == null ? "" : info.getMacAddress();
	}

	public static boolean isAppInstalled(Context context, String packageName) {
		try {
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	public static boolean isRooted() {
		// Checks only these three fixed paths; any one existing is enough.
		for (String path : new String[]{"/system/bin/su", "/system/xbin/su", "/system/app/Superuser.apk"}) {
			if (new File(path).exists()) {
				return true;
			}
		}
		return false;
	}

	public static boolean isDeveloperModeEnabled(Context context) {
		// A missing setting reads as the default 0 and counts as off; the same holds for the
		// checks below.
		return Settings.Global.getInt(context.getContentResolver(), Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0) != 0;
	}

	public static boolean isUsbDebuggingEnabled(Context context) {
		return Settings.Global.getInt(context.getContentResolver(), Settings.Global.ADB_ENABLED, 0) != 0;
	}

	public static boolean isAccessibilityEnabled(Context context) {
		return Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.ACCESSIBILITY_ENABLED, 0) == 1;
	}
}
