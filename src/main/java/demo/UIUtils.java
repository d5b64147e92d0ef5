/*
 * Small static helpers for device ids and screen sizes. The IMEI and MEID getters turn a refused
 * read into "" instead of throwing.
 */
package demo;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.github.gzuliyujiang.oaid.DeviceIdentifier;
import com.github.gzuliyujiang.oaid.IGetter;

public class UIUtils {
	private static final String TAG = "UIUtils";

	/**
	 * Answers through getter: the OAID, or an error when none can be had.
	 */
	public static void getOAID(Context context, IGetter getter) {
		DeviceIdentifier.getOAID(context, getter);
	}

	/**
	 * The IMEI of a SIM slot, or "" without the phone permission.
	 */
	public static String getIMEI(Context context, int slot) {
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			return tm.getImei(slot);
		} catch (Exception e) {
			Log.e(TAG, e.toString());
			return "";
		}
	}

	public static String getMEID(Context context) {
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			// As in getIMEI, any exception, such as the SecurityException thrown without the phone
			// permission, is logged and gives "".
			return tm.getMeid();
		} catch (Exception e) {
			Log.e(TAG, e.toString());
			return "";
		}
	}

	public static int getScreenWidthInPx(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static int dp2px(Context context, float dp) {
		// Adding 0.5 before the cast rounds to the nearest pixel: 150 dp at density 2.625 is
		// 393.75, plus 0.5 is 394.25, which casts to 394.
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static void removeFromParent(View view) {
		// Does nothing for a null view or for one whose parent isn't a ViewGroup, so it can be
		// called before the view is attached.
		if (view != null && view.getParent() instanceof ViewGroup) {
			((ViewGroup) view.getParent()).removeView(view);
		}
	}
}
