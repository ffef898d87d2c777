/*
 * Holds the channel account details returned after a channel login, plus a free-form string map
 * for extra keys.
 */
package com.meizu.flyme.gamepolysdk.dataitem;

import java.util.HashMap;
import java.util.Map;

/**
 * 渠道登录成功后的相关信息
 */
public class ChannelInfo {
    public String channelId; //渠道ID
    public String channelAppId; //标识渠道对应的第三方游戏的应用ID
    public String channelUid; //渠道分配给用户的渠道UID，用于标识用户
    public String accessType; //访问类型
    public String channelAccessToken; //从渠道登录验证接口获取的访问接口凭证(调用第三方接口时可能用到凭证accessToken)
    public String channelToken; //渠道针对用户每次登录生成的用于登录验证的Token
    public String channelName; //接入渠道名字
    public String channelNickName;  //接入渠道昵称
    public String channelUserName; //渠道用户姓名

    /**
     * Extra key/value pairs beyond the fixed fields, starting empty.
     */
    public Map<String,String> ext = new HashMap<String, String>(); //自定义扩展

    /**
     * Returns null for a key that was never put.
     */
    public String get(String key){return ext.get(key);}

    /**
     * A repeated key overwrites the earlier value.
     */
    public void put(String key,String value){ext.put(key,value);}
}
