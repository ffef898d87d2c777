/*
 * Implements the PlatformBase hooks by showing AlertDialogs whose buttons let a tester pick each
 * operation's outcome, then reports that choice through the inherited callbacks (onInitSuccess,
 * onLoginSuccess, onPayFailed and the rest) and a Toast. Login depends on the inherited
 * initialized flag: doLogin sets loginRequested and, until init has succeeded, opens the init
 * dialog instead of the login dialog. Both account-switch paths report success and then call
 * doLogin again; one starts from doAccountSwitch and the other from the hover button attached in
 * setHoverButtonHidden. Pay requests arrive through onCallback, which opens the pay dialog.
 */
package com.s.plugin.platform;

import android.app.AlertDialog.Builder;
import android.content.DialogInterface;
import android.util.Log;
import android.widget.EditText;
import android.widget.Toast;

import com.s.plugin.platform.base.PlatformBase;
import com.s.plugin.platform.hover.HoverListener;
import com.s.plugin.platform.hover.PlatformManager;
import com.s.plugin.platform.data.PayResult;
import com.s.plugin.platform.data.ResultCodes;

import java.util.HashMap;
import java.util.Map;

public final class SPlatformWrapper extends PlatformBase
{
	@Override
	public String getPlatformName()
	{
		return "demo";
	}

	@Override
	protected void startInit() {
		// Once init has succeeded no dialog opens again; initRequested is set before the dialog
		// appears, so it is already true while the tester decides.
		if (!this.initialized) {
			this.initRequested = true;
			showInitDialog();
		}
	}

	@Override
	protected void showAgeCheck() {
		showAgeDialog();
	}

	public void showInitDialog() {
		Builder builder = new Builder(getActivity());
		builder.setTitle("模拟初始化");
		builder.setMessage("初始化选择");
		// Back press cannot dismiss this dialog, so exactly one of the two init callbacks fires
		// for every dialog shown.
		builder.setCancelable(false);
		builder.setPositiveButton("初始化成功", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				// The flag is set before onInitSuccess runs, so any doLogin reached afterwards
				// goes straight to the login dialog instead of opening init again.
				SPlatformWrapper.this.initialized = true;
				SPlatformWrapper.this.onInitSuccess();
				Toast.makeText(SPlatformWrapper.this.getActivity(), "初始化成功,请看回调通知", Toast.LENGTH_SHORT).show();
			}
		});
		builder.setNegativeButton("初始化失败", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				// Leaving the flag false means the next doLogin starts the init dialog again.
				SPlatformWrapper.this.initialized = false;
				SPlatformWrapper.this.onInitFailed(ResultCodes.initFailed("初始化失败"));
				Toast.makeText(SPlatformWrapper.this.getActivity(), "初始化失败,请看回调通知", Toast.LENGTH_SHORT).show();
			}
		});
		builder.show();
	}

	public void showLoginDialog() {
		// The typed text becomes the uid; this dialog keeps the builder's default cancelable
		// setting, unlike the init and pay dialogs.
		final EditText accountInput = new EditText(getActivity());
		Builder builder = new Builder(getActivity());
		builder.setTitle("模拟登录");
		builder.setMessage("请输入账号：");

		builder.setView(accountInput);

		builder.setPositiveButton("登录成功", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				// Blank or whitespace-only input, such as "   ", only shows a Toast, so neither
				// onLoginSuccess nor onLoginFailed fires for that dialog.
				if ((accountInput.getText().toString().trim() == null) || ("".equals(accountInput.getText().toString().trim()))) {
					Toast.makeText(SPlatformWrapper.this.getActivity(), "请输入账号", Toast.LENGTH_SHORT).show();
				}else {
					// The success map holds one entry keyed "uid" with the trimmed text; for
					// example, input " abc " yields uid "abc".
					Map<String, String> params = new HashMap<String, String>();
					params.put("uid", accountInput.getText().toString().trim());
					SPlatformWrapper.this.onLoginSuccess(params);
					Toast.makeText(SPlatformWrapper.this.getActivity(), "登录成功,请看回调通知", Toast.LENGTH_SHORT).show();
				}
			}
		});
		builder.setNegativeButton("登录失败", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				SPlatformWrapper.this.onLoginFailed(ResultCodes.loginFailed());
				Toast.makeText(SPlatformWrapper.this.getActivity(), "登录失败,请看回调通知", Toast.LENGTH_SHORT).show();
			}
		});
		builder.show();
	}

	public void showPayDialog() {
		Builder builder = new Builder(getActivity());
		builder.setTitle("模拟支付");
		builder.setMessage("支付选择");
		// Not cancelable, so every pay dialog ends in exactly one of onPaySuccess or onPayFailed.
		builder.setCancelable(false);
		builder.setPositiveButton("支付成功", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				SPlatformWrapper.this.onPaySuccess();
				Toast.makeText(SPlatformWrapper.this.getActivity(), "支付成功,请看回调通知", Toast.LENGTH_SHORT).show();
			}
		});
		builder.setNegativeButton("支付失败", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				SPlatformWrapper.this.onPayFailed(ResultCodes.payFailed());
				Toast.makeText(SPlatformWrapper.this.getActivity(), "支付失败,请看回调通知", Toast.LENGTH_SHORT).show();
			}
		});
		builder.show();
	}

	public void showSwitchAccountDialog()
	{
		Builder builder = new Builder(getActivity());
		builder.setTitle("模拟切换账号");
		builder.setMessage("切换账号选择");
		builder.setCancelable(false);
		builder.setPositiveButton("切换账号成功", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				// After reporting the switch, doLogin sets loginRequested and opens the login
				// dialog, or the init dialog if init has not succeeded.
				SPlatformWrapper.this.onSwitchAccountSuccess();

				SPlatformWrapper.this.doLogin();
				Toast.makeText(SPlatformWrapper.this.getActivity(), "切换账号成功,此时sdk会调起登录，游戏请返回登录页面,请看回调通知", Toast.LENGTH_LONG).show();
			}
		});
		builder.setNegativeButton("切换账号失败", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				// The failure choice fires no base-class callback; only the Toast shows.
				Toast.makeText(SPlatformWrapper.this.getActivity(), "切换账号失败,不作处理，请看回调通知", Toast.LENGTH_SHORT).show();
			}
		});
		builder.show();
	}

	public void showFloatSwitchDialog() {
		Builder builder = new Builder(getActivity());
		builder.setTitle("模拟悬浮窗切换账号");
		builder.setMessage("悬浮窗切换账号选择");
		builder.setCancelable(false);
		builder.setPositiveButton("悬浮窗切换账号成功", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				// This is the one step that sets this path apart from showSwitchAccountDialog:
				// reset runs on the PlatformManager singleton before the switch is reported and
				// login restarts.
				PlatformManager.getInstance().reset();
				SPlatformWrapper.this.onSwitchAccountSuccess();

				SPlatformWrapper.this.doLogin();
				Toast.makeText(SPlatformWrapper.this.getActivity(), "悬浮窗切换账号成功,此时sdk会调起登录，游戏请返回登录页面,请看回调通知", Toast.LENGTH_LONG).show();
			}
		});
		builder.setNegativeButton("悬浮窗切换账号失败", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				Toast.makeText(SPlatformWrapper.this.getActivity(), "悬浮窗切换账号失败,不作处理，请看回调通知", Toast.LENGTH_SHORT).show();
			}
		});
		builder.show();
	}

	public void showAgeDialog() {
		Builder builder = new Builder(getActivity());
		builder.setTitle("模拟防成谜");
		builder.setMessage("防成谜选择");
		// Both choices, and a back-press dismissal, only show a Toast; no base-class callback is
		// called from this dialog.
		builder.setCancelable(true);
		builder.setPositiveButton("已成年", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				Toast.makeText(SPlatformWrapper.this.getActivity(), "已成年,请看回调通知", Toast.LENGTH_SHORT).show();
			}
		});
		builder.setNeutralButton("未成年", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				Toast.makeText(SPlatformWrapper.this.getActivity(), "未成年,请看回调通知", Toast.LENGTH_SHORT).show();
			}
		});
		builder.show();
	}

	public void showExitDialog() {
		Builder builder = new Builder(getActivity());
		builder.setTitle("模拟退出游戏");
		builder.setMessage("退出游戏选择");
		// There are three outcomes: positive calls onExitGame, negative calls onExitChannel, and
		// neutral or a back press closes with no callback.
		builder.setCancelable(true);
		builder.setPositiveButton("游戏退出框", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				SPlatformWrapper.this.onExitGame();
				Toast.makeText(SPlatformWrapper.this.getActivity(), "游戏退出框,请看回调通知", Toast.LENGTH_SHORT).show();
			}
		});
		builder.setNegativeButton("渠道退出框", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				SPlatformWrapper.this.onExitChannel();
				Toast.makeText(SPlatformWrapper.this.getActivity(), "渠道退出框,请看回调通知", Toast.LENGTH_SHORT).show();
			}
		});
		builder.setNeutralButton("取消退出", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				Toast.makeText(SPlatformWrapper.this.getActivity(), "取消退出,请看回调通知", Toast.LENGTH_SHORT).show();
			}
		});
		builder.show();
	}

	@Override
	protected void onCallback(PayResult payResult)
	{
		// Logs the inherited callbackData field, then the pay dialog decides whether onPaySuccess
		// or onPayFailed follows.
		Log.e("SYSDK", "call back:" + this.callbackData);
		showPayDialog();
	}

	@Override
	public void doAccountSwitch()
	{
		// The base handling runs first and the dialog opens afterwards.
		super.doAccountSwitch();
		showSwitchAccountDialog();
	}

	@Override
	public void doEnterPlatform() {
		super.doEnterPlatform();
		// Entering the platform opens no dialog; only a Toast follows the base handling.
		Toast.makeText(getActivity(), "模拟进入平台中心", Toast.LENGTH_LONG).show();
	}

	@Override
	public void doExit()
	{
		super.doExit();
		showExitDialog();
	}

	@Override
	public void doLogin()
	{
		super.doLogin();
		// The flag is set even when the init dialog must run first, so the request is recorded
		// while init is pending.
		this.loginRequested = true;
		// Login needs a finished init first; otherwise init is started
		if (!this.initialized) {
			startInit();
		} else {
			showLoginDialog();
		}
	}

	@Override
	public String getPlatformSDKVersion()
	{
		// A fixed version string is reported, independent of any platform state.
		return "2.0";
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// Both lifecycle hooks only add a log line after the base handling.
		Log.e("123", "demo onResume");
	}

	@Override
	protected void onStart()
	{
		super.onStart();
		Log.e("123", "demo onStart");
	}

	@Override
	public void setHoverButtonHidden(Boolean hidden)
	{
		super.setHoverButtonHidden(hidden);
		// The hidden value is passed only to the base method, and attach runs on every call; each
		// hover click opens the float account-switch dialog.
		PlatformManager.getInstance().attach(getActivity(), new HoverListener() {
			@Override
			public void onHoverClick() {
				SPlatformWrapper.this.showFloatSwitchDialog();
			}
		});
	}

	@Override
	public void setRoleInfo(Map<String, String> roleInfoHashMap)
	{
		super.setRoleInfo(roleInfoHashMap);

		// Each of the nine known keys is logged on its own line; a key missing from the map prints
		// as "null" through string concatenation.
		Log.e("SYSDK", "roleId:" + roleInfoHashMap.get("roleId"));
		Log.e("SYSDK", "roleName:" + roleInfoHashMap.get("roleName"));
		Log.e("SYSDK", "zoneId:" + roleInfoHashMap.get("zoneId"));
		Log.e("SYSDK", "zoneName:" + roleInfoHashMap.get("zoneName"));
		Log.e("SYSDK", "partyName:" + roleInfoHashMap.get("partyName"));
		Log.e("SYSDK", "roleLevel:" + roleInfoHashMap.get("roleLevel"));
		Log.e("SYSDK", "roleVipLevel:" + roleInfoHashMap.get("roleVipLevel"));
		Log.e("SYSDK", "balance:" + roleInfoHashMap.get("balance"));
		Log.e("SYSDK", "isNewRole:" + roleInfoHashMap.get("isNewRole"));
	}
}
