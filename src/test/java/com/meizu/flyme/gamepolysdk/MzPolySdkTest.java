/*
 * Runs the poly SDK under Robolectric against a local PolyServer. setUp starts the server, points
 * poly.server at it so the request queue sends SDK traffic there, and initialises the SDK. Each
 * test then drives a login, pay, upgrade, order or helper call and checks the callbacks recorded
 * in calls, the dialogs shown and the log lines written. Dialog choices are made by clicking
 * buttons, and network replies are waited for by polling the main looper.
 */
package com.meizu.flyme.gamepolysdk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContextWrapper;
import android.os.Looper;

import com.meizu.flyme.gamepolysdk.assist.UsageStatsAssist;
import com.meizu.flyme.gamepolysdk.dataitem.BuyInfo;
import com.meizu.flyme.gamepolysdk.dataitem.ChannelInfo;
import com.meizu.flyme.gamepolysdk.dataitem.GameRole;
import com.meizu.flyme.gamepolysdk.dataitem.PolyUserInfo;
import com.meizu.flyme.gamepolysdk.update.component.MzUpdateComponentTracker;
import com.meizu.flyme.gamepolysdk.update.component.UpdateDialog;
import com.meizu.flyme.gamepolysdk.util.ChannelUtil;
import com.meizu.flyme.gamepolysdk.util.FileUtils;
import com.meizu.flyme.gamepolysdk.util.MD5Util;
import com.stone.myapplication.interfaces.UpdateCache;
import com.stone.myapplication.interfaces.UpdateInfo;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import polyserver.PolyServer;

@RunWith(RobolectricTestRunner.class)
public class MzPolySdkTest {
    private Activity activity;
    private HttpServer server;
    /**
     * Every callback appends a short text here in arrival order. The list starts with "inited"
     * from setUp, which is why the server tests wait for sizes 2, 3 and 4.
     */
    private final List<String> calls = new ArrayList<>();
    /**
     * The last user passed to a login or switch callback.
     */
    private PolyUserInfo user;

    /** A game's login callback that writes down each call. */
    private final MzPolySdk.LoginCallback login = new MzPolySdk.LoginCallback() {
        public void onLogoutSuccess() { calls.add("logout"); }
        public void onLoginSuccess(PolyUserInfo info) { user = info; calls.add("login " + info.polyUid); }
        public void onLoginError(int code, String message) { calls.add("loginError " + code); }
        public void onLogoutError(int code, String message) { calls.add("logoutError " + code); }
        public void onSwitchAccountSuccess(PolyUserInfo info) { user = info; calls.add("switch " + info.polyUid); }
    };

    private final MzPolySdk.PayCallback pay = new MzPolySdk.PayCallback() {
        public void onPayed(BuyInfo buyInfo) { calls.add("payed " + buyInfo.orderId); }
        public void onError(int code, String message) { calls.add("payError " + code); }
    };

    /** A channel implementation: it signs orders with the base class and passes the order reply on. */
    static class TestChannel extends MzPolySdk<ChannelInfo> {
        /**
         * The raw order reply handed to respPolyCreateOrder; null until the server answers.
         */
        String order;
        /**
         * Init and destroy report success at once without any channel work.
         */
        protected void innerInit(Activity activity, InitCallback callback) { callback.onInited(); }
        protected void innerDestory(Activity activity, DestoryCallback callback) { callback.onDestory(true); }
        protected void respPolyCreateOrder(Activity activity, BuyInfo buyInfo, String result, PayCallback callback) { order = result; }
    }

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        startServer(2);
        MzPolySdk.init(activity, "app1", "key1", "secret1", () -> calls.add("inited"));
    }

    /**
     * Replaces any running server with one on a free port serving the given version. With 2 the
     * upgrade check offers "Version 2"; with 1 it shows no dialog.
     */
    private void startServer(int version) throws Exception {
        if (server != null) {
            server.stop(0);
        }
        server = PolyServer.start(0, version, new File("."));
        // The queue's URL rewriter reads the property on each request, so switching servers
        // mid-test takes effect at once.
        System.setProperty("poly.server", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void tearDown() {
        server.stop(0);
        // Clearing it makes later requests go to their own URLs again.
        System.clearProperty("poly.server");
    }

    private static void await(Callable<Boolean> done) throws Exception {
        // Polls up to 200 times, 25 ms apart (about 5 seconds), idling the main looper each time
        // so callbacks posted from network threads run; the final assert fails the test on
        // timeout.
        for (int i = 0; i < 200 && !done.call(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.call());
    }

    private static void click(int which) {
        // Idles first so the dialog the SDK posted exists, then clicks a button on the newest
        // dialog; the second idle runs anything the click posted.
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean statsGot(String text) {
        // True when any log line under the statsapp tag contains text.
        return ShadowLog.getLogsForTag("statsapp").stream().anyMatch(l -> l.msg.contains(text));
    }

    @Test
    public void initLoadsThePluginAndReportsTheLaunch() {
        // init calls back once, installs the empty implementation and logs a boot_game event.
        assertEquals("[inited]", calls.toString());
        assertTrue(MzPolySdk.getPolySdkInterface() instanceof MzPolySdkEmptyImpl);
        assertTrue(statsGot("event boot_game"));
        assertEquals("meizu", MzPolySdk.getChannelInfo(activity));
    }

    @Test
    public void loginDialogGivesTheUserOrTheCodesAndLogoutClearsIt() {
        MzPolySdk.PolySdkInterface sdk = MzPolySdk.getPolySdkInterface();
        sdk.login(activity, login);
        // The three buttons map to success with user 007, error -2 and error -3. Logout then adds
        // one call and leaves user as the last logged-in user.
        click(AlertDialog.BUTTON_POSITIVE);
        sdk.login(activity, login);
        click(AlertDialog.BUTTON_NEGATIVE);
        sdk.login(activity, login);
        click(AlertDialog.BUTTON_NEUTRAL);
        sdk.logout(activity);
        assertEquals("[inited, login 007, loginError -2, loginError -3, logout]", calls.toString());
        assertEquals("1234567", user.polyToken);
    }

    @Test
    public void payDialogGivesPayedOrTheCodes() {
        BuyInfo buyInfo = new BuyInfo();
        buyInfo.orderId = "o1";
        // Same mapping for pay: positive pays order o1, negative gives -2, neutral gives -3.
        for (int which : new int[] {AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_NEUTRAL}) {
            MzPolySdk.getPolySdkInterface().pay(activity, buyInfo, pay);
            click(which);
        }
        assertEquals("[inited, payed o1, payError -2, payError -3]", calls.toString());
    }

    @Test
    public void roleDataAndDestory() {
        GameRole role = new GameRole();
        MzPolySdk.getPolySdkInterface().setGameRoleData(role, activity);
        // setGameRoleData stores the very object in the static mGameRole, with or without an
        // action.
        assertSame(role, MzPolySdk.mGameRole);
        GameRole next = new GameRole();
        MzPolySdk.getPolySdkInterface().setGameRoleData(next, activity, MzPolySdk.Action.UPGRADE);
        assertSame(next, MzPolySdk.mGameRole);
        // The result is checked straight away, so destory calls back before returning.
        MzPolySdk.destory(activity, success -> calls.add("destory " + success));
        assertEquals("destory true", calls.get(calls.size() - 1));
    }

    @Test
    public void checkUpgradeShowsANewerVersionAndCachesTheReply() throws Exception {
        MzPolySdk.getPolySdkInterface().checkUpgrade(activity);
        File cache = new File(activity.getFilesDir(), UpdateCache.FILE_NAME);
        // The check runs asynchronously, so the test waits for the dialog before reading its title
        // and the cached reply with vcode 2.
        await(() -> ShadowAlertDialog.getLatestDialog() != null);
        assertEquals("Version 2", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertTrue(FileUtils.readStringFromFile(cache).contains("\"vcode\":2"));
    }

    @Test
    public void checkUpgradeShowsNothingWhenTheAppIsCurrent() throws Exception {
        startServer(1);
        MzPolySdk.getPolySdkInterface().checkUpgrade(activity);
        // Version 1 has no newer version. The parse-failed log line is the only sign the reply
        // arrived, so the test waits on it before checking that no dialog and no cache file
        // appeared.
        await(() -> ShadowLog.getLogsForTag("UpdateAssist").stream().anyMatch(l -> l.msg.startsWith("check update parse failed")));
        assertNull(ShadowAlertDialog.getLatestDialog());
        assertFalse(new File(activity.getFilesDir(), UpdateCache.FILE_NAME).exists());
    }

    @Test
    public void updateDialogShowsOverTheLatestStartedScreen() {
        Activity top = Robolectric.buildActivity(Activity.class).setup().get();
        Activity stopped = Robolectric.buildActivity(Activity.class).setup().get();
        // stopped starts after top and is then stopped, leaving top as the latest still-started
        // activity.
        MzUpdateComponentTracker.onStart(top);
        MzUpdateComponentTracker.onStart(stopped);
        MzUpdateComponentTracker.onStop(stopped);
        UpdateInfo info = new UpdateInfo();
        info.force = true;
        UpdateDialog.show(activity, info);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // AlertDialog wraps its context in a theme wrapper, so the base context is compared.
        assertSame(top, ((ContextWrapper) dialog.getContext()).getBaseContext());
        assertFalse(shadowOf(dialog).isCancelable());
        // Stops top so the static tracker holds nothing for later tests.
        MzUpdateComponentTracker.onStop(top);
    }

    private ChannelInfo channel(String token) {
        // Server login joins channel id and uid, so this channel yields poly uid ch_u1.
        ChannelInfo channelInfo = new ChannelInfo();
        channelInfo.channelId = "ch";
        channelInfo.channelUid = "u1";
        channelInfo.channelToken = token;
        return channelInfo;
    }

    @Test
    public void serverLoginGivesThePolyUserOrTheSwitchOrTheError() throws Exception {
        TestChannel channel = new TestChannel();
        channel.mChannelInfo = channel("t1");
        // false means a plain login: onLoginSuccess with a token and the uid in extInfo.
        channel.reqPolyServerLogin(activity, channel.mChannelInfo, login, false);
        await(() -> calls.size() == 2);
        assertEquals("login ch_u1", calls.get(1));
        assertFalse(user.polyToken.isEmpty());
        assertEquals("ch_u1", user.extInfo.get("uid"));

        // true means an account switch: onSwitchAccountSuccess, plus an account-change stats event
        // naming the previous account.
        channel.reqPolyServLogin(activity, channel.mChannelInfo, login, true);
        await(() -> calls.size() == 3);
        assertEquals("switch ch_u1", calls.get(2));
        assertTrue(statsGot("acount_change page=page_login properties={pre_account_id=ch_u1}"));

        // An empty token is refused with HTTP 400, which arrives as the error code.
        channel.reqPolyServerLogin(activity, channel(""), login, false);
        await(() -> calls.size() == 4);
        assertEquals("loginError 400", calls.get(3));
    }

    @Test
    public void orderIsCreatedWithSignedParamsOrRefused() throws Exception {
        final TestChannel channel = new TestChannel();
        channel.mChannelInfo = channel("t1");
        // Logs in first so the order request has a user.
        channel.reqPolyServerLogin(activity, channel.mChannelInfo, login, false);
        await(() -> calls.size() == 2);
        BuyInfo buyInfo = new BuyInfo();
        buyInfo.orderId = "o1";
        buyInfo.buyCount = 1;
        buyInfo.totalPrice = "6.00";
        buyInfo.productName = "gems";
        buyInfo.waresId = "w1";
        // The reply reaches TestChannel's respPolyCreateOrder; its JSON carries cp_orderid taken
        // from orderId.
        channel.reqPolyCreateOrder(activity, buyInfo, pay);
        await(() -> channel.order != null);
        assertTrue(channel.order.contains("\"cp_orderid\":\"o1\""));

        buyInfo.orderId = "";
        // An empty order id is refused with 400 through the pay callback, the third call after
        // inited and login.
        channel.reqPolyCreateOrder(activity, buyInfo, pay);
        await(() -> calls.size() == 3);
        assertEquals("payError 400", calls.get(2));
    }

    @Test
    public void signSortsTheKeysLeavesOutNullsAndAppendsTheKey() throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("b", "2");
        params.put("a", "1");
        params.put("c", null);
        // BigInteger with signum 1 reads the digest as unsigned, and %032x pads leading zeros to
        // match MD5Util's 32 hex digits; c is null, so it is left out.
        String expected = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest("a=1&b=2:k".getBytes())));
        assertEquals(expected, MD5Util.sign("k", params));
    }

    @Test
    public void usageReportsReachTheStatisticsClient() {
        GameRole role = new GameRole();
        role.roleId = "r9";
        role.roleLevel = "12";
        // onRoleUpgrade logs the role id and an event carrying the level under statsapp.
        UsageStatsAssist.onRoleUpgrade(role, "acc", "gse", "page_main");
        assertTrue(statsGot("role_id=r9"));
        assertTrue(statsGot("event role_upgrade page=page_main properties={role_level=12}"));
    }

    @Test
    public void operatedChannelInfoIsNotDecoded() {
        // CharArrayDecoder always throws CodecException, and the call returns null.
        assertNull(ChannelUtil.getOperatedChannelInfo("masked"));
    }

    @Test
    public void fileHelpersWriteReadAndFindAssets() {
        File file = new File(activity.getFilesDir(), "f.txt");
        FileUtils.writeStringToFile(file, "hello");
        assertTrue(FileUtils.checkFileExistsByPath(file.getPath()));
        assertEquals("hello", FileUtils.readStringFromFile(file));
        // A present asset comes back as text; a missing one comes back as null rather than an
        // exception.
        assertTrue(FileUtils.getAssetsString(activity, "plugin_info.json").contains("MzPolySdkEmptyImpl"));
        assertNull(FileUtils.getAssetsString(activity, "missing.json"));
        // Copies an asset onto the same file, which then holds the channel asset's text.
        FileUtils.copyFileFromAssertToSdcard(activity, "channel_info.json", file.getPath());
        assertTrue(FileUtils.readStringFromFile(file).contains("meizu"));
        // deleteFile returns true on success, and the file is then gone.
        assertTrue(FileUtils.deleteFile(file));
        assertFalse(file.exists());
    }
}
