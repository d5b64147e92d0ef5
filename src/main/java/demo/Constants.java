/*
 * Holds the ids, keys and ad unit ids read by the SDK set-up code, plus a few name strings. Each
 * is a compile-time String constant, so javac copies its value into every class that uses it, and
 * those classes must be rebuilt after a change. The tests match these exact values in the SDK log
 * lines, for example "init taojin_app_id taojin_app_key u1", so a new value also changes what they
 * expect.
 */
package demo;

/**
 * The ids that each service assigns to this app. The values here are placeholders: put the
 * assigned ids in before a release.
 */
public class Constants {
	public static final String SPName = "gamehlythz";

	public static final String WX_APP_ID = "wx_app_id";

	public static final String TAOJIN_APP_ID = "taojin_app_id";
	public static final String TAOJIN_APP_KEY = "taojin_app_key";

	public static final String WOWAN_APP_CID = "wowan_cid";
	public static final String WOWAN_APP_KEY = "wowan_key";
	public static final String WOWAN_APP_APPID = "wowan_app_id";
	public static final String WOWAN_APP_NAME = "gamehlythz";

	public static final String XIANGWAN_APP_ID = "xiangwan_app_id";
	public static final String XIANGWAN_APP_KEY = "xiangwan_app_key";

	public static final String XIAN_WAN_APP_ID = "xianwan_app_id";
	public static final String XIAN_WAN_APP_SECRET = "xianwan_secret";

	public static final String DUOYOU_APP_ID = "duoyou_app_id";
	public static final String DUOYOU_SECRET = "duoyou_secret";

	public static final String UMAppkey = "umeng_app_key";
	public static final String UMChannel = "official";

	public static final String GROMORE_APP_ID = "gromore_app_id";
	public static final String GROMORE_AD_ID = "gromore_reward_id";
	public static final String GROMORE_SPLASH_ID = "gromore_splash_id";
	public static final String GROMORE_BANNER_ID = "gromore_banner_id";
	public static final String GROMORE_INSERT_ID = "gromore_insert_id";
	public static final String GROMORE_NATIVE_ID = "gromore_native_id";

	public static final String HUOSHAN_APP_ID = "huoshan_app_id";
}
