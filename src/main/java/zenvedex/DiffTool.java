/*
 * Rebuilds a new APK from the installed one and a downloaded patch, then hands the result to the
 * installer. The patch and the output both live in a temp folder on external storage.
 */
package zenvedex;

import android.app.Activity;
import android.os.Environment;

import com.meizu.flyme.gamepolysdk.util.FileUtils;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import io.sigpipe.jbsdiff.Patch;

public class DiffTool {

	private static String getTempPath() {
		return Environment.getExternalStorageDirectory().getAbsolutePath() + "/nsmjTemp/";
	}

	/** 下载的差分包 */
	public static String getPatchPath() {
		return getTempPath() + "old_new.patch";
	}

	/** 合成的新安装包 */
	public static String getNewPath() {
		return getTempPath() + "old_new.apk";
	}

	/***************************************************
	 * 用差分包和已安装的APK合成新APK, 然后打开安装界面; 差分包不存在或有误时抛出异常
	 ***************************************************/
	public static void Syn(Activity activity) throws Exception {
		// The installed APK and the patch are each read whole into memory, so memory use grows
		// with their sizes.
		byte[] oldApk = read(new File(activity.getApplicationInfo().sourceDir));
		byte[] patch = read(new File(getPatchPath()));
		File newApk = new File(getNewPath());
		OutputStream out = new FileOutputStream(newApk);
		try {
			Patch.patch(oldApk, patch, out);
		} finally {
			// The output is closed before installAPK so the installer sees the complete file; a
			// bad patch throws from Patch.patch and skips the install.
			out.close();
		}
		FileUtils.installAPK(activity, newApk.getPath());
	}

	private static byte[] read(File file) throws IOException {
		// The buffer is sized from file.length, and readFully throws EOFException if the file
		// turns out shorter when read.
		byte[] bytes = new byte[(int) file.length()];
		DataInputStream in = new DataInputStream(new FileInputStream(file));
		try {
			in.readFully(bytes);
		} finally {
			in.close();
		}
		return bytes;
	}
}
