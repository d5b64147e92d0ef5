/*
 * Receives WeChat's reply to a request made elsewhere in the app. For a successful login it passes
 * the returned code to MainActivity.wxLogin as {"code": ...}. The activity has no screen and
 * closes as soon as the reply is handled.
 */
package com.hlyt.gamehlythz.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import demo.Constants;
import demo.MainActivity;

import org.json.JSONObject;

/**
 * WeChat returns here after a request. A granted login is handed to the game with its code.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
	private String TAG = "微信回调";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// handleIntent reads the reply from the launching intent and calls back onReq or onResp on
		// this object.
		WXAPIFactory.createWXAPI(this, Constants.WX_APP_ID, false).handleIntent(getIntent(), this);
		finish();
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		Log.i(TAG, "errCode = " + resp.errCode);
		if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
			try {
				JSONObject jsonObject = new JSONObject();
				jsonObject.put("code", ((SendAuth.Resp) resp).code);
				// A null MainActivity.instance throws here and is only logged, so the code is
				// dropped.
				MainActivity.instance.wxLogin(jsonObject);
			} catch (Exception e) {
				Log.e(TAG, e.toString());
			}
		}
	}
}
