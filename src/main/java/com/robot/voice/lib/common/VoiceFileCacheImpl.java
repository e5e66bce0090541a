/*
 * Keeps a bounded cache of voice recordings in one directory, deleting the oldest tracked paths
 * once more than cacheMaxNum are known. setFilePath has to run first. trim scans that directory
 * for .amr files, and addFile registers one new path. Both hand their work to one single-thread
 * executor, so those tasks change the shared path list one at a time. Eviction always takes the
 * head of the list, which holds the earliest-added entries.
 */
package com.robot.voice.lib.common;

import com.robot.voice.lib.base.VoiceFileCache;
import com.robot.voice.lib.utils.MLog;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class VoiceFileCacheImpl implements VoiceFileCache {
	/**
	 * Absolute paths in the order first seen, so index 0 is the next to be deleted; it stays null
	 * until trimAction first runs with a valid directory path.
	 */
	List<String> fileAbPathList;
	/**
	 * A new value set through setCacheMaxNum only takes effect on the next trim or add; nothing is
	 * deleted at the moment it changes.
	 */
	int cacheMaxNum = 10;
	private String filePath;
	private ExecutorService executorService = Executors
			.newSingleThreadExecutor();

	final void deleteFile(String path) {
		File file = new File(path);
		if (file.exists()) {
			file.delete();
			MLog.i("voice file cache delete " + file.getAbsolutePath());
		}
	}

	final void trimAction() {
		if (filePath == null) {
			MLog.i("please run setPath");
			return;
		}
		if (fileAbPathList == null) {
			fileAbPathList = new ArrayList<String>();
		}
		File file = new File(filePath);
		if (!file.exists() || !file.isDirectory()) {
			MLog.i(filePath + " is not exists");
			return;
		}
		// only cached .amr recordings are tracked
		String[] fileNames = file.list(new FilenameFilter() {

			@Override
			public boolean accept(File dir, String filename) {
				if (filename.endsWith(".amr")) {
					return true;
				}
				return false;
			}
		});
		if (fileNames == null || fileNames.length <= 0) {
			return;
		}
		// Paths already tracked keep their place, so rescanning the same directory does not
		// reorder or duplicate entries; scanned files enter in File.list order, which is not
		// sorted by age.
		for (String name : fileNames) {
			String path = new File(file, name).getAbsolutePath();
			if (!fileAbPathList.contains(path)) {
				fileAbPathList.add(path);
			}
		}
		// For example, 12 tracked paths with a limit of 10 remove and delete the two at the head.
		while (fileAbPathList.size() > cacheMaxNum) {
			deleteFile(fileAbPathList.remove(0));
		}
	}

	@Override
	public void addFile(final String fileAbPath) {
		if (fileAbPath == null)
			return;
		executorService.submit(new Runnable() {

			@Override
			public void run() {
				try {
					// A null list means no scan has run yet, so files already on disk are loaded
					// before the new path is appended at the tail.
					if (fileAbPathList == null) {
						trimAction();
					}
					if (!fileAbPathList.contains(fileAbPath)) {
						fileAbPathList.add(fileAbPath);
					}
					// A single eviction is enough when the list was within the limit before this
					// add, since an add grows it by at most one.
					if (fileAbPathList.size() > cacheMaxNum) {
						deleteFile(fileAbPathList.remove(0));
					}
				} catch (Exception e) {
					e.printStackTrace();
					MLog.e("addFile error " + e);
				}
			}
		});

	}

	@Override
	public String getFilePath() {
		return filePath;
	}

	@Override
	public void setCacheMaxNum(int cacheMaxNum) {
		this.cacheMaxNum = cacheMaxNum;
	}

	@Override
	public void setFilePath(String filePath) {
		this.filePath = filePath;
		File file = new File(filePath);
		// mkdir creates only the last directory level, so the parent has to exist already.
		if (!file.exists()) {
			file.mkdir();
		}
	}

	@Override
	public void trim() {
		executorService.submit(new Runnable() {

			@Override
			public void run() {
				try {
					trimAction();
				} catch (Exception e) {
					e.printStackTrace();
					MLog.e("trim error " + e);
				}
			}
		});

	}

}
