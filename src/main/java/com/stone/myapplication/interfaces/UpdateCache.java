/*
 * Saves the raw upgrade reply as text in update_cache.json under the app's files directory, where
 * the upgrade test reads it back.
 */
package com.stone.myapplication.interfaces;

import android.content.Context;

import com.meizu.flyme.gamepolysdk.util.FileUtils;

import java.io.File;

/**
 * 缓存服务器返回的升级信息原文
 */
public class UpdateCache {
    public static final String FILE_NAME = "update_cache.json";

    public static void save(Context context, String response) {
        FileUtils.writeStringToFile(new File(context.getFilesDir(), FILE_NAME), response);
    }
}
