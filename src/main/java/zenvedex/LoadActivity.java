/*
 * Runs the download-and-patch screen for an update. onCreate binds the views and passes
 * NativeCaller.UpdatePath to init, which builds an AjaxCallBack and starts a FinalHttp download of
 * a patch file into an nsmjTemp folder on external storage. While the download runs, onLoading
 * turns byte counts into a percentage that the handler writes into the first progress bar.
 * onSuccess hands over to Complete, which shows the second progress bar, starts a one-second
 * countdown in the title and runs DiffTool.Syn on a worker thread. Storage or download failures
 * and the back key lead to dialogs that can open NativeCaller's download page.
 */
package zenvedex;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenvedex.nativelib.R;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

public class LoadActivity extends Activity {
	private ProgressBar progressBar;
	private ProgressBar progressBar2;
	private TextView textView;
	/**
	 * Percentage computed in onLoading and read by the handler when the progress bar is refreshed.
	 */
	private long progress;
	private Message msg;
	private NotificationManager manager;
	public static final String TAG = "download";
	private AjaxCallBack<File> callBack;
	/**
	 * Copies progress into progressBar. onLoading calls handleMessage directly instead of posting
	 * a message, so this runs on the thread that delivers the callback, and the argument only
	 * passes through to super.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			int progressInfo = (int) progress;
			progressBar.setProgress(progressInfo);
			Log.i(TAG, "progress = " + progressInfo);

			super.handleMessage(msg);
		}
	};
	private Timer timer;
	Boolean isComplete;
	/**
	 * Scheduled by Complete. Each tick moves to the UI thread, lowers waitCount and shows it in
	 * the title and textView. At 0 the count restarts at 8, so from 20 it shows 19 down to 0, then
	 * 7, and keeps cycling until the worker thread cancels the timer.
	 */
	TimerTask task = new TimerTask() {
		@Override
		public void run() {

			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					waitCount--;

					SetText("正在处理...(大约需要" + waitCount + "秒)");
					textView.setText(waitCount + "");

					if (waitCount <= 0) {
						waitCount = 8;
					}

				}
			});

		}
	};
	int waitCount = 20;
	/**
	 * Called from onSuccess. The Timer is created once and given a 1 s delay and period.
	 * DiffTool.Syn runs off the UI thread. On an exception the error text goes into the title and
	 * the download page opens. The timer is cancelled after Syn either succeeds or fails.
	 */
	private void Complete() {
		if (timer == null) {
			timer = new Timer();
			timer.schedule(task, 1000, 1000);
		}
		progressBar2.setVisibility(View.VISIBLE);
		textView.setVisibility(View.GONE);
		progressBar.setVisibility(View.GONE);
		textView.setText("请稍后...");
		SetText("正在处理...(大约需要" + waitCount + "秒)");

		new Thread() {
			public void run() {
				try {
					DiffTool.Syn(LoadActivity.this);
				} catch (final Exception e) {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							SetText("更新包数据错误!" + e.toString());
						}
					});
					NativeCaller.showDownLoadPage(LoadActivity.this);
				}
				timer.cancel();
			}
		}.start();
	}
	/**
	 * The dialog cannot be dismissed. Its only button opens the download page and then ends the
	 * process, so a failure never returns to this screen.
	 */
	private void errorAlert(String e) {
		AlertDialog.Builder b = new AlertDialog.Builder(this);
		b.setTitle("警告");
		b.setMessage(e);
		b.setCancelable(false);
		b.setPositiveButton("确定", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				NativeCaller.showDownLoadPage(LoadActivity.this);
				// 结束整个进程
				android.os.Process.killProcess(android.os.Process.myPid());
				System.exit(0);
			}
		});
		b.show();
	}
	/**
	 * Status text is shown in the activity title, not in a view.
	 */
	public void SetText(String text) {
		this.setTitle(text);
	}
	/**
	 * With no mounted storage, only errorAlert runs and no request is made. Otherwise it removes a
	 * leftover old_new.apk and downloads to old_new.patch in the same folder.
	 */
	public void download(String uri) {
		FinalHttp fh = new FinalHttp();
		if (!isExternalStorageAvaliable()) {
			errorAlert("未检测到SD卡或SD卡已满!");
		} else {

			String path = Environment.getExternalStorageDirectory()
					.getAbsolutePath()
					+ "/nsmjTemp/";

			File tempDir = new File(path);
			if (!tempDir.exists()) {
				// mkdir creates only the last directory, which sits directly under the external
				// storage root.
				tempDir.mkdir();
			}

			File newApk = new File(path + "/old_new.apk");
			if (newApk.exists()) {
				newApk.delete();
			}

			// Appends a random query value, e.g. uri?0.4821, so every request URL differs.
			uri += "?" + Math.random();
			fh.download(uri, path+ "/old_new.patch", callBack);
		}

	}

	/**
	 * A null or empty uri returns before callBack and manager are set, so nothing is downloaded.
	 */
	public void init(String uri) {
		if (uri == null || uri.equals("")) {
			return;
		}
		callBack = new AjaxCallBack<File>() {
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				Log.i(TAG, "下载失败..." + t.toString() + strMsg);
				errorAlert("下载失败,请检查网络... Error :" + t.toString() + strMsg);
			}

			@Override
			public void onLoading(long count, long current) {
				super.onLoading(count, current);
				// A current of 0, or a current equal to count, shows 100. Otherwise 250 of 1000
				// bytes gives 25.
				if (current == count || current == 0) {
					progress = 100;
				} else {
					progress = (int) ((float) current / (float) count * 100);
				}

				handler.handleMessage(msg);

			}

			@Override
			public void onStart() {
				super.onStart();
				progressBar.setMax(100);
				Log.i(TAG, "开始下载...");
			}

			@Override
			public void onSuccess(File t) {
				super.onSuccess(t);
				Log.i(TAG, "下载完成...");
				// Clears notification id 0 before Complete starts processing.
				manager.cancel(0);
				Complete();
			}
		};
		manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

		download(uri);
	}

	// 判断是否有SD卡
	@SuppressLint("NewApi")
	public boolean isExternalStorageAvaliable() {
		String status = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(status)) {
			return true;
		} else {
			return false;
		}
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.load);
		progressBar = findViewById(R.id.progressBar1);
		progressBar2 = findViewById(R.id.progressBar2);
		progressBar2.setVisibility(View.GONE);
		textView = findViewById(R.id.textView1);

		init(NativeCaller.UpdatePath);
	}
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {

		return false;
	}
	@Override
	public boolean onTouchEvent(MotionEvent event) {

		return false;
	}
	/**
	 * Returns true for every key, so back never closes the activity. Instead, back asks whether to
	 * abandon the update. Confirming opens the download page and ends the process, while cancel
	 * only closes the dialog.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:

			AlertDialog.Builder b = new AlertDialog.Builder(this);
			b.setTitle("警告");
			b.setMessage("你确定取消更新,去下载完整游戏吗？");
			b.setPositiveButton("确定", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					NativeCaller.showDownLoadPage(LoadActivity.this);
					android.os.Process.killProcess(android.os.Process.myPid());
					System.exit(0);
				}
			});
			b.setNegativeButton("取消", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {

				}
			});
			b.show();

			break;

		default:
			break;
		}
		return true;
	}
}
