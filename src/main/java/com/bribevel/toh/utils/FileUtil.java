/*
 * Copies an InputStream to a file path in 1 KB chunks and closes the input stream when done.
 * copyFile leaves an existing file untouched, while copyToFile overwrites it and, after a full
 * copy, clears the shared "IsUpdateDB" flag.
 */
package com.bribevel.toh.utils;

import com.bribevel.toh.base.util.LogUtil;
import com.bribevel.toh.base.util.SharedTools;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtil {

	public static void copyFile(InputStream inputStream, String copyFileName) {
		File file = new File(copyFileName);
		// An existing target counts as done, so a stale file is never replaced by this method.
		if (file.exists()) {
			try {
				inputStream.close();
			} catch (IOException e) {
				LogUtil.e(e.getMessage());
			}
			return;
		}
		if (!file.getParentFile().exists()) {
			file.getParentFile().mkdirs();
		}
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(file);
			byte[] buffer = new byte[1024];
			int len;
			while ((len = inputStream.read(buffer)) > 0) {
				fos.write(buffer, 0, len);
			}
			fos.flush();
		} catch (FileNotFoundException e) {
			LogUtil.e(e.getMessage());
		} catch (IOException e) {
			LogUtil.e(e.getMessage());
			// A read or write failure deletes the partial file, so the next call's exists check
			// does not take it for a complete copy.
			file.delete();
		} finally {
			try {
				inputStream.close();
				if (fos != null) {
					fos.close();
				}
			} catch (IOException e) {
				LogUtil.e(e.getMessage());
			}
		}
	}

	public static void copyToFile(InputStream inputStream, String copyFileName) {
		File file = new File(copyFileName);
		if (!file.getParentFile().exists()) {
			file.getParentFile().mkdirs();
		}
		FileOutputStream fos = null;
		boolean copied = false;
		try {
			fos = new FileOutputStream(file);
			byte[] buffer = new byte[1024];
			int len;
			while ((len = inputStream.read(buffer)) > 0) {
				fos.write(buffer, 0, len);
			}
			fos.flush();
			copied = true;
		} catch (FileNotFoundException e) {
			LogUtil.e(e.getMessage());
		} catch (IOException e) {
			LogUtil.e(e.getMessage());
		} finally {
			try {
				inputStream.close();
				if (fos != null) {
					fos.close();
				}
				// copied becomes true only after the last flush, so a failed copy leaves the flag
				// as it was and CopyDatabaseTask tries the update again.
				if (copied) {
					SharedTools.setValue("IsUpdateDB", false);
				}
			} catch (IOException e) {
				LogUtil.e(e.getMessage());
			}
		}
	}

	public static void delete(File file) {
		if (file.exists()) {
			file.delete();
		}
	}

	public static void renameTo(File file, String newFileName) {
		if (file.exists()) {
			file.renameTo(new File(newFileName));
		}
	}

}
