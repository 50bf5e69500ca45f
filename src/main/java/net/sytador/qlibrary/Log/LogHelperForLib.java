/*
 * Formats a message with optional arguments and forwards it to the Logger singleton, sending
 * ERROR-level entries through logForError and all other levels through log along with the file and
 * logcat flags.
 */
package net.sytador.qlibrary.Log;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

public class LogHelperForLib {
	private LogHelperForLib(String tag) {
	}

	public static LogHelperForLib getInstance(String tag) {
		return new LogHelperForLib(tag);
	}

	public void writeLog(boolean isFileLogging, boolean isLogCatLogging, String tag, int logLevel, String content, Object... formatObjs) {
		if (TextUtils.isEmpty(content)) {
			return;
		}
		// Formatting runs only when arguments are passed, so a lone "%" in content without
		// arguments is kept as it is.
		if (formatObjs.length > 0) {
			content = String.format(content, formatObjs);
		}
		if (logLevel == Log.ERROR) {
			Logger.getInstance().logForError(tag, tag, content);
		} else {
			Logger.getInstance().log(isFileLogging, isLogCatLogging, logLevel, tag, tag, content);
		}
	}

    public static void setApplicationContext(Context context) {
    }
}
