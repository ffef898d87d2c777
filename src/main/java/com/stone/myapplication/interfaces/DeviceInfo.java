/*
 * Static readers for device and app details sent with server requests. The IMEI, serial and
 * package readers catch any exception and return an empty string, or 0 for the version code, so a
 * refused permission does not reach the caller. Network type is reduced to one of three words.
 */
package com.stone.myapplication.interfaces;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.util.Locale;

/**
 * 请求服务器时附带的设备与应用信息; 系统不允许读取的项返回空串
 */
public class DeviceInfo {
    public static String getDeviceModel(Context context) {
        return Build.MODEL;
    }

    public static String getImei(Context context) {
        try {
            String imei = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
            // getDeviceId may also return null when the value is unavailable, and that is turned
            // into an empty string too.
            return imei == null ? "" : imei;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getSn(Context context) {
        try {
            return Build.getSerial();
        } catch (Exception e) {
            return "";
        }
    }

    public static String getLanguage(Context context) {
        return Locale.getDefault().toString();
    }

    public static String getNetType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // No manager, no active network, or a network not yet connected all give "none".
        if (info == null || !info.isConnected()) {
            return "none";
        }
        // Any connected type other than Wi-Fi, such as mobile data or Ethernet, reports "mobile".
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
    }

    public static String getOs(Context context) {
        return Build.VERSION.RELEASE;
    }

    public static int getUid(Context context) {
        return context.getApplicationInfo().uid;
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /**
     * Looks up this app's own package with no flags; a failed lookup gives null, which the two
     * version readers turn into 0 and an empty string.
     */
    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }
}
