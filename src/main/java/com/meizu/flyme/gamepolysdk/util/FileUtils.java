/*
 * Static helpers for app files. They read a text asset into one string, copy an asset to a path,
 * write and read whole files, and delete a single file. They also build cache directory paths by
 * hand and start the system installer for an APK. getAssetsString is the helper ChannelUtil uses
 * to load its JSON config. The read, write and copy helpers print exceptions instead of throwing,
 * and none of the methods keeps state.
 */
package com.meizu.flyme.gamepolysdk.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import androidx.core.content.FileProvider;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class FileUtils {

    public static boolean checkFileExistsByPath(String path) {
        File file = new File(path);
        return file.exists();
    }

    /**
     * Copies in 1 KB chunks. The parent directory of outFileName must already exist, since
     * FileOutputStream does not create it, and any IOException is only printed.
     */
    public static void copyFileFromAssertToSdcard(Context context, String assetFileName, String outFileName) {
        try (InputStream is = context.getAssets().open(assetFileName);
             FileOutputStream fos = new FileOutputStream(new File(outFileName))) {

            byte[] buffer = new byte[1024];
            int byteCount;
            while ((byteCount = is.read(buffer)) > 0) {
                fos.write(buffer, 0, byteCount);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除单个文件
     *
     * @param file 要删除的文件
     * @return 单个文件删除成功返回true，否则返回false
     */

    public static boolean deleteFile(File file) {

        boolean flag = false;

        //路径为文件则进行删除
        SecurityManager checker = new SecurityManager();
        checker.checkDelete(file.toString());

        // Only a regular file is deleted; a directory or a missing path returns false without a
        // delete attempt.
        if (file.isFile()) {
            try {
                flag = file.delete();
            } catch (SecurityException e) {
                e.printStackTrace();
            }
        }
        return flag;
    }

    public static String getAssetsString(Context context, String name) {
        InputStream is = null;
        BufferedReader reader = null;
        try {
            is = context.getAssets().open(name);
            reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
        } catch (IOException e) {
            e.printStackTrace();
            // The only null return, for when the asset could not be opened or its UTF-8 reader
            // could not be set up; ChannelUtil treats null as a missing file.
            return null;
        }

        StringBuffer buffer = new StringBuffer();
        String line;
        // readLine strips line ends and the lines are appended with nothing between them. A file
        // holding {, "a":1 and } on three lines therefore comes back as {"a":1}, which JSON still
        // parses. On a read error the loop stops and keeps what was already read.
        while (reader != null) {
            try {
                line = reader.readLine();
                if (line != null) {
                    buffer.append(line);
                    continue;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            break;
        }
        try {
            reader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return buffer.toString();
    }


    public static File getExternalCacheDir(Context context) {
        // Builds <external storage>/Android/data/<package>/cache and creates it if needed. If it
        // can't be created, the method throws rather than returning null.
        File dataDir = new File(new File(Environment.getExternalStorageDirectory(), "Android"), "data");
        File appCacheDir = new File(new File(dataDir, context.getPackageName()), "cache");
        if (!appCacheDir.exists()) {
            if (!appCacheDir.mkdirs()) {
                throw new UnsupportedOperationException("Can't create external cache dir.");
            }
        }
        return appCacheDir;
    }

    public static File getInternalCacheDir(Context context) {
        // Uses the same layout under Environment.getDataDirectory(), giving data/<package>/cache
        // below that root.
        File dataDir = new File(Environment.getDataDirectory().getAbsolutePath(), "data");
        File appCacheDir = new File(new File(dataDir, context.getPackageName()), "cache");
        if (!appCacheDir.exists()) {
            if (!appCacheDir.mkdirs()) {
                throw new UnsupportedOperationException("Can't create internal cache dir.");
            }
        }
        return appCacheDir;
    }


    public static void writeStringToFile(File file, String str) {
        try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
            // getBytes uses the platform default charset, and so does
            // ByteArrayOutputStream.toString in readStringFromFile, so the pair round-trips text
            // on the same device.
            fileOutputStream.write(str.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String readStringFromFile(File file) {
        // Stays empty when the file can't be opened or read, so an empty result does not tell a
        // missing file apart from an empty one.
        String result = "";
        try (FileInputStream fileInputStream = new FileInputStream(file)) {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int length = 0;
            while ((length = fileInputStream.read(buffer)) != -1) {
                bos.write(buffer, 0, length);
            }
            result = bos.toString();
            bos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;

    }

    public static void installAPK(Context context, String apkPath) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The authority <package>.fileprovider must match a FileProvider declared in the manifest,
        // or getUriForFile throws. The read grant lets the installer open the content URI, and
        // NEW_TASK allows starting from a context that is not an Activity.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(apkPath));
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }
}
