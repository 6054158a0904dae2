/*
 * Sums file or folder sizes recursively and formats them in binary units, and deletes a file or
 * folder tree depth first. Both walks treat a null listFiles result as an empty folder.
 */
package cn.fenritor.android.libary;

import java.io.File;
import java.util.Locale;

/**
 * 存储卡文件工具：统计文件或文件夹大小、删除文件夹
 */
public class SDCardUtils {

	/**
	 * 取文件或文件夹（含全部子文件）的大小，按大小自动选单位（B、KB、MB、GB）。路径不存在时为"0B"
	 */
	public String getAutoFileOrFilesSize(String path) {
		// A missing path sums to 0, which formats as "0B".
		return formatFileSize(getFileSize(new File(path)));
	}

	/**
	 * 删除文件；文件夹连同其中全部内容一并删除
	 */
	public void deleteFile(File file) {
		if (file == null || !file.exists()) {
			return;
		}
		if (file.isDirectory()) {
			File[] children = file.listFiles();
			if (children != null) {
				for (File child : children) {
					deleteFile(child);
				}
			}
		}
		// Children are deleted first because File.delete fails on a non-empty folder; the result
		// is ignored, so files that could not be removed go unreported.
		file.delete();
	}

	private long getFileSize(File file) {
		if (!file.exists()) {
			return 0;
		}
		if (!file.isDirectory()) {
			return file.length();
		}
		long size = 0;
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				size += getFileSize(child);
			}
		}
		return size;
	}

	/**
	 * 例：0 -> "0B"，512 -> "512B"，1536 -> "1.50KB"，3145728 -> "3.00MB"
	 */
	private String formatFileSize(long size) {
		// Thresholds are powers of 1024 in long arithmetic. For example, 1048575 is still below 1
		// MB and prints as "1024.00KB" after rounding. Locale.US keeps a dot as the decimal
		// separator.
		if (size < 1024) {
			return size + "B";
		} else if (size < 1024L * 1024) {
			return String.format(Locale.US, "%.2fKB", size / 1024.0);
		} else if (size < 1024L * 1024 * 1024) {
			return String.format(Locale.US, "%.2fMB", size / (1024.0 * 1024));
		}
		return String.format(Locale.US, "%.2fGB", size / (1024.0 * 1024 * 1024));
	}
}
