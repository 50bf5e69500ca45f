/*
 * Manages one log directory under a root taken from the app's external files "Log" directory,
 * falling back to a private app directory when external storage is unavailable. An empty name
 * selects the root itself, and any other name selects a subdirectory of the root, which the
 * constructor creates at once. The instance can then list its child directories and zip its
 * contents through CompressionUtil. It can also report the expected archive path, or delete itself
 * together with a same-named zip file in the root.
 */
package net.sytador.qlibrary.Log;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;

import net.sytador.qlibrary.utils.CompressionUtil;

public class LogDirectory {
    public static final String ROOT_LOG_DIR_NAME = "Log";
	private Context _appContext = null;
	private String _logRootDirPath = "";
	private String _logDirPath = "";
	private String _logDirName = "";
	private boolean _isRootDir = false;

	private LogDirectory() {
	}

	/**
	 * getRootDirPath reads _appContext, so the context must be assigned first; with a null context
	 * the root path stays empty and make, delete and zip all return early or throw.
	 */
	private LogDirectory(Context context, String logDirName) {
		_appContext = context;
		_logRootDirPath = this.getRootDirPath();
		if (TextUtils.isEmpty(logDirName)) {
            _logDirName = ROOT_LOG_DIR_NAME;
			_logDirPath = _logRootDirPath;
			_isRootDir = true;
		} else {
			_logDirName = logDirName;
			_logDirPath = String.format("%s/%s", _logRootDirPath, logDirName);
			_isRootDir = false;
		}
		this.make();
	}

	public static LogDirectory newInstance(Context context, String logDirName) {
		return new LogDirectory(context, logDirName);
	}

	public boolean make() {
		if (TextUtils.isEmpty(_logRootDirPath) || TextUtils.isEmpty(_logDirPath)) {
			return false;
		}
		File logDir = new File(_logDirPath);
		if (!logDir.exists()) {
			// mkdir creates a single level, which is enough because getRootDirPath has already
			// created the root.
			logDir.mkdir();
		}
		return true;
	}

	public boolean delete() {
		if (TextUtils.isEmpty(_logRootDirPath) || TextUtils.isEmpty(_logDirPath)) {
			return false;
		}
		File logDir = new File(_logDirPath);
		// The archive "<name>.zip" in the root is removed before the directory tree, and the
		// return value reflects only the directory removal.
		deleteZipFile(new File(_logRootDirPath));
		return deleteDirectory(logDir);
	}

	private boolean deleteZipFile(File file) {
		if (!file.exists()) {
			return false;
		}
		File[] childList = file.listFiles();
		String compareStr = String.format("%s.zip", _logDirName);
		for (File childFile : childList) {
			if (childFile.isFile()) {
				String fileName = childFile.getName();
				if (fileName.equals(compareStr)) {
					childFile.delete();
				}
			}
		}
		return true;
	}

	/**
	 * Children are removed depth first because File.delete fails on a non-empty directory; nested
	 * results are ignored and only the outer delete's result is returned.
	 */
	private boolean deleteDirectory(File file) {
		if (!file.exists()) {
			return false;
		}
		File[] childList = file.listFiles();
		for (File childFile : childList) {
			if (childFile.isDirectory()) {
				deleteDirectory(childFile);
			} else {
				childFile.delete();
			}
		}
		return file.delete();
	}

	public String zip() throws Exception {
		if (TextUtils.isEmpty(_logRootDirPath) || TextUtils.isEmpty(_logDirPath)) {
			throw new Exception("Root디렉토리 경로가 없거나 로그 디렉토리 경로가 없어 압축을 할 수 없음.");
		}
		File logDir = new File(_logDirPath);
		if (!logDir.exists()) {
			throw new Exception("로그 디렉토리가 존재하지 않아 압축을 할 수 없음.");
		}
		File srcFile = new File(_logDirPath);
		CompressionUtil compressionUtil = new CompressionUtil();
		compressionUtil.zip(srcFile);
		// The path is computed here rather than returned by the compression call: a named
		// directory maps to "<root>/<name>.zip", while the root directory maps to "Log.zip" in the
		// root's parent.
		String result = String.format("%s/%s.zip", _logRootDirPath, _logDirName);
		if (_isRootDir) {
			File file = new File(_logRootDirPath);
			result = String.format("%s/%s.zip", file.getParentFile().getAbsolutePath(), _logDirName);
		}
		return result;
	}

	public String getRootDirPath() {
		if (_appContext == null) {
			return "";
		}
        // getExternalFilesDir returns null when shared storage is not available, hence the
        // fallback to getDir.
        File rootLogPath = _appContext.getExternalFilesDir(LogDirectory.ROOT_LOG_DIR_NAME);
		if (rootLogPath == null) {
            rootLogPath = _appContext.getDir(LogDirectory.ROOT_LOG_DIR_NAME, Context.MODE_PRIVATE);
		}
		if (!rootLogPath.exists()) {
			rootLogPath.mkdir();
		}
		return rootLogPath != null ? rootLogPath.getAbsolutePath() : "";
	}

	public ArrayList<String> getChildDirList() {
		// The list stays null, not empty, when the path is empty, the directory cannot be listed
		// or it holds no subdirectories, so callers must check for null.
		ArrayList<String> list = null;
		if (TextUtils.isEmpty(_logDirPath)) {
			return list;
		}
		File logDir = new File(_logDirPath);
		File[] childList = logDir.listFiles();
		if (childList != null) {
			for (File childFile : childList) {
				if (childFile.isDirectory()) {
					if (list == null)
						list = new ArrayList<String>();
					list.add(childFile.getName());
				}
			}
		}
		return list;
	}

	public String getLogDirPath() {
		return _logDirPath;
	}

	public String getLogDirName() {
		return _logDirName;
	}

	public boolean isRootDir() {
		return _isRootDir;
	}

}
