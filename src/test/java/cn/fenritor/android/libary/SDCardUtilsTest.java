/*
 * Checks SDCardUtils size formatting and deletion on a temporary VETRIP folder. Sizes sum over
 * nested files and pick a unit with two decimals: 512 + 1024 bytes gives 1.50KB, and adding 3 MiB
 * gives 3.00MB. After deletion the folder is gone and its path reports 0B.
 */
package cn.fenritor.android.libary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.File;
import java.io.RandomAccessFile;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SDCardUtilsTest {
	@Rule
	public TemporaryFolder temp = new TemporaryFolder();

	@Test
	public void folderSizesAndDelete() throws Exception {
		SDCardUtils utils = new SDCardUtils();
		File folder = temp.newFolder("VETRIP");
		String path = folder + "/";
		assertEquals("0B", utils.getAutoFileOrFilesSize(path));
		write(new File(folder, "a.png"), 512);
		assertEquals("512B", utils.getAutoFileOrFilesSize(path));
		new File(folder, "img").mkdir();
		write(new File(folder, "img/b.png"), 1024);
		assertEquals("1.50KB", utils.getAutoFileOrFilesSize(path));
		write(new File(folder, "img/c.apk"), 3 * 1024 * 1024);
		assertEquals("3.00MB", utils.getAutoFileOrFilesSize(path));
		utils.deleteFile(folder);
		assertFalse(folder.exists());
		assertEquals("0B", utils.getAutoFileOrFilesSize(path));
	}

	private static void write(File file, int size) throws Exception {
		// setLength gives the file its size without writing any data.
		try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
			out.setLength(size);
		}
	}
}
