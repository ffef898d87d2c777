/*
 * Turns game events into calls on one shared statsTracker. Each call builds a map of identifying
 * attributes, passes it to statsTracker.a(Map), and then makes an event or page call that carries
 * the page name. init must run before anything else: it stores the game id, gets assistInstance
 * from ChannelUtil.getUsageStatsAssist and builds statsTracker. Every other static method uses one
 * or both of those fields, so calling any of them before init throws NullPointerException. The
 * current static entry points forward to protected *Func methods on assistInstance, which read the
 * stored game id. The @Deprecated overloads take gameId as an argument and call statsTracker
 * directly.
 */
package com.meizu.flyme.gamepolysdk.assist;

import android.content.Context;

import com.meizu.flyme.gamepolysdk.dataitem.GameRole;
import com.meizu.flyme.gamepolysdk.util.ChannelUtil;
import com.meizu.flyme.gamepolysdk.util.Logs;
import com.meizu.statsapp.e;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * An instance matters only as the target of the static forwarders. The protected *Func methods are
 * not final, so through ordinary overriding the object that ChannelUtil.getUsageStatsAssist
 * returns decides what each forwarded call does. All state is static, so every caller shares one
 * tracker, one game id and one dispatch target.
 */
public class UsageStatsAssist {
    /**
     * Set only by init, from e.a with the context, debug flag, app key, delay and type. Every
     * reporting path calls methods on it, including the deprecated overloads that skip
     * assistInstance, so it must be non-null before any of them run.
     */
    private static e statsTracker;
    /**
     * Dispatch target for the non-deprecated static methods and for both switchAccount overloads.
     * init replaces it on every call, so a second init sends all later forwarded calls to the new
     * object.
     */
    private static UsageStatsAssist assistInstance;
    /**
     * Game id captured by init and read by the *Func methods that have no gameId parameter. A
     * method that declares a gameId parameter hides this field and uses the argument, so the two
     * sources can disagree.
     */
    private static String gameId;

    /**
     * Sends the same login_out report as onLogoutFunc, but with the caller's gameId and without
     * role_id. The last mission and last game level go into the property map, not into the
     * attributes.
     */
    @Deprecated
    public static void onLogout(String lastMission, String lastGameLevel, String accountId, String gseId, String gameId, String pageName) {
        HashMap attributes = new HashMap();
        attributes.put("game_id", gameId);
        attributes.put("account_id", accountId);
        attributes.put("gse_id", gseId);
        // nameUUIDFromBytes MD5-hashes the bytes into a version 3 UUID, so identical input always
        // gives an identical id. The input is accountId, gseId and System.currentTimeMillis joined
        // by hyphens: account 42 and gse s1 at millis 1000 give "42-s1-1000". Two calls for the
        // same pair in the same millisecond share a sub_sid, and a null id is folded in as the
        // text "null". getBytes() uses the platform default charset.
        attributes.put("sub_sid", UUID.nameUUIDFromBytes((accountId + "-" + gseId + "-" + String.valueOf(System.currentTimeMillis())).getBytes()).toString());
        // Every reporting method in the class hands over the attribute map before making its event
        // call; keep this order when adding new reports.
        statsTracker.a(attributes);
        HashMap properties = new HashMap();
        properties.put("last_mission", lastMission);
        properties.put("last_game_level", lastGameLevel);
        // Logs.m gets the attribute map under the tag Stat; the property map is never passed to it
        // on this path.
        Logs.m("Stat", attributes);
        // Three-argument form: event name, page name, and here a property map. Methods with no
        // properties pass an empty string in the third slot instead.
        statsTracker.a("login_out", pageName, properties);
    }

    /**
     * Passes the caller's gameId through, and onLoginCancelFunc uses that argument rather than the
     * value stored by init. The same holds for the other single-gameId forwarders below.
     */
    public static void onLoginCancel(String gameId) {
        assistInstance.onLoginCancelFunc(gameId);
    }

    public static void onPayCancel(String gameId) {
        assistInstance.onPayCancelFunc(gameId);
    }

    public static void onPayStart(String gameId) {
        assistInstance.onPayStartFunc(gameId);
    }

    /**
     * Forwards to onStageFinshFunc, which reports game_level_finished with the game id stored by
     * init; there is no gameId parameter here.
     */
    public static void onStageFinsh(String stageId, String stageName, String accountId, String gseId, String pageName, String roleId) {
        assistInstance.onStageFinshFunc(stageId, stageName, accountId, gseId, pageName, roleId);
    }

    public static void onChannelLoginFail(String gameId) {
        assistInstance.onChannelLoginFailFunc(gameId);
    }

    /**
     * errorMsg becomes the third argument of the channel_login_error event, in place of the empty
     * string that the one-argument form sends.
     */
    public static void onChannelLoginFail(String gameId, String errorMsg) {
        assistInstance.onChannelLoginFailFunc(gameId, errorMsg);
    }

    public static void onChannelLoginSucc(String gameId) {
        assistInstance.onChannelLoginSuccFunc(gameId);
    }

    /**
     * roleId is the first parameter here, unlike most forwarders where it comes last.
     * onClickGuideFunc takes its arguments in the same order, so swapping them would silently mix
     * up role and guide ids.
     */
    public static void onClickGuide(String roleId, String guideId, String accountId, String gseId, String pageName) {
        assistInstance.onClickGuideFunc(roleId, guideId, accountId, gseId, pageName);
    }

    public static void onClickLogin(String gameId) {
        assistInstance.onClickLoginFunc(gameId);
    }

    public static void onClickStage(String stageId, String stageName, String accountId, String gseId, String pageName, String roleId) {
        assistInstance.onClickStageFunc(stageId, stageName, accountId, gseId, pageName, roleId);
    }

    /**
     * Differs from onClickStageFunc in three ways: gameId is an argument, role_id is never set,
     * and an is_success property is added as "yes" or "no" from success.
     */
    @Deprecated
    public static void onClickStage(String stageId, String stageName, boolean success, String accountId, String gseId, String gameId, String pageName) {
        HashMap attributes = new HashMap();
        attributes.put("game_id", gameId);
        attributes.put("account_id", accountId);
        attributes.put("gse_id", gseId);
        attributes.put("sub_sid", UUID.nameUUIDFromBytes((accountId + "-" + gseId + "-" + String.valueOf(System.currentTimeMillis())).getBytes()).toString());
        statsTracker.a(attributes);
        HashMap properties = new HashMap();
        properties.put("game_level_id", stageId);
        properties.put("game_level_name", stageName);
        properties.put("is_success", success ? "yes" : "no");
        Logs.m("Stat", attributes);
        statsTracker.a("click_game_level", pageName, properties);
    }

    /**
     * onDestoryFunc has an empty body in this class, so this call produces a report only if
     * assistInstance's class overrides it.
     */
    public static void onDestory(String accountId, String gseId, String pageName, String roleId) {
        assistInstance.onDestoryFunc(accountId, gseId, pageName, roleId);
    }

    public static void onEnterGameZone(String accountId, String gseId, String pageName) {
        assistInstance.onEnterGameZoneFunc(accountId, gseId, pageName);
    }

    /**
     * Same server_login report as onEnterGameZoneFunc, but the caller supplies gameId. The event
     * call gets an empty string rather than a property map.
     */
    @Deprecated
    public static void onEnterGameZone(String accountId, String gseId, String gameId, String pageName) {
        HashMap attributes = new HashMap();
        attributes.put("game_id", gameId);
        attributes.put("account_id", accountId);
        attributes.put("gse_id", gseId);
        attributes.put("sub_sid", UUID.nameUUIDFromBytes((accountId + "-" + gseId + "-" + String.valueOf(System.currentTimeMillis())).getBytes()).toString());
        statsTracker.a(attributes);
        Logs.m("Stat", attributes);
        statsTracker.a("server_login", pageName, "");
    }

    /**
     * Delegates with a null value, so both onEvent forms end in the same three-argument call.
     */
    public static void onEvent(String eventName) {
        onEvent(eventName, null);
    }

    /**
     * Unlike the other reporters, this builds and passes no attribute map. The page-name slot is
     * null and eventValue, which may be null, fills the third slot.
     */
    public static void onEvent(String eventName, String eventValue) {
        statsTracker.a(eventName, null, eventValue);
    }

    public static void onGameLaunch(String gameId) {
        assistInstance.onGameLaunchFunc(gameId);
    }

    /**
     * Forwards to onGamePageStartFunc, which adds role_id and takes the game id from init.
     */
    public static void onGamePageStart(String accountId, String gseId, PageType pageType, String roleId) {
        assistInstance.onGamePageStartFunc(accountId, gseId, pageType, roleId);
    }

    /**
     * Uses the lowercased enum name as the page name, so PAGE_MAIN becomes "page_main". A null
     * pageType throws NullPointerException at the first name() call, before any call on
     * statsTracker.
     */
    @Deprecated
    public static void onGamePageStart(String accountId, String gseId, String gameId, PageType pageType) {
        HashMap attributes = new HashMap();
        attributes.put("game_id", gameId);
        attributes.put("account_id", accountId);
        attributes.put("gse_id", gseId);
        attributes.put("sub_sid", UUID.nameUUIDFromBytes((accountId + "-" + gseId + "-" + String.valueOf(System.currentTimeMillis())).getBytes()).toString());
        Logs.d("Stat", pageType.name().toLowerCase(Locale.ROOT));
        Logs.m("Stat", attributes);
        statsTracker.a(attributes);
        // For a given PageType, the one-argument a here and the one-argument b in the matching
        // stop method receive the same string; a start and a stop for PAGE_MAIN both pass
        // "page_main".
        statsTracker.a(pageType.name().toLowerCase(Locale.ROOT));
    }

    /**
     * Forwards to onGamePageStopFunc; pass the same PageType that was given to onGamePageStart so
     * the strings match.
     */
    public static void onGamePageStop(String accountId, String gseId, PageType pageType, String roleId) {
        assistInstance.onGamePageStopFunc(accountId, gseId, pageType, roleId);
    }

    /**
     * Mirror of the deprecated onGamePageStart: it builds the same attributes and differs only in
     * calling statsTracker.b at the end.
     */
    @Deprecated
    public static void onGamePageStop(String accountId, String gseId, String gameId, PageType pageType) {
        HashMap attributes = new HashMap();
        attributes.put("game_id", gameId);
        attributes.put("account_id", accountId);
        attributes.put("gse_id", gseId);
        attributes.put("sub_sid", UUID.nameUUIDFromBytes((accountId + "-" + gseId + "-" + String.valueOf(System.currentTimeMillis())).getBytes()).toString());
        Logs.d("Stat", pageType.name().toLowerCase(Locale.ROOT));
        Logs.m("Stat", attributes);
        statsTracker.a(attributes);
        statsTracker.b(pageType.name().toLowerCase(Locale.ROOT));
    }

    /**
     * Forwards to onGetMissionFunc, which sends no is_success property, unlike the deprecated
     * overload.
     */
    public static void onGetMission(String missionId, String missionName, String accountId, String gseId, String pageName, String roleId) {
        assistInstance.onGetMissionFunc(missionId, missionName, accountId, gseId, pageName, roleId);
    }

    /**
     * Sends a get_mission report whose properties are mission_id, mission_name and is_success
     * ("yes" or "no" from success). gameId comes from the argument and role_id is absent.
     */
    @Deprecated
    public static void onGetMission(String missionId, String missionName, String accountId, String gseId, String gameId, String pageName, boolean success) {
        HashMap attributes = new HashMap();
        attributes.put("game_id", gameId);
        attributes.put("account_id", accountId);
        attributes.put("gse_id", gseId);
        attributes.put("sub_sid", UUID.nameUUIDFromBytes((accountId + "-" + gseId + "-" + String.valueOf(System.currentTimeMillis())).getBytes()).toString());
        statsTracker.a(attributes);
        HashMap properties = new HashMap();
        properties.put("mission_id", missionId);
        properties.put("mission_name", missionName);
        properties.put("is_success", success ? "yes" : "no");
        Logs.m("Stat", attributes);
        statsTracker.a("get_mission", pageName, properties);
    }

    /**
     * Sends a click_gift report with gift_id and gift_name as properties; the caller's gameId
     * replaces the stored one and no role_id is set.
     */
    @Deprecated
    public static void onGiftClick(String giftId, String giftName, String accountId, String gseId, String gameId, String pageName) {
        HashMap attributes = new HashMap();
        attributes.put("game_id", gameId);
        attributes.put("account_id", accountId);
        attributes.put("gse_id", gseId);
        attributes.put("sub_sid", UUID.nameUUIDFromBytes((accountId + "-" + gseId + "-" + String.valueOf(System.currentTimeMillis())).getBytes()).toString());
        statsTracker.a(attributes);
        HashMap properties = new HashMap();
        properties.put("gift_id", giftId);
        properties.put("gift_name", giftName);
        Logs.m("Stat", attributes);
        statsTracker.a("click_gift", pageName, properties);
    }

    public static void onGiftClick(String giftId, String giftName, String accountId, String gseId, String pageName, String roleId, String extra) {
        assistInstance.onGiftClickFunc(giftId, giftName, accountId, gseId, pageName, roleId, extra);
    }

    /**
     * Forwards to onGuideFinishFunc with roleId first, the same order that method expects.
     */
    public static void onGuideFinish(String roleId, String accountId, String gseId, String pageName) {
        assistInstance.onGuideFinishFunc(roleId, accountId, gseId, pageName);
    }

    /**
     * Forwards to onLoginFunc, whose account_login report has only account_id and game_id: no
     * gse_id, role_id or sub_sid.
     */
    public static void onLogin(String accountId, String pageName) {
        assistInstance.onLoginFunc(accountId, pageName);
    }

    /**
     * Builds the same two-key attribute map as onLoginFunc, but gameId is the argument rather than
     * the field.
     */
    @Deprecated
    public static void onLogin(String accountId, String gameId, String pageName, boolean success) {
        HashMap attributes = new HashMap();
        attributes.put("account_id", accountId);
        attributes.put("game_id", gameId);
        statsTracker.a(attributes);
        Logs.m("Stat", attributes);
        statsTracker.a("account_login", pageName, "");
    }

    public static void onLogout(String lastMission, String lastGameLevel, String accountId, String gseId, String pageName, String roleId, String extra) {
        assistInstance.onLogoutFunc(lastMission, lastGameLevel, accountId, gseId, pageName, roleId, extra);
    }

    /**
     * Forwards to onMissionFinishFunc, which reports mission_finished with the mission id and name
     * as properties.
     */
    public static void onMissionFinish(String missionId, String missionName, String accountId, String gseId, String pageName, String roleId) {
        assistInstance.onMissionFinishFunc(missionId, missionName, accountId, gseId, pageName, roleId);
    }

    /**
     * The event name comes from eventType's lowercased name, so CLICK_MALL is reported as
     * "click_mall".
     */
    public static void onNormalClick(String accountId, String gseId, String pageName, EventType eventType, String roleId) {
        assistInstance.onNormalClickFunc(accountId, gseId, pageName, eventType, roleId);
    }

    /**
     * Same as onNormalClickFunc except that gameId is an argument and role_id is absent. A null
     * eventType throws NullPointerException after the attributes have already been passed to
     * statsTracker.
     */
    @Deprecated
    public static void onNormalClick(String accountId, String gseId, String gameId, String pageName, EventType eventType) {
        HashMap attributes = new HashMap();
        attributes.put("game_id", gameId);
        attributes.put("account_id", accountId);
        attributes.put("gse_id", gseId);
        attributes.put("sub_sid", UUID.nameUUIDFromBytes((accountId + "-" + gseId + "-" + String.valueOf(System.currentTimeMillis())).getBytes()).toString());
        statsTracker.a(attributes);
        Logs.m("Stat", attributes);
        statsTracker.a(eventType.name().toLowerCase(Locale.ROOT), pageName, "");
    }

    /**
     * Passes the caller's page name straight to the one-argument a with no attribute map. The
     * onGamePageStart methods derive the name from PageType instead.
     */
    public static void onNormalPageStart(String pageName) {
        statsTracker.a(pageName);
    }

    /**
     * Counterpart of onNormalPageStart; give it the same page name so the a and b calls receive
     * matching strings.
     */
    public static void onNormalPageStop(String pageName) {
        statsTracker.b(pageName);
    }

    /**
     * Sends a click_charge report with eight properties taken from the order. gameId comes from
     * the argument and no role_id is set.
     */
    @Deprecated
    public static void onPay(String orderId, String commodityId, String commodityName, double price, int amount, String orderValue, PayType payType, String accountId, String gseId, String gameId, String pageName, boolean success) {
        HashMap attributes = new HashMap();
        attributes.put("game_id", gameId);
        attributes.put("account_id", accountId);
        attributes.put("gse_id", gseId);
        attributes.put("sub_sid", UUID.nameUUIDFromBytes((accountId + "-" + gseId + "-" + String.valueOf(System.currentTimeMillis())).getBytes()).toString());
        statsTracker.a(attributes);
        HashMap properties = new HashMap();
        properties.put("order_id", orderId);
        properties.put("commodity_id", commodityId);
        properties.put("commodity_name", commodityName);
        // String.valueOf uses Java's double formatting, so a price of 6 becomes "6.0" and 0.1
        // becomes "0.1". An amount of 3 becomes "3".
        properties.put("commodity_price", String.valueOf(price));
        properties.put("commodity_amount", String.valueOf(amount));
        // orderValue is already a String; String.valueOf only turns a null into the text "null".
        properties.put("charge_order_value", String.valueOf(orderValue));
        // Unlike PageType and EventType, the PayType name is sent as is, for example "AliPay". A
        // null payType throws NullPointerException after the attributes were already handed to
        // statsTracker.
        properties.put("charge_type", payType.name());
        properties.put("charge_result", success ? "yes" : "no");
        Logs.m("Stat", attributes);
        statsTracker.a("click_charge", pageName, properties);
    }

    /**
     * Forwards every argument unchanged to onPayFunc, which adds role_id and takes the game id
     * from init.
     */
    public static void onPay(String orderId, String commodityId, String commodityName, double price, int amount, String orderValue, PayType payType, String accountId, String gseId, String pageName, boolean success, String roleId) {
        assistInstance.onPayFunc(orderId, commodityId, commodityName, price, amount, orderValue, payType, accountId, gseId, pageName, success, roleId);
    }

    /**
     * Passes the caller's gameId to onPolyLoginErrorFunc, which reports jh_login_error with a null
     * page name.
     */
    public static void onPolyLoginError(String gameId) {
        assistInstance.onPolyLoginErrorFunc(gameId);
    }

    /**
     * Sends a click_reward report with reward_id and, under the key reword_source, the reward
     * source. gameId comes from the argument.
     */
    @Deprecated
    public static void onRewardClick(String rewardId, String rewardSource, String accountId, String gseId, String gameId, String pageName) {
        HashMap attributes = new HashMap();
        attributes.put("game_id", gameId);
        attributes.put("account_id", accountId);
        attributes.put("gse_id", gseId);
        attributes.put("sub_sid", UUID.nameUUIDFromBytes((accountId + "-" + gseId + "-" + String.valueOf(System.currentTimeMillis())).getBytes()).toString());
        statsTracker.a(attributes);
        HashMap properties = new HashMap();
        properties.put("reward_id", rewardId);
        properties.put("reword_source", rewardSource);
        Logs.m("Stat", attributes);
        statsTracker.a("click_reward", pageName, properties);
    }

    public static void onRewardClick(String rewardId, String rewardSource, String accountId, String gseId, String pageName, String roleId, String extra) {
        assistInstance.onRewardClickFunc(rewardId, rewardSource, accountId, gseId, pageName, roleId, extra);
    }

    /**
     * role may be null. In that case properties stays empty and role_id is left out, but the
     * role_create event is still sent. Logs.m receives the property map here, not the attributes.
     */
    @Deprecated
    public static void onRoleCreate(GameRole role, String accountId, String gseId, String gameId, String pageName) {
        HashMap properties = new HashMap();
        if (role != null) {
            // HashMap is used raw, so getRoleClass's value is stored as returned, with no String
            // conversion.
            properties.put("role_category", role.getRoleClass());
        }

        HashMap attributes = new HashMap();
        attributes.put("game_id", gameId);
        attributes.put("account_id", accountId);
        attributes.put("gse_id", gseId);
        if (role != null) {
            attributes.put("role_id", role.getRoleId());
        }

        attributes.put("sub_sid", UUID.nameUUIDFromBytes((accountId + "-" + gseId + "-" + String.valueOf(System.currentTimeMillis())).getBytes()).toString());
        statsTracker.a(attributes);
        Logs.m("Stat", properties);
        statsTracker.a("role_create", pageName, properties);
    }

    /**
     * Forwards to onRoleCreateFunc, which handles a null role the same way as the deprecated
     * overload.
     */
    public static void onRoleCreate(GameRole role, String accountId, String gseId, String pageName) {
        assistInstance.onRoleCreateFunc(role, accountId, gseId, pageName);
    }

    /**
     * Forwards to onRoleLoginFunc; role_login has no deprecated counterpart in this class.
     */
    public static void onRoleLogin(GameRole role, String accountId, String gseId, String pageName) {
        assistInstance.onRoleLoginFunc(role, accountId, gseId, pageName);
    }

    /**
     * Same shape as the deprecated onRoleCreate, but the property is role_level from getRoleLevel
     * and the event is role_upgrade. A null role still sends the event with empty properties.
     */
    @Deprecated
    public static void onRoleUpgrade(GameRole role, String accountId, String gseId, String gameId, String pageName) {
        HashMap properties = new HashMap();
        if (role != null) {
            properties.put("role_level", role.getRoleLevel());
        }

        HashMap attributes = new HashMap();
        attributes.put("game_id", gameId);
        attributes.put("account_id", accountId);
        attributes.put("gse_id", gseId);
        if (role != null) {
            attributes.put("role_id", role.getRoleId());
        }

        attributes.put("sub_sid", UUID.nameUUIDFromBytes((accountId + "-" + gseId + "-" + String.valueOf(System.currentTimeMillis())).getBytes()).toString());
        statsTracker.a(attributes);
        Logs.m("Stat", properties);
        statsTracker.a("role_upgrade", pageName, properties);
    }

    public static void onRoleUpgrade(GameRole role, String accountId, String gseId, String pageName) {
        assistInstance.onRoleUpgradeFunc(role, accountId, gseId, pageName);
    }

    /**
     * Sends a click_update report with the levels before and after as properties, using the
     * caller's gameId.
     */
    @Deprecated
    public static void onSkillUpdateClick(String levelBefore, String levelAfter, String accountId, String gseId, String gameId, String pageName) {
        HashMap attributes = new HashMap();
        attributes.put("game_id", gameId);
        attributes.put("account_id", accountId);
        attributes.put("gse_id", gseId);
        attributes.put("sub_sid", UUID.nameUUIDFromBytes((accountId + "-" + gseId + "-" + String.valueOf(System.currentTimeMillis())).getBytes()).toString());
        statsTracker.a(attributes);
        HashMap properties = new HashMap();
        properties.put("update_level_before", levelBefore);
        properties.put("update_level_after", levelAfter);
        Logs.m("Stat", attributes);
        statsTracker.a("click_update", pageName, properties);
    }

    public static void onSkillUpdateClick(String levelBefore, String levelAfter, String accountId, String gseId, String pageName, String roleId, String extra) {
        assistInstance.onSkillUpdateClickFunc(levelBefore, levelAfter, accountId, gseId, pageName, roleId, extra);
    }

    /**
     * Passes the caller's map directly, without adding game_id or any other key, so it can set
     * attributes that no reporter here builds.
     */
    public static void setAttributes(Map<String, String> attributes) {
        statsTracker.a(attributes);
    }

    /**
     * Forwards to the three-argument switchAccountFunc, which uses the game id stored by init.
     */
    public static void switchAccount(String preAccountId, String accountId, String pageName) {
        assistInstance.switchAccountFunc(preAccountId, accountId, pageName);
    }

    /**
     * Unlike the other deprecated overloads, this one still goes through assistInstance, to the
     * four-argument switchAccountFunc that takes gameId explicitly.
     */
    @Deprecated
    public static void switchAccount(String preAccountId, String accountId, String gameId, String pageName) {
        assistInstance.switchAccountFunc(preAccountId, accountId, gameId, pageName);
    }

    /**
     * Must be called before any other static method. Each call overwrites all three static fields,
     * so calling it again switches the game id, the dispatch target and the tracker for every
     * later report. delay and type are only passed on to e.a and are not used anywhere else here.
     */
    public static void init(Context context, boolean debug, String appKey, long delay, int type, String appGameId) {
        gameId = appGameId;
        assistInstance = ChannelUtil.getUsageStatsAssist(context);
        statsTracker = e.a(context, debug, appKey, delay, type);
    }

    /**
     * The gameId parameter hides the static field, so the value stored by init is not used. The
     * event goes out with a null page name and an empty third argument.
     */
    protected void onChannelLoginFailFunc(String gameId) {
        HashMap attributes = new HashMap();
        attributes.put("game_id", gameId);
        statsTracker.a(attributes);
        Logs.m("Stat", attributes);
        statsTracker.a("channel_login_error", null, "");
    }

    /**
     * Same as the one-argument form, except that errorMsg, possibly null, fills the third slot.
     */
    protected void onChannelLoginFailFunc(String gameId, String errorMsg) {
        HashMap attributes = new HashMap();
        attributes.put("game_id", gameId);
        statsTracker.a(attributes);
        Logs.m("Stat", attributes);
        statsTracker.a("channel_login_error", null, errorMsg);
    }

    /**
     * Sends channel_login_success with a game_id-only attribute map taken from the argument.
     */
    protected void onChannelLoginSuccFunc(String gameId) {
        HashMap attributes = new HashMap();
        attributes.put("game_id", gameId);
        statsTracker.a(attributes);
        Logs.m("Stat", attributes);
        statsTracker.a("channel_login_success", null, "");
    }

    /**
     * role_id is put in the map unconditionally, so a null roleId is stored as a null value, which
     * HashMap allows. guide_id is the only property.
     */
    protected void onClickGuideFunc(String roleId, String guideId, String accountId, String gseId, String pageName) {
        HashMap attributes = new HashMap();
        attributes.put("game_id", gameId);
        attributes.put("account_id", accountId);
        attributes.put("gse_id", gseId);
        attributes.put("role_id", roleId);
        attributes.put("sub_sid", UUID.nameUUIDFromBytes((accountId + "-" + gseId + "-" + String.valueOf(System.currentTimeMillis())).getBytes()).toString());
        statsTracker.a(attributes);
        HashMap properties = new HashMap();
        properties.put("guide_id", guideId);
        Logs.m("Stat", attributes);
        statsTracker.a("click_guide", pageName, properties);
    }

    /**
     * Sends login_start with the gameId argument and a null page name.
     */
    protected void onClickLoginFunc(String gameId) {
        HashMap attributes = new HashMap();
        attributes.put("game_id", gameId);
        statsTracker.a(attributes);
        Logs.m("Stat", attributes);
        statsTracker.a("login_start", null, "");
    }

    /**
     * Like the deprecated onClickStage, but with role_id added and no is_success property.
     */
    protected void onClickStageFunc(String stageId, String stageName, String accountId, String gseId, String pageName, String roleId) {
        HashMap attributes = new HashMap();
        attributes.put("game_id", gameId);
        attributes.put("account_id", accountId);
        attributes.put("gse_id", gseId);
        attributes.put("role_id", roleId);
        attributes.put("sub_sid", UUID.nameUUIDFromBytes((accountId + "-" + gseId + "-" + String.valueOf(System.currentTimeMillis())).getBytes()).toString());
        statsTracker.a(attributes);
        HashMap properties = new HashMap();
        properties.put("game_level_id", stageId);
        properties.put("game_level_name", stageName);
        Logs.m("Stat", attributes);
        statsTracker.a("click_game_level", pageName, properties);
    }

    protected void onDestoryFunc(String accountId, String gseId, String pageName, String roleId) {
    }

    /**
     * Sends server_login with the stored game id; no role_id is set, unlike most other *Func
     * methods.
     */
    protected void onEnterGameZoneFunc(String accountId, String gseId, String pageName) {
        HashMap attributes = new HashMap();
        attributes.put("game_id", gameId);
        attributes.put("account_id", accountId);
        attributes.put("gse_id", gseId);
        attributes.put("sub_sid", UUID.nameUUIDFromBytes((accountId + "-" + gseId + "-" + String.valueOf(System.currentTimeMillis())).getBytes()).toString());
        statsTracker.a(attributes);
        Logs.m("Stat", attributes);
        statsTracker.a("server_login", pageName, "");
    }

    /**
     * boot_game goes out with a null page name; gameId is the argument, not the field.
     */
    protected void onGameLaunchFunc(String gameId) {
        HashMap attributes = new HashMap();
        attributes.put("game_id", gameId);
        statsTracker.a(attributes);
        Logs.m("Stat", attributes);
        statsTracker.a("boot_game", null, "");
    }

    /**
     * Builds role_id into the attributes, unlike the deprecated overload. The two Logs calls run
     * before statsTracker.a(Map) here, the reverse of the order in the event-reporting methods.
     */
    protected void onGamePageStartFunc(String accountId, String gseId, PageType pageType, String roleId) {
        HashMap attributes = new HashMap();
        attributes.put("game_id", gameId);
        attributes.put("account_id", accountId);
        attributes.put("gse_id", gseId);
        attributes.put("role_id", roleId);
        attributes.put("sub_sid", UUID.nameUUIDFromBytes((accountId + "-" + gseId + "-" + String.valueOf(System.currentTimeMillis())).getBytes()).toString());
        Logs.d("Stat", pageType.name().toLowerCase(Locale.ROOT));
        Logs.m("Stat", attributes);
        statsTracker.a(attributes);
        statsTracker.a(pageType.name().toLowerCase(Locale.ROOT));
    }

    /**
     * Same attributes as onGamePageStartFunc; only the final call differs (b instead of a), using
     * the same lowercased page name.
     */
    protected void onGamePageStopFunc(String accountId, String gseId, PageType pageType, String roleId) {
        HashMap attributes = new HashMap();
        attributes.put("game_id", gameId);
        attributes.put("account_id", accountId);
        attributes.put("gse_id", gseId);
        attributes.put("role_id", roleId);
        attributes.put("sub_sid", UUID.nameUUIDFromBytes((accountId + "-" + gseId + "-" + String.valueOf(System.currentTimeMillis())).getBytes()).toString());
        Logs.d("Stat", pageType.name().toLowerCase(Locale.ROOT));
        Logs.m("Stat", attributes);
        statsTracker.a(attributes);
        statsTracker.b(pageType.name().toLowerCase(Locale.ROOT));
    }

    /**
     * Sends get_mission with mission_id and mission_name as properties, using the stored game id
     * and role_id.
     */
    protected void onGetMissionFunc(String missionId, String missionName, String accountId, String gseId, String pageName, String roleId) {
        HashMap attributes = new HashMap();
        attributes.put("game_id", gameId);
        attributes.put("account_id", accountId);
        attributes.put("gse_id", gseId);
        attributes.put("role_id", roleId);
        attributes.put("sub_sid", UUID.nameUUIDFromBytes((accountId + "-" + gseId + "-" + String.valueOf(System.currentTimeMillis())).getBytes()).toString());
        statsTracker.a(attributes);
        HashMap properties = new HashMap();
        properties.put("mission_id", missionId);
        properties.put("mission_name", missionName);
        Logs.m("Stat", attributes);
        statsTracker.a("get_mission", pageName, properties);
    }

    /**
     * Sends click_gift with gift_id and gift_name; the attribute map is built like the other
     * role-aware methods.
     */
    protected void onGiftClickFunc(String giftId, String giftName, String accountId, String gseId, String pageName, String roleId, String extra) {
        HashMap attributes = new HashMap();
        attributes.put("game_id", gameId);
        attributes.put("account_id", accountId);
        attributes.put("gse_id", gseId);
        attributes.put("role_id", roleId);
        attributes.put("sub_sid", UUID.nameUUIDFromBytes((accountId + "-" + gseId + "-" + String.valueOf(System.currentTimeMillis())).getBytes()).toString());
        statsTracker.a(attributes);
        HashMap properties = new HashMap();
        properties.put("gift_id", giftId);
        properties.put("gift_name", giftName);
        Logs.m("Stat", attributes);
        statsTracker.a("click_gift", pageName, properties);
    }

    /**
     * guide_finished carries no property map; an empty string fills the third argument.
     */
    protected void onGuideFinishFunc(String roleId, String accountId, String gseId, String pageName) {
        HashMap attributes = new HashMap();
        attributes.put("game_id", gameId);
        attributes.put("account_id", accountId);
        attributes.put("gse_id", gseId);
        attributes.put("role_id", roleId);
        attributes.put("sub_sid", UUID.nameUUIDFromBytes((accountId + "-" + gseId + "-" + String.valueOf(System.currentTimeMillis())).getBytes()).toString());
        statsTracker.a(attributes);
        Logs.m("Stat", attributes);
        statsTracker.a("guide_finished", pageName, "");
    }

    /**
     * Sends login_invalid with the gameId argument and a null page name.
     */
    protected void onLoginCancelFunc(String gameId) {
        HashMap attributes = new HashMap();
        attributes.put("game_id", gameId);
        statsTracker.a(attributes);
        Logs.m("Stat", attributes);
        statsTracker.a("login_invalid", null, "");
    }

    /**
     * Only account_id and game_id are set, so a login report carries no sub_sid.
     */
    protected void onLoginFunc(String accountId, String pageName) {
        HashMap attributes = new HashMap();
        attributes.put("account_id", accountId);
        attributes.put("game_id", gameId);
        statsTracker.a(attributes);
        Logs.m("Stat", attributes);
        statsTracker.a("account_login", pageName, "");
    }

    /**
     * Same login_out report as the deprecated onLogout, plus role_id, with the game id taken from
     * init.
     */
    protected void onLogoutFunc(String lastMission, String lastGameLevel, String accountId, String gseId, String pageName, String roleId, String extra) {
        HashMap attributes = new HashMap();
        attributes.put("game_id", gameId);
        attributes.put("account_id", accountId);
        attributes.put("gse_id", gseId);
        attributes.put("role_id", roleId);
        attributes.put("sub_sid", UUID.nameUUIDFromBytes((accountId + "-" + gseId + "-" + String.valueOf(System.currentTimeMillis())).getBytes()).toString());
        statsTracker.a(attributes);
        HashMap properties = new HashMap();
        properties.put("last_mission", lastMission);
        properties.put("last_game_level", lastGameLevel);
        Logs.m("Stat", attributes);
        statsTracker.a("login_out", pageName, properties);
    }

    /**
     * Sends mission_finished; the properties use the same keys as get_mission, so the event name
     * alone tells the two apart.
     */
    protected void onMissionFinishFunc(String missionId, String missionName, String accountId, String gseId, String pageName, String roleId) {
        HashMap attributes = new HashMap();
        attributes.put("game_id", gameId);
        attributes.put("account_id", accountId);
        attributes.put("gse_id", gseId);
        attributes.put("role_id", roleId);
        attributes.put("sub_sid", UUID.nameUUIDFromBytes((accountId + "-" + gseId + "-" + String.valueOf(System.currentTimeMillis())).getBytes()).toString());
        statsTracker.a(attributes);
        HashMap properties = new HashMap();
        properties.put("mission_id", missionId);
        properties.put("mission_name", missionName);
        Logs.m("Stat", attributes);
        statsTracker.a("mission_finished", pageName, properties);
    }

    /**
     * The event name is eventType's lowercased name, and an empty string fills the third argument.
     * A null eventType fails only after the attributes were passed on.
     */
    protected void onNormalClickFunc(String accountId, String gseId, String pageName, EventType eventType, String roleId) {
        HashMap attributes = new HashMap();
        attributes.put("game_id", gameId);
        attributes.put("account_id", accountId);
        attributes.put("gse_id", gseId);
        attributes.put("role_id", roleId);
        attributes.put("sub_sid", UUID.nameUUIDFromBytes((accountId + "-" + gseId + "-" + String.valueOf(System.currentTimeMillis())).getBytes()).toString());
        statsTracker.a(attributes);
        Logs.m("Stat", attributes);
        statsTracker.a(eventType.name().toLowerCase(Locale.ROOT), pageName, "");
    }

    /**
     * Sends pay_invalid with the gameId argument and a null page name.
     */
    protected void onPayCancelFunc(String gameId) {
        HashMap attributes = new HashMap();
        attributes.put("game_id", gameId);
        statsTracker.a(attributes);
        Logs.m("Stat", attributes);
        statsTracker.a("pay_invalid", null, "");
    }

    /**
     * Builds the same eight charge properties as the deprecated onPay, with role_id added and the
     * game id from init. success maps to charge_result "yes" or "no".
     */
    protected void onPayFunc(String orderId, String commodityId, String commodityName, double price, int amount, String orderValue, PayType payType, String accountId, String gseId, String pageName, boolean success, String roleId) {
        HashMap attributes = new HashMap();
        attributes.put("game_id", gameId);
        attributes.put("account_id", accountId);
        attributes.put("gse_id", gseId);
        attributes.put("role_id", roleId);
        attributes.put("sub_sid", UUID.nameUUIDFromBytes((accountId + "-" + gseId + "-" + String.valueOf(System.currentTimeMillis())).getBytes()).toString());
        statsTracker.a(attributes);
        HashMap properties = new HashMap();
        properties.put("order_id", orderId);
        properties.put("commodity_id", commodityId);
        properties.put("commodity_name", commodityName);
        properties.put("commodity_price", String.valueOf(price));
        properties.put("commodity_amount", String.valueOf(amount));
        properties.put("charge_order_value", String.valueOf(orderValue));
        properties.put("charge_type", payType.name());
        properties.put("charge_result", success ? "yes" : "no");
        Logs.m("Stat", attributes);
        statsTracker.a("click_charge", pageName, properties);
    }

    /**
     * Sends pay_start with the gameId argument and a null page name.
     */
    protected void onPayStartFunc(String gameId) {
        HashMap attributes = new HashMap();
        attributes.put("game_id", gameId);
        statsTracker.a(attributes);
        Logs.m("Stat", attributes);
        statsTracker.a("pay_start", null, "");
    }

    /**
     * Sends jh_login_error with the gameId argument; the event name is used as it stands.
     */
    protected void onPolyLoginErrorFunc(String gameId) {
        HashMap attributes = new HashMap();
        attributes.put("game_id", gameId);
        statsTracker.a(attributes);
        Logs.m("Stat", attributes);
        statsTracker.a("jh_login_error", null, "");
    }

    /**
     * Sends click_reward; the rewardSource property key is reword_source, the same key as in the
     * deprecated overload.
     */
    protected void onRewardClickFunc(String rewardId, String rewardSource, String accountId, String gseId, String pageName, String roleId, String extra) {
        HashMap attributes = new HashMap();
        attributes.put("game_id", gameId);
        attributes.put("account_id", accountId);
        attributes.put("gse_id", gseId);
        attributes.put("role_id", roleId);
        attributes.put("sub_sid", UUID.nameUUIDFromBytes((accountId + "-" + gseId + "-" + String.valueOf(System.currentTimeMillis())).getBytes()).toString());
        statsTracker.a(attributes);
        HashMap properties = new HashMap();
        properties.put("reward_id", rewardId);
        properties.put("reword_source", rewardSource);
        Logs.m("Stat", attributes);
        statsTracker.a("click_reward", pageName, properties);
    }

    /**
     * With a null role, the properties stay empty and role_id is not set, but role_create is still
     * sent. sub_sid is still derived from accountId and gseId alone.
     */
    protected void onRoleCreateFunc(GameRole role, String accountId, String gseId, String pageName) {
        HashMap properties = new HashMap();
        if (role != null) {
            properties.put("role_category", role.getRoleClass());
        }

        HashMap attributes = new HashMap();
        attributes.put("game_id", gameId);
        attributes.put("account_id", accountId);
        attributes.put("gse_id", gseId);
        if (role != null) {
            attributes.put("role_id", role.getRoleId());
        }

        attributes.put("sub_sid", UUID.nameUUIDFromBytes((accountId + "-" + gseId + "-" + String.valueOf(System.currentTimeMillis())).getBytes()).toString());
        statsTracker.a(attributes);
        Logs.m("Stat", properties);
        statsTracker.a("role_create", pageName, properties);
    }

    /**
     * Builds exactly what onRoleCreateFunc builds, including role_category from getRoleClass; only
     * the event name, role_login, differs.
     */
    protected void onRoleLoginFunc(GameRole role, String accountId, String gseId, String pageName) {
        HashMap properties = new HashMap();
        if (role != null) {
            properties.put("role_category", role.getRoleClass());
        }

        HashMap attributes = new HashMap();
        attributes.put("game_id", gameId);
        attributes.put("account_id", accountId);
        attributes.put("gse_id", gseId);
        if (role != null) {
            attributes.put("role_id", role.getRoleId());
        }

        attributes.put("sub_sid", UUID.nameUUIDFromBytes((accountId + "-" + gseId + "-" + String.valueOf(System.currentTimeMillis())).getBytes()).toString());
        statsTracker.a(attributes);
        Logs.m("Stat", properties);
        statsTracker.a("role_login", pageName, properties);
    }

    /**
     * Sends role_upgrade with role_level as the only property when role is non-null, and an empty
     * property map otherwise.
     */
    protected void onRoleUpgradeFunc(GameRole role, String accountId, String gseId, String pageName) {
        HashMap properties = new HashMap();
        if (role != null) {
            properties.put("role_level", role.getRoleLevel());
        }

        HashMap attributes = new HashMap();
        attributes.put("game_id", gameId);
        attributes.put("account_id", accountId);
        attributes.put("gse_id", gseId);
        if (role != null) {
            attributes.put("role_id", role.getRoleId());
        }

        attributes.put("sub_sid", UUID.nameUUIDFromBytes((accountId + "-" + gseId + "-" + String.valueOf(System.currentTimeMillis())).getBytes()).toString());
        statsTracker.a(attributes);
        Logs.m("Stat", properties);
        statsTracker.a("role_upgrade", pageName, properties);
    }

    /**
     * Sends click_update with the levels before and after as properties; both levels are strings
     * passed through unchanged.
     */
    protected void onSkillUpdateClickFunc(String levelBefore, String levelAfter, String accountId, String gseId, String pageName, String roleId, String extra) {
        HashMap attributes = new HashMap();
        attributes.put("game_id", gameId);
        attributes.put("account_id", accountId);
        attributes.put("gse_id", gseId);
        attributes.put("role_id", roleId);
        attributes.put("sub_sid", UUID.nameUUIDFromBytes((accountId + "-" + gseId + "-" + String.valueOf(System.currentTimeMillis())).getBytes()).toString());
        statsTracker.a(attributes);
        HashMap properties = new HashMap();
        properties.put("update_level_before", levelBefore);
        properties.put("update_level_after", levelAfter);
        Logs.m("Stat", attributes);
        statsTracker.a("click_update", pageName, properties);
    }

    /**
     * Uses the same property keys as onClickStageFunc but reports game_level_finished, so the two
     * share game_level_id and game_level_name.
     */
    protected void onStageFinshFunc(String stageId, String stageName, String accountId, String gseId, String pageName, String roleId) {
        HashMap attributes = new HashMap();
        attributes.put("game_id", gameId);
        attributes.put("account_id", accountId);
        attributes.put("gse_id", gseId);
        attributes.put("role_id", roleId);
        attributes.put("sub_sid", UUID.nameUUIDFromBytes((accountId + "-" + gseId + "-" + String.valueOf(System.currentTimeMillis())).getBytes()).toString());
        statsTracker.a(attributes);
        HashMap properties = new HashMap();
        properties.put("game_level_id", stageId);
        properties.put("game_level_name", stageName);
        Logs.m("Stat", attributes);
        statsTracker.a("game_level_finished", pageName, properties);
    }

    /**
     * account_id is the new account and pre_account_id, sent as a property, is the previous one.
     * There is no gse_id or sub_sid. Logs.m receives the properties.
     */
    protected void switchAccountFunc(String preAccountId, String accountId, String pageName) {
        HashMap attributes = new HashMap();
        attributes.put("account_id", accountId);
        attributes.put("game_id", gameId);
        statsTracker.a(attributes);
        HashMap properties = new HashMap();
        properties.put("pre_account_id", preAccountId);
        Logs.m("Stat", properties);
        statsTracker.a("acount_change", pageName, properties);
    }

    /**
     * Identical to the three-argument form except that its gameId parameter replaces the stored
     * game id.
     */
    @Deprecated
    protected void switchAccountFunc(String preAccountId, String accountId, String gameId, String pageName) {
        HashMap attributes = new HashMap();
        attributes.put("account_id", accountId);
        attributes.put("game_id", gameId);
        statsTracker.a(attributes);
        HashMap properties = new HashMap();
        properties.put("pre_account_id", preAccountId);
        Logs.m("Stat", properties);
        statsTracker.a("acount_change", pageName, properties);
    }

    /**
     * Only name() is used: lowercased, each constant becomes the page string passed to
     * statsTracker.a or b. Renaming a constant therefore changes the reported page name.
     */
    public static enum PageType {
        PAGE_LOGIN,
        PAGE_MAIN,
        PAGE_COMMODITY_MALL,
        PAGE_CHARGE,
        PAGE_EQUIPMENT,
        PAGE_MISSION,
        PAGE_GAME_LEVEL,
        PAGE_ROLE_ACCOUNT,
        PAGE_SETTING,
        PAGE_GAME,
        PAGE_ANNOUCEMENT,
        PAGE_RANK,
        PAGE_GIFT,
        PAGE_GUIDE,
        PAGE_REWARD,
        PAGE_ROLE_CREATE
    }

    /**
     * Each constant's lowercased name is the event name in onNormalClick, so CLICK_SKIP is
     * reported as "click_skip".
     */
    public static enum EventType {
        CLICK_SETTING,
        CLICK_ROLE_ACCOUNT,
        CLICK_ANNOUCEMENT,
        CLICK_SKIP,
        CLICK_SKILL,
        CLICK_RANK,
        CLICK_MALL
    }

    /**
     * name() is sent unchanged as charge_type, so case is kept: WeiXin stays "WeiXin" and UNKNOW
     * stays "UNKNOW".
     */
    public static enum PayType {
        WeiXin,
        AliPay,
        UnionPay,
        Phone,
        YiLian,
        TenPay,
        GameCard,
        ChannelPay,
        UNKNOW
    }
}
