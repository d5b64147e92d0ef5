/*
 * Checks the 获取风控信息 report and the 获取火山风控信息 token. With all permissions granted and 打开权限 done, the
 * report is the answer's data as JSON, with install flags and a device id. A later location fix
 * sends a second report with the same device id. A refused permission or developer mode opens a
 * dialog and sends nothing, while a missing OAID answers 失败.
 */
package demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class RiskTest extends AppHost {
	/**
	 * The permissions the report needs; the denied test expects five names in the request.
	 */
	private static final String[] PERMISSIONS = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
			Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
	private static final String RISK = "{\"msg\":\"获取风控信息\",\"userid\":\"u1\"}";

	private void grant() {
		shadowOf(activity.getApplication()).grantPermissions(PERMISSIONS);
	}

	private void install(String packageName) {
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		// Installing into the shadow package manager makes isAppInstalled find the package.
		shadowOf(activity.getPackageManager()).installPackage(info);
	}

	private JSONObject report(int i) throws Exception {
		// The i-th answer's data is itself a JSON string, parsed here.
		return new JSONObject(game("获取风控信息").get(i).getString("data"));
	}

	@Test
	public void grantedReportsTheDeviceAndThenItsLocation() throws Exception {
		grant();
		install(DeviceUtils.PACK_WX);
		install(DeviceUtils.PACK_KS);
		send("{\"msg\":\"打开权限\"}");
		send(RISK);
		JSONObject report = report(0);
		assertEquals("u1", report.getString("userId"));
		assertEquals(1, report.getInt("isInstallWX"));
		// DY was not installed, so its flag is 0, while WX and KS are 1.
		assertEquals(0, report.getInt("isInstallDY"));
		assertEquals(1, report.getInt("isInstallKS"));
		assertTrue(report.getString("deviceId").length() > 0);

		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(30.5);
		fix.setLongitude(114.3);
		shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
		// The location fix is delivered on the looper and triggers the second report.
		idle(0);
		assertEquals(30.5, report(1).getDouble("latitude"), 0);
		assertEquals(114.3, report(1).getDouble("longitude"), 0);
		assertEquals(report.getString("deviceId"), report(1).getString("deviceId"));
	}

	@Test
	public void withoutADeviceIdTheReportFails() throws Exception {
		grant();
		send(RISK);
		JSONObject answer = game("获取风控信息").get(0);
		assertEquals("失败", answer.getString("type"));
		assertTrue(answer.getString("data").contains("OAID"));
	}

	@Test
	public void deniedAsksAgainAndReportsOnceGranted() throws Exception {
		send("{\"msg\":\"打开权限\"}");
		send(RISK);
		Intent request = shadowOf(activity).getNextStartedActivity();
		String[] asked = request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
		assertEquals(5, asked.length);
		shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent()
				.putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, asked)
				.putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{0, 0, -1, 0, 0}));
		idle(0);
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("授权失败", shadowOf(dialog).getTitle().toString());
		assertTrue(game("获取风控信息").isEmpty());

		grant();
		// Granting first and then pressing the dialog's positive button makes the app check again
		// and report.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle(0);
		assertEquals("u1", report(0).getString("userId"));
	}

	@Test
	public void developerModeBlocksAndCollectsNothing() throws Exception {
		// Developer mode is switched on before any request, so the report is blocked by its
		// dialog.
		Settings.Global.putInt(activity.getContentResolver(), Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 1);
		grant();
		send("{\"msg\":\"打开权限\"}");
		send(RISK);
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("检测到设备已开启开发者模式，请关闭开发者模式后重试", shadowOf(dialog).getMessage().toString());
		assertTrue(game("获取风控信息").isEmpty());
	}

	@Test
	public void huoshanAnswersATokenForTheExtra() throws Exception {
		send("{\"msg\":\"获取火山风控信息\",\"extra\":\"login\"}");
		JSONObject answer = game("获取火山风控信息").get(0);
		assertEquals("成功", answer.getString("type"));
		assertTrue(answer.getString("data").length() > 0);
		// Exactly one MSManager log line is expected for the token.
		assertEquals(1, log("MSManager").size());
	}

	@Test
	public void huoshanWithoutAnExtraToastsAndSendsNothing() throws Exception {
		send("{\"msg\":\"获取火山风控信息\"}");
		// Without an extra, only a toast is shown and the game gets no answer.
		assertEquals("extra为空", ShadowToast.getTextOfLatestToast());
		assertTrue(game("获取火山风控信息").isEmpty());
	}
}
