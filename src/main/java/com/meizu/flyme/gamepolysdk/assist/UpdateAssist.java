/*
 * Asks a remote service whether a newer app version exists and shows an update dialog when one
 * does. checkUpdate posts app, channel and device details as form parameters through a Volley
 * queue and returns at once. The response is handled later in a listener: it is parsed by
 * parseUpdateInfo, and when a new version is reported, the raw JSON is cached with UpdateCache
 * before the dialog is shown on the UI thread. Network errors, empty replies and bad JSON are only
 * logged.
 */
package com.meizu.flyme.gamepolysdk.assist;

import android.app.Activity;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.meizu.flyme.gamepolysdk.update.component.UpdateDialog;
import com.meizu.flyme.gamepolysdk.util.GslbStringRequest;
import com.stone.myapplication.interfaces.DeviceInfo;
import com.meizu.flyme.gamepolysdk.util.Logs;
import com.stone.myapplication.interfaces.UpdateCache;
import com.stone.myapplication.interfaces.UpdateInfo;
import com.stone.myapplication.interfaces.VolleyQueueFactory;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateAssist {
    private static final String TAG = "UpdateAssist";
    private UpdateCallback callback;
    /**
     * Sent as channel_id with each request.
     */
    private String channelId;
    /**
     * Sent as app_id with each request.
     */
    private String appId;

    public UpdateAssist(Activity activity, UpdateCallback callback, String channelId, String appId) {
        this.callback = callback;
        this.channelId = channelId;
        this.appId = appId;
    }

    /**
     * Asynchronous; any dialog appears later from the response listener, not from this call.
     */
    public void checkUpdate(final Activity activity) {
        GslbStringRequest request = new GslbStringRequest(Request.Method.POST, "https://poly-game.example/poly/system/check_upgrade", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Logs.d(TAG, "response:" + response);
                // Null and empty replies both take the warning path.
                if (!TextUtils.isEmpty(response)) {
                    try {
                        UpdateInfo updateInfo = parseUpdateInfo(response);
                        // A null result (server code other than 200) and a reply with no new
                        // version both fall to the same warning.
                        if (updateInfo != null && updateInfo.hasNewVersion) {
                            Logs.d(TAG, "new version : " + updateInfo.versionName);
                            // Stores the whole raw reply string, not the parsed object.
                            UpdateCache.save(activity, response);
                            showAutoDetectionUpdateDialog(activity, updateInfo);
                        } else {
                            Logs.w(TAG, "check update parse failed.");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    Logs.w(TAG, "check update response null.");
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Failures are only logged; nothing is retried and no callback is told.
                if (error != null && error.getLocalizedMessage() != null)
                    Logs.e(TAG, error.getLocalizedMessage());
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("app_id", appId);
                params.put("channel_id", channelId);
                params.put("device_model", DeviceInfo.getDeviceModel(activity));
                params.put("imei", DeviceInfo.getImei(activity));
                params.put("language", DeviceInfo.getLanguage(activity));
                params.put("net", DeviceInfo.getNetType(activity));
                params.put("os", DeviceInfo.getOs(activity));
                params.put("package_name", activity.getPackageName());
                params.put("sn", DeviceInfo.getSn(activity));
                params.put("uid", String.valueOf(DeviceInfo.getUid(activity)));
                params.put("vcode", String.valueOf(DeviceInfo.getVersionCode(activity)));
                params.put("vname", DeviceInfo.getVersionName(activity));
                return params;
            }
        };
        // The application context is passed so the queue does not hold on to the activity.
        VolleyQueueFactory.getRequestQueue(activity.getApplicationContext()).add(request);
    }

    /**
     * 弹出自动检测更新弹出框
     */
    public void showAutoDetectionUpdateDialog(final Activity activity, final UpdateInfo updateInfo) {
        // Null info is ignored; otherwise the dialog is posted to the UI thread, so this can be
        // called from any thread.
        if (updateInfo != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (updateInfo.hasNewVersion) {
                        UpdateDialog.show(activity, updateInfo);
                    }
                }
            });
        }
    }

    /**
     * Returns null when code is not 200. It throws JSONException when code, value or any listed
     * field is missing or has the wrong type.
     */
    public static UpdateInfo parseUpdateInfo(String json) throws JSONException {
        JSONObject o = new JSONObject(json);
        int code = o.getInt("code");
        UpdateInfo info = null;
        if (code == 200) {
            Logs.i(TAG, "updateinfo: " + o.toString());
            JSONObject v = o.getJSONObject("value");
            info = new UpdateInfo();
            info.url = v.getString("url");
            info.size = v.getLong("size");
            info.md5 = v.getString("md5");
            info.subject = v.getString("subject");
            info.desc = v.getString("desc");
            // Only the exact value 1 means forced; 0 or 2 both give false.
            info.force = v.getInt("force") == 1;
            // getString throws instead of returning null, so this is true whenever parsing reaches
            // this line.
            info.hasNewVersion = info.url != null;
            info.versionName = v.getString("vname");
            info.versionCode = v.getInt("vcode");
        } else {
            Logs.w(TAG, "unknown server code : " + code);
        }
        return info;
    }

    public interface UpdateCallback {

    }
}
