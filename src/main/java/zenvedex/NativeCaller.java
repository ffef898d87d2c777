/*
 * Static bridge between the Unity player and Android. It finds the current activity through
 * reflection on UnityPlayer and sends results back through UnitySendMessage. Other methods read
 * package metadata and the version, start Bugly crash reporting and XG push registration, show
 * toasts and dialogs, and open web or download pages. Update stores the patch URL in UpdatePath
 * before launching LoadActivity, which reads that field. showDownLoadPage uses download, which
 * Update may replace. appInfo and currentActivity are cached after the first successful lookup and
 * shared by every caller.
 */
package zenvedex;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Toast;

import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.File;
import java.lang.reflect.Method;

public class NativeCaller {
	public static final String callObjectName = "__callTagert";

	/**
	 * Comma-joined device UUIDs that IsDebug searches as one string.
	 */
	private static final String devicesID = ""
			+ "4c67c7e2-7fa7-39cf-80ac-1d0ce3533c41,"
			+ "9b0c3e76-d237-3c14-8124-1789cc732fe4,"
	        + "756d862b-8d40-3411-9944-0f5cc6ab9ac2,"
	        + "d585365e-dc8e-3d14-897b-280c0e928a97,"
	        + "c78560da-e155-352b-95e5-f78b18f40f52,"
	        + "a6198852-0179-3afd-a2b8-911b8fb26d7b,"
			+ "45bc33ab-8592-3c6a-a724-6abe72f04cf9,"
			+ "73343a6e-4a34-312c-847b-800f39865e24"
			;		

	static ApplicationInfo appInfo = null;
	private static Activity currentActivity = null;
	public static String TAG = "NativeLib";
	public static String UpdatePath = "";
	public static String download = "http://fusion.qq.com/cgi-bin/qzapps/unified_jump?appid=YOUR_APP_ID&from=mqq&actionFlag=0&params=pname%3Dcom.tencent.tmgp.zenvedex%26versioncode%3D1%26actionflag%3D0%26channelid%3D";

	public static Boolean isUpdate = false;
	private static IBack backHandle;
	

	/***************************************************
	 * 将消息打包一下 @param first @param second @return
	 ***************************************************/
	public static String formatData(String first, String second) {
		// Joins the two parts with "!@", e.g. ("a", "b") gives "a!@b".
		return first + "!@" + second;
	}

	/**
	 * On first use it reads UnityPlayer's static currentActivity field by reflection. A failure is
	 * swallowed and returns null, and the lookup is retried on the next call. Once set, the cached
	 * activity is always returned.
	 */
	public static Activity getCurrentActiviy() {
		if (currentActivity == null) {
			try {
				Class<?> classtype = Class
						.forName("com.unity3d.player.UnityPlayer");
				currentActivity = (Activity) classtype.getField(
						"currentActivity").get(classtype);
			} catch (Exception e) {
			}
		}
		return currentActivity;
	}
	
	
	/**
	 * Needs a current activity. Crash reports are tagged with the device UUID from GetDevice.
	 */
	private static void initCrash()
	{
		Activity act=getCurrentActiviy();
		Context context = act.getApplicationContext();
		CrashReport.initCrashReport(context, "YOUR_BUGLY_APP_ID", false);
		CrashReport.setUserId(GetDevice());
		CrashReport.getAppChannel();
		
	}

	/**
	 * An empty url keeps the previous download address. Stale files at DiffTool's new and patch
	 * paths are removed, and UpdatePath is set before LoadActivity starts because its onCreate
	 * reads that field. The activity is started on the UI thread.
	 */
	public static void Update(String path, String url) {

		if (!url.equals("")) {
			download = url;
		}

		Log.d(TAG, path + "   " + download);

		File apkFile = new File(DiffTool.getNewPath());
		if (apkFile.exists()) {
			apkFile.delete();
		}

		File patchApkFile = new File(DiffTool.getPatchPath());
		if (patchApkFile.exists()) {
			patchApkFile.delete();
		}

		UpdatePath = path;
		isUpdate = true;
		Activity act=getCurrentActiviy();
		
		act.runOnUiThread(new Runnable() {
			public void run() {				
				Intent intent = new Intent(getCurrentActiviy(), LoadActivity.class);
				currentActivity.startActivity(intent);
			}
		});
	}

	/**
	 * The POST runs on a new thread and its response goes to Unity's OnServer method, so the
	 * caller returns at once.
	 */
	public static void post(final String url, final String data) {
		new Thread(new Runnable() {
			public void run() {
				SendMsgFormObj(callObjectName, "OnServer", HttpRequest.sendPost(url, data));
			}
		}).start();

	}

	/**
	 * Builds a factory from the current activity's application context and reads the UUID from it
	 * twice, once for printing and once to return.
	 */
	public static String GetDevice() {

		DeviceUuidFactory duf = new DeviceUuidFactory(getCurrentActiviy().getApplicationContext());
		System.out.print("UUID:" + duf.getDeviceUuid().toString());
		return duf.getDeviceUuid().toString();

	}

	/**
	 * Returns 1 when the device UUID is found as a substring of devicesID, otherwise -1.
	 */
	public static int IsDebug() {
		return (devicesID.indexOf(GetDevice()) >= 0 ? 1 : -1);
	}

	/**
	 * Crash setup runs outside the try, so its exceptions reach the caller. Push registration and
	 * keep-screen-on failures are swallowed.
	 */
	public static void NativeInit() {
		
		initCrash();
		

		try {
			com.tencent.android.tpush.XGPushManager
					.registerPush(getCurrentActiviy()
							.getApplicationContext());
			getCurrentActiviy().getWindow().addFlags(
					WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		} catch (Exception e) {
		}

		Log.i("Unity", "G:NativeInit. ");
	}

	/**
	 * Returns null when the token lookup throws.
	 */
	public static String getXGToken() {
		try {
			return XGPushConfig.getToken(getCurrentActiviy()
					.getApplicationContext());
		} catch (Exception e) {

		}
		return null;
	}

	public static void SetBackHandle(IBack iback) {
		backHandle = iback;
	}

	/**
	 * Shares the appInfo cache with the GetMetaData methods. Bundle.getInt yields 0 for a missing
	 * channelID key.
	 */
	public static int GetChannel() {
		if (appInfo == null) {
			try {
				appInfo = getCurrentActiviy()
						.getPackageManager()
						.getApplicationInfo(getCurrentActiviy().getPackageName(),
								PackageManager.GET_META_DATA);
			} catch (Exception e) {
			}
		}
		return appInfo.metaData.getInt("channelID");
	}

	public static void ShowTip(final String message) {
		getCurrentActiviy().runOnUiThread(new Runnable() {
			public void run() {
				Toast.makeText(getCurrentActiviy(), message, Toast.LENGTH_SHORT)
						.show();
			}
		});
	}

	/**
	 * Uses the same lazily filled appInfo cache as GetChannel. Bundle.getString returns null for a
	 * missing key.
	 */
	public static String GetMetaDataString(String key) {
		if (appInfo == null) {
			try {
				appInfo = getCurrentActiviy()
						.getPackageManager()
						.getApplicationInfo(getCurrentActiviy().getPackageName(),
								PackageManager.GET_META_DATA);
			} catch (Exception e) {
			}
		}
		return appInfo.metaData.getString(key);
	}

	/**
	 * Same lookup as GetMetaDataString, but a missing key gives 0.
	 */
	public static int GetMetaDataInt(String key) {
		if (appInfo == null) {
			try {
				appInfo = getCurrentActiviy()
						.getPackageManager()
						.getApplicationInfo(getCurrentActiviy().getPackageName(),
								PackageManager.GET_META_DATA);
			} catch (Exception e) {
			}
		}
		return appInfo.metaData.getInt(key);
	}

	/**
	 * Opens the download address with ACTION_VIEW, and the system chooses which app handles it.
	 */
	public static void showDownLoadPage(Activity mainActivity) {
		Intent i = new Intent();
		i.setAction("android.intent.action.VIEW");
		i.setData(Uri.parse(download));
		mainActivity.startActivity(i);
	}

	/**
	 * A registered IBack takes over. Otherwise a confirm dialog is shown on the UI thread, and
	 * confirming finishes the activity and then kills the process.
	 */
	public static void OnBack() {
		if (backHandle != null) {
			backHandle.close();
		} else {
			getCurrentActiviy().runOnUiThread(new Runnable() {
				public void run() {
					AlertDialog.Builder isExit = new AlertDialog.Builder(
							getCurrentActiviy());
					isExit.setTitle("系统提示");
					isExit.setMessage("确定要退出吗");
					isExit.setPositiveButton("确定",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {

									getCurrentActiviy().finish();
									android.os.Process
											.killProcess(android.os.Process
													.myPid());
								}
							});
					isExit.setNegativeButton("取消",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
								}
							});
					isExit.show();
				}
			});
		}
	}

	public static void Notice(String title, String message) {
	}

	/**
	 * Calls the static UnitySendMessage through reflection, so this class compiles without Unity.
	 * The receiver argument is ignored for a static method, and errors are printed rather than
	 * thrown.
	 */
	public static void SendMsgFormObj(String objectName,String methodName,String message){
		try {
			Class<?> classtype = Class
					.forName("com.unity3d.player.UnityPlayer");

			Method fun =classtype.getMethod("UnitySendMessage", String.class,String.class,String.class);
		
			fun.invoke(classtype, objectName,methodName,message);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Joins the method and message with "~" and sends the result to OnAccept, e.g. ("OnYes", "")
	 * sends "OnYes~".
	 */
	public static void SendMsg(String method, String msg) {
		
		SendMsgFormObj(callObjectName,"OnAccept",method + "~" + msg);
	}
	/**
	 * The dialog cannot be dismissed, and its button reports OnYes back to Unity.
	 */
	public static void ShowAlert(final String message, final String title) {

		getCurrentActiviy().runOnUiThread(new Runnable() {
			public void run() {
				AlertDialog.Builder b = new AlertDialog.Builder(getCurrentActiviy());
				b.setTitle(title);
				b.setMessage(message);
				b.setCancelable(false);
				b.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface arg0, int arg1) {
						SendMsg("OnYes", "");
					}
				});
				b.show();
			}
		});

	}

	/**
	 * Passes url to WebActivity as the "url" extra.
	 */
	public static void showWebview(String url) {
		
		Intent intent=new Intent(getCurrentActiviy(),WebActivity.class);
		
		Bundle params=new Bundle();
		
		intent.putExtra("url", url);
		
		intent.putExtras(params);
		
		getCurrentActiviy().startActivity(intent);
		
		
	}
	/**
	 * If no WebActivity is open, it shows a toast and drops the call.
	 */
	public static void CallJs(String cmd, String param) {

		if(WebActivity.currentActivity==null){
			ShowTip("web未创建..");
			return;
		}
		
	WebActivity.currentActivity.callJs(cmd, param);
	}
	/**
	 * Returns versionName.versionCode, e.g. "2.3" and 15 give "2.3.15", and falls back to "1.0" if
	 * the lookup throws.
	 */
	public static String getVersion() {
		String ret="1.0";
		
		PackageInfo pi=null;
		try{
			pi = getCurrentActiviy().getPackageManager().getPackageInfo(getCurrentActiviy().getPackageName(), 0);
			ret=pi.versionName+"."+pi.versionCode;
		}catch (Exception e){
			e.printStackTrace();
		}
		return ret;
	}
	
}
