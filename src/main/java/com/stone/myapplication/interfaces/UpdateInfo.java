package com.stone.myapplication.interfaces;

/**
 * 服务器返回的升级信息
 */
public class UpdateInfo {
    public String url; //新版本下载地址
    public long size; //安装包大小
    public String md5; //安装包MD5
    public String subject; //标题
    public String desc; //更新说明
    public boolean force; //是否强制更新
    public boolean hasNewVersion; //是否有新版本
    public String versionName; //新版本名
    public int versionCode; //新版本号
}
