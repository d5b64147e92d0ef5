/*
 * Hosts the game engine and bridges the game's requests to native services: ad loading and
 * display, WeChat login and sharing, third-party offer walls, and device risk checks. Startup
 * shows a splash screen, loads the config file, checks the network and updates, and only then
 * builds the engine and the ad containers. The game sends a request as a broadcast whose action is
 * the package name, carrying a "msg" text and an "extra" token. TongxingMsgReceiver picks the
 * handler by "msg", and each handler later calls appToGame with the same msg and extra. Ad, share
 * and location work finishes in SDK callbacks, background threads or a timer, so replies reach the
 * game asynchronously.
 */
package demo;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationNativeManager;
import com.duoyou.task.openapi.DyAdApi;
import com.fc.tjcpl.sdk.TJSDK;
import com.github.gzuliyujiang.oaid.DeviceIdentifier;
import com.github.gzuliyujiang.oaid.IGetter;
import com.hlyt.gamehlythz.R;
import com.pceggs.workwall.util.PceggsWallUtils;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.commonsdk.UMConfigure;
import com.volcengine.mobsecBiz.metasec.ml.MSManager;
import com.volcengine.mobsecBiz.metasec.ml.MSManagerUtils;
import com.xianwan.sdklibrary.helper.XWAdSdk;

import demo.utils.StatusBarUtil;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.List;

import jfq.wowan.com.myapplication.PlayMeUtil;

import layaair.autoupdateversion.AutoUpdateAPK;
import layaair.game.IMarket.IPlugin;
import layaair.game.IMarket.IPluginRuntimeProxy;
import layaair.game.Market.GameEngine;
import layaair.game.browser.ConchJNI;
import layaair.game.config.config;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends Activity{


	/**
	 * Both stay null until initEngine runs after a successful update check, so lifecycle methods
	 * may touch them only when isLoad is true.
	 */
	private IPlugin mPlugin = null;
	private IPluginRuntimeProxy mProxy = null;
	public static final int AR_CHECK_UPDATE = 1;
	/**
	 * Becomes true only at the end of initEngine, so onPause, onResume and onDestroy skip the
	 * engine if startup stopped at the network or update step.
	 */
	boolean isLoad = false;
	boolean isExit = false;
	/**
	 * Holds only the most recent reward delay timer; a new rewarded ad replaces the reference, and
	 * the old timer still runs to completion.
	 */
	private CountDownTimer timer;
	private FrameLayout gameContainer;
	private long startTime = 0;
	//启动播放
	public static SplashDialog mSplashDialog;
	/**
	 * Static handle set in onCreate so code outside the activity can reach the live instance; it
	 * is replaced each time a new MainActivity is created.
	 */
	public static MainActivity instance;
	//用户是否关闭的banner,默认展示
	private boolean canShowBanner = true;
	/**
	 * Created in initEngine, so it is null before the engine exists; both dialog helpers check for
	 * null before using it.
	 */
	private ProgressDialog progressDialog;


	/**
	 * Order matters: the window feature must be requested before any content view is set, and the
	 * receiver is registered before the splash and update check, so game requests can be handled
	 * as soon as the engine starts.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		instance = this;
		// JSBridge reads this field to call back into the activity, so it must be set before the
		// engine starts running game script.
		JSBridge.mMainActivity = this;


		StatusBarUtil.hideStatusBar(this);//隐藏顶部状态栏和底部状态栏(虚拟按键)
		//沉浸式隐藏导航栏
		getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

		// The filter's action is the package name, so only broadcasts whose action equals this
		// package reach the receiver; RECEIVER_NOT_EXPORTED also keeps other apps from delivering
		// to it.
		txReceiver = new TongxingMsgReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction(getPackageName());// 只有持有相同的action的接受者才能接收此广播
		ContextCompat.registerReceiver(this, txReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);

		// The splash stays up while checkApkUpdate loads the config and decides between initEngine
		// and finish.
		mSplashDialog =new SplashDialog(this);
		mSplashDialog.showSplash();
		checkApkUpdate(this);

		//保持屏幕常亮
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}


	/**
	 * Runs only from the update callback when it reports 1; it builds the engine, attaches the
	 * runtime proxy and options, and then swaps the content view for the layout that holds the
	 * game view and the ad containers.
	 */
	public void initEngine(){
		mProxy = new RuntimeProxy(this);
		mPlugin = new GameEngine(this);
		mPlugin.game_plugin_set_runtime_proxy(mProxy);
		mPlugin.game_plugin_set_option("localize", "true");
		mPlugin.game_plugin_set_option("gameUrl", "https://game.example/demo/index.js");
		mPlugin.game_plugin_init(3);
		View view = mPlugin.game_plugin_get_view();
		// The layout is set after game_plugin_get_view has returned the engine view, and that view
		// is then added into game_container rather than used as the whole content.
		setContentView(R.layout.activity_main);
		gameContainer = findViewById(R.id.game_container);
		gameContainer.addView(view);
		progressDialog =new ProgressDialog(this );
		//banner控件容器
		mBannerContainer = this.findViewById(R.id.banner_container);
		//信息流控件容器
		mFeedContainer=this.findViewById(R.id.native_container);
		// Set last, so the lifecycle methods never reach a half-built engine.
		isLoad = true;
	}


	@Override
	public boolean onKeyDown( int keyCode, KeyEvent event )
	{
		return super.onKeyDown(keyCode, event);
	}


	/**
	 * Returns true without any check when the config turns network checking off; otherwise it
	 * needs an active network that is both available and connected, and returns false when there
	 * is no active network at all.
	 */
	public boolean isOpenNetwork(Context context){
		if(!config.GetInstance().m_bCheckNetwork){
			return true;
		}
		ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if(connManager.getActiveNetworkInfo() == null){
			return false;
		}else{
			return connManager.getActiveNetworkInfo().isAvailable() && connManager.getActiveNetworkInfo().isConnected();
		}
	}

	/**
	 * Shows a blocking dialog: "yes" opens the system wireless settings for a result, and "no"
	 * closes the activity.
	 */
	public void settingNetwork(final Context context, final int requestCode){
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("连接失败，请检查网络或与开发商联系")
				.setMessage("是否对网络进行设置?");
		builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				try {
					Intent mIntent;
					// Build.VERSION.SDK is the API level as a string; above level 10 the standard
					// wireless settings action is used, otherwise the settings component is named
					// directly. The request code is AR_CHECK_UPDATE, so returning from settings
					// lands in onActivityResult, which runs the update check again.
					if(Integer.valueOf(android.os.Build.VERSION.SDK).intValue() > 10){
						mIntent = new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS);
					}else{
						mIntent = new Intent();
						ComponentName comp = new ComponentName("com.android.settings","com.android.settings.WirelessSettings");
						mIntent.setComponent(comp);
						mIntent.setAction("android.intent.action.VIEW");
					}
					((Activity)context).startActivityForResult(mIntent,requestCode);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

		// Declining ends the activity, because the engine cannot start without passing the network
		// check.
		builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
				((Activity)context).finish();
			}
		});

		AlertDialog noticeDialog = builder.create();
		// Touches outside the dialog do not dismiss it, so the user must choose one of the two
		// buttons.
		noticeDialog.setCanceledOnTouchOutside(false);
		noticeDialog.show();
	}

	/**
	 * The callback gets 1 to continue startup. Without a network it is never called; the settings
	 * dialog takes over instead, and onActivityResult restarts the check.
	 */
	public void checkApkUpdate(Context context, final ValueCallback<Integer> callback){
		//网络检测（是否联网）
		if(!isOpenNetwork(context)){
			settingNetwork(context,AR_CHECK_UPDATE);
			return;
		}

		// The property defaults to "0", and "0" means the app does not manage updates itself, so
		// the callback receives 1 at once; any other value hands the decision to AutoUpdateAPK,
		// whose value is passed on unchanged.
		String isHandleUpdateAPKProperty = config.GetInstance().getProperty("IsHandleUpdateAPK", "0");
		if(!"0".equals(isHandleUpdateAPKProperty)){
			Log.e("0", "==============Java流程 checkApkUpdate");
			//检测更新（是否强制更新）
			new AutoUpdateAPK(context, new ValueCallback<Integer>(){
				@Override
				public void onReceiveValue(Integer value) {

					Log.e("", ">>>>>>>>>>>>>>>>>>");
					callback.onReceiveValue(value);
				}
			});
		}else{
			Log.e("0", "==============Java流程 checkApkUpdate 不许要自己管理update");
			callback.onReceiveValue(1);
		}
	}

	/**
	 * Reloads the config from the bundled config.ini on every call, including the call after
	 * returning from network settings, and then runs the update check: a result of 1 starts the
	 * engine, and any other value finishes the activity.
	 */
	public void checkApkUpdate(Context context){
		//获取assets/config.ini配置信息
		InputStream stream = this.getClass().getResourceAsStream("/assets/config.ini");
		config configinfo = config.GetInstance();
		configinfo.init(stream);
		checkApkUpdate(context, new ValueCallback<Integer>() {
			@Override
			public void onReceiveValue(Integer value) {
				// An Integer is compared with the literal 1 here, so Java unboxes it; the value 1
				// comes either from AutoUpdateAPK or from the direct path when updates are not
				// self-managed.
				if(value == 1){
					initEngine();
				}else{
					finish();
				}
			}
		});
	}

	/**
	 * Only AR_CHECK_UPDATE is handled: coming back from network settings repeats the whole config
	 * and update check, which may show the settings dialog again.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch(requestCode) {
			case AR_CHECK_UPDATE:
				checkApkUpdate(this);
				break;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The engine exists only after initEngine, so pausing before that does nothing.
		if(isLoad){
			mPlugin.game_plugin_onPause();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if(isLoad){
			mPlugin.game_plugin_onResume();
		}
	}

	/**
	 * Releases what this activity registered or holds: the broadcast receiver, the engine when it
	 * was loaded, any loaded ad objects, and location updates when getLocation has created a
	 * manager.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(txReceiver);
		if(isLoad){
			mPlugin.game_plugin_onDestory();
		}
		if (mBannerAd != null) {
			mBannerAd.destroy();
		}
		// Rewarded and interstitial ads are released through their mediation manager, and only
		// when both the ad and its manager exist.
		if(mTTRewardVideoAd!=null&&mTTRewardVideoAd.getMediationManager()!=null) {
			mTTRewardVideoAd.getMediationManager().destroy();
		}
		if(mTTFullScreenVideoAd!=null&&mTTFullScreenVideoAd.getMediationManager()!=null){
			mTTFullScreenVideoAd.getMediationManager().destroy();
		}
		if (mTTFeedAd != null) {
			mTTFeedAd.destroy();
		}
		// The listener is removed here too, because if no location fix ever arrived it would still
		// be registered.
		if (locationManager != null) {
			locationManager.removeUpdates(locationListener);
		}
	}




	/**
	 * Dispatches a game request by the "msg" extra. Every branch is a separate if, so each known
	 * msg runs its own handler, and the "extra" value is passed through unchanged so that
	 * appToGame can echo it back with the result.
	 */
	private class TongxingMsgReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent != null) {
				// "extra" is the caller's token; it is sent back untouched in every reply so the
				// game can match a reply to its request.
				String msg = intent.getStringExtra("msg");
				String extra = intent.getStringExtra("extra");

				// For WeChat authorization, msg and extra are stored in fields because the login
				// result arrives later in wxLogin, outside this call.
				if (msg.equals("微信授权")) {
					wxLoginMsg = msg;
					wxLoginExtra = extra;
					// Recreates and registers the WeChat API object each time, so api is never
					// null when sendReq runs below.
					initWx();
					if (!api.isWXAppInstalled()) {
						Toast.makeText(MainActivity.this, "您的设备未安装微信客户端", Toast.LENGTH_SHORT).show();
					} else {
						SendAuth.Req req = new SendAuth.Req();
						req.scope = "snsapi_userinfo";
						req.state = "wechat_sdk_demo_test";
						api.sendReq(req);
					}

				}
				// Both share branches read the same extras; the boolean picks the chat session
				// (true) or the timeline (false).
				if (msg.equals("分享朋友圈")) {
					shareContent(msg, extra, intent, false);

				}
				if (msg.equals("分享好友")) {
					shareContent(msg, extra, intent, true);
				}

				// Image sharing reads only "imageUrl"; the scene constant is passed in, and
				// shareImageToWechat turns any value other than the session scene into the
				// timeline.
				if (msg.equals("分享图片给好友")) {
					String url = intent.getStringExtra("imageUrl");
					shareImageToWechat(msg, extra, SendMessageToWX.Req.WXSceneSession, url);
				}
				if (msg.equals("分享图片给朋友圈")) {
					String url = intent.getStringExtra("imageUrl");
					shareImageToWechat(msg, extra, SendMessageToWX.Req.WXSceneTimeline, url);
				}
				// TJSDK is initialised with the user id on every request. On Android 10 and later
				// the OAID is fetched asynchronously first, and the reply is sent from its
				// callback; on older versions an empty id is passed and the reply is sent at once.
				if (msg.equals("淘金")) {
					String userid = intent.getStringExtra("userid");
					TJSDK.init(Constants.TAOJIN_APP_ID, Constants.TAOJIN_APP_KEY, userid);
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
						UIUtils.getOAID(context, new IGetter() {
							@Override
							public void onOAIDGetComplete(String oaid) {
								TJSDK.show(MainActivity.this, oaid);
								appToGame(msg,extra,"成功","");
							}
							@Override
							public void onOAIDGetError(Exception error) {
								// 获取oaid失败
								Toast.makeText(context, "获取OAID失败：" + error.toString(), Toast.LENGTH_SHORT).show();
								appToGame(msg,extra,"失败","淘金获取OAID失败："+ error.toString());
							}
						});
					} else {
						TJSDK.show(MainActivity.this, "");
						appToGame(msg,extra,"成功","");
					}

				}

				if (msg.equals("我玩")) {
					String userid = intent.getStringExtra("userid");
					// On Android 10 and later the OAID is passed in the device-id slot with an
					// empty IMEI; below that the slot-0 IMEI is used with an empty OAID, so
					// exactly one of the two ids is filled.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
						UIUtils.getOAID(context, new IGetter() {
							@Override
							public void onOAIDGetComplete(String oaid) {
								PlayMeUtil.openIndex(
										MainActivity.this,
										Constants.WOWAN_APP_CID,
										userid,
										"",
										oaid,
										Constants.WOWAN_APP_KEY,
										Constants.WOWAN_APP_APPID,
										Constants.WOWAN_APP_NAME);
								appToGame(msg,extra,"成功","");
							}
							@Override
							public void onOAIDGetError(Exception error) {
								// 获取oaid失败
								Toast.makeText(context, "获取OAID失败：" + error.toString(), Toast.LENGTH_SHORT).show();
								appToGame(msg,extra,"失败","我玩获取OAID失败："+ error.toString());
							}
						});
					} else {
						String imei = UIUtils.getIMEI(context, 0);
						PlayMeUtil.openIndex(
								MainActivity.this,
								Constants.WOWAN_APP_CID,
								userid,
								imei,
								"",
								Constants.WOWAN_APP_KEY,
								Constants.WOWAN_APP_APPID,
								Constants.WOWAN_APP_NAME);
						appToGame(msg,extra,"成功","");
					}
				}

				// On Android 10 and later the OAID fills both the hardware-id and the IMEI
				// arguments; below that, the second argument is a comma-joined list.
				if (msg.equals("享玩")) {
					String userId = intent.getStringExtra("userid");
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
						UIUtils.getOAID(context, new IGetter() {
							@Override
							public void onOAIDGetComplete(String oaid) {
								PceggsWallUtils.loadAd(
										MainActivity.this,     //上下文
										Constants.XIANGWAN_APP_ID,      //UC 分配的应用ID
										Constants.XIANGWAN_APP_KEY,     //APP 对应的通信密钥
										userId,     //待领取积分的用户ID，保证唯一性
										oaid, // 硬件ID
										oaid,// 手机IMEI，两个至少有一个非空
										getPackageName()+".installProvider"   //清单文件中填写的authorities.
								);
								appToGame(msg,extra,"成功","");
							}
							@Override
							public void onOAIDGetError(Exception error) {
								// 获取oaid失败
								Toast.makeText(context, "获取OAID失败：" + error.toString(), Toast.LENGTH_SHORT).show();
								appToGame(msg,extra,"失败","享玩获取OAID失败："+ error.toString());
							}
						});
					} else {
						String imei = UIUtils.getIMEI(context, 0);
						// Joins both SIM slots' IMEIs and the MEID with commas, e.g. "a,b,c" for
						// the values a, b and c from the three getters, while the hardware-id
						// argument gets slot 0 alone.
						String allImei = UIUtils.getIMEI(context, 0) + "," + UIUtils.getIMEI(context, 1) + "," + UIUtils.getMEID(context);
						PceggsWallUtils.loadAd(
								MainActivity.this,     //上下文
								Constants.XIANGWAN_APP_ID,      //UC 分配的应用ID
								Constants.XIANGWAN_APP_KEY,     //APP 对应的通信密钥
								userId,     //待领取积分的用户ID，保证唯一性
								imei, // 硬件ID
								allImei,// 手机IMEI，两个至少有一个非空
								getPackageName()+".installProvider"   //清单文件中填写的authorities.
						);
						appToGame(msg,extra,"成功","");
					}
				}

				// Each TTAdSdk ad type takes the "userid" extra and hands msg and extra to its
				// loader, and the loader's listeners reply to the game when the ad shows or fails.
				if (msg.equals("穿山甲")) {
					String userId = intent.getStringExtra("userid");
					loadUnionAD(msg,extra,userId);
				}

				if (msg.equals("穿山甲开屏")) {
					String userId = intent.getStringExtra("userid");
					splashunion(msg,extra,userId);
				}

				if (msg.equals("穿山甲banner")) {
					String userId = intent.getStringExtra("userid");
					loadBannerAd(msg,extra,userId);
				}

				if (msg.equals("穿山甲插屏")) {
					String userId = intent.getStringExtra("userid");
					loadFullScreenAd(msg,extra,userId);
				}

				if (msg.equals("穿山甲信息流")) {
					String userId = intent.getStringExtra("userid");
					loadNativeAd(msg,extra,userId);
				}

				// Initialises the device-id helper and the third-party SDKs; the reply to the game
				// is sent only from the TTAdSdk start callback, so it reports whether that SDK
				// started, not the others.
				if (msg.equals("打开权限")) {
					//设备标识初始化
					DeviceIdentifier.register(getApplication());
					//微信初始化
					initWx();
					//闲玩初始化
					XWAdSdk.init(getApplication(), Constants.XIAN_WAN_APP_ID, Constants.XIAN_WAN_APP_SECRET);
					XWAdSdk.showLOG(true);//调试用true开启本地日志模式，默认false
					//我玩初始化
					PlayMeUtil.init(getApplication(), getPackageName()+".installProvider");
					//多游初始化
					DyAdApi.getDyAdApi().init(getApplication(), Constants.DUOYOU_APP_ID,
							Constants.DUOYOU_SECRET, "");
					SharedPreferences sharedPreferences = getSharedPreferences(Constants.SPName, Context.MODE_PRIVATE);
					SharedPreferences.Editor editor = sharedPreferences.edit();
					// The preference key is spelled "isFrist" both when read and when written;
					// renaming it in one place would break the flag already saved on installed
					// devices and run UMConfigure.init again.
					boolean isFirst = sharedPreferences.getBoolean("isFrist", true);
					//友盟初始化
					if (isFirst) {
						UMConfigure.init(getApplication(), Constants.UMAppkey, Constants.UMChannel, UMConfigure.DEVICE_TYPE_PHONE, "");
						editor.putBoolean("isFrist", false);
						// commit writes synchronously, so the flag is on disk before UMConfigure
						// could run again in this process.
						editor.commit();
					}

					//初始化参数
					TTAdConfig config = new TTAdConfig.Builder().appId(Constants.GROMORE_APP_ID).useMediation(true)
							.supportMultiProcess(false).build();
					//初始化广告
					TTAdSdk.init(context, config);
					//启动动作
					TTAdSdk.start(new TTAdSdk.Callback() {
						@Override
						public void success() {
							// The success callback logs isSdkReady and replies to the game; later
							// ad loads assume this start has completed.
							Log.i(TAG, "穿山甲GroMore聚合初始化success: " + TTAdSdk.isSdkReady());
							appToGame(msg,extra,"成功","");
						}

						@Override
						public void fail(int code, String message) {
							Log.i(TAG, "穿山甲GroMore聚合初始化fail:  code = " + code + " msg = " + message);
							appToGame(msg,extra,"失败","穿山甲GroMore聚合初始化失败: code = " + code + ",msg = " + message);
						}
					});

				}

				// Clearing canShowBanner first means a banner still loading is dropped in
				// onNativeExpressAdLoad instead of being added after the close.
				if (msg.equals("关闭banner")) {
					canShowBanner = false;
					if (mBannerContainer != null) {
						mBannerContainer.removeAllViews();
					}
					if (mBannerAd != null) {
						mBannerAd.destroy();
					}
					if (mFeedContainer != null) {
						mFeedContainer.removeAllViews();
					}
					if (mTTFeedAd != null) {
						mTTFeedAd.destroy();
					}
					appToGame(msg,extra,"成功","");
				}

				// The reply arrives through getRiskControl only after permissions and device
				// checks pass; if any check fails, a blocking dialog is shown instead and the game
				// gets no reply.
				if (msg.equals("获取风控信息")) {
					String userId = intent.getStringExtra("userid");
					getRiskControl(msg, extra,userId);
				}
				if (msg.equals("获取火山风控信息")) {
					// An empty extra returns without calling appToGame, so the game gets only the
					// toast and no reply; otherwise extra is reported and the current token is
					// sent back as data.
					if (TextUtils.isEmpty(extra)) {
						Toast.makeText(MainActivity.this, "extra为空", Toast.LENGTH_SHORT).show();
						return;
					}
					// 获取单例对象
					MSManager msManager = MSManagerUtils.get(Constants.HUOSHAN_APP_ID);
					// 数据上报
					msManager.report(extra);
					//MSManager 获取Token
					String token = msManager.getToken();
					//返回数据给游戏;
					appToGame(msg, extra, "成功", token);
				}

			}
		}
	}

	/**
	 * 风控测试
	 */
	private void getRiskControl(String msg, String extra, String userId) {
		// All five permissions are requested together; the RxPermissions request emits true only
		// when every one of them is granted.
		String[] permissions = new String[]{
				Manifest.permission.ACCESS_COARSE_LOCATION,//太粗糙的定位
				Manifest.permission.ACCESS_FINE_LOCATION,//准确的定位
				Manifest.permission.READ_PHONE_STATE,//电话状态
				Manifest.permission.READ_EXTERNAL_STORAGE,//读取设备（内置/外置）存储器上的内容
				Manifest.permission.WRITE_EXTERNAL_STORAGE//是写入设备（内置/外置）存储器中的
		};
		RxPermissions rxPermissions = new RxPermissions(this);
		rxPermissions.request(permissions).subscribe(granted -> {
			// On refusal the dialog can only retry or exit; retry calls this method again with the
			// same arguments and asks for the permissions again.
			if (!granted) {
				new AlertDialog.Builder(MainActivity.this)
						.setTitle("授权失败")
						.setMessage("请同意所有必要权限，否则无法正常进入游戏")
						.setPositiveButton("重新授权", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								//请求权限
								getRiskControl(msg,extra,userId);
							}
						})
						.setNegativeButton("退出", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// System.exit ends the whole process at once, without the normal
								// activity teardown.
								System.exit(0);
							}
						})
						.setCancelable(false)
						.show();
			} else {
				Log.i(TAG, "授权成功");
				//判断设备状态，
				if (checkDeviceStates()) {
					//获取位置信息
					DeviceInfo deviceInfo = new DeviceInfo();
					// Boolean checks are stored as 1 or 0, so the JSON below carries numbers
					// rather than true or false.
					deviceInfo.setUserId(userId);
					deviceInfo.setVPN(DeviceUtils.hasVPN(this) ? 1 : 0);
					deviceInfo.setEmulator(DeviceUtils.isEmulator() ? 1 : 0);
					deviceInfo.setHasSIM(DeviceUtils.isSimInserted(this) ? 1 : 0);
					deviceInfo.setIp(DeviceUtils.getIpAddress());
					deviceInfo.setBrand(Build.BRAND);
					deviceInfo.setModel(Build.MODEL);
					deviceInfo.setMac(DeviceUtils.getMacAddress(this));
					deviceInfo.setInstallDY(DeviceUtils.isAppInstalled(this, DeviceUtils.PACK_DY) ? 1 : 0);
					deviceInfo.setInstallWX(DeviceUtils.isAppInstalled(this, DeviceUtils.PACK_WX) ? 1 : 0);
					deviceInfo.setInstallKS(DeviceUtils.isAppInstalled(this, DeviceUtils.PACK_KS) ? 1 : 0);
					// getLocation runs asynchronously and sends its own reply, with latitude and
					// longitude, once a fix arrives; the block below replies immediately without
					// them, so one request can produce two replies.
					getLocation(msg, extra, deviceInfo);
					try {
						Log.i(TAG, "开始上报风控信息");
						// The device id is the last field added: on Android 10 and later the reply
						// waits for the OAID callback, while older versions use the slot-0 IMEI
						// and reply at once.
						JSONObject jsonObject = new JSONObject();
						jsonObject.put("ip", deviceInfo.getIp());
						jsonObject.put("brand", deviceInfo.getBrand());
						jsonObject.put("model", deviceInfo.getModel());
						jsonObject.put("mac", deviceInfo.getMac());
						jsonObject.put("isVPN", deviceInfo.isVPN());
						jsonObject.put("isInstallWX", deviceInfo.isInstallWX());
						jsonObject.put("isInstallDY", deviceInfo.isInstallDY());
						jsonObject.put("isInstallKS", deviceInfo.isInstallKS());
						jsonObject.put("isHasSIM", deviceInfo.isHasSIM());
						jsonObject.put("isEmulator", deviceInfo.isEmulator());
						jsonObject.put("userId", deviceInfo.getUserId());
						jsonObject.put("androidVersion", Build.VERSION.SDK_INT);
						//版本大于9，启用OAID
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
							//读取OAID
							UIUtils.getOAID(this, new IGetter() {
								@Override
								public void onOAIDGetComplete(String oaid) {
									try {
										// jsonObject is captured by the callback, so the device id
										// is added after the other fields and the whole object is
										// sent in one reply.
										jsonObject.put("deviceId", oaid);
										appToGame(msg, extra, "成功", jsonObject.toString());
									} catch (JSONException e) {
										Log.e(TAG, e.toString());
									}
								}

								@Override
								public void onOAIDGetError(Exception error) {
									appToGame(msg, extra, "失败", "风控获取OAID失败：" + error.toString());
								}
							});
						} else {
							//读取IMEI
							jsonObject.put("deviceId", UIUtils.getIMEI(this, 0));
							appToGame(msg, extra, "成功", jsonObject.toString());
						}
					} catch (Exception e) {
						// Any failure while building the JSON is only logged; the game gets no
						// failure reply from this path.
						Log.e(TAG + "上报风控信息异常", e.toString());
					}
				}
			}
		});
	}

	/**
	 * These banner fields are overwritten by each loadBannerAd call; the listeners capture that
	 * call's msg and extra.
	 */
	private TTNativeExpressAd mBannerAd;
	private TTAdNative.NativeExpressAdListener mBannerListener;
	private FrameLayout mBannerContainer;
	private TTNativeExpressAd.ExpressAdInteractionListener mBannerInteractionListener;
	/**
	 * Shared by the banner only; it is attached to each newly loaded banner.
	 */
	private TTAdDislike.DislikeInteractionCallback mDislikeCallback;
	/**
	 * Created in onCreate and unregistered in onDestroy; it must be the same instance in both
	 * calls.
	 */
	private TongxingMsgReceiver txReceiver;

	/**
	 * Splash ads run in their own activity, which gets msg, extra and the user id as extras; that
	 * activity is responsible for replying to the game.
	 */
	private void splashunion(String msg, String extra, String userId) {
		//在GroMoreSplashActivity中展示开屏
		Intent intent = new Intent(MainActivity.this, GroMoreSplashActivity.class);
		intent.putExtra("msg",msg);
		intent.putExtra("extra",extra);
		// The extra key here is "userId", while the broadcast from the game uses "userid".
		intent.putExtra("userId",userId);
		startActivity(intent);

	}

	/**
	 * 穿山甲激励视频
	 *
	 * @param msg
	 * @param extra
	 * @param userId
	 */
	private void loadUnionAD(String msg, String extra, String userId) {
		//设置广告参数
		AdSlot adSlot = new AdSlot.Builder()
				//获取广告ID
				.setCodeId(Constants.GROMORE_AD_ID)
				//透传自定义userID
				.setUserID(userId)
				//设置视频方向，竖屏
				.setOrientation(1)
				.build();
		//获取广告管理者
		TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(this);
		//加载监听器
		initRewardListeners(msg, extra);
		// The listeners are rebuilt before each load so that the callbacks reply with this
		// request's msg and extra; the ad is shown from the cached callback, not on load.
		adNative.loadRewardVideoAd(adSlot, mRewardVideoListener);
	}

	/**
	 * Each holds the most recent ad of its type; onDestroy and the close-banner branch release
	 * what is held here.
	 */
	private TTRewardVideoAd mTTRewardVideoAd;
	private TTFeedAd mTTFeedAd;
	/**
	 * Rebuilt on every rewarded request, so a later request replaces the listeners of an earlier
	 * one.
	 */
	private TTAdNative.RewardVideoAdListener mRewardVideoListener;
	private TTRewardVideoAd.RewardAdInteractionListener mRewardVideoAdInteractionListener;
	private TTFullScreenVideoAd mTTFullScreenVideoAd;
	private TTAdNative.FullScreenVideoAdListener mFullScreenVideoListener;
	private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener mFullScreenVideoAdInteractionListener;

	/**
	 * 初始化激励视频广告监听器
	 */
	private void initRewardListeners(String msg, String extra) {
		//加载监听
		mRewardVideoListener = new TTAdNative.RewardVideoAdListener() {
			// A load error is shown as a toast and replied to the game as a failure with the SDK
			// code and message.
			@Override
			public void onError(int errCode, String errMsg) {
				Log.i(TAG, "激励视频广告出错: errCode: " + errCode + ", errMsg: " + errMsg);
				Toast.makeText(BaseApplication.getContext(), "激励视频广告出错: errCode: " + errCode + ", errMsg: " + errMsg, Toast.LENGTH_SHORT).show();
				appToGame(msg, extra, "失败", "激励视频广告出错: errCode: " + errCode + ", errMsg: " + errMsg);
			}

			// Only stores the ad; playback waits for onRewardVideoCached, so an ad that loads but
			// never caches is never shown.
			@Override
			public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
				Log.i(TAG, "激励视频加载完成");
				mTTRewardVideoAd = ad;

			}

			@Override
			public void onRewardVideoCached() {
				Log.i(TAG, "激励视频广告已缓存到本地（废弃）");
			}

			@Override
			public void onRewardVideoCached(TTRewardVideoAd ad) {
				Log.i(TAG, "激励视频广告已缓存到本地");
				mTTRewardVideoAd = ad;
				// The interaction listener must be attached before showRewardVideoAd, or the
				// reward callbacks below would not reach this code.
				mTTRewardVideoAd.setRewardAdInteractionListener(mRewardVideoAdInteractionListener);
				mTTRewardVideoAd.showRewardVideoAd(MainActivity.this);

			}

		};
		//播放监听
		mRewardVideoAdInteractionListener = new TTRewardVideoAd.RewardAdInteractionListener() {
			@Override
			public void onAdShow() {
				Log.i(TAG, "激励视频广告展示");
			}

			@Override
			public void onAdVideoBarClick() {
				Log.i(TAG, "激励视频广告被点击");
			}

			@Override
			public void onAdClose() {

			}

			@Override
			public void onVideoComplete() {
				Log.i(TAG, "激励视频广告播放完毕");
			}

			@Override
			public void onVideoError() {
				Log.i(TAG, "激励视频广告播放失败");
			}

			@Override
			public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
				Log.i(TAG, "激励视频播放完毕，验证是否有效发放奖励的回调（聚合不支持）");
			}

			// Invalid rewards reply at once as a failure. Valid ones read the shown ad's eCPM now
			// and reply with it as data after the timer, for example an eCPM of "12.5" reaches the
			// game 2000 ms later as data "12.5".
			@Override
			public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle bundle) {
				Log.i(TAG, "激励视频播放完毕，验证是否有效发放奖励的回调");
				if (!isRewardValid) {
					appToGame(msg, extra, "失败", "激励视频奖励无效");
					return;
				}
				//获取广告cpm

				String cpm = mTTRewardVideoAd.getMediationManager().getShowEcpm().getEcpm();

				// 延迟2秒后通知游戏
				timer = new CountDownTimer(2000, 1000) {
					@Override
					public void onTick(long millisUntilFinished) {

					}

					// The countdown lasts 2000 ms with a 1000 ms tick that does nothing; only
					// onFinish acts, and it stays silent if the activity is already finishing.
					@Override
					public void onFinish() {
						if (MainActivity.this.isFinishing()) {
							return;
						}
						appToGame(msg, extra, "成功", cpm);
					}
				}.start();

			}

			@Override
			public void onSkippedVideo() {
				Log.i(TAG, "激励视频广告被跳过");
			}
		};
	}


	/**
	 * Resets canShowBanner, so a new banner request cancels an earlier close; the slot asks for
	 * screen width by 150 dp.
	 */
	private void loadBannerAd(final String msg, final String extra, final String userId) {
		canShowBanner = true;
		//获取广告插槽
		AdSlot adSlot = new AdSlot.Builder()
				//设置广告插槽ID
				.setCodeId(Constants.GROMORE_BANNER_ID)
				//透传自定义userID
				.setUserID(userId)
				//设置广告宽高
				.setImageAcceptedSize(UIUtils.getScreenWidthInPx(this), UIUtils.dp2px(this, 150))
				.build();
//设置广告监听器
		TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(this);

		//绑定监听器
		initBannerListeners(msg, extra);
		//加载广告
		adNative.loadBannerExpressAd(adSlot, mBannerListener);

	}


	/**
	 * The load listener places the first returned banner; success is reported from onAdShow, with
	 * the shown eCPM as data, rather than when the load finishes.
	 */
	private void initBannerListeners(String msg, String extra) {
		//加载监听器
		mBannerListener = new TTAdNative.NativeExpressAdListener() {
			@Override
			public void onError(int code, String message) {
				Log.d(TAG, "banner出错: " + "errCode: " + code + ", errMsg: " + message);

				appToGame(msg, extra, "失败", "banner出错: " + "errCode: " + code + ", errMsg: " + message);
			}

			@Override
			public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
				// An empty result logs and returns without a reply, so the game hears nothing for
				// that request.
				if (ads == null || ads.size() == 0) {
					Log.d(TAG, "banner加载顺利，但广告数量为0");
					return;
				}
				Log.d(TAG, "banner广告已加载");
				// Only the first ad of the list is used; any others are ignored.
				mBannerAd = ads.get(0);

				if (mBannerAd != null) {
					//设置监听
					mBannerAd.setExpressInteractionListener(mBannerInteractionListener);
					//设置dislike弹窗
					mBannerAd.setDislikeCallback(MainActivity.this, mDislikeCallback);
					//获取定义好的view
					View view = mBannerAd.getExpressAdView();
					if (view != null && MainActivity.this.mBannerContainer != null) {
						// Checked after loading, because "close banner" can arrive while the
						// request is still pending.
						if (!canShowBanner) {
							Log.i(TAG, "banner加载过程中执行了关闭banner，所以加载成功时不再展示");
							return;
						}
						// Old banner views are removed first so the container holds one banner at
						// a time.
						MainActivity.this.mBannerContainer.removeAllViews();
						MainActivity.this.mBannerContainer.addView(view);
					}
				} else {
					Log.d(TAG, "请先加载banner广告或等待banner广告加载完毕后再展示广告");
				}

			}
		};

		//这是展示监听器
		mBannerInteractionListener = new TTNativeExpressAd.ExpressAdInteractionListener() {
			@Override
			public void onAdClicked(View view, int type) {
				Log.d(TAG, "banner点击，view、type无效");
			}

			// This is the only success reply for a banner, sent each time the SDK reports a show.
			@Override
			public void onAdShow(View view, int type) {
				Log.d(TAG, "banner展示，view、type无效");
				String cpm = mBannerAd.getMediationManager().getShowEcpm().getEcpm();
				appToGame(msg, extra, "成功", cpm);
			}

			// Render failures are only logged; no reply goes to the game from here.
			@Override
			public void onRenderFail(View view, String msg, int code) {
				Log.d(TAG, "banner模板渲染失败（聚合场景不支持）, errCode" + code + ", errMsg: " + msg);
			}

			@Override
			public void onRenderSuccess(View view, float width, float height) {
				Log.d(TAG, "banner模板渲染成功（聚合场景不支持）");

			}
		};

		//dislikeCallback实现dislike弹窗关闭监听回调，点击不感兴趣/关闭, dislike弹窗使用之前务必设置
		//绑定dislikeCallback到Ad实例
		mDislikeCallback = new TTAdDislike.DislikeInteractionCallback() {
			// The dislike callback only logs; choosing an option does not clear the container or
			// notify the game.
			@Override
			public void onShow() {
				Log.d(TAG, "banner展示");
			}

			@Override
			public void onSelected(int position, String value, boolean enforce) {
				Log.d(TAG, "banner关闭");
			}

			@Override
			public void onCancel() {
				Log.d(TAG, "banner取消");
			}
		};
	}

	/**
	 * Portrait interstitial; the listeners are rebuilt so replies carry this request's msg and
	 * extra, and the ad plays once its cache callback fires.
	 */
	private void loadFullScreenAd(String msg, String extra, String userId) {
		//准备广告插槽
		AdSlot adSlot = new AdSlot.Builder().setCodeId(Constants.GROMORE_INSERT_ID).setUserID(userId)
				//设置插屏的方向，竖屏
				.setOrientation(1)
				.build();
//建立广告监听器
		TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(this);
		initFullScreenListeners(msg, extra);
//加载广告
		adNative.loadFullScreenVideoAd(adSlot, mFullScreenVideoListener);

	}

	/**
	 * Load errors reply as failures; success replies come from onAdShow with the shown eCPM.
	 */
	private void initFullScreenListeners(String msg, String extra) {
		mFullScreenVideoListener = new TTAdNative.FullScreenVideoAdListener() {
			@Override
			public void onError(int code, String message) {
				Log.d(TAG, "插屏广告已出错 errCode = " + code + " errMsg = " + message);

				appToGame(msg, extra, "失败", "插屏广告加载失败 errCode = " + code + " errMsg = " + message);

			}

			@Override
			public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
				Log.d(TAG, "插屏广告已加载");
				mTTFullScreenVideoAd = ttFullScreenVideoAd;
			}

			@Override
			public void onFullScreenVideoCached() {
				Log.d(TAG, "插屏广告本地缓存完成（废弃）");
			}

			@Override
			public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {
				// The interaction listener is attached before showFullScreenVideoAd, so onAdShow
				// can send the success reply.
				Log.d(TAG, "插屏广告本地缓存完成");
				mTTFullScreenVideoAd = ttFullScreenVideoAd;
				//设置监听器
				mTTFullScreenVideoAd.setFullScreenVideoAdInteractionListener(mFullScreenVideoAdInteractionListener);
				//插屏广告播放
				mTTFullScreenVideoAd.showFullScreenVideoAd(MainActivity.this);
			}
		};

//创建监听器
		mFullScreenVideoAdInteractionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
			// Reading the eCPM sits inside a try, so an exception is only logged and the game then
			// gets no reply for the show.
			@Override
			public void onAdShow() {
				Log.d(TAG, "插屏广告展示");
				try {
					String cpm = mTTFullScreenVideoAd.getMediationManager().getShowEcpm().getEcpm();
					Log.i(TAG, "上报插屏广告cpm = " + cpm);
					appToGame(msg, extra, "成功", cpm);
				}catch (Exception e){
					Log.e(TAG,e.toString());
				}
			}

			@Override
			public void onAdVideoBarClick() {
				Log.d(TAG, "插屏广告头部按钮点击");
			}

			@Override
			public void onAdClose() {
				Log.d(TAG, "插屏广告关闭");
			}

			// Completion and skip only log the eCPM; neither sends anything to the game.
			@Override
			public void onVideoComplete() {
				Log.d(TAG, "插屏广告播放完成");
				//获取广告cpm
				String cpm = mTTFullScreenVideoAd.getMediationManager().getShowEcpm().getEcpm();
				Log.i(TAG, "上报插屏广告cpm = " + cpm);
			}

			@Override
			public void onSkippedVideo() {
				Log.d(TAG, "插屏广告被跳过");
				try {
					String cpm = mTTFullScreenVideoAd.getMediationManager().getShowEcpm().getEcpm();
					Log.i(TAG, "上报插屏广告cpm = " + cpm);
				}catch (Exception e){
					Log.e(TAG,e.toString());
				}
			}
		};
	}

	//信息流广告实现
	private FrameLayout mFeedContainer;
	/**
	 * Both are rebuilt on every loadNativeAd call and capture that call's msg and extra.
	 */
	private TTAdNative.FeedAdListener mFeedAdListener;
	private MediationExpressRenderListener mExpressAdInteractionListener;


	/**
	 * Requests a single feed ad sized to screen width by 500 dp.
	 */
	private void loadNativeAd(String msg, String extra, String userId) {
		//定义信息流广告槽
		AdSlot adSlot = new AdSlot.Builder()
				.setCodeId(Constants.GROMORE_NATIVE_ID) //广告槽位ID
				.setUserID(userId) //透传自定义userID
				//期望图片宽高
				.setImageAcceptedSize(UIUtils.getScreenWidthInPx(MainActivity.this), UIUtils.dp2px(MainActivity.this, 500))
				.setAdCount(1)
				.build();
		//建立广告监听器
		TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(this);
		initNativeListeners(msg, extra, userId);
		adNative.loadFeedAd(adSlot, mFeedAdListener);

	}

	private void initNativeListeners(String msg, String extra, String userId) {
		mFeedAdListener = new TTAdNative.FeedAdListener() {

			//广告加载失败时回调，请输出错误信息。
			@Override
			public void onError(int code, String message) {

				Log.e(TAG, "信息流广告请求失败：" + message.toString());
				appToGame(msg, extra, "失败", "信息流广告请求失败 errCode = " + code + " errMsg = " + message);

			}

			//广告加载后调用
			@Override
			public void onFeedAdLoad(List<TTFeedAd> ads) {
				// An empty result logs and returns without replying to the game.
				if (ads == null || ads.size() == 0) {
					Log.i(TAG, "信息流模板广告请求成功,但广告数量为0！");
					return;
				}
				Log.i(TAG, "信息流广告请求成功");
				mTTFeedAd = ads.get(0);

				MediationNativeManager mediationManager = mTTFeedAd.getMediationManager();
				// Only template (express) ads are rendered; a self-rendered ad shows a toast and
				// sends no reply to the game.
				if (mediationManager != null) {
					//判断当前广告的渲染类型
					if (mediationManager.isExpress()) {//模板广告
						//模板广告需要设置监听回调
						mTTFeedAd.setExpressRenderListener(mExpressAdInteractionListener);
						//调用render方法开始渲染广告
						mTTFeedAd.render();

					} else {

						//自渲染流程
						Toast.makeText(BaseApplication.getContext(), "暂不支持自渲染类型，请设置为模板渲染类型后重试", Toast.LENGTH_SHORT).show();

					}
				}

			}
		};


		//建立小模版信息流广告监听
		mExpressAdInteractionListener = new MediationExpressRenderListener() {

			@Override
			public void onAdClick() {
				Log.d(TAG, "信息流模板广告被点击");

			}

			// 模版广告渲染成功
			@Override
			public void onRenderSuccess(View view, float width, float height, boolean isExpress) {
				Log.d(TAG, "信息流广告 onRenderSuccess");
				// The ad view may still be attached to an earlier parent, and a View can have only
				// one parent, so it is detached before being added to the cleared container.
				if (mTTFeedAd != null) {
					// 返回view
					View adView = mTTFeedAd.getAdView();
					//先移除父容器
					UIUtils.removeFromParent(adView);
					mFeedContainer.removeAllViews();
					//添加到自己的布局里面
					mFeedContainer.addView(adView);
				}
			}

			// 模版广告渲染失败
			@Override
			public void onRenderFail(View view, String message, int code) {
				// Render failures reply to the game as failures with the SDK code and message.
				Log.d(TAG, "信息流模板广告渲染失败");
				appToGame(msg, extra, "失败", "信息流广告渲染失败 errCode = " + code + " errMsg = " + message);
			}


			// 广告曝光时回调
			@Override
			public void onAdShow() {
				Log.d(TAG, "信息流广告 onAdShow");
				// Success is reported on show, not on render, with the eCPM of the shown ad as
				// data.
				String cpm = mTTFeedAd.getMediationManager().getShowEcpm().getEcpm();
				appToGame(msg, extra, "成功", cpm);
			}


		};
	}


	//微信授权登录创建api
	private IWXAPI api;
	/**
	 * Set by the WeChat authorization branch and read by wxLogin, which clears them after
	 * replying.
	 */
	private String wxLoginMsg;
	private String wxLoginExtra;

	/**
	 * Creates a new API object and registers the app id each time it runs; the share and login
	 * paths depend on api having been set by this method first.
	 */
	private void initWx() {
		//这个id是微信分配的唯一码
		api = WXAPIFactory.createWXAPI(this, Constants.WX_APP_ID, false);
		// 将该应用注册到微信
		api.registerApp(Constants.WX_APP_ID);
	}


	/**
	 * 微信授权登录成功回调，并给游戏发消息
	 */

	public void wxLogin(JSONObject jsonObject) {
		// Replies with the msg and extra saved when authorization started, and then clears them to
		// empty strings, so a second call without a new request replies with empty values.
		appToGame(wxLoginMsg, wxLoginExtra, "成功", jsonObject.toString());
		wxLoginMsg = "";
		wxLoginExtra = "";
	}

	/**
	 * 把结果通知游戏
	 *
	 * @param msg
	 * @param data
	 */
	public void appToGame(String msg, String extra, String result, String data) {

		// Every reply goes through here; for example ("关闭banner", "x", "成功", "") runs
		// appToGame({"msg":"关闭banner","extra":"x","type":"成功","data":""}) in the game script. With
		// org.json a null value removes the key, so a null extra leaves out "extra".
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("msg", msg);
			jsonObject.put("extra", extra);
			jsonObject.put("type", result);//成功失败取消
			jsonObject.put("data", data);

			// The JSON is inserted directly as the call argument, so the game function gets an
			// object literal, not a string; any exception is only logged.
			ConchJNI.RunJS("appToGame(" + jsonObject.toString() + ")");
		} catch (Exception e) {
			Log.e(TAG, e.toString());
		}


	}


	/**
	 * Instance field used as the log tag throughout this class.
	 */
	private String TAG = "主页";

	/**
	 * 分享
	 */
	private void shareContent(String msg, String extra, Intent intent, boolean toSession) {

		// Reads content, title, icon URL and link from the broadcast; any missing extra is null
		// when passed on.
		String content = intent.getStringExtra("content");
		String title = intent.getStringExtra("title");
		String shareIconUrl = intent.getStringExtra("imageUrl");
		String shareUrl = intent.getStringExtra("href");

		shareWechat(msg, extra, toSession, shareIconUrl, content, shareUrl, title);

	}


	/**
	 * Runs on a new thread because the icon may be downloaded; the reply to the game is sent from
	 * that thread, both on success and on failure.
	 */
	private void shareWechat(final String msg, final String extra, final boolean toSession, final String shareIconUrl, final String content, final String shareUrl, final String title) {
		new Thread(() -> {
			try {
				Bitmap bmp;
				// With no icon URL the launcher icon is used, so the share always has a thumbnail
				// source.
				if (TextUtils.isEmpty(shareIconUrl)) {
					bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
				} else {
					Log.i(TAG, "远程获取的缩略图的图片地址：" + shareIconUrl);
					// try-with-resources closes the download stream even when decoding fails.
					try (InputStream in = new URL(shareIconUrl).openStream()) {
						bmp = BitmapFactory.decodeStream(in);
					}
				}

				WXWebpageObject webpage = new WXWebpageObject();
				webpage.webpageUrl = shareUrl;
				WXMediaMessage mediaMessage = new WXMediaMessage(webpage);
				mediaMessage.title = title;
				mediaMessage.description = content;
				// The thumbnail is always 200 by 200 pixels; the source bitmap is recycled right
				// after scaling, and bmpToByteArray recycles the thumbnail after compressing it.
				Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 200, 200, true);
				bmp.recycle();
				mediaMessage.thumbData = bmpToByteArray(thumbBmp, true);
				SendMessageToWX.Req req = new SendMessageToWX.Req();
				// The current time in milliseconds serves as the transaction id for the request.
				req.transaction = Long.toString(System.currentTimeMillis());
				req.message = mediaMessage;
				// 发送到好友/朋友圈
				if (toSession) {
					req.scene = SendMessageToWX.Req.WXSceneSession;//0;
				} else {
					req.scene = SendMessageToWX.Req.WXSceneTimeline;//1;
				}
				Log.e("微信分享", "调用了微信分享");

				// Success is reported once the request has been handed to WeChat, not when the
				// user finishes sharing.
				api.sendReq(req);

				appToGame(msg, extra, "成功", "");
			} catch (Exception e) {
				// 异常可能没有cause
				String reason = e.getCause() != null ? e.getCause().getMessage() : e.getMessage();
				// The message of the cause is preferred; String.valueOf turns a null reason into
				// "null" instead of failing.
				Log.e("微信分享失败", String.valueOf(reason));
				// Toast只能在主线程弹出
				runOnUiThread(() -> Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show());
				// The failure reply is sent from the worker thread; only the toast is posted to
				// the UI thread.
				appToGame(msg, extra, "失败", "微信分享失败" + reason);

			}
		}).start();
	}

	/**
	 * 将bitmap转化为二进制
	 */
	public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
		// Compresses to JPEG at quality 100 and returns the bytes; compression must happen before
		// the optional recycle, because a recycled bitmap cannot be read.
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		//将bitmap压缩成jpeg，质量为100,输出到output中
		bmp.compress(Bitmap.CompressFormat.JPEG, 100, output);
		// Callers pass true because they no longer need the bitmap after its bytes are taken.
		if (needRecycle) {
			bmp.recycle();
		}
		//output转化为byte[]输出
		byte[] result = output.toByteArray();
		// Closing a ByteArrayOutputStream has no effect, so the result is unaffected by the close.
		try {
			output.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}


	/**
	 * 分享图片给朋友
	 *
	 * @param msg
	 * @param extra
	 * @param type
	 */
	private void shareImageToWechat(final String msg, final String extra, final int type, final String url) {
		// Runs on its own thread because the image is downloaded from the given url. Failures are
		// printed and reported to the game.
		new Thread(new Runnable() { //创建一个子线程实现网络通信
			@Override
			public void run() {
				// Unlike shareWechat there is no fallback image: the URL must give a decodable
				// image, or the exception path reports failure.
				try {
					Log.e("home", "sharetofriends：" + url);
					Bitmap bmp;
					try (InputStream in = new URL(url).openStream()) {
						bmp = BitmapFactory.decodeStream(in);
					}
					WXImageObject imgObj = new WXImageObject(bmp);


					WXMediaMessage message = new WXMediaMessage();
					message.mediaObject = imgObj;
					// The full image goes into WXImageObject, and a 200 by 200 copy becomes the
					// thumbnail; the original is recycled after the copy is made.
					Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 200, 200, true);
					bmp.recycle();
					message.thumbData = bmpToByteArray(thumbBmp, true);
					SendMessageToWX.Req req = new SendMessageToWX.Req();
					req.transaction = Long.toString(System.currentTimeMillis());
					req.message = message;

					// 发送到好友/朋友圈
					if (type == SendMessageToWX.Req.WXSceneSession) {
						// Any scene other than the chat session sends to the timeline.
						req.scene = SendMessageToWX.Req.WXSceneSession;//0;
					} else {
						req.scene = SendMessageToWX.Req.WXSceneTimeline;//1;
					}

					api.sendReq(req);

					appToGame(msg, extra, "成功", "");
				} catch (Exception e) {
					e.printStackTrace();
					appToGame(msg, extra, "失败", "微信分享失败" + e.getMessage());
				}
			}
		}).start();
	}



	/**
	 * Shows only when the dialog exists and is not already showing, so repeated calls do not stack
	 * dialogs.
	 */
	private void showProgressDialog(String msg) {
		if (progressDialog != null && !progressDialog.isShowing()) {
			progressDialog.setMessage(msg);
			progressDialog.setCancelable(true);
			progressDialog.show();
		}
	}

	/**
	 * Dismisses only a dialog that exists and is showing.
	 */
	private void disProgressDialog() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	/**
	 * Set by getLocation and read by onDestroy, which removes the listener if a fix never arrived.
	 */
	private LocationManager locationManager;
	private LocationListener locationListener;

	/**
	 * Needs fine or coarse location permission and at least one enabled provider; otherwise a
	 * non-cancelable dialog offers only exit. It then listens to both GPS and network, and the
	 * first fix sends the full risk report with coordinates.
	 */
	private void getLocation(final String msg, final String extra, final DeviceInfo deviceInfo) {
		Log.i(TAG, "开始定位");
		// Blocks only when both permissions are missing; either one alone lets location continue.
		if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
				&& ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
			//没有授权，不能获取定位信息
			new AlertDialog.Builder(this)
					.setTitle("定位失败")
					.setMessage("获取位置信息失败，请授权位置权限后重试")
					.setNegativeButton("退出", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							System.exit(0);
						}
					})
					.setCancelable(false)
					.show();
			// No listener is registered on this path, so the game gets no location reply.
			return;
		}
		//拿到定位服务
		locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		//创建监听器
		locationListener = new LocationListener() {
			@Override
			public void onLocationChanged(Location location) {
				//拿到一次定位后停止监听
				if (locationManager != null) {
					// Removing the listener on the first fix makes this a one-shot request, even
					// though both providers were started.
					locationManager.removeUpdates(locationListener);
				}
				double latitude = location.getLatitude(); // 纬度
				double longitude = location.getLongitude(); // 经度
				Log.i(TAG, "定位成功latitude = " + latitude + "，longitude = " + longitude);
				//保存经纬度到模型用于之后访问
				deviceInfo.setLatitude(latitude);
				deviceInfo.setLongitude(longitude);

				// Builds the same fields as the report in getRiskControl plus latitude and
				// longitude, then adds the OAID or the IMEI as deviceId by the same version rule.
				try {
					//监听成功后上报风控信息
					Log.i(TAG, "开始上报风控信息");
					JSONObject jsonObject = new JSONObject();
					jsonObject.put("ip", deviceInfo.getIp());
					jsonObject.put("brand", deviceInfo.getBrand());
					jsonObject.put("model", deviceInfo.getModel());
					jsonObject.put("mac", deviceInfo.getMac());
					jsonObject.put("latitude", deviceInfo.getLatitude());
					jsonObject.put("longitude", deviceInfo.getLongitude());
					jsonObject.put("isVPN", deviceInfo.isVPN());
					jsonObject.put("isInstallWX", deviceInfo.isInstallWX());
					jsonObject.put("isInstallDY", deviceInfo.isInstallDY());
					jsonObject.put("isInstallKS", deviceInfo.isInstallKS());
					jsonObject.put("isHasSIM", deviceInfo.isHasSIM());
					jsonObject.put("isEmulator", deviceInfo.isEmulator());
					jsonObject.put("userId", deviceInfo.getUserId());
					jsonObject.put("androidVersion", Build.VERSION.SDK_INT);
					//版本大于9，启用OAID
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
						//读取OAID
						UIUtils.getOAID(MainActivity.this, new IGetter() {
							@Override
							public void onOAIDGetComplete(String oaid) {
								try {
									jsonObject.put("deviceId", oaid);
									appToGame(msg, extra, "成功", jsonObject.toString());
								} catch (JSONException e) {
									Log.e(TAG, e.toString());
								}
							}

							@Override
							public void onOAIDGetError(Exception error) {
								appToGame(msg, extra, "失败", "风控获取OAID失败：" + error.toString());
							}
						});
					} else {
						//读取IMEI
						jsonObject.put("deviceId", UIUtils.getIMEI(MainActivity.this, 0));
						appToGame(msg, extra, "成功", jsonObject.toString());
					}
				} catch (Exception e) {
					Log.e(TAG + "上报风控信息异常", e.toString());
				}
			}

			@Override
			public void onStatusChanged(String provider, int status, Bundle extras) {
				Log.i(TAG, "GPS状态变化");
			}

			@Override
			public void onProviderEnabled(String provider) {
				Log.i(TAG, "GPS被开启");
			}

			@Override
			public void onProviderDisabled(String provider) {
				Log.i(TAG, "GPS被禁用");
			}
		};
		//判断当前是否开启了定位
		if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) &&
				!locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
			//GPS和网络定位开关都未打开
			new AlertDialog.Builder(this)
					.setTitle("定位失败")
					.setMessage("获取位置信息失败，请打开GPS定位开关后重试")
					.setNegativeButton("退出", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							System.exit(0);
						}
					})
					.setCancelable(false)
					.show();
		} else {
			// Minimum time 0 and distance 0 ask for fixes as soon as they are available; whichever
			// provider answers first removes the listener from both.
			locationManager.requestLocationUpdates(
					LocationManager.GPS_PROVIDER,
					0,
					0,
					locationListener);
			locationManager.requestLocationUpdates(
					LocationManager.NETWORK_PROVIDER,
					0,
					0,
					locationListener);
		}
	}


	/**
	 * 风控第一次打开游戏，
	 * 检测了用户root，开发者模式，打开usb开发者模式，辅助功能
	 */
	private boolean checkDeviceStates() {
		// Checks run in the order root, developer mode, USB debugging; the first that matches
		// shows a non-cancelable exit dialog and returns false, so the later checks do not run.
		if (DeviceUtils.isRooted()) {
			new AlertDialog.Builder(this)
					.setTitle("设备异常")
					.setMessage("检测到设备已root，请关闭root后重试")
					.setNegativeButton("退出", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							System.exit(0);
						}
					})
					.setCancelable(false)
					.show();
			return false;
		}
		if (DeviceUtils.isDeveloperModeEnabled(this)) {
			new AlertDialog.Builder(this)
					.setTitle("设备异常")
					.setMessage("检测到设备已开启开发者模式，请关闭开发者模式后重试")
					.setNegativeButton("退出", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							System.exit(0);
						}
					})
					.setCancelable(false)
					.show();
			return false;
		}
		if (DeviceUtils.isUsbDebuggingEnabled(this)) {
			new AlertDialog.Builder(this)
					.setTitle("设备异常")
					.setMessage("检测到设备已开启USB调试，请关闭开USB调试后重试")
					.setNegativeButton("退出", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							System.exit(0);
						}
					})
					.setCancelable(false)
					.show();
			return false;
		}

		// 辅助功能只检测，不拦截
		DeviceUtils.isAccessibilityEnabled(this);
		// True only when none of the three checks matched; the accessibility result is discarded.
		return true;
	}
}
