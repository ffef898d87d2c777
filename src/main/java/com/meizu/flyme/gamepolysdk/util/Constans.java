/*
 * Holds the shared string keys and integer codes for the SDK. They cover asset file names and the
 * keys read from those files, form parameter names and JSON body keys for the poly HTTP calls, and
 * two endpoint URLs. They also cover error and feature codes and the names of usage-statistics
 * events and their attributes. Every member is a compile-time constant in a nested holder, so the
 * class carries no state and needs no setup. Java inlines such constants into the classes that
 * read them, so changing a value means rebuilding those classes as well.
 */
package com.meizu.flyme.gamepolysdk.util;

public final class Constans {
    public static final String META_DATA_KEY = "channel";
    /**
     * AssetManager.open takes this name as given, so the file must sit at the root of assets.
     * getMzPolySdk throws when the file is absent, while getUsageStatsAssist falls back to its
     * default class.
     */
    public static final String PLUGIN_INFO_FILE = "plugin_info.json";
    /**
     * Read by getChannelInfo, which reports UNKNOWN when this file can't be opened.
     */
    public static final String CHANNEL_INFO_FILE = "channel_info.json";

    /**
     * Keys inside the asset JSON files. The KEY_ entries name per-channel credentials and
     * identifiers, while CHANNEL_IMPL_CLASS and CHANNEL_DATA_CLASS name keys whose values are
     * class names loaded by reflection.
     */
    public static final class Channel {
        /**
         * The value stored under this key in channel_info.json is what getChannelInfo returns.
         */
        public static final String KEY_CHANNEL_NAME = "channel_name";
        public static final String KEY_CHANNEL_ID = "channel_id";
        public static final String KEY_APP_ID = "app_id";
        public static final String KEY_APP_KEY = "app_key";
        public static final String KEY_WX_APP_ID = "wx_app_id";
        public static final String KEY_QQ_APP_ID = "qq_app_id";
        public static final String KEY_QQ_APP_KEY = "qq_app_key";
        public static final String KEY_FW_KEY = "fw_key";
        public static final String KEY_SECRET_KEY = "secret_key";
        public static final String KEY_POLY_APP_ID = "poly_app_id";
        public static final String KEY_POLY_APP_SECRET = "poly_app_secret";
        public static final String KEY_POLY_APP_KEY = "poly_app_key";
        public static final String KEY_PAY_KEY = "pay_key";
        public static final String KEY_PUBLIC_KEY = "public_key";
        public static final String KEY_PRIVATE_KEY = "private_key";
        public static final String KEY_PAY_CALLBACK_URL = "pay_callback_url";
        public static final String KEY_CHANNEL_APP_ID = "channel_app_id";
        public static final String KEY_CP_ID = "";
        public static final String KEY_MSDK_KEY = "";
        public static final String KEY_EXT_KEY = "";
        /**
         * Required in plugin_info.json. Its value must be a binary class name that Class.forName
         * can resolve, and a nested Proxy class inside it takes precedence over the class itself.
         */
        public static final String CHANNEL_IMPL_CLASS = "channel_impl_class";
        /**
         * Optional in plugin_info.json; a missing or empty value makes getUsageStatsAssist use
         * CLASS_USAGE_STATS_DEFAULT.
         */
        public static final String CHANNEL_DATA_CLASS = "channel_data_class";
        /**
         * Holds the same class name as the constant below, which is the one ChannelUtil reads.
         */
        public static final String CLASS_USAGE_STATS_DEFAULT3 = "com.meizu.flyme.gamepolysdk.assist.UsageStatsAssist";
        /**
         * The compiler can't check this reflective fallback, so a rename or move of
         * UsageStatsAssist must also update this string. The class also needs an accessible
         * no-argument constructor for newInstance.
         */
        public static final String CLASS_USAGE_STATS_DEFAULT = "com.meizu.flyme.gamepolysdk.assist.UsageStatsAssist";
    }

    /**
     * Form parameter names in snake_case. Several share their values with Channel keys, such as
     * app_id and channel_id, so the same word appears in both config and request.
     */
    public static final class Http {

        public static final String PARAM_APP_ID = "app_id";
        public static final String PARAM_PSIGN = "psign";
        public static final String PARAM_PRODUCT_ID = "product_id";
        public static final String PARAM_PRODUCT_NAME = "product_name";
        public static final String PARAM_PRODUCT_DESC = "product_desc";
        public static final String PARAM_PRODUCT_PER_PRICE = "product_per_price";
        public static final String PARAM_TOTAL_PRICE = "total_price";
        public static final String PARAM_BUY_AMOUNT = "buy_amount";
        public static final String PARAM_CP_ORDERID = "cp_orderid";
        public static final String PARAM_SIGN = "sign";
        public static final String PARAM_CHANNEL_TOKEN = "channel_token";
        public static final String PARAM_CHANNEL_UNAME = "channel_uname";
        public static final String PARAM_CHANNEL_UID = "channel_uid";
        public static final String PARAM_TOKEN = "token";
        /**
         * The key strings are the short forms vcode and vname, not the longer constant names.
         */
        public static final String PARAM_APP_VERSIONCODE = "vcode";
        public static final String PARAM_APP_VERSIONNAME = "vname";
        public static final String PARAM_IMEI = "imei";
        public static final String PARAM_CHANNEL_ID = "channel_id";
        /**
         * Constant names and values differ here too: device_model, net, wares_id and language are
         * the strings actually used as keys.
         */
        public static final String PARAM_DEVICE_MODE = "device_model";
        public static final String PARAM_NETWORK_TYPE = "net";
        public static final String PARAM_WARIED = "wares_id";
        public static final String PARAM_LOCALE = "language";
        public static final String PARAM_EXTEND_PARAM = "extend_param";
        public static final String PARAM_UID = "uid";
        public static final String PARAM_GAME_SERVER_ID = "game_server_id";
        public static final String PARAM_CHANNEL_NICKNAME = "channel_nickname";
        public static final String PARAM_GAME_ROLE_ID = "game_role_id";
        public static final String PARAM_GAME_ROLE_NAME = "game_role_name";
        public static final String PARAM_TS = "";
        public static final String PARAM_SN = "";
        public static final String PARAM_ACCESS_TYPE = "";
        public static final String PARAM_ANDROID_VERSION = "";



        /**
         * Keys for JSON bodies are in camelCase, unlike the snake_case form parameters above, so
         * pairs such as product_id and productId are not interchangeable.
         */
        public static final class JSON {
            public static final String KEY_PAY_TYPE = "payType";
            public static final String KEY_MESSAGE = "message";
            public static final String KEY_PRODUCT_NAME = "productName";
            public static final String KEY_USERNAME = "username";
            public static final String KEY_CHANNEL_TOKEN = "channelToken";
            public static final String KEY_CODE = "code";
            public static final String KEY_SIGN_TYPE = "signType";
            public static final String KEY_CP_ORDER_ID = "";
            public static final String KEY_AMOUNT = "buyAmount";
            public static final String KEY_APP_USER_ID = "appUserId";
            public static final String KEY_NOTIFY_URI = "notifyUri";
            public static final String KEY_VALUE = "value";
            public static final String KEY_ORDER_ID = "orderId";
            public static final String KEY_APP_EXT1 = "";
            public static final String KEY_QIHOO_USER_ID = "";
            public static final String KEY_APP_EXT2 = "";
            public static final String KEY_HUAWEI_USER_ID = "userID";
            public static final String KEY_APPLICATION_ID = "applicationID";
            public static final String KEY_APP_ORDER_ID = "appOrderId";
            public static final String KEY_TOKEN = "token";
            public static final String KEY_SIGN = "sign";
            public static final String KEY_UID = "uid";
            public static final String KEY_APP_NAME = "appName";
            public static final String KEY_APP_USER_NAME = "appUserName";
            public static final String KEY_APP_ID = "appId";
            public static final String KEY_MONEY_AMOUNT = "moneyAmount";
            public static final String KEY_APP_UID = "appUid";
            public static final String KEY_USER_INFO = "userInfo";
            public static final String KEY_USER_ID = "userId";
            public static final String KEY_SIGN_RETURN = "signReturn";
            public static final String KEY_PRODUCT_DESC = "productDesc";
            public static final String KEY_PRODUCT_ID = "productId";
            public static final String KEY_PRODUCT_PER_PRICE = "productPerPrice";
            public static final String KEY_TOTAL_PRICE = "totalPrice";
            public static final String KEY_CREATE_TIME = "createTime";
            public static final String KEY_GATEWAY_FLAG = "gatewayFlag";
        }

        /**
         * Absolute endpoints for user verification and order creation. They share one host and
         * path prefix, so moving the server means editing both.
         */
        public static final class Url {
            public static final String LOGIN_URL = "https://poly-game.example/poly/user/verify_user";
            public static final String CREATE_ORDER_URL = "https://poly-game.example/poly/order/create_order";
        }
    }

    /**
     * Codes from 4001 to 4005, one for each failed stage: cancel, channel login, order creation on
     * the poly server, channel payment and channel logout.
     */
    public static final class Error {
        public static final int CANCEL = 4001;
        public static final int CHANNEL_LOGIN_ERROR = 4002;
        public static final int POLY_CREATE_ORDER_ERROR = 4003;
        public static final int CHANNEL_PAY_ERROR = 4004;
        public static final int CHANNEL_LOGOUT_ERROR = 4005;
    }

    /**
     * Feature codes: 0 means none, 101 to 110 run consecutively, and EXIT_DIALOG alone sits at
     * 1001, so no two values collide.
     */
    public static final class FuncType {
        public static final int UNDEFIEND = 0;
        public static final int EXIT_DIALOG = 1001;
        public static final int ENTER_BBS = 101;
        public static final int ENTER_PLATFORM = 102;
        public static final int SHOW_TOOLBAR = 103;
        public static final int HIDE_TOOLBAR = 104;
        public static final int REAL_NAME_REGISTER = 105;
        public static final int ANTI_ADDICTION_QUERY = 106;
        public static final int SWITCH_ACCOUNT = 107;
        public static final int SHARE = 108;
        public static final int ISINDULGE = 109;
        public static final int GAME_BATTLE = 110;
    }

    /**
     * 用户行为统计关键字
     */
    public interface UsageStats {
        /**
         * Fields of an interface are implicitly public static final, so these behave like the
         * constants in the nested classes. They mix attribute keys, such as role_id, with event
         * names, such as role_create.
         */
        String SUB_SID = "";
        String GSE_ID = "";
        /**
         * Result attributes shared across events: a code, a message and an order id.
         */
        String CODE = "code";
        String MSG = "msg";
        String ORDER_ID = "order_id";

        /**
         * Attributes describing the player's role.
         */
        String ROLE_LEVEL = "role_level";
        String ROLE_NAME = "role_name";

        //用户行为统计
        String ACCOUNT_ID = "account_id";
        String PRE_ACCOUNT_ID = "pre_account_id";

        //游戏区服id
        String GAME_ZONE_ID = "game_zone_id";
        String ROLE_CATEGORY = "role_category";
        String ROLE_ID = "role_id";
        String SCENE_ID = "scene_id";
        String SCENE_NAME = "scene_name";
        String MISSION_ID = "mission_id";
        String MISSION_NAME = "mission_name";
        //游戏关卡id
        String GAME_LEVEL_ID = "game_level_id";
        //游戏关卡名
        String GAME_LEVEL_NAME = "game_level_name";
        String SKILL_ID = "skill_id";
        String SKILL_NAME = "skill_name";
        String PRODUCT_NAME = "product_name";
        String CHARGE_ORDER_VALUE = "charge_order_value";
        String CHARGE_TYPE = "charge_type";
        /**
         * The equitment spelling is part of the key strings, so it must stay as written for
         * anything that matches on these values.
         */
        String EQUITMENT_ID = "equitment_id";
        String EQUITMENT_NAME = "equitment_name";
        String EQUITMENT_PRICE = "equitment_price";

        String EQUITMENT_AMOUNT = "equitment_amount";
        String EQUITMENT_VALUE = "equitment_value";
        String EQUITMENT_VALUE_VIRTUAL = "equitment_value_virtual";
        String COMMODITY_NAME = "commodity_name";
        String COMMODITY_PRICE = "commodity_price";
        String COMMODITY_AMOUNT = "commodity_amount";

        /**
         * reword_source keeps its spelling in the value as well, while reward_id and
         * reward_content below use the other spelling.
         */
        String REWORD_SOURCE = "reword_source";
        String GIFT_ID = "gift_id";
        String GIFT_NAME = "gift_name";
        String ORDER_AMOUNT = "order_amount";


        String LAST_MISSION = "last_mission";
        String GUIDE_ID = "guide_id";
        String LAST_GAME_LEVEL = "last_game_level";
        String GIFT_CONTENT = "gift_content";
        String BUY_EQUITMENT = "buy_equitment";
        String BUY_ORDER_ID = "buy_order_id";
        String REWARD_ID = "reward_id";
        String REWARD_CONTENT = "reward_content";

        /**
         * Mostly event names from here on, along with outcome attributes such as is_success and
         * before/after level values.
         */
        String UPDATE_LEVEL_AFTER = "update_level_after";
        String UPDATE_LEVEL_BEFORE = "update_level_before";
        String GAME_LEVEL_FINISHED = "game_level_finished";
        String MISSION_FINISHED = "mission_finished";
        String CHARGE_RESULT = "charge_result";
        String RECHARGE_ACCOUNT = "recharge_account";
        String RECHARGE_TIME = "recharge_time";
        String ENTER_SCENE = "enter_scene";
        String EXIT_SCENE = "exit_scene";
        String IS_SUCCESS = "is_success";
        String BOOT_GAME = "boot_game";
        String ROLE_CREATE = "role_create";
        String ROLE_UPGRADE = "role_upgrade";
        String GET_MISSION = "get_mission";
        String CLICK_CHARGE = "click_charge";
        String CLICK_MALL = "click_mall";
        String CLICK_AWARDCODE = "click_awardcode";
        String CLICK_GIFT = "click_gift";
        String CLICK_REWARD = "click_reward";

        /**
         * Outcome events for the channel login step.
         */
        String CHANNEL_LOGIN_ERROR = "channel_login_error";
        String CHANNEL_LOGIN_SUCCESS = "channel_login_success";

        String JH_LOGIN_ERROR = "jh_login_error";
        String GAME_ID = "game_id";
        /**
         * acount_change is spelled this way in the value as well as in the name.
         */
        String ACOUNT_CHANGE = "acount_change";
        /**
         * The name and the value differ: CLICK_ENTER_GAME stands for the key server_login.
         */
        String CLICK_ENTER_GAME = "server_login";
        String CLICK_UPDATE = "click_update";
        String CLICK_GUIDE = "click_guide";
        String CLICK_GAME_LEVEL = "click_game_level";
        /**
         * The value guide_finished ends in a d that the constant name GUIDE_FINISH lacks.
         */
        String GUIDE_FINISH = "guide_finished";

        /**
         * Lifecycle events for login and payment. Each has a start and an invalid form, and login
         * is further split into account and role stages.
         */
        String ACCOUNT_LOGIN = "account_login";
        String ROLE_LOGIN = "role_login";
        String LOGIN_START = "login_start";
        String LOGIN_INVALID = "login_invalid";
        String PAY_START = "pay_start";
        String PAY_INVALID = "pay_invalid";

        String COMMODITY_ID = "commodity_id";

        String LOGIN_OUT = "login_out";


    }
}
