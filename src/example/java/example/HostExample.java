package example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;

import com.meizu.flyme.gamepolysdk.MzPolySdk;
import com.meizu.flyme.gamepolysdk.dataitem.PolyUserInfo;
import com.s.plugin.platform.SPlatformWrapper;
import com.s.plugin.platform.base.PlatformBase;
import com.sun.net.httpserver.HttpServer;
import com.tencent.bugly.crashreport.CrashReport;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import polyserver.PolyServer;
import zenvedex.NativeCaller;

/**
 * The start: plays each host's part under Robolectric, the Android host. It starts the server
 * stand-in, calls NativeCaller as the engine's scripts do, MzPolySdk as a game's activity does and
 * the S plugin as a game does, and prints each callback, each message to the engine and the title
 * of each dialog that opens. It makes no choice in a dialog: that is the user's part.
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {
    private final Set<Object> printed = new HashSet<>();

    private void print(String line) {
        System.out.println(line);
    }

    /** Runs what is queued on the main thread, then prints the new engine messages and dialogs. */
    private void report(long waitMillis) throws InterruptedException {
        for (long waited = 0; waited <= waitMillis; waited += 50) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("UnityPlayer")) {
            if (printed.add(item)) {
                print("engine <- " + item.msg);
            }
        }
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (printed.add(dialog)) {
                print("dialog:  " + shadowOf((android.app.AlertDialog) dialog).getTitle());
            }
        }
    }

    @Test
    public void run() throws Exception {
        HttpServer server = PolyServer.start(0, 2, Files.createTempDirectory("poly").toFile());
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        System.setProperty("poly.server", base);
        print("server stand-in on " + base);
        try {
            // The engine: its player activity, then the calls its scripts make.
            Activity player = Robolectric.buildActivity(Activity.class).setup().get();
            UnityPlayer.currentActivity = player;
            CrashReport.setServerUrl(base + "/crash");
            NativeCaller.NativeInit();
            String device = NativeCaller.GetDevice();
            int debug = NativeCaller.IsDebug();
            print("\nzenvedex: token " + NativeCaller.getXGToken() + ", device " + device + ", debug " + debug
                    + ", channel " + NativeCaller.GetChannel()
                    + ", version " + NativeCaller.getVersion());
            NativeCaller.post(base + "/game/hello", "from=engine");
            NativeCaller.SendMsg("Ready", NativeCaller.formatData("1", "2"));
            NativeCaller.ShowAlert("Welcome back", "Notice");
            report(1000);

            // A game's activity with the poly SDK.
            Activity game = Robolectric.buildActivity(Activity.class).setup().get();
            MzPolySdk.init(game, "demo-app", "demo-key", "demo-secret", () -> print("poly: onInited"));
            MzPolySdk.getPolySdkInterface().login(game, new MzPolySdk.LoginCallback() {
                public void onLogoutSuccess() { print("poly: onLogoutSuccess"); }
                public void onLoginSuccess(PolyUserInfo info) { print("poly: onLoginSuccess " + info.polyUid); }
                public void onLoginError(int code, String message) { print("poly: onLoginError " + code); }
                public void onLogoutError(int code, String message) { print("poly: onLogoutError " + code); }
                public void onSwitchAccountSuccess(PolyUserInfo info) { print("poly: onSwitchAccountSuccess"); }
            });
            print("poly: channel " + MzPolySdk.getChannelInfo(game));
            report(0);

            // A game with the S plugin's test channel.
            SPlatformWrapper platform = new SPlatformWrapper();
            platform.init(game, new PlatformBase.Listener() {
                public void onInitSuccess() { print("S: onInitSuccess"); }
                public void onInitFailed(Map<String, String> result) { print("S: onInitFailed " + result); }
                public void onLoginSuccess(Map<String, String> params) { print("S: onLoginSuccess " + params); }
                public void onLoginFailed(Map<String, String> result) { print("S: onLoginFailed " + result); }
                public void onPaySuccess() { print("S: onPaySuccess"); }
                public void onPayFailed(Map<String, String> result) { print("S: onPayFailed " + result); }
                public void onSwitchAccountSuccess() { print("S: onSwitchAccountSuccess"); }
                public void onExitGame() { print("S: onExitGame"); }
                public void onExitChannel() { print("S: onExitChannel"); }
            });
            print("S: platform " + platform.getPlatformName() + " " + platform.getPlatformSDKVersion());
            report(0);
        } finally {
            server.stop(0);
            print("server stand-in stopped");
        }
    }
}
