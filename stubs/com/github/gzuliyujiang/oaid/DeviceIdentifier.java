package com.github.gzuliyujiang.oaid;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Replacement for the device id library, which is not served here. After register, it answers an
 * OAID that it makes once and keeps for the install; before, an error.
 */
public final class DeviceIdentifier {
	private static Application sApplication;

	public static void register(Application application) {
		sApplication = application;
	}

	public static void getOAID(Context context, IGetter getter) {
		if (sApplication == null || sApplication != context.getApplicationContext()) {
			getter.onOAIDGetError(new IllegalStateException("DeviceIdentifier.register was not called"));
			return;
		}
		SharedPreferences preferences = sApplication.getSharedPreferences("oaid", Context.MODE_PRIVATE);
		String oaid = preferences.getString("oaid", null);
		if (oaid == null) {
			// This is a random UUID kept in the app's preferences. It is not the device's
			// advertising id, which the real library reads from the phone's system service.
			oaid = UUID.randomUUID().toString();
			preferences.edit().putString("oaid", oaid).apply();
		}
		getter.onOAIDGetComplete(oaid);
	}
}
