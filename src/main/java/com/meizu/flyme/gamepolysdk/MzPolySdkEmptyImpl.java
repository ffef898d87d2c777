/*
 * Implements the poly SDK interface so that every entry point either finishes at once or lets the
 * developer pick the outcome in a dialog. Login fills the channel info with fixed literal values.
 * It keeps the caller's callback in the shared base-class fields, and its dialog decides whether a
 * user record is created or an error code is reported. Logout later reuses that saved callback and
 * clears the user record, so login must run before logout. Payment uses the same three-button
 * dialog pattern. The remaining hooks only log or return constant answers.
 */
package com.meizu.flyme.gamepolysdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.meizu.flyme.gamepolysdk.dataitem.BuyInfo;
import com.meizu.flyme.gamepolysdk.dataitem.ChannelInfo;
import com.meizu.flyme.gamepolysdk.dataitem.GameRole;
import com.meizu.flyme.gamepolysdk.dataitem.PolyUserInfo;
import com.meizu.flyme.gamepolysdk.util.Logs;

/**
 * //TODO 对接SDK时，可以参考此空方法示例进行对接
 */
public class MzPolySdkEmptyImpl extends MzPolySdk implements MzPolySdk.PolySdkInterface{
    /**
     * Log tag used by every method in this class.
     */
    private static final String TAG = "MzPolySdkEmptyImpl";

    /**
     * Reports success synchronously, before returning, so callers see onInited on the calling
     * thread.
     */
    @Override
    public void innerInit(final Activity activity, final InitCallback callback) {
        //TODO 在这里处理初始化前需要加载的内容
        Logs.i(TAG, "innerInit");
        callback.onInited();
    }

    /**
     * Always reports a successful destroy (true) straight away.
     */
    @Override
    public void innerDestory(final Activity activity, final DestoryCallback callback) {
        //TODO 在这里处理游戏退出时需要处理的逻辑
        Logs.i(TAG, "innerDestory");
        callback.onDestory(true);
    }

    @Override
    public void checkUpgrade(final Activity activity) {
        // The server upgrade request in the base class runs first, then the local log.
        super.reqPolyServUpgrade(activity);
        //TODO 在这里处理需要游戏进行检查升级的逻辑
        Logs.i(TAG, "checkUpgrade");
    }

    /**
     * The callback is stored before the dialog shows, because logout depends on it. If the dialog
     * is dismissed without pressing a button, no login callback fires.
     */
    @Override
    public void login(final Activity activity, final LoginCallback callback) {
        //TODO 在这里处理游戏登录的逻辑
        mPolyLoginCallback = callback;
        // Channel info is filled before any button is chosen, so it is set even when login fails
        // or is cancelled.
        mChannelInfo = new ChannelInfo();
        mChannelInfo.channelUid = "123";
        mChannelInfo.channelToken = "123";
        mChannelInfo.channelId = "123";
        mChannelInfo.channelAppId = "123" ;
        Logs.i(TAG, "login");
        //以下做一个AlertDialog, 便于开发时，可以支持对登录状态进行模拟改变
        new AlertDialog.Builder(activity).setTitle("登录状态选择").setPositiveButton("登录成功", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, int which) {
                // The user record goes into the shared field, so logout can later clear it.
                mPolyUserInfo = new PolyUserInfo();
                mPolyUserInfo.userName = "西门吹雪";
                mPolyUserInfo.polyToken = "1234567";
                mPolyUserInfo.polyUid = "007";
                callback.onLoginSuccess(mPolyUserInfo);
            }
        }).setNegativeButton("登录失败", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // For the negative button, which is DialogInterface.BUTTON_NEGATIVE (-2), so
                // failure arrives as code -2.
                callback.onLoginError(which,"登录失败,请重新登录！");
            }
        }).setNeutralButton("登录取消",new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Cancel also goes through onLoginError, with BUTTON_NEUTRAL (-3); only the code
                // and the message tell it apart from failure.
                callback.onLoginError(which,"登录取消");
            }
        }).create().show();
    }

    /**
     * Uses the callback saved by login, so login must have been called first on this instance.
     */
    @Override
    public void logout(final Activity activity) {
        Logs.i(TAG, "logout");
    //TODO 在这里做登出业务的逻辑处理
        mPolyUserInfo = null;
        mPolyLoginCallback.onLogoutSuccess();
    }

    /**
     * Keeps the latest role in the shared field; a later call replaces it.
     */
    @Override
    public void setGameRoleData(GameRole gameRole, Activity activity) {
        //TODO 在这里做游戏登录后，选定游戏角色域的传集信息
        mGameRole = gameRole;
        Logs.i(TAG, "setGameRoleData");
    }

    /**
     * Stores the role like the two-argument form but ignores action and does not log.
     */
    @Override
    public void setGameRoleData(GameRole gameRole, Activity activity, Action action) {
       //TODO 在这里做游戏结束后传集相关信息
        mGameRole = gameRole;
    }

    /**
     * Each button maps to one callback; a dialog dismissed with no button sends none.
     */
    @Override
    public void pay(final Activity activity, final BuyInfo buyInfo, final PayCallback callback) {
        Logs.i(TAG, "pay");
        //TODO 调用SDK支付功能进行支付
        //此处用一个AlertDialog做模拟处理支付成功或失败
        new AlertDialog.Builder(activity).setTitle("支付状态选择").setPositiveButton("支付成功", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, int which) {
                // Success hands back the same BuyInfo object that was passed in.
                callback.onPayed(buyInfo);
            }
        }).setNegativeButton("支付失败", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // which is -2 here (BUTTON_NEGATIVE), so onError receives code -2.
                callback.onError(which, "支付失败");
            }
        }).setNeutralButton("支付取消",new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // which is -3 here (BUTTON_NEUTRAL), so onError receives code -3.
                callback.onError(which, "支付取消");
            }
        }).create().show();
    }

    @Override
    public void callChannelFunction(Activity activity, int type) {
        //TODO 根据需要返回渠道功能实现
    }

    /**
     * Does nothing, and callBack is never called.
     */
    @Override
    public void callChannelFunction(Activity activity, String data, int type, ExtCallBack callBack) {
       //TODO 根据需要返回渠道功能实现
    }

    /**
     * Returns null for every BuyInfo.
     */
    @Override
    protected String getCpSign(BuyInfo buyInfo) {
        //TODO:需要对接SDK时，根据传入的支付信息作出返回
        return null;
    }

    /**
     * Reports every type as unsupported.
     */
    @Override
    public boolean isChannelFunctionSupported(int type) {
        //TODO 返回SDK是否包括该渠道功能
        return false;
    }

    /**
     * Only logs; callBack is never called.
     */
    @Override
    public void respPolyCreateOrder(Activity activity, BuyInfo buyInfo , String result, PayCallback callBack) {
        Logs.i(TAG, "respPolyCreateOrder");
        //TODO 在这里进行创建订单的相关处理
    }

    /**
     * This and the lifecycle hooks below only write a log line.
     */
    @Override
    public void onActivityRestart(Activity activity) {
        Logs.i(TAG, "onActivityRestart");
        //TODO 做游戏生命周期管理
    }

    @Override
    public void onActivityNewIntent(Intent intent) {
        Logs.i(TAG, "onActivityNewIntent");
        //TODO 做游戏生命周期管理
    }

    @Override
    public void onActivityDestory(Activity activity) {
        Logs.i(TAG, "onActivityDestory");
        //TODO 做游戏生命周期管理
    }

    @Override
    public void onActivityStart(Activity activity) {
        Logs.i(TAG, "onActivityStart");
        //TODO 做游戏生命周期管理
    }

    @Override
    public void onActivityResume(Activity activity) {
        Logs.i(TAG, "onActivityResume");
        //TODO 做游戏生命周期管理
    }

    @Override
    public void onActivityPause(Activity activity) {
        Logs.i(TAG, "onActivityPause");
        //TODO 做游戏生命周期管理
    }

    @Override
    public void onActivityStop(Activity activity) {
        Logs.i(TAG, "onActivityStop");
        //TODO 做游戏生命周期管理
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Logs.i(TAG, "onActivityResult");
        //TODO 做游戏真对SDK的相关反馈处理
    }

    @Override
    public void onActivityBackPress(Activity activity) {
        Logs.i(TAG, "onActivityBackPress");
        //TODO 根据需要自定义游戏的返回键
    }

}
