package com.s.plugin.platform;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.s.plugin.platform.base.PlatformBase;
import com.s.plugin.platform.data.PayResult;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SPlatformWrapperTest {
    private ActivityController<Activity> game;
    private final SPlatformWrapper platform = new SPlatformWrapper();
    private final List<String> calls = new ArrayList<>();

    /** The game's listener: writes down each callback. */
    private final PlatformBase.Listener listener = new PlatformBase.Listener() {
        public void onInitSuccess() { calls.add("initSuccess"); }
        public void onInitFailed(Map<String, String> result) { calls.add("initFailed " + result.get("code")); }
        public void onLoginSuccess(Map<String, String> params) { calls.add("login " + params.get("uid")); }
        public void onLoginFailed(Map<String, String> result) { calls.add("loginFailed " + result.get("code")); }
        public void onPaySuccess() { calls.add("paySuccess"); }
        public void onPayFailed(Map<String, String> result) { calls.add("payFailed " + result.get("code")); }
        public void onSwitchAccountSuccess() { calls.add("switch"); }
        public void onExitGame() { calls.add("exitGame"); }
        public void onExitChannel() { calls.add("exitChannel"); }
    };

    @Before
    public void setUp() {
        game = Robolectric.buildActivity(Activity.class).create();
        platform.init(game.get(), listener);
    }

    private static AlertDialog dialog(String title) {
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(title, shadowOf(dialog).getTitle().toString());
        return dialog;
    }

    private static void click(String title, int which) {
        dialog(title).getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void initialize() {
        click("模拟初始化", AlertDialog.BUTTON_POSITIVE);
    }

    private void login(String account) {
        ((EditText) shadowOf(dialog("模拟登录")).getView()).setText(account);
        click("模拟登录", AlertDialog.BUTTON_POSITIVE);
    }

    @Test
    public void initDialogGivesSuccessOrFailure() {
        click("模拟初始化", AlertDialog.BUTTON_NEGATIVE);
        platform.init(game.get(), listener);
        initialize();
        dialog("模拟初始化");
        assertEquals("[initFailed 1, initSuccess]", calls.toString());
    }

    @Test
    public void loginBeforeInitOpensInitThenLogin() {
        platform.doLogin();
        initialize();
        login("   ");
        assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
        platform.doLogin();
        login(" abc ");
        platform.doLogin();
        click("模拟登录", AlertDialog.BUTTON_NEGATIVE);
        assertEquals("[initSuccess, login abc, loginFailed 2]", calls.toString());
    }

    @Test
    public void payKeepsTheGameDataAndGivesTheResult() {
        initialize();
        platform.pay(new PayResult(), "order-7");
        click("模拟支付", AlertDialog.BUTTON_POSITIVE);
        platform.pay(new PayResult(), "order-8");
        click("模拟支付", AlertDialog.BUTTON_NEGATIVE);
        assertEquals("[initSuccess, paySuccess, payFailed 3]", calls.toString());
        assertTrue(ShadowLog.getLogsForTag("SYSDK").stream().anyMatch(l -> l.msg.equals("call back:order-8")));
    }

    @Test
    public void accountSwitchReportsAndLogsInAgain() {
        initialize();
        platform.doAccountSwitch();
        click("模拟切换账号", AlertDialog.BUTTON_POSITIVE);
        login("next");
        assertEquals("[initSuccess, switch, login next]", calls.toString());
    }

    @Test
    public void hoverButtonOpensTheFloatSwitchAndGoesAway() {
        initialize();
        ViewGroup content = game.get().findViewById(android.R.id.content);
        platform.setHoverButtonHidden(true);
        Button hover = (Button) content.getChildAt(content.getChildCount() - 1);
        assertEquals(View.GONE, hover.getVisibility());
        platform.setHoverButtonHidden(false);
        assertEquals(View.VISIBLE, hover.getVisibility());
        hover.performClick();
        click("模拟悬浮窗切换账号", AlertDialog.BUTTON_POSITIVE);
        assertNull(hover.getParent());
        assertEquals("[initSuccess, switch]", calls.toString());
        dialog("模拟登录");
    }

    @Test
    public void exitDialogGivesGameChannelOrNothing() {
        initialize();
        for (int which : new int[] {AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_NEUTRAL}) {
            platform.doExit();
            click("模拟退出游戏", which);
        }
        assertEquals("[initSuccess, exitGame, exitChannel]", calls.toString());
    }

    @Test
    public void ageCheckAndEnterPlatformShowTheirDialogAndToast() {
        initialize();
        platform.doAgeCheck();
        click("模拟防成谜", AlertDialog.BUTTON_NEUTRAL);
        assertEquals("未成年,请看回调通知", ShadowToast.getTextOfLatestToast());
        platform.doEnterPlatform();
        assertEquals("模拟进入平台中心", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void roleInfoIsLoggedKeyByKey() {
        Map<String, String> role = new HashMap<>();
        role.put("roleId", "r1");
        role.put("balance", "99");
        platform.setRoleInfo(role);
        List<String> logged = new ArrayList<>();
        ShadowLog.getLogsForTag("SYSDK").forEach(l -> logged.add(l.msg));
        assertEquals(9, logged.size());
        assertTrue(logged.contains("roleId:r1") && logged.contains("balance:99") && logged.contains("zoneId:null"));
    }

    @Test
    public void nameVersionAndTheHostLifecycle() {
        assertEquals("demo", platform.getPlatformName());
        assertEquals("2.0", platform.getPlatformSDKVersion());
        game.start().resume();
        List<String> logged = new ArrayList<>();
        ShadowLog.getLogsForTag("123").forEach(l -> logged.add(l.msg));
        assertEquals("[demo onStart, demo onResume]", logged.toString());
    }
}
