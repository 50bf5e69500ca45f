/*
 * Writes formatted log lines to daily text files in one directory per tag, echoes them to Logcat,
 * and sends reports with optional zipped log directories to a server. One process-wide instance
 * owns a HandlerThread. Public methods such as report, reportFile, delete, deleteAll and cleanAll
 * only post messages, and handleMessage runs the matching underscore method on that worker thread,
 * where zipping and CrashReporter calls happen. _log runs on the caller's thread: it writes files
 * there and then queues reports. init must run first, because it supplies the context, directories
 * and server settings that both paths read.
 */
package net.sytador.qlibrary.Log;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * The instance is its own Handler.Callback, so messages posted to _handler come back to
 * handleMessage on the worker thread.
 */
public class Logger implements Serializable, Handler.Callback {

    public static final String TAG = "Logger";

    public static final String ERROR_LOG_FILE_DIR_NAME = "Error";
    public static final String UNCAUGHT_EXCEPTION = "UncaughtException";

    /**
     * Passed with the root directory path to LogFileCleaner by _cleanAll.
     */
    public static final int LOG_FILE_EXPIRE_DAYS = 7;

    private static final long serialVersionUID = -8503554798108597620L;

    // Log Level
    private static final int LOG_LEVEL_CRASH = 99;

    //handler messages
    private static final int REPORT_LOG = 1;
    private static final int CLEAN_ALL_LOG = 2;
    private static final int DELETE_LOG = 3;
    private static final int DELETE_ALL_LOG = 4;
    private static final int REPORT_FILE_LOG = 11;


    private Context _applicationContext = null;
    private LogDirectory _rootLogDirectory = null;
    private LogDirectory _errorLogDirectory = null;

    /**
     * _init replaces this with a fresh thread and starts it, and _handler is bound to that
     * thread's looper.
     */
    private HandlerThread _handlerThread = new HandlerThread(TAG);
    /**
     * Stays null if _init fails; every public sender checks it and then drops the request without
     * notice.
     */
    private Handler _handler = null;

    /**
     * Serializes starting the worker thread in _init against quitting it in _shutdown.
     */
    private Object _lock = new Object();

    private String _serverURL = "";
    private String _key = "";
    private String _appVersion = "";
    private String _userAgent = "";
    private String _appNo = "";
    private String _userInfo = "";
    /**
     * _report sends only in "L" or "F"; any other mode stops server reports while local file
     * writes go on.
     */
    private String _logMode = "F";

    private Logger() {
        _init();
    }

    /**
     * Null or empty input resets to "F", which attaches zips, rather than disabling reports.
     */
    public void setMode(String mode) {
        if (TextUtils.isEmpty(mode)) _logMode = "F";
        else _logMode = mode;

    }

    /**
     * Class initialization runs the constructor once, on the first getInstance call, which also
     * starts the worker thread.
     */
    private static class SingletonHoler {
        public final static Logger INSTANCE = new Logger();
    }

    public final static Logger getInstance() {
        return SingletonHoler.INSTANCE;
    }

    /**
     * The Error directory is created here so the ERROR branch of _log can write to it without
     * calling make() first.
     */
    public void init(Context context, String mode, String serverURL, String key, String appVersion, String userInfo, String appNo, String agent) {
        this._applicationContext = context;
        this._errorLogDirectory = LogDirectory.newInstance(this._applicationContext, ERROR_LOG_FILE_DIR_NAME);
        this._errorLogDirectory.make();
        this._rootLogDirectory = LogDirectory.newInstance(this._applicationContext, "");
        this._serverURL = serverURL;
        this._key = key;
        this._appVersion = appVersion;
        this._userAgent = agent;
        this._appNo = appNo;
        this._userInfo = userInfo;
        setMode(mode);
    }

    /**
     * getLooper blocks until the new thread has prepared its looper. If anything throws, _handler
     * stays null and all queued operations become no-ops.
     */
    private void _init() {
        synchronized (_lock) {
            try {
                _handlerThread = new HandlerThread(TAG);

                _handlerThread.start();
                Looper looper = _handlerThread.getLooper();
                _handler = new Handler(looper, this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Stops the worker thread when the instance is collected; the isReboot flag has no effect on
     * _shutdown.
     */
    @Override
    protected void finalize() throws Throwable { // destructor
        this._shutdown(false);
        super.finalize();
    }

    private void _shutdown(boolean isReboot) {
        synchronized (_lock) {
            if (_handlerThread != null) {
                try {
                    // quit() drops messages still pending in the queue, so queued reports or
                    // deletes are lost.
                    _handlerThread.quit();
                    _handlerThread = null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Returns true for the five known codes and false otherwise, so Handler falls back to its
        // own handleMessage for unknown codes.
        switch (msg.what) {
            case REPORT_LOG:
                this._report(msg);
                break;

            case CLEAN_ALL_LOG:
                this._cleanAll();
                break;

            case DELETE_LOG:
                // A DELETE_LOG message whose obj is not a String is consumed without action.
                if ((msg.obj != null) && (msg.obj instanceof String)) {
                    this._delete((String) msg.obj);
                }
                break;

            case DELETE_ALL_LOG:
                this._deleteAll();
                break;

            case REPORT_FILE_LOG:
                _reportFile(msg);
                break;

            default:
                return false;
        }
        return true;
    }


    private void _cleanAll() {
        LogFileCleaner cleaner = LogFileCleaner.newInstance(this._rootLogDirectory.getLogDirPath(), LOG_FILE_EXPIRE_DAYS);
        cleaner.start();

    }

    public void cleanAll() {
        if (this._handler != null) {
            this._handler.sendEmptyMessage(CLEAN_ALL_LOG);
        }
    }

    private void _deleteAll() {
        if (this._rootLogDirectory != null) {
            this._rootLogDirectory.delete();
        }
    }

    public void deleteAll() {
        if (this._handler != null) {
            this._handler.sendEmptyMessage(DELETE_ALL_LOG);
        }
    }

    /**
     * The name is resolved through LogDirectory.newInstance, the same way a tag is in _log.
     */
    private void _delete(String dir) {
        LogDirectory directory = LogDirectory.newInstance(this._applicationContext, dir);
        if (directory != null) {
            directory.delete();
        }
    }

    public void delete(String dir) {
        if (this._handler != null) {
            Message msg = new Message();
            msg.what = DELETE_LOG;
            msg.obj = dir;
            this._handler.sendMessage(msg);
        }
    }

    /**
     * Order: build the line, echo to Logcat, write to the tag's daily file, then queue reports.
     * ERROR with isNeedsave true writes to the tag file and queues report(false, "Error") with no
     * zip. A crash queues report(true, "Error"), so in mode "F" the Error directory, or the root
     * when the tag directory is root, is zipped. Other levels report only when useCrashReport is
     * set.
     */
    private void _log(boolean isNeedsave, boolean isNeedshow, boolean useCrashReport, int level, String tag, String tabName, String message) {
        String logMessage = _getLogMessage(level, tabName, message);

        this._showLogcat(isNeedshow, level, tabName, message);

        // Built even when not saving, because isRootDir() is needed for the reports below.
        LogDirectory directory = LogDirectory.newInstance(this._applicationContext, tag);

        if (isNeedsave) {
            directory.make();
            if (directory != null) {
                String dirPath = directory.getLogDirPath();

                // The file is named yyyy_MM_dd.txt inside the tag directory, so all lines of one
                // day share one path.
                LogFile _log = LogFile.newInstance(String.format("%s/%s.txt", dirPath, _getDateByCurrentDate()));
                _log.write(logMessage);
            }
        }

        // ERROR and crash levels are skipped here because they are reported below against the
        // Error directory; this prevents a second report.
        if (useCrashReport && level != Log.ERROR && level != Logger.LOG_LEVEL_CRASH) {
            this.report(isNeedsave, tag, level, tag, message, directory.isRootDir());
        }

        if (level == Log.ERROR) {
            // An error the caller chose not to save is still kept in the Error directory's daily
            // file.
            if (!isNeedsave) {
                LogFile _log = LogFile.newInstance(String.format("%s/%s.txt", this._errorLogDirectory.getLogDirPath(), _getDateByCurrentDate()));
                _log.write(logMessage);
            }
            this.report(false, Logger.ERROR_LOG_FILE_DIR_NAME, level, tag, message, directory.isRootDir());

        } else if (level == LOG_LEVEL_CRASH) {
            this.report(true, Logger.ERROR_LOG_FILE_DIR_NAME, level, tag, message, directory.isRootDir());
        }
    }

    public void logForError(String tag, String tabName, String message) {
        this._log(true, true, true, Log.ERROR, tag, tabName, message);
    }

    /**
     * The crash level has no Logcat branch in _showLogcat and gets an empty level string in the
     * file line.
     */
    private void logForCrash(String tag, String tabName, String message) {
        this._log(true, true, true, LOG_LEVEL_CRASH, tag, tabName, message);
    }

    /**
     * useCrashReport is false, so only ERROR and crash levels lead to server reports from this
     * path.
     */
    public void log(boolean isNeedsave, boolean isNeedshow, int level, String tag, String tabName, String message) {
        this._log(isNeedsave, isNeedshow, false, level, tag, tabName, message);
    }

    /**
     * Runs on the worker thread. attachFile decides whether a zip is built, and the mode decides
     * whether it is sent.
     */
    private void _report(Message msg) {
        if ("L".equals(_logMode) || "F".equals(_logMode)) {

            if ((msg != null) && (msg.obj != null) && (msg.obj instanceof ReportInfo)) {
                ReportInfo reportInfo = (ReportInfo) msg.obj;

                boolean isAttachFile = reportInfo.attachFile;
                String tabName = reportInfo.logName;
                String message = reportInfo.detail;
                boolean isRootDir = reportInfo.isRootDir;
                int logLevel = reportInfo.logLevel;
                String appNo = reportInfo.appNo;

                String reportMessage = reportInfo.message;

                File zipFile = null;

                CrashReporter reporter = CrashReporter.newInstance(this._applicationContext, _userAgent, _key);

                // ">>>" separates the headline from optional user info; for example, headline
                // "Net" with user info "id=7" becomes "Net>>> User Info : id=7".
                reportMessage += ">>>";
                if (!TextUtils.isEmpty(_userInfo)) {
                    reportMessage += " User Info : " + _userInfo;
                }
                if (isAttachFile) {
                    try {
                        // A zipping exception is printed and leaves zipFile null, so the report is
                        // still sent without a file.
                        zipFile = getLogZipFile(tabName, isRootDir);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // If zipping failed or produced nothing, the report is sent without an
                    // attachment. In "L" mode a report is always sent without the zip.
                    if (zipFile == null) {
                        reporter.report(_serverURL, _key, _appVersion, logLevel, appNo, reportMessage, message);
                    } else if ("F".equals(_logMode)) {
                        reporter.report(_serverURL, _key, _appVersion, logLevel, appNo, reportMessage, message, zipFile);
                    } else {
                        reporter.report(_serverURL, _key, _appVersion, logLevel, appNo, reportMessage, message);
                    }
                } else {
                    reporter.report(_serverURL, _key, _appVersion, logLevel, appNo, reportMessage, message);
                }
            }
        }
    }

    /**
     * Mapping: tabName becomes logName (the directory to zip), tag becomes message (the report
     * headline) and message becomes detail. Nothing is sent if the handler was never created.
     */
    public void report(boolean isNeedsave, String tabName, int logLevel, String tag, String message, boolean isRootDir) {
        ReportInfo reportInfo = new ReportInfo();

        reportInfo.attachFile = isNeedsave;
        reportInfo.logName = tabName;
        reportInfo.detail = message;
        reportInfo.isRootDir = isRootDir;
        reportInfo.logLevel = logLevel;
        reportInfo.appNo = this._appNo;
        reportInfo.message = tag;

        Message msg = new Message();
        msg.what = REPORT_LOG;
        msg.obj = reportInfo;

        if (this._handler != null) {
            this._handler.sendMessage(msg);
        }
    }

    /**
     * Uses the root directory's name as both the zip target and the headline, and the caller's
     * text as the detail, at INFO level with attachment requested.
     */
    public void reportWithAllLogFile(String tag) {
        String tabName = this._rootLogDirectory.getLogDirName();
        this.report(true, tabName, Log.INFO, tabName, tag, this._rootLogDirectory.isRootDir());
    }

    /**
     * Writes fileText as one ERROR-formatted line into a new subdirectory named "<tab>_<yyyy-MM-dd
     * HH:mm:ss>(<millis>)" under the tab directory, then zips that subdirectory. Unlike _report it
     * does not check _logMode.
     */
    private void _reportFile(Message msg) {
        //message.obj : tab, detail, fileText, isRootDir, loglevel, appNo;
        if ((msg != null) && (msg.obj != null) && (msg.obj instanceof ReportInfo)) {
            ReportInfo reportInfo = (ReportInfo) msg.obj;

            String tabName = reportInfo.logName;
            String message = reportInfo.detail;
            int logLevel = reportInfo.logLevel;
            String appNo = reportInfo.appNo;

            String reportMessage = reportInfo.message;
            String fileText = reportInfo.fileText;

            String logMessage = this._getLogMessage(Log.ERROR, tabName, fileText);

            LogDirectory directory = LogDirectory.newInstance(this._applicationContext, tabName);
            directory.make();
            String createFileName = String.format("%s_%s(%s)", tabName, this._getCurrentTime(), System.currentTimeMillis());
            // The initial value stays if writing throws; on success it becomes the relative
            // "tab/name" form, which getLogZipFile resolves like any tag.
            String filePath = directory.getLogDirPath();
            if (directory != null) {
                String dirPath = String.format("%s/%s", directory.getLogDirPath(), createFileName);
                File file = new File(dirPath);
                // The millisecond suffix makes the name unique per call, so mkdir normally creates
                // a new directory.
                if (file.exists() == false) file.mkdir();

                try {

                    LogFile _log = LogFile.newInstance(String.format("%s/%s.txt", dirPath, createFileName));
                    _log.write(logMessage);

                    filePath = String.format("%s/%s", tabName, createFileName);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            reportMessage += ">>>";
            if (!TextUtils.isEmpty(_userInfo)) {
                reportMessage += " User Info : " + _userInfo;
            }
            CrashReporter reporter = CrashReporter.newInstance(this._applicationContext, _userAgent, _key);
            File zipFile = null;
            try {
                zipFile = getLogZipFile(filePath, false);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // zipFile may be null here; it is passed on unchanged.
            reporter.report(_serverURL, _key, _appVersion, logLevel, appNo, reportMessage, message, zipFile);
        }
    }

    //message.obj : tab, detail, fileText, isRootDir, loglevel, appNo;
    public void reportFile(int logLevel, String tabName, String message, String fileText) {
        ReportInfo reportInfo = new ReportInfo();

        reportInfo.logName = tabName;
        reportInfo.detail = message;
        reportInfo.isRootDir = false;
        reportInfo.logLevel = logLevel;
        reportInfo.appNo = this._appNo;
        reportInfo.message = tabName;
        reportInfo.fileText = fileText;

        Message msg = new Message();
        msg.what = REPORT_FILE_LOG;
        msg.obj = reportInfo;

        if (this._handler != null) {
            this._handler.sendMessage(msg);
        }


    }

    /**
     * For example, INFO, "Net", "connected" gives "<yyyy-MM-dd HH:mm:ss>   INFO  [Net] connected"
     * with three spaces and two spaces as separators, ending in CRLF.
     */
    private String _getLogMessage(int level, String tabName, String message) {
        String logLevelStr = this.getLogLevelString(level);
        StringBuilder sb = new StringBuilder();

        sb.append(this._getCurrentTime());
        sb.append("   ");
        sb.append(logLevelStr);
        sb.append("  ");
        sb.append("[");
        sb.append(tabName);
        sb.append("]");
        sb.append(" ");
        sb.append(message);
        sb.append("\r\n");
        return sb.toString();
    }

    /**
     * ERROR always reaches Logcat whatever isNeedshow is; ASSERT and the crash level print
     * nothing.
     */
    private void _showLogcat(boolean isNeedshow, int level, String tabName, String message) {
        switch (level) {
            case Log.VERBOSE:
                if (isNeedshow) {
                    Log.v(tabName, message);
                }
                break;

            case Log.DEBUG:
                if (isNeedshow) {
                    Log.d(tabName, message);
                }
                break;

            case Log.INFO:
                if (isNeedshow) {
                    Log.i(tabName, message);
                }
                break;

            case Log.ERROR:
                Log.e(tabName, message);
                break;

            case Log.WARN:
                if (isNeedshow) {
                    Log.w(tabName, message);
                }
                break;
        }
    }

    /**
     * A new formatter is made on each call because SimpleDateFormat keeps mutable state, and this
     * runs on both caller and worker threads; it uses the default locale and time zone.
     */
    private String _getCurrentTime() {
        Date now = new Date(System.currentTimeMillis());

        String dateFormat = "yyyy-MM-dd HH:mm:ss";

        SimpleDateFormat formatter = new SimpleDateFormat(dateFormat);

        return formatter.format(now);
    }

    /**
     * Returns today's date as yyyy_MM_dd in the default time zone, used as the daily file name.
     */
    private String _getDateByCurrentDate() {

        Date now = new Date(System.currentTimeMillis());
        String dateFormat = "yyyy_MM_dd";
        SimpleDateFormat formatter = new SimpleDateFormat(dateFormat);
        formatter.format(now);

        // get year, month, day
        Calendar cal = Calendar.getInstance();
        cal.setTime(now);

        return formatter.format(cal.getTime());
    }

    /**
     * Sends every URI in uriList as an attachment through a system chooser; context must be able
     * to start an activity.
     */
    public void sendMail(Context context, String[] mailTo, String subject, String message, ArrayList<Uri> uriList) {
        Intent it = new Intent(Intent.ACTION_SEND_MULTIPLE);
        it.setType("plain/text");
        it.putExtra(Intent.EXTRA_EMAIL, mailTo);
        it.putExtra(Intent.EXTRA_SUBJECT, subject);
        it.putExtra(Intent.EXTRA_TEXT, message);
        it.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uriList);
        context.startActivity(Intent.createChooser(it, "Send Mail..."));
    }

    /**
     * Returns null until init has set the root directory.
     */
    public ArrayList<String> getLogDirList() {
        if (this._rootLogDirectory != null) {
            return this._rootLogDirectory.getChildDirList();
        } else {
            return null;
        }
    }

    /**
     * When isRootDir is true, tag is ignored and the whole log root is zipped. make() ensures the
     * directory exists before zipping. A null or empty zip path gives null, and exceptions go to
     * the caller, which in this class catches them.
     */
    public File getLogZipFile(String tag, boolean isRootDir) throws Exception {
        LogDirectory directory = null;

        if (isRootDir) {
            directory = LogDirectory.newInstance(this._applicationContext, "");
        } else {
            directory = LogDirectory.newInstance(this._applicationContext, tag);
        }

        directory.make();
        String zipFilePath = directory.zip();

        if (!TextUtils.isEmpty(zipFilePath)) {
            return new File(zipFilePath);
        } else {
            return null;
        }
    }

    /**
     * Unknown levels, including ASSERT and the crash level, map to an empty string.
     */
    public String getLogLevelString(int logLevel) {
        String result = "";

        switch (logLevel) {
            case Log.ERROR:
                result = "ERROR";
                break;
            case Log.INFO:
                result = "INFO";
                break;
            case Log.DEBUG:
                result = "DEBUG";
                break;
            case Log.VERBOSE:
                result = "VERBOSE";
                break;
            case Log.WARN:
                result = "WARN";
                break;
        }
        return result;
    }

    /**
     * Defaults keep every string non-null for the worker: report never sets fileText, and
     * reportFile never sets attachFile.
     */
    static private class ReportInfo {
        boolean attachFile;
        String logName;
        String detail;
        boolean isRootDir;
        int logLevel;
        String appNo;
        String message;
        String fileText;

        ReportInfo() {
            this.attachFile = false;
            this.logName = "";
            this.detail = "";
            this.isRootDir = false;
            this.logLevel = Log.ERROR;
            this.appNo = "";
            this.message = "";
            this.fileText = "";
        }
    }

}
