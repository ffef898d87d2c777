/*
 * Defines the abstract channel layer of a game SDK and the static entry points a game calls into
 * it. init stores the app id, key and secret in static fields, builds a shared request queue,
 * obtains the channel instance from ChannelUtil and asks it to initialise itself; every later
 * request reads those statics. Subclasses call reqPolyServerLogin once the channel login finishes,
 * which fills mPolyUserInfo. They call reqPolyCreateOrder when paying, which signs the order with
 * that user's uid and hands the server reply back through respPolyCreateOrder. A payment therefore
 * needs init and then a successful login first.
 */
package com.meizu.flyme.gamepolysdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.meizu.flyme.gamepolysdk.assist.UpdateAssist;
import com.meizu.flyme.gamepolysdk.assist.UsageStatsAssist;
import com.meizu.flyme.gamepolysdk.dataitem.BuyInfo;
import com.meizu.flyme.gamepolysdk.dataitem.ChannelInfo;
import com.meizu.flyme.gamepolysdk.dataitem.GameRole;
import com.meizu.flyme.gamepolysdk.dataitem.PolyUserInfo;
import com.meizu.flyme.gamepolysdk.util.ChannelUtil;
import com.meizu.flyme.gamepolysdk.util.GslbStringRequest;
import com.meizu.flyme.gamepolysdk.util.Logs;
import com.meizu.flyme.gamepolysdk.util.MD5Util;
import com.stone.myapplication.interfaces.DeviceInfo;
import com.stone.myapplication.interfaces.VolleyQueueFactory;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * T is the channel description type stored in mChannelInfo, so each subclass can carry its own
 * extra channel fields.
 */
public abstract class MzPolySdk<T extends  ChannelInfo> {
	protected static final String TAG = "PolySdk";
	/**
	 * Shared by every instance and set only in init; the sign helpers below read these, so they
	 * stay null until init runs.
	 */
	protected static String mPolyAppId;
	protected static String mPolyAppKey;
	protected static String mPolyAppSecret;
	public static final String CHANNEL_TENCENT = "tencent";
	public static final String CHANNEL_TENCENT_YSDK = "tencentYSDK";
	protected static RequestQueue mRequestQueue;
	/**
	 * The single channel instance behind all the static calls; it stays null before init or when
	 * ChannelUtil returns none, and destory and getPolySdkInterface then do nothing useful.
	 */
	private static MzPolySdk mMzPolySdkImpl = null;
	public static GameRole mGameRole;

	/**
	 * Tells setGameRoleData why role data is being reported: role created, player logged in, or
	 * role upgraded.
	 */
	public enum Action {
		CREATE, LOGIN, UPGRADE
	}

	public static void init(final Activity activity, final String polyAppId,
							final String polyAppKey, final String polyAppSecret, final InitCallback callback) {
		MzPolySdk.mPolyAppId = polyAppId;
		MzPolySdk.mPolyAppKey = polyAppKey;
		MzPolySdk.mPolyAppSecret = polyAppSecret;
		// Uses the application context so the queue does not hold on to the launching activity.
		mRequestQueue = VolleyQueueFactory.getRequestQueue(activity.getApplicationContext());
		mMzPolySdkImpl = ChannelUtil.getMzPolySdk(activity);
		UsageStatsAssist.init(activity.getApplicationContext(), true,
								activity.getPackageName(), 0L, 1, mPolyAppId);
		if (mMzPolySdkImpl != null) {
			// mUpdateAssist is assigned before innerInit, so a subclass may start an upgrade check
			// from its own init code.
			mMzPolySdkImpl.mUpdateAssist = new UpdateAssist(activity, null, ChannelUtil.getChannelInfo(activity), mPolyAppId);
			mMzPolySdkImpl.innerInit(activity, callback);
		}
		// Runs even when no channel instance was found, so the launch is still reported.
		UsageStatsAssist.onGameLaunch(mPolyAppId);
	}

	/**
	 * Forwards to the channel instance; when there is none the callback is never called.
	 */
	public static void destory(Activity activity,DestoryCallback callback){
		if(mMzPolySdkImpl!=null){
			mMzPolySdkImpl.innerDestory(activity,callback);
		}
	}

	protected abstract void innerDestory(Activity activity,DestoryCallback callback);

	/**
	 * The operations a game calls on the channel instance, fetched through getPolySdkInterface;
	 * the lifecycle methods are meant to be forwarded from the game's activity.
	 */
	public interface PolySdkInterface {

		void login(Activity activity, LoginCallback callback);

		void pay(Activity activity, BuyInfo buyInfo, PayCallback callback);

		@Deprecated
		void setGameRoleData(GameRole gameRole, Activity activity);

		void setGameRoleData(GameRole gameRole, Activity activity, Action action);

		void logout(Activity activity);

		void checkUpgrade(Activity activity);

		void onActivityResume(Activity activity);

		void onActivityRestart(Activity activity);

		void onActivityPause(Activity activity);

		void onActivityStop(Activity activity);

		void onActivityStart(Activity activity);

		void onActivityNewIntent(Intent intent);

		void onActivityDestory(Activity activity);

		void onActivityBackPress(Activity activity);

		void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

		boolean isChannelFunctionSupported(int type);

		void callChannelFunction(Activity activity, int type);

		void callChannelFunction(Activity activity, String data, int type, ExtCallBack callBack);
	}

	/**
	 * Returns null before init. The cast requires the channel subclass to implement this
	 * interface, or it throws ClassCastException.
	 */
	public static PolySdkInterface getPolySdkInterface() {
		return (PolySdkInterface) mMzPolySdkImpl;
	}

	public interface InitCallback {
		void onInited();
	}

	public interface DestoryCallback {
		void onDestory(boolean success);
	}

	public interface LoginCallback {
		void onLogoutSuccess();

		void onLoginSuccess(PolyUserInfo polyUserInfo);

		void onLoginError(int errorCode, String message);

		void onLogoutError(int errorCode, String message);

		void onSwitchAccountSuccess(PolyUserInfo polyUserInfo);
	}

	/**
	 * Set only by the login responses below and replaced on every reply; getCpSign and the order
	 * request read polyUid from it.
	 */
	protected PolyUserInfo mPolyUserInfo;
	protected LoginCallback mPolyLoginCallback;

	/**
	 * Must be set by the subclass; reqPolyCreateOrder reads channelId and channelName from it, and
	 * a login reply writes channelAccessToken into it.
	 */
	protected T mChannelInfo;
	protected UpdateAssist mUpdateAssist;
	public interface PayCallback {
		void onPayed(BuyInfo buyInfo);

		void onError(int code, String message);
	}

	public interface ExtCallBack{
		void onSuccess(String result);
		void onError(boolean isError,String errorMsg);
	}

	protected abstract void innerInit(Activity activity, InitCallback callback);
	protected abstract void respPolyCreateOrder(final Activity activity,final BuyInfo buyInfo, String result, final PayCallback callback);

	/**
	 * Bound to the main looper, so anything passed to post runs on the UI thread whatever thread
	 * calls it.
	 */
	protected Handler mainHandler = new Handler(Looper.getMainLooper());
	protected void post(Runnable runnable){
		mainHandler.post(runnable);
	}

	/**
	 * Builds the order signature with the app secret over the order fields. It needs a logged-in
	 * user, because uid comes from mPolyUserInfo.polyUid.
	 */
	protected String getCpSign(BuyInfo buyInfo){
		HashMap<String, String> signParams = new HashMap<>();
		signParams.put("app_id", mPolyAppId);
		signParams.put("cp_orderid", buyInfo.orderId);
		signParams.put("uid", mPolyUserInfo.polyUid);
		signParams.put("buy_amount", String.valueOf(buyInfo.buyCount));
		// Null optional fields are written back into buyInfo as empty strings. The later request
		// params then send the same values that were signed here. For example, productDesc null
		// becomes "" both in the sign and in product_desc.
		if (buyInfo.productPerPrice == null) {
			buyInfo.productPerPrice = "";
		}
		signParams.put("product_per_price", buyInfo.productPerPrice);
		signParams.put("total_price", buyInfo.totalPrice);
		signParams.put("product_name", buyInfo.productName);
		// product_id is signed only when present, matching the request, which also sends it only
		// when non-null.
		if (buyInfo.productId != null) {
			signParams.put("product_id", buyInfo.productId);
		}
		if (buyInfo.productDesc == null) {
			buyInfo.productDesc = "";
		}
		signParams.put("product_desc", buyInfo.productDesc);
		if (buyInfo.extendParam == null) {
			buyInfo.extendParam = "";
		}
		signParams.put("extend_param", buyInfo.extendParam);
		signParams.put("game_server_id", buyInfo.gameServerId);
		
		// gameServerId is not defaulted here; when called from getParams it has already been set
		// to "0" if it was null.
		return MD5Util.sign(mPolyAppSecret , signParams);
	}

	/**
	 * Same as the four-argument form with extras set to null.
	 */
	protected void reqPolyCreateOrder(final Activity activity,final BuyInfo buyInfo, final PayCallback callback) {
		reqPolyCreateOrder(activity,buyInfo, callback,null);
	}

	/**
	 * Posts the order to the server; a 200 code hands the raw reply to the subclass through
	 * respPolyCreateOrder, while any other code or a network error goes to callback.onError.
	 */
	protected void reqPolyCreateOrder(final Activity activity,final BuyInfo buyInfo, final PayCallback callback,final HashMap<String, String> extras) {
		GslbStringRequest stringRequest = new GslbStringRequest(Request.Method.POST, "https://poly-game.example/poly/order/create_order",
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						Logs.d(TAG ,"result:" + response);
						// Reads the numeric code and message from the JSON body; -1 is used below
						// for transport failures, which carry no server code.
						JSONObject jsonObject = JSON.parseObject(response);
						int code = jsonObject.getInteger("code");
						String message = jsonObject.getString("message");
						// Only code 200 counts as success; the message is passed to the caller
						// unchanged on any other code.
						if (code == 200) {
							Log.i(TAG ,"PolySDK订单创建成功");
							respPolyCreateOrder(activity,buyInfo,response, callback);
						}else{
							Log.i(TAG ,"PolySDK订单创建失败");
							if (callback != null) {
								callback.onError(code,message);
							}
						}
					}
				}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError volleyError) {
				Logs.e(TAG ,"volleyError:" + volleyError);
				Log.i(TAG ,"PolySDK订单创建失败");
				if (callback != null) {
					callback.onError(-1, volleyError.getLocalizedMessage());
				}
			}
		}){
			// Volley calls this when the body is built, so buyInfo is read, and its null fields
			// defaulted, at send time rather than when the request is created.
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<String, String>();
				params.put("channel_id", mChannelInfo.channelId);

//将签名前需要加密的字段拼接在一起
				params.put("app_id", mPolyAppId);
				params.put("cp_orderid", buyInfo.orderId);
				params.put("uid", mPolyUserInfo.polyUid);
				params.put("buy_amount", String.valueOf(buyInfo.buyCount));
				params.put("total_price", buyInfo.totalPrice);
				params.put("product_name", buyInfo.productName);
				if (buyInfo.productDesc == null) {
					buyInfo.productDesc = "";
				}

				if (buyInfo.productId != null) {
					params.put("product_id", buyInfo.productId);
				}
				params.put("product_desc", buyInfo.productDesc);
				if (buyInfo.productPerPrice == null) {
					buyInfo.productPerPrice = "";
				}
				params.put("product_per_price", buyInfo.productPerPrice);
				if (buyInfo.extendParam == null) {
					buyInfo.extendParam = "";
				}
				params.put("extend_param", buyInfo.extendParam);
				// This default must come before getCpSign below, so that the cp sign and the sent
				// game_server_id both use "0".
				if (buyInfo.gameServerId == null) {
					buyInfo.gameServerId = "0";
				}
				params.put("game_server_id", buyInfo.gameServerId);
				// The order has two signatures. "sign" uses the app secret over the order fields.
				// The app-key signature is then taken over every param so far, including
				// channel_id and that "sign", and is sent as psign.
				params.put("sign", getCpSign(buyInfo));
//生成签名
				String sign = MD5Util.sign(mPolyAppKey, params);
//将不需要加密的字段追加进入集合
				params.put("wares_id", buyInfo.waresId);
				// wares_id and the device fields are added after psign is computed, so they are
				// not covered by either signature.
				params.put("psign", sign);
				params.put("imei", DeviceInfo.getImei(activity));
				params.put("sn", DeviceInfo.getSn(activity));
				params.put("net", DeviceInfo.getNetType(activity));
				params.put("os", String.valueOf(DeviceInfo.getOs(activity)));
				params.put("device_model", DeviceInfo.getDeviceModel(activity));
				params.put("language", DeviceInfo.getLanguage(activity));
				params.put("vname", DeviceInfo.getVersionName(activity));
				params.put("vcode", String.valueOf(DeviceInfo.getVersionCode(activity)));
				Logs.singM(TAG, params);
				// Only the two Tencent channels merge the caller's extras, after signing; an
				// extras key that matches an existing name overwrites that value.
				if(CHANNEL_TENCENT.equals(mChannelInfo.channelName)||CHANNEL_TENCENT_YSDK.equals(mChannelInfo.channelName)){
					params.putAll(extras);
				}
				Logs.i(TAG, params.toString());
				return params;
			}
		};
		// The request runs asynchronously; this method returns before any callback fires.
		mRequestQueue.add(stringRequest);
	}

	/**
	 * Older login request. It matches reqPolyServerLogin except that it does not merge
	 * channelInfo.ext into the params, and it also reports failed logins to
	 * UsageStatsAssist.onPolyLoginError.
	 */
	@Deprecated
	protected void reqPolyServLogin(final Context context, final ChannelInfo channelInfo, final LoginCallback callback, final boolean isChangeAccount) {
		GslbStringRequest stringRequest = new GslbStringRequest(Request.Method.POST,"https://poly-game.example/poly/user/verify_user",
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						Logs.d(TAG ,"result:" + response);
						// The previous uid is taken before mPolyUserInfo is replaced, so a
						// switch-account report can pass old and new uid.
						String oldUid = mPolyUserInfo == null ? null : mPolyUserInfo.polyUid;
						//新用户信息对象
						mPolyUserInfo = new PolyUserInfo();
						// mPolyUserInfo has already been replaced at this point, so after a
						// non-200 reply it holds an empty PolyUserInfo rather than the earlier
						// user.
						JSONObject jsonObject = JSON.parseObject(response);
						int code = jsonObject.getInteger("code");
						if (code == 200) {
							jsonObject = jsonObject.getJSONObject("value");
							//新用户编号
							mPolyUserInfo.polyUid = jsonObject.getString("uid");
							//新用户凭证
							mPolyUserInfo.polyToken = jsonObject.getString("token");
							mPolyUserInfo.userName = jsonObject.getString("username");
							String channelToken = jsonObject.getString("channelToken");
							// A channel token in the reply updates this instance's mChannelInfo,
							// not the channelInfo argument that was sent.
							if(!TextUtils.isEmpty(channelToken)){
								mChannelInfo.channelAccessToken = channelToken;
							}
							// Copies every non-null entry of "value" into extInfo as a string,
							// including uid, token and username already set above.
							for (Map.Entry<String, Object> jsonEntry : jsonObject.entrySet()) {
								Object value = jsonEntry.getValue();
								if (value != null)
									mPolyUserInfo.extInfo.put(jsonEntry.getKey(), String.valueOf(value));
							}
							// The caller's flag alone picks the switch-account callback and stat
							// over the plain login ones.
							if (isChangeAccount) {
								Log.i(TAG ,"PolySDK切换帐号成功");
								if (callback != null) {
									callback.onSwitchAccountSuccess(mPolyUserInfo);
								}
								UsageStatsAssist.switchAccount(oldUid, mPolyUserInfo.polyUid, 
										UsageStatsAssist.PageType.PAGE_LOGIN.toString().toLowerCase(Locale.ROOT));
							} else {
								Log.i(TAG ,"PolySDK登录成功");
								if (callback != null) {
									callback.onLoginSuccess(mPolyUserInfo);
								}
								UsageStatsAssist.onLogin(mPolyUserInfo.polyUid,
										UsageStatsAssist.PageType.PAGE_LOGIN.toString().toLowerCase(Locale.ROOT));
							}
						} else {
							Log.i(TAG ,"PolySDK登录错误");
							if (callback != null) {
								callback.onLoginError(code, response);
							}
							// Only server-side failures are reported here; the network error
							// branch below does not report to the stats.
							UsageStatsAssist.onPolyLoginError(mPolyAppId);
						}
					}
				}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError volleyError) {
				Logs.d(TAG ,"volleyError:" + volleyError.toString());
				Log.i(TAG ,"PolySDK登录错误");
				if (callback != null) {
					callback.onLoginError(-1, volleyError.getLocalizedMessage());
				}
			}
		}) {
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<String, String>();
				Logs.d(TAG ,"channelInfo.channelId:" + channelInfo.channelId);
				Logs.d(TAG ,"channelInfo.polyAppId:" + mPolyAppId);
				Logs.d(TAG ,"channelInfo.channelToken empty:" + TextUtils.isEmpty(channelInfo.channelToken));
				params.put("channel_id", channelInfo.channelId);
				params.put("app_id", mPolyAppId );
				params.put("channel_token", channelInfo.channelToken);
				if (!TextUtils.isEmpty(channelInfo.channelUid)) {
					params.put("channel_uid", channelInfo.channelUid);
				} else {
					params.put("channel_uid", "");
				}
				// The millisecond timestamp is part of the signed fields, so each request gets a
				// different sign.
				params.put("ts", String.valueOf(System.currentTimeMillis()));
				String sign = MD5Util.sign(mPolyAppKey, params);
//将不需要加密的字段追加进入集合
				params.put("sign", sign);
				// The name, nickname, device fields and acc_type are added after signing, so the
				// sign does not cover them.
				if (!TextUtils.isEmpty(channelInfo.channelUserName)) {
					params.put("channel_uname", channelInfo.channelUserName);
				}

				if (!TextUtils.isEmpty(channelInfo.channelNickName)) {
					params.put("channel_nickname", channelInfo.channelNickName);
				}

				params.put("imei", DeviceInfo.getImei(context));
				params.put("sn", DeviceInfo.getSn(context));
				params.put("net", DeviceInfo.getNetType(context));
				params.put("os", String.valueOf(DeviceInfo.getOs(context)));
				params.put("device_model", DeviceInfo.getDeviceModel(context));
				params.put("language", DeviceInfo.getLanguage(context));
				params.put("vname", DeviceInfo.getVersionName(context));
				params.put("vcode",String.valueOf(DeviceInfo.getVersionCode(context)));
				if (CHANNEL_TENCENT.equals(channelInfo.channelName)||CHANNEL_TENCENT_YSDK.equals(channelInfo.channelName)) {
					params.put("acc_type",channelInfo.accessType);
				}
				Logs.m(TAG, params);
				return params;
			}
		};
		mRequestQueue.add(stringRequest);
	}

	/**
	 * Does nothing when init found no channel instance, because mUpdateAssist is then never set.
	 */
	protected void reqPolyServUpgrade(Activity activity) {
		if(mUpdateAssist!=null){
			mUpdateAssist.checkUpdate(activity);
		}
	}

	/**
	 * Current login request: it verifies the channel login with the server, then stores the
	 * returned user in mPolyUserInfo and reports login or account switch through the callback and
	 * usage stats.
	 */
	protected void reqPolyServerLogin(final Context context, final ChannelInfo channelInfo, final LoginCallback callback, final boolean isChangeAccount) {
		GslbStringRequest stringRequest = new GslbStringRequest(Request.Method.POST,"https://poly-game.example/poly/user/verify_user",
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						Logs.d(TAG ,"result:" + response);
						// The old uid is captured first, because mPolyUserInfo is replaced on the
						// next line whatever the reply code turns out to be.
						String oldUid = mPolyUserInfo == null ? null : mPolyUserInfo.polyUid;
						//新用户信息对象
						mPolyUserInfo = new PolyUserInfo();
						JSONObject jsonObject = JSON.parseObject(response);
						int code = jsonObject.getInteger("code");
						if (code == 200) {
							jsonObject = jsonObject.getJSONObject("value");
							//新用户编号
							mPolyUserInfo.polyUid = jsonObject.getString("uid");
							//新用户凭证
							mPolyUserInfo.polyToken = jsonObject.getString("token");
							mPolyUserInfo.userName = jsonObject.getString("username");
							// Only a non-empty token replaces mChannelInfo.channelAccessToken, so
							// an absent token keeps the previous one.
							String channelToken = jsonObject.getString("channelToken");
							if(!TextUtils.isEmpty(channelToken)){
								mChannelInfo.channelAccessToken = channelToken;
							}
							for (Map.Entry<String, Object> jsonEntry : jsonObject.entrySet()) {
								Object value = jsonEntry.getValue();
								if (value != null)
									mPolyUserInfo.extInfo.put(jsonEntry.getKey(), String.valueOf(value));
							}
							if (isChangeAccount) {
								Log.i(TAG ,"PolySDK切换帐号成功");
								if (callback != null) {
									callback.onSwitchAccountSuccess(mPolyUserInfo);
								}
								UsageStatsAssist.switchAccount(oldUid, mPolyUserInfo.polyUid,
										UsageStatsAssist.PageType.PAGE_LOGIN.toString().toLowerCase(Locale.ROOT));
							} else {
								Log.i(TAG ,"PolySDK登录成功");
								if (callback != null) {
									callback.onLoginSuccess(mPolyUserInfo);
								}
								UsageStatsAssist.onLogin(mPolyUserInfo.polyUid,
										UsageStatsAssist.PageType.PAGE_LOGIN.toString().toLowerCase(Locale.ROOT));
							}
						} else {
							Log.i(TAG ,"PolySDK登录错误");
							if (callback != null) {
								callback.onLoginError(code, response);
							}
						}
					}
				}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError volleyError) {
				Logs.d(TAG ,"volleyError:" + volleyError.toString());
				Log.i(TAG ,"PolySDK登录错误");
				if (callback != null) {
					callback.onLoginError(-1, volleyError.getLocalizedMessage());
				}
			}
		}){
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<String, String>();
				Logs.d(TAG ,"channelInfo.channelId:"+channelInfo.channelId);
				Logs.d(TAG ,"channelInfo.polyAppId:"+mPolyAppId);
				Logs.d(TAG ,"channelInfo.channelToken empty:"+TextUtils.isEmpty(channelInfo.channelToken));
				params.put("channel_id", channelInfo.channelId);
				params.put("app_id", mPolyAppId );
				params.put("channel_token", channelInfo.channelToken);
				if (!TextUtils.isEmpty(channelInfo.channelUid)) {
					params.put("channel_uid", channelInfo.channelUid);
				} else {
					params.put("channel_uid", "");
				}
				params.put("ts", String.valueOf(System.currentTimeMillis()));
				String sign = MD5Util.sign(mPolyAppKey, params);
//将不需要加密的字段追加进入集合
				params.put("sign", sign);
				if (!TextUtils.isEmpty(channelInfo.channelUserName)) {
					params.put("channel_uname", channelInfo.channelUserName);
				}

				if (!TextUtils.isEmpty(channelInfo.channelNickName)) {
					params.put("channel_nickname", channelInfo.channelNickName);
				}

				params.put("imei", DeviceInfo.getImei(context));
				params.put("sn", DeviceInfo.getSn(context));
				params.put("net", DeviceInfo.getNetType(context));
				params.put("os", String.valueOf(DeviceInfo.getOs(context)));
				params.put("device_model", DeviceInfo.getDeviceModel(context));
				params.put("language", DeviceInfo.getLanguage(context));
				params.put("vname", DeviceInfo.getVersionName(context));
				params.put("vcode",String.valueOf(DeviceInfo.getVersionCode(context)));
				if (CHANNEL_TENCENT.equals(channelInfo.channelName)||CHANNEL_TENCENT_YSDK.equals(channelInfo.channelName)) {
					params.put("acc_type",channelInfo.accessType);
				}
				// Channel-specific extras go in last and unsigned; a key equal to an existing
				// name, such as "sign", overwrites that value.
				params.putAll(channelInfo.ext);
				Logs.i(TAG, params.toString());
				return params;
			}
		};
		mRequestQueue.add(stringRequest);
	}


	/**
	 * Static pass-through to ChannelUtil, usable before init because it needs only a context.
	 */
	public static String getChannelInfo(Context context){
		return ChannelUtil.getChannelInfo(context);
	}
}
