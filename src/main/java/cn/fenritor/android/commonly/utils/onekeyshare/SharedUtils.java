/*
 * Shares an image file through the system ACTION_SEND intent, exposing the file as a content URI
 * from the FileProvider whose authority is the package name plus ".fileprovider".
 */
package cn.fenritor.android.commonly.utils.onekeyshare;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * 分享：使用系统的分享（ACTION_SEND）发送图片文件，经清单中的FileProvider（包名.fileprovider）给出content://地址
 */
public class SharedUtils {

	/**
	 * @param platform  分享到的应用包名，null时由用户选择
	 * @param silent    true时不弹出选择框，直接发送
	 * @param context   上下文
	 * @param imagePath 要分享的图片文件路径
	 */
	public static void showOnekeyshare(String platform, boolean silent, Context context, String imagePath) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("image/*");
		// getUriForFile throws IllegalArgumentException if the file lies outside the paths that
		// this provider is configured to serve.
		intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(imagePath)));
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		if (platform != null) {
			intent.setPackage(platform);
		}
		Intent start = silent ? intent : Intent.createChooser(intent, "分享到");
		// Starting an activity from a non-activity context needs a new task; otherwise Android
		// refuses the start.
		if (!(context instanceof Activity)) {
			start.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(start);
	}
}
