/*
 * Builds and shows an AlertDialog for an UpdateInfo. The title is the subject, the message is the
 * version name above the description, and the positive button opens the download URL in a viewing
 * activity.
 */
package com.meizu.flyme.gamepolysdk.update.component;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.stone.myapplication.interfaces.ActivityTracker;
import com.stone.myapplication.interfaces.UpdateInfo;

/**
 * 升级提示框: 显示在最近启动的界面上, 没有时显示在传入的界面上; 强制更新时不能取消
 */
public class UpdateDialog {
    public static void show(Activity activity, final UpdateInfo updateInfo) {
        Activity top = ActivityTracker.getTopActivity();
        // Falls back to the passed activity only when no started, unfinished activity is tracked,
        // so the dialog normally lands on the newest screen.
        final Activity host = top != null ? top : activity;
        AlertDialog.Builder builder = new AlertDialog.Builder(host);
        builder.setTitle(updateInfo.subject);
        builder.setMessage(updateInfo.versionName + "\n" + updateInfo.desc);
        builder.setCancelable(!updateInfo.force);
        builder.setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                host.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(updateInfo.url)));
            }
        });
        // A forced update gets only the positive button and is not cancelable, so back or an
        // outside touch cannot close it.
        if (!updateInfo.force) {
            builder.setNegativeButton("以后再说", null);
        }
        builder.show();
    }
}
