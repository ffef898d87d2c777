/*
 * Reads JSON configuration from the app's assets through FileUtils.getAssetsString and parses it
 * with fastjson. It either returns a channel name or takes class names from the config and
 * instantiates them by reflection. The plugin info file drives two lookups: the required channel
 * class becomes an MzPolySdk, and an optional data class becomes a UsageStatsAssist, with a
 * built-in fallback. A separate helper turns a masked character string into text via
 * CharArrayDecoder and BytesDecryptor. No method keeps state, so each call rereads its asset.
 */
package com.meizu.flyme.gamepolysdk.util;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.meizu.flyme.gamepolysdk.MzPolySdk;
import com.meizu.flyme.gamepolysdk.assist.UsageStatsAssist;
import com.stone.myapplication.interfaces.CodecException;

import java.io.UnsupportedEncodingException;

public class ChannelUtil {
    public static String getChannelInfo(Context context) {
        String json = FileUtils.getAssetsString(context, Constans.CHANNEL_INFO_FILE);
        // getAssetsString returns null only when the asset can't be opened, so a missing channel
        // file yields UNKNOWN, while a file without the channel_name key yields null.
        if (json == null) {
            return "UNKNOWN";
        }
        JSONObject jsonObject = JSON.parseObject(json);
        return jsonObject.getString(Constans.Channel.KEY_CHANNEL_NAME);
    }

    public static MzPolySdk getMzPolySdk(Context context) {
        String json = FileUtils.getAssetsString(context, Constans.PLUGIN_INFO_FILE);
        if (json == null) {
            throw new RuntimeException("不存在assets/" + Constans.PLUGIN_INFO_FILE + "文件");
        }
        JSONObject jsonObject = JSON.parseObject(json);
        String channelImplClassPath = jsonObject
            .getString(Constans.Channel.CHANNEL_IMPL_CLASS);
        if (channelImplClassPath == null) {
            throw new RuntimeException(Constans.Channel.CHANNEL_IMPL_CLASS + "是空, 请检查assets/" +
                Constans.PLUGIN_INFO_FILE + "文件");
        }
        Class clazz = null;
        try {
            // With channel_impl_class set to a.b.Impl, this first asks for a.b.Impl$Proxy, the
            // binary name of a nested class Proxy, and falls back to a.b.Impl only when that is
            // not found.
            clazz = Class.forName(channelImplClassPath + "$Proxy");
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            try {
                clazz = Class.forName(channelImplClassPath);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
        // Any failure in loading or instantiating, including neither class loading, is printed and
        // ends in a null return.
        MzPolySdk mzPolySdk = null;
        try {
            mzPolySdk = (MzPolySdk) clazz.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mzPolySdk;
    }

    public static String getOperatedChannelInfo(String mask) {
        try {
            // Every exception from decoding, decryption or charset lookup is printed, and the
            // method returns null.
            byte[] infoBytes = CharArrayDecoder.decode(mask.toCharArray());
            byte[] buildInSecretKeyBytes = BytesDecryptor.decrypt("", infoBytes);
            return new String(buildInSecretKeyBytes, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (CodecException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static UsageStatsAssist getUsageStatsAssist(Context context) {
        String json = FileUtils.getAssetsString(context, Constans.PLUGIN_INFO_FILE);
        JSONObject jsonObject = JSON.parseObject(json);
        // Unlike getMzPolySdk, a missing file or key is not an error: a null parse result, an
        // absent key or an empty value all select CLASS_USAGE_STATS_DEFAULT.
        String usageStateAssistClass = jsonObject == null ? null : jsonObject.getString(Constans.Channel.CHANNEL_DATA_CLASS);
        if (usageStateAssistClass == null || "".equals(usageStateAssistClass)) {
            usageStateAssistClass = Constans.Channel.CLASS_USAGE_STATS_DEFAULT;
        }
        UsageStatsAssist usageStatsAssist = null;
        try {
            // The named class needs an accessible no-argument constructor, and lookup or
            // instantiation failures leave the result null.
            usageStatsAssist = (UsageStatsAssist) Class.forName(usageStateAssistClass).newInstance();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return usageStatsAssist;
    }
}
