/*
 * Sends log entries to a remote server over HTTP POST, using one AsyncHttpClient that is
 * configured at construction with a user agent and a key header. Callers create an instance
 * through newInstance and then call report. The plain overload posts form fields to the WriteLog
 * endpoint. The overload with a file posts a multipart upload to WriteDumpLog and deletes the file
 * once the server reports success. Both overloads build their fields through helpers that map an
 * android.util.Log level to a text label, and both return without sending when the user id is
 * empty or shorter than 32 characters.
 */
package net.sytador.qlibrary.Log;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.File;

public class CrashReporter {
	public static final String TAG = "CrashReporter";
	private Context _appContext = null;
	private AsyncHttpClient _asyncHttpClient = null;

	private CrashReporter() {
	}

	/**
	 * The client is created once here and reused by every report call, so the user agent and key
	 * header set here go on each request.
	 */
	private CrashReporter(Context context, String userAgent, String certificationKey) {
		_appContext = context;
		_asyncHttpClient = new AsyncHttpClient();
		_asyncHttpClient.setUserAgent(userAgent);
		_asyncHttpClient.addHeader("SytadorCertificationKey", certificationKey);
	}

	public static CrashReporter newInstance(Context context, String userAgent, String certificationKey) {
		return new CrashReporter(context, userAgent, certificationKey);
	}

	public void report(String serverAddress, String userId, String location, int level, String versionName, String message, String detail) {
		if (_asyncHttpClient == null) {
			return;
		}
		// A userId of 31 characters or fewer returns here without any request; a valid id is also
		// sent as the key query parameter of the URL.
		if (TextUtils.isEmpty(userId) || ((userId != null) && userId.length() < 32)) {
			return;
		}
		RequestParams params = getRequestParams(userId, location, level, versionName, message, detail);
		String url = String.format("%s/WriteLog?key=%s", serverAddress, userId);
		// The post runs asynchronously, so report returns before the server answers, and the empty
		// callbacks pass no result back to the caller.
		_asyncHttpClient.post(url, params, new AsyncHttpResponseHandler() {
			@Override
			public void onStart() {
			}

			@Override
			public void onSuccess(String response) {
			}

			@Override
			public void onProgress(int totalBytes, int writeBytes) {
			}

		});
	}

	public void report(String serverAddress, String userId, String location, int level, String versionName, String message, String detail, final File attachFile) {
		if (_asyncHttpClient == null) {
			return;
		}
		if (TextUtils.isEmpty(userId) || ((userId != null) && userId.length() < 32)) {
			return;
		}
		RequestParams params = getFileUploadRequestParams(userId, location, level, versionName, message, detail, attachFile);
		String url = String.format("%s/WriteDumpLog?key=%s", serverAddress, userId);
		_asyncHttpClient.post(url, params, new AsyncHttpResponseHandler() {
			@Override
			public void onStart() {
			}

			@Override
			public void onSuccess(String response) {
				// The file is removed only after a successful response, so a failed upload leaves
				// it on disk.
				if (attachFile != null && attachFile.exists()) {
					attachFile.delete();// upload 후 삭제
				}
			}

			@Override
			public void onProgress(int totalBytes, int writeBytes) {
			}

		});
	}

	private RequestParams getFileUploadRequestParams(String userId, String location, int level, String versionName, String message, String detail, File file) {
		RequestParams params = new RequestParams();
		params.put("logType", _getLogType(level));
		params.put("location", location);
		params.put("msg", message);
		params.put("detail", detail);
		params.put("app_no", versionName);
		try {
			params.put("dumpfile", file);
			String filePath = file.getAbsolutePath();
			// The extension is the text after the last dot of the absolute path, so
			// ".../dump.hprof" yields "hprof"; with no dot, lastIndexOf gives -1, the start
			// becomes 0 and the whole path is sent.
			String ext = filePath.substring(filePath.lastIndexOf(".") + 1);
			params.put("ext", ext);
		} catch (Exception e) {
			e.printStackTrace();
			// If attaching the file or reading its path throws, an empty NullFile object goes
			// under dumpfile so the other fields are still sent.
			params.put("dumpfile", new NullFile());
		}
		return params;
	}

	private RequestParams getRequestParams(String userId, String location, int level, String versionName, String message, String detail) {
		RequestParams params = new RequestParams();
		params.put("logType", _getLogType(level));
		params.put("location", location);
		params.put("msg", message);
		params.put("detail", detail);
		params.put("app_no", versionName);
		return params;
	}

	/**
	 * VERBOSE and INFO give "Info", DEBUG gives "Debug", WARN gives "Warn", and ERROR or any other
	 * value, such as Log.ASSERT, gives "Error".
	 */
	private String _getLogType(int logType) {
		String result = "Info";
		switch (logType) {
		case Log.VERBOSE:
		case Log.INFO:
			result = "Info";
			break;
		case Log.DEBUG:
			result = "Debug";
			break;
		case Log.WARN:
			result = "Warn";
			break;
		case Log.ERROR:
		default:
			result = "Error";
			break;
		}
		return result;
	}

	/**
	 * Its toString returns "", so the dumpfile field carries no file content when the real file
	 * could not be attached.
	 */
	private class NullFile {
		NullFile() {
		}

		@Override
		public String toString() {
			return "";
		}
	}

}
