/*
 * Runs once as a separate thread to prune a log root directory. run calls clean, which deletes
 * every file in the root whose name contains ".zip" and hands each subdirectory to deleteFile.
 * Inside a subdirectory, files whose names contain ".txt" are kept or deleted by the date in their
 * name, while all other files are deleted outright. Nested directories below that level are left
 * untouched.
 */
package net.sytador.qlibrary.Log;

import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class LogFileCleaner extends Thread {
	private final String TAG = "LogFileCleaner";
	private static final String LOG_FILE_NAME_DATE_FORMAT = "yyyy_MM_dd";
	private int _expireDays = 7;
	private String _rootLogDirPath = "";

	private LogFileCleaner() {
	}

	private LogFileCleaner(String rootLogDirPath, int expireDays) {
		_expireDays = expireDays;
		_rootLogDirPath = rootLogDirPath;
	}

	public static LogFileCleaner newInstance(String rootLogDirPath, int expireDays) {
		return new LogFileCleaner(rootLogDirPath, expireDays);
	}

	private void clean() throws Exception {
		if (TextUtils.isEmpty(_rootLogDirPath)) {
			throw new Exception("루트 디렉토리 경로가 존재하지 않는다.");
		}
		File rootDir = new File(_rootLogDirPath);
		if (!rootDir.exists()) {
			throw new Exception("루트 디렉토리가 존재하지 않는다.");
		}
		File[] rootDirChildArray = rootDir.listFiles();
		// Only the top level is scanned here; zip archives inside subdirectories are removed by
		// deleteFile's rule for files without ".txt".
		for (File childFile : rootDirChildArray) {
			if (childFile.isDirectory()) {
				this.deleteFile(childFile, _expireDays);
			} else {
				// file
				String fileName = childFile.getName();
				if (fileName.contains(".zip")) {
					childFile.delete();
				}
			}
		}// end of for~
	}// end of clean()

	private void deleteFile(File file, int expireDays) {
		if (file == null || !file.isDirectory()) {
			Log.w(TAG, "deleteFile() directory != null && directory.isDirectory()");
			return;
		}
		File[] childList = file.listFiles();
		for (File childFile : childList) {
			if (!childFile.isFile()) {
				continue;
			}
			String fileName = childFile.getName();
			if (fileName.contains(".txt")) {
				// Removing ".txt" leaves the yyyy_MM_dd date part of the name, which checkDelete
				// parses.
				fileName = fileName.replace(".txt", "");
				boolean isDelete = this.checkDelete(fileName, expireDays);
				if (isDelete) {
					childFile.delete();
				}
			} else {
				childFile.delete();
			}
		}//// end of for~
	}// end of deleteFile()

	private String getDateStrByMinDay(int day) {
		// "yyyy_MM_dd"
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(getLogFileDateFormat());
		long now = System.currentTimeMillis();
		Date date = new Date(now);
		String strNow = simpleDateFormat.format(date);
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		// A negative count moves back in time, so -7 gives the date seven days before today in the
		// same yyyy_MM_dd form.
		cal.add(Calendar.DAY_OF_MONTH, day);
		return simpleDateFormat.format(cal.getTime());
	}// end of getDateStrByMinDay()

	private boolean checkDelete(String strCheckData, int expireDays) {
		boolean result = false;
		long lFileTime = 0;
		long lExpireTime = 0;
		Calendar fileTime = Calendar.getInstance();
		Calendar expireDate = Calendar.getInstance();
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(getLogFileDateFormat());
		Date date;
		try {
			date = simpleDateFormat.parse(strCheckData);
			fileTime.setTime(date);
			// Formatting and then parsing drops the time of day, so the cutoff is midnight of the
			// day expireDays days ago.
			date = simpleDateFormat.parse(getDateStrByMinDay(-expireDays));
			expireDate.setTime(date);
			lFileTime = fileTime.getTimeInMillis();
			lExpireTime = expireDate.getTimeInMillis();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// With expireDays 7, a file named for the day seven days ago is deleted and one from six
		// days ago is kept; if the name does not parse, both times stay 0 and the file is deleted.
		result = (lFileTime <= lExpireTime) ? true : false;
		return result;
	}// end of checkDelete()

	@Override
	public void run() {
		try {
			this.clean();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public int getExpireDays() {
		return _expireDays;
	}

	public String getLogFileDateFormat() {
		return LOG_FILE_NAME_DATE_FORMAT;
	}

}
