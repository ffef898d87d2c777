/*
 * Sends a blocking form POST with 10-second connect and read timeouts and returns the body as
 * UTF-8 text.
 */
package zenvedex;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpRequest {

	/***************************************************
	 * 以表单方式POST数据, 返回应答文本; 失败时返回空串
	 ***************************************************/
	public static String sendPost(String url, String data) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream out = conn.getOutputStream();
			// data is sent exactly as given, so the caller must pass it already form-encoded, for
			// example from=engine.
			out.write(data.getBytes("UTF-8"));
			out.close();
			// A non-2xx status makes getInputStream throw, so an error reply, like a timeout, ends
			// in the catch with an empty string. Callers cannot tell that apart from an empty
			// body.
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int length;
			while ((length = in.read(buffer)) != -1) {
				bos.write(buffer, 0, length);
			}
			in.close();
			return bos.toString("UTF-8");
		} catch (Exception e) {
			Log.e(NativeCaller.TAG, "post " + url + " failed: " + e);
			return "";
		} finally {
			// disconnect runs after the return value is built, in success and failure alike.
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
