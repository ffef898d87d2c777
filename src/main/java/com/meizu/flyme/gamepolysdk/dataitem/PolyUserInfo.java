/*
 * Holds the user after a successful login; extInfo starts as an empty map, so callers can read it
 * before anything is put in.
 */
package com.meizu.flyme.gamepolysdk.dataitem;

import java.util.HashMap;
import java.util.Map;

/**
 * 聚合SDK登录成功后的用户信息
 */
public class PolyUserInfo {
    public String polyUid; //聚合用户ID
    public String polyToken; //聚合用户凭证
    public String userName; //用户名
    public Map<String,String> extInfo = new HashMap<String, String>(); //服务器返回的全部字段
}
