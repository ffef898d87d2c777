/*
 * Shows the page from the "url" extra in a JavaScript-enabled WebView. It publishes itself in a
 * static field so engine calls can run page functions.
 */
package zenvedex;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONObject;

/**
 * 显示 intent 中 "url" 指定的网页; 打开期间 currentActivity 指向它, 供 NativeCaller.CallJs 调用页面函数
 */
public class WebActivity extends Activity {
	public static WebActivity currentActivity;
	private WebView webView;

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		webView = new WebView(this);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient());
		setContentView(webView);
		webView.loadUrl(getIntent().getStringExtra("url"));
		// Set only after the page starts loading; a newer instance replaces an older one.
		currentActivity = this;
	}

	@Override
	protected void onDestroy() {
		// Only clears the field if it still points here, so destroying an older instance leaves a
		// newer one in place.
		if (currentActivity == this) {
			currentActivity = null;
		}
		webView.destroy();
		super.onDestroy();
	}

	/***************************************************
	 * 在页面中执行 cmd(param), param 作为一个字符串参数
	 ***************************************************/
	public void callJs(final String cmd, final String param) {
		// Posted to the UI thread because the WebView must be used there.
		runOnUiThread(new Runnable() {
			public void run() {
				// quote escapes and wraps param, so callJs("show", "a\"b") runs show("a\"b"); the
				// script's result is discarded.
				webView.evaluateJavascript(cmd + "(" + JSONObject.quote(param) + ")", null);
			}
		});
	}
}
