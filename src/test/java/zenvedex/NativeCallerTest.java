package zenvedex;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.tencent.android.tpush.XGPushConfig;
import com.tencent.bugly.crashreport.CrashReport;
import com.unity3d.player.UnityPlayer;
import com.zenvedex.nativelib.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import io.sigpipe.jbsdiff.Diff;
import polyserver.PolyServer;

@RunWith(RobolectricTestRunner.class)
public class NativeCallerTest {
    private Activity engine;
    private HttpServer server;
    private File folder;
    private String base;

    @Before
    public void setUp() throws Exception {
        // NativeCaller keeps the engine's activity and manifest data in statics: start each test afresh.
        for (String field : new String[] {"currentActivity", "appInfo", "backHandle"}) {
            java.lang.reflect.Field f = NativeCaller.class.getDeclaredField(field);
            f.setAccessible(true);
            f.set(null, null);
        }
        engine = Robolectric.buildActivity(Activity.class).setup().get();
        UnityPlayer.currentActivity = engine;
        folder = Files.createTempDirectory("files").toFile();
        server = PolyServer.start(0, 2, folder);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 200 && !done.call(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.call());
    }

    private static boolean engineGot(String message) {
        return ShadowLog.getLogsForTag("UnityPlayer").stream().anyMatch(l -> l.msg.equals(message));
    }

    private static AlertDialog latestDialog() {
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    @Test
    public void nativeInitRegistersPushAndKeepsScreenOn() {
        CrashReport.setServerUrl(base + "/bugly");
        NativeCaller.NativeInit();
        assertNotNull(NativeCaller.getXGToken());
        assertEquals(XGPushConfig.getToken(engine), NativeCaller.getXGToken());
        assertTrue((engine.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
    }

    @Test
    public void deviceIdIsStableAndNotInTheDebugList() {
        String id = NativeCaller.GetDevice();
        assertEquals(id, NativeCaller.GetDevice());
        assertEquals(id, new DeviceUuidFactory(RuntimeEnvironment.getApplication()).getDeviceUuid().toString());
        assertEquals(-1, NativeCaller.IsDebug());
    }

    @Test
    public void postDeliversTheReplyToTheEngine() throws Exception {
        NativeCaller.post(base + "/game", "a=1&b=2");
        await(() -> engineGot("__callTagert.OnServer(a=1&b=2)"));
    }

    @Test
    public void postToADeadServerDeliversAnEmptyReply() throws Exception {
        server.stop(0);
        NativeCaller.post(base + "/game", "a=1");
        await(() -> engineGot("__callTagert.OnServer()"));
    }

    @Test
    public void updateDownloadsThePatchAndOpensTheInstallerOnTheNewApk() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        byte[] oldApk = "old apk bytes, version one".getBytes();
        byte[] newApk = "new apk bytes, version two with more".getBytes();
        File installed = new File(folder, "installed.apk");
        Files.write(installed.toPath(), oldApk);
        RuntimeEnvironment.getApplication().getApplicationInfo().sourceDir = installed.getPath();
        ByteArrayOutputStream patch = new ByteArrayOutputStream();
        Diff.diff(oldApk, newApk, patch);
        Files.write(new File(folder, "v2.patch").toPath(), patch.toByteArray());

        NativeCaller.Update(base + "/v2.patch", "");
        shadowOf(Looper.getMainLooper()).idle();
        Intent start = shadowOf(engine).getNextStartedActivity();
        assertEquals(LoadActivity.class.getName(), start.getComponent().getClassName());
        final LoadActivity load = Robolectric.buildActivity(LoadActivity.class, start).setup().get();
        await(() -> shadowOf(load).peekNextStartedActivity() != null);

        assertEquals(100, ((ProgressBar) load.findViewById(R.id.progressBar1)).getProgress());
        Intent install = shadowOf(load).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content", install.getData().getScheme());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        try (InputStream apk = load.getContentResolver().openInputStream(install.getData())) {
            assertArrayEquals(newApk, apk.readAllBytes());
        }
    }

    @Test
    public void aFailedDownloadShowsTheAlertAndABadPatchTheDownloadPage() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        NativeCaller.Update(base + "/missing.patch", base + "/full.apk");
        LoadActivity load = Robolectric.buildActivity(LoadActivity.class).setup().get();
        await(() -> ShadowAlertDialog.getLatestDialog() != null);
        assertTrue(shadowOf(latestDialog()).getMessage().toString().startsWith("下载失败"));

        Files.write(new File(folder, "bad.patch").toPath(), "not a patch".getBytes());
        NativeCaller.Update(base + "/bad.patch", "");
        final TitleWatch bad = Robolectric.buildActivity(TitleWatch.class).setup().get();
        await(() -> shadowOf(bad).peekNextStartedActivity() != null);
        assertEquals(base + "/full.apk", shadowOf(bad).getNextStartedActivity().getDataString());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(bad.getTitle().toString().startsWith("更新包数据错误"));
        assertFalse(bad.titleSetOffTheMainThread);
    }

    /** Notes a title set off the main thread, which a shown window refuses. */
    public static class TitleWatch extends LoadActivity {
        boolean titleSetOffTheMainThread;

        @Override
        protected void onTitleChanged(CharSequence title, int color) {
            titleSetOffTheMainThread |= Looper.myLooper() != Looper.getMainLooper();
            super.onTitleChanged(title, color);
        }
    }

    @Test
    public void backKeyDuringUpdateAsksFirst() {
        NativeCaller.UpdatePath = "";
        LoadActivity load = Robolectric.buildActivity(LoadActivity.class).setup().get();
        assertTrue(load.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals("你确定取消更新,去下载完整游戏吗？", shadowOf(latestDialog()).getMessage().toString());
    }

    @Test
    public void manifestDataAndVersion() {
        assertEquals(1, NativeCaller.GetChannel());
        assertEquals(1, NativeCaller.GetMetaDataInt("channelID"));
        assertEquals("1.0.1", NativeCaller.getVersion());
    }

    @Test
    public void alertButtonAndMessagesReachTheEngine() {
        NativeCaller.ShowAlert("message", "title");
        latestDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(engineGot("__callTagert.OnAccept(OnYes~)"));
        NativeCaller.SendMsg("Pay", NativeCaller.formatData("1", "2"));
        assertTrue(engineGot("__callTagert.OnAccept(Pay~1!@2)"));
    }

    @Test
    public void backGoesToTheHandleElseTheExitDialog() {
        NativeCaller.OnBack();
        assertEquals("确定要退出吗", shadowOf(latestDialog()).getMessage().toString());
        final boolean[] closed = {false};
        NativeCaller.SetBackHandle(() -> closed[0] = true);
        NativeCaller.OnBack();
        assertTrue(closed[0]);
    }

    @Test
    public void webViewRunsJsInItsPageAndTipsWhenClosed() {
        NativeCaller.showWebview("http://127.0.0.1/page.html");
        Intent start = shadowOf(engine).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), start.getComponent().getClassName());
        org.robolectric.android.controller.ActivityController<WebActivity> web = Robolectric.buildActivity(WebActivity.class, start).setup();
        WebView view = (WebView) ((ViewGroup) web.get().findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("http://127.0.0.1/page.html", shadowOf(view).getLastLoadedUrl());
        NativeCaller.CallJs("onNative", "it's \"done\"");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("onNative(\"it's \\\"done\\\"\")", shadowOf(view).getLastEvaluatedJavascript());

        web.destroy();
        NativeCaller.CallJs("onNative", "x");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("web未创建..", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void downloadPageOpensTheDownloadUrl() {
        NativeCaller.Update("", "http://127.0.0.1/full.apk");
        shadowOf(engine).getNextStartedActivity();
        NativeCaller.showDownLoadPage(engine);
        assertEquals("http://127.0.0.1/full.apk", shadowOf(engine).getNextStartedActivity().getDataString());
    }
}
