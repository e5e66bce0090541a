/*
 * Stand-in for YSDK's CacheUtil (YSDK, a sign-in and billing SDK, cannot be had): keeps a
 * Serializable value per key in a file under the app's files folder.
 */
package com.tencent.ysdk.module.msgbox.impl;

import com.tencent.ysdk.framework.AppContextHolder;
import com.tencent.ysdk.libware.file.Logger;
import com.tencent.ysdk.libware.util.UrlUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class CacheUtil {
	private static File file(String key) {
		File dir = new File(AppContextHolder.getInstance().getApplicationContext().getFilesDir(), "ysdk_cache");
		dir.mkdirs();
		return new File(dir, UrlUtil.encode(key));
	}

	public static Object read(String key) {
		File f = file(key);
		if (!f.exists()) {
			return null;
		}
		try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(f))) {
			return in.readObject();
		} catch (Exception e) {
			Logger.error("YSDK CACHE", "read " + key + ": " + e);
			return null;
		}
	}

	public static void write(String key, Object value) {
		try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file(key)))) {
			out.writeObject(value);
		} catch (Exception e) {
			Logger.error("YSDK CACHE", "write " + key + ": " + e);
		}
	}
}
