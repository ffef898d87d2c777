/*
 * Base class for a channel platform. The game calls init with its activity and a Listener, and
 * subclasses do the channel work in startInit, showAgeCheck and the overridable hooks. Subclasses
 * report back through the protected on* methods, which clear the request flags and forward to the
 * Listener. init must run before any report, since only init sets the listener. The do* methods,
 * setRoleInfo, onCallback and the lifecycle hooks do nothing here until a channel overrides them.
 */
package com.s.plugin.platform.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.s.plugin.platform.data.PayResult;
import com.s.plugin.platform.hover.PlatformManager;

import java.util.Map;

/**
 * 渠道平台的基类: 游戏通过 init 交给平台界面与回调, 各渠道实现其中的钩子
 */
public abstract class PlatformBase {
	/**
	 * 游戏接收平台结果的回调; 失败结果见 ResultCodes
	 */
	public interface Listener {
		void onInitSuccess();

		void onInitFailed(Map<String, String> result);

		void onLoginSuccess(Map<String, String> params);

		void onLoginFailed(Map<String, String> result);

		void onPaySuccess();

		void onPayFailed(Map<String, String> result);

		void onSwitchAccountSuccess();

		void onExitGame();

		void onExitChannel();
	}

	/**
	 * This class only clears initRequested and loginRequested when a result arrives; setting them,
	 * and initialized, is left to subclasses.
	 */
	protected boolean initialized;
	protected boolean initRequested;
	protected boolean loginRequested;
	protected String callbackData;
	private Activity activity;
	private Listener listener;

	public abstract String getPlatformName();

	protected abstract void startInit();

	protected abstract void showAgeCheck();

	/**
	 * 游戏入口: 交给平台游戏界面与回调, 跟随该界面的 onStart/onResume, 并开始初始化
	 */
	public void init(final Activity activity, Listener listener) {
		// Activity and listener are stored before startInit, so a channel that reports at once
		// already reaches the listener.
		this.activity = activity;
		this.listener = listener;
		// The callbacks are registered on the whole application, so the identity check limits
		// onStart and onResume to the game's own activity.
		activity.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
			public void onActivityStarted(Activity a) {
				if (a == activity) {
					onStart();
				}
			}

			public void onActivityResumed(Activity a) {
				if (a == activity) {
					onResume();
				}
			}

			public void onActivityCreated(Activity a, Bundle savedInstanceState) {
			}

			public void onActivityPaused(Activity a) {
			}

			public void onActivityStopped(Activity a) {
			}

			public void onActivitySaveInstanceState(Activity a, Bundle outState) {
			}

			public void onActivityDestroyed(Activity a) {
			}
		});
		startInit();
	}

	public void doAgeCheck() {
		showAgeCheck();
	}

	/**
	 * 游戏发起支付: callbackData 原样保存, 由渠道的 onCallback 处理支付请求
	 */
	public void pay(PayResult payResult, String callbackData) {
		// callbackData is stored before onCallback, so the channel can read it while handling
		// payResult.
		this.callbackData = callbackData;
		onCallback(payResult);
	}

	public Activity getActivity() {
		return activity;
	}

	public void doLogin() {
	}

	public void doAccountSwitch() {
	}

	public void doEnterPlatform() {
	}

	public void doExit() {
	}

	public String getPlatformSDKVersion() {
		return "";
	}

	/**
	 * hidden is unboxed for PlatformManager, so it must not be null; the shared manager keeps the
	 * state for later attaches.
	 */
	public void setHoverButtonHidden(Boolean hidden) {
		PlatformManager.getInstance().setHidden(hidden);
	}

	public void setRoleInfo(Map<String, String> roleInfo) {
	}

	protected void onCallback(PayResult payResult) {
	}

	protected void onStart() {
	}

	protected void onResume() {
	}

	/**
	 * 初始化前请求的登录(loginRequested)在初始化成功后继续
	 */
	protected void onInitSuccess() {
		// The listener hears of success before a pending login starts, so the game always sees
		// onInitSuccess first.
		initRequested = false;
		listener.onInitSuccess();
		if (loginRequested) {
			doLogin();
		}
	}

	protected void onInitFailed(Map<String, String> result) {
		initRequested = false;
		listener.onInitFailed(result);
	}

	protected void onLoginSuccess(Map<String, String> params) {
		loginRequested = false;
		listener.onLoginSuccess(params);
	}

	protected void onLoginFailed(Map<String, String> result) {
		loginRequested = false;
		listener.onLoginFailed(result);
	}

	protected void onPaySuccess() {
		listener.onPaySuccess();
	}

	protected void onPayFailed(Map<String, String> result) {
		listener.onPayFailed(result);
	}

	protected void onSwitchAccountSuccess() {
		listener.onSwitchAccountSuccess();
	}

	protected void onExitGame() {
		listener.onExitGame();
	}

	protected void onExitChannel() {
		listener.onExitChannel();
	}
}
