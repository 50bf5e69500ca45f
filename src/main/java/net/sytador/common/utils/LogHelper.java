/*
 * Writes developer-mode log messages to logcat and to one append-only text file per day under a
 * per-name log directory. writeLog is the single entry point: developer mode gates everything, the
 * call's flags or an ERROR level choose the outputs, and the stored logcat and file switches from
 * DefaultDataManager then gate each output separately. resetLog removes the directory and
 * everything in it.
 */
package net.sytador.common.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import net.sytador.common.utils.database.DefaultDataManager;

public class LogHelper {

    private static final String LOG_FILE_DIR_NAME = "CommonLog";

    private Context _applicationContext;
    private String _logFileDirPath;


    /**
     * 로그가 저장될 디렉토리 이름을 지정해 줍니다.
     */
    public static LogHelper getInstance(Context context, String logDirName) {
        // Each call builds a new helper and resolves its directory again; nothing is cached
        // between calls.
        return new LogHelper(context, logDirName);
    }

    public static LogHelper getInstance(Context context) {
        return new LogHelper(context, LOG_FILE_DIR_NAME);
    }

    private LogHelper(Context applicationContext, String logDirName) {
        _applicationContext = applicationContext;
        _logFileDirPath = geLogFileDirPath(logDirName);
    }

    /**
     * 로그파일 저장 경로
     * 외부 저장소를 쓸 수 없으면 내부 디렉토리를 사용한다.
     */
    public String geLogFileDirPath(String logDirName) {
        // External app files under Log/<name> first, then a private internal directory opened with
        // mode 0; an empty string is returned only if both are null.
        File extDir = _applicationContext.getExternalFilesDir("Log/" + logDirName);

        if (extDir == null) {
            extDir = _applicationContext.getDir(logDirName, 0);
        }

        return extDir != null ? extDir.getAbsolutePath() : "";
    }

    public String getLogFileDirPath() {
        return _logFileDirPath;
    }

    public void writeLog(boolean isConsoleLog, boolean isFileLog, String tag, int logLevel, String format, Object... args) {
        if (isDeveloperMode() == false) {
            return;
        }

        // 빈 메시지는 기록하지 않음
        if (TextUtils.isEmpty(format)) {
            return;
        }

        // Formatting happens only when arguments are given, so a message with a literal "%" and no
        // arguments is logged as is.
        String message = args.length > 0 ? String.format(format, args) : format;

        // 에러이거나 콘솔 로그 요청 시 logcat 출력
        if (logLevel == Log.ERROR || isConsoleLog) {
            // ERROR level is shown even without isConsoleLog, though showLog still drops it when
            // the logcat switch is off.
            showLog(logLevel, tag, message);
        }

        String cursnt_time = getCurrentTime();
        String current_date = getCurrentDate();
        // Line layout: time as yyyy-MM-dd HH:mm:ss, two spaces, level name, two spaces, message,
        // CRLF; the file name is the date as yyyy_MM_dd.
        String logMsg = String.format("%s  %s  %s\r\n", cursnt_time, getLogLevelString(logLevel), message);
        if (logLevel == Log.ERROR || isFileLog) {
            writeFile(current_date, logMsg);
        }
    }

    private boolean isDeveloperMode() {
        return DefaultDataManager.getInstance(_applicationContext).isDeveloperMode();
    }

    private boolean isFileLogOn() {
        return DefaultDataManager.getInstance(_applicationContext).getFileLogOnOff();
    }

    private boolean isLogcatLogOn() {
        return DefaultDataManager.getInstance(_applicationContext).isShowLogcat();
    }

    private void writeFile(String fileName, String contents) {
        if (isFileLogOn() == false) {
            return;
        }

        // Opened in append mode, so each day's file keeps growing; the text is encoded with the
        // platform default charset. Failures are printed and otherwise ignored.
        String filePath = String.format("%s/%s.txt", _logFileDirPath, fileName);
        File file = new File(filePath);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file, true);
            if (contents != null) {
                fos.write(contents.getBytes());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private String getCurrentTime() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(new Date(System.currentTimeMillis()));
    }

    private String getCurrentDate() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy_MM_dd");
        return sdf.format(new Date(System.currentTimeMillis()));
    }

    private void showLog(int logLevel, String tag, String message) {
        if (isLogcatLogOn() == false) {
            return;
        }

        // A level outside VERBOSE to ERROR prints nothing here and gets an empty level name in the
        // file.
        switch (logLevel) {
            case android.util.Log.VERBOSE:
                Log.v(tag, message);
                break;
            case android.util.Log.DEBUG:
                Log.d(tag, message);
                break;
            case android.util.Log.INFO:
                Log.i(tag, message);
                break;
            case android.util.Log.WARN:
                Log.w(tag, message);
                break;
            case android.util.Log.ERROR:
                Log.e(tag, message);
                break;
        }
    }

    /**
     * Removes the log directory and all files in it; a missing directory is left as is.
     */
    public void resetLog() {
        File logDir = new File(_logFileDirPath);
        deleteDirectory(logDir);
    }

    private boolean deleteDirectory(File file) {
        if (!file.exists()) {
            return false;
        }

        File[] childs = file.listFiles();
        // Children go first because File.delete fails on a non-empty directory; the result reports
        // only whether the directory itself was removed.
        for (File child : childs) {
            if (child.isDirectory()) {
                deleteDirectory(child);
            } else {
                child.delete();
            }
        }

        return file.delete();
    }

    private String getLogLevelString(int logLevel) {
        String rtnString = "";
        switch (logLevel) {
            case android.util.Log.VERBOSE:
                rtnString = "VERBOSE";
                break;
            case android.util.Log.DEBUG:
                rtnString = "DEBUG";
                break;
            case android.util.Log.INFO:
                rtnString = "INFO";
                break;
            case android.util.Log.WARN:
                rtnString = "WARN";
                break;
            case android.util.Log.ERROR:
                rtnString = "ERROR";
                break;
        }
        return rtnString;

    }
}
