/*
 * Appends text lines to one log file from a dedicated background thread and reads the whole file
 * back under a read-write lock. The constructor starts a HandlerThread, binds a Handler to its
 * looper with this object as the callback, and creates the file if needed. write only posts a
 * message and returns at once. handleMessage later runs on the background thread and appends under
 * the write lock, while read holds the read lock so it never overlaps an append. Because writes
 * are queued, a read right after write may not yet see the new line.
 */
package net.sytador.qlibrary.Log;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class LogFile implements Handler.Callback {
	public static final String TAG = "LogFile";
	private static final int WRITE_MESSAGE = 1;
	/**
	 * Writers take the write lock on the handler thread and readers take the read lock on the
	 * caller's thread, so reads can run together but never during an append.
	 */
	private final ReadWriteLock _readWritelock = new ReentrantReadWriteLock();
	private final Lock _readLock = _readWritelock.readLock();
	private final Lock _writeLock = _readWritelock.writeLock();
	/**
	 * Guards starting and quitting the handler thread so that _init and shutdown do not
	 * interleave.
	 */
	private final Object _lock = new Object();
	private String _logFilePath = "";
	protected HandlerThread _handlerThread = new HandlerThread(TAG);
	protected Handler _handler = null;

	private LogFile() {
	}

	private LogFile(String logFilePath) {
		_init(logFilePath);
	}

	public static LogFile newInstance(String logFilePath) {
		return new LogFile(logFilePath);
	}

	private void _init(String logFilePath) {
		_logFilePath = logFilePath;
		synchronized (_lock) {
			try {
				_handlerThread = new HandlerThread(TAG);
				_handlerThread.start();
				Looper looper = _handlerThread.getLooper();
				_handler = new Handler(looper, this);
				File file = new File(_logFilePath);
				if (!file.exists() || !file.isFile()) {
					// Creating the file up front lets existFile report true before the first
					// queued write lands.
					file.createNewFile();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}// end of synchronized
	}

	@Override
	protected void finalize() throws Throwable {
		this.shutdown(false);
		super.finalize();
	}// end of finalize

	private void shutdown(boolean quietly) {
		synchronized (_lock) {
			try {
				if (_handlerThread != null) {
					_handlerThread.quit();
					_handlerThread = null;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}// end of synchronized
	}// end of shutdown

	@Override
	public boolean handleMessage(Message msg) {
		// Only WRITE_MESSAGE is handled; returning false for any other what lets the Handler fall
		// back to its own handleMessage.
		switch (msg.what) {
		case WRITE_MESSAGE:
			this._write(msg);
			break;
		default:
			return false;
		}
		return true;
	}

	private void _write(Message msg) {
		// Messages without a String payload are logged and dropped rather than written.
		if (msg == null || msg.obj == null || !(msg.obj instanceof String)) {
			Log.w(TAG, "_write() msg == null || msg.obj == null || !(msg.obj instanceof String)");
			return;
		}
		String content = (String) msg.obj;
		_writeLock.lock();
		try {
			this._doWrite(content);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			_writeLock.unlock();
		}
	}

	public void write(String content) {
		if (_handler != null) {
			// The content travels in msg.obj and is checked on the handler thread; if _init failed
			// before _handler was assigned, the call does nothing.
			Message msg = new Message();
			msg.what = WRITE_MESSAGE;
			msg.obj = content;
			_handler.sendMessage(msg);
		}
	}

	public String read(String logFilePath) {
		_readLock.lock();
		String response = "";
		try {
			// Reads the path given at construction through _doRead, and any failure yields an
			// empty string.
			response = this._doRead(_logFilePath);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			_readLock.unlock();
		}
		return response;
	}

	private String _doRead(String filePath) throws Exception {
		File file = null;
		if (!TextUtils.isEmpty(filePath)) {
			file = new File(filePath);
			if (!file.exists() || !file.isFile()) {
				throw new Exception("읽기 위한 파일이 존재하지 않아 읽을 수 없음.");
			}
		}
		StringBuilder stringBuilder = new StringBuilder();
		BufferedReader bufferedReader = null;
		try {
			FileReader fileReader = new FileReader(file);
			bufferedReader = new BufferedReader(fileReader);
			String line = null;
			// readLine strips line breaks and none are added back, so the lines "a" and "b" come
			// back as "ab".
			while ((line = bufferedReader.readLine()) != null) {
				stringBuilder.append(line);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (bufferedReader != null) {
				try {
					bufferedReader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		System.gc();
		return stringBuilder.toString();
	}

	private void _doWrite(String content) throws Exception {
		if (TextUtils.isEmpty(_logFilePath)) {
			throw new Exception("로그파일 경로가 존재하지 않아 읽을 수 없음.");
		}
		File file = new File(_logFilePath);
		BufferedWriter bufferedWriter = null;
		try {
			if (!file.exists() || !file.isFile()) {
				file.createNewFile();
			}
            // 추가로 쓰기(마지막 true를 false로 변경하면 덮어쓰기가 됩니다.)
            FileWriter fileWriter = new FileWriter(file, true);
			bufferedWriter = new BufferedWriter(fileWriter);
			bufferedWriter.write(content);
			// Each call adds one line terminator after the content, so every write ends up on its
			// own line.
			bufferedWriter.newLine();
		} catch (Exception e) {
			e.printStackTrace();
			// Rethrown so that _write logs the failure; the finally block still closes the writer,
			// which also flushes the buffer.
			throw e;
		} finally {
			if (bufferedWriter != null) {
				try {
					bufferedWriter.close();
				} catch (Exception e) {
					e.printStackTrace();
					throw e;
				}
			}// end of if
		}// end of finally
	}

	public boolean delete() throws Exception {
		// A missing file raises an exception instead of returning false, so callers can tell a
		// missing file from a failed delete.
		if (!existFile()) {
			throw new Exception("파일이 존재하지 않아 삭제 불가.");
		}
		File file = new File(_logFilePath);
		return file.delete();
	}

	public boolean existFile() {
		boolean result = false;
		if (TextUtils.isEmpty(_logFilePath)) {
			return result;
		}
		File file = new File(_logFilePath);
		if (file.exists() && file.isFile()) {
			result = true;
		}
		return result;
	}

}
