/*
 * Runs a long-lived Android service that keeps one messaging socket open and relays its traffic to
 * clients bound through the CommandInterface binder. Binder calls and connectivity changes post
 * START or RECONNECT to a socket thread, which creates the shared MessageSocket and asks it to
 * reconnect. Raw incoming packets go to a process thread, are parsed with Gson into QMSRecvMessage
 * and routed by message type; outgoing sends go through a send thread and are tracked in a static
 * callback map with a 10 second timeout. Every client-facing event is posted to one handler whose
 * callback (handleMessage) broadcasts it to the RemoteCallbackList. The handlers, socket and maps
 * are static, so any instance of the service in the process shares them, and a handler that has
 * been torn down is rebuilt by its getter on next use.
 */
package net.sytador.common.qms;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.PowerManager;
import android.os.RemoteCallbackList;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.sytador.common.qms.broadcast.BroadcastHelper;
import net.sytador.common.qms.chat.chatdata.ChatMemberInfo;
import net.sytador.common.qms.chat.chatdata.chatroom.RoomInfo;
import net.sytador.common.qms.chat.message.MessageCaseInfo;
import net.sytador.common.qms.qmsmodel.BundleMessage;
import net.sytador.common.qms.qmsmodel.QMSMessage;
import net.sytador.common.qms.qmsmodel.QMSRecvMessage;
import net.sytador.common.qms.qmsmodel.QMessageState;
import net.sytador.common.qms.support.EtcUtil;
import net.sytador.common.qms.support.QMSSharedInstance.ChatInfo;
import net.sytador.common.qms.support.QMSSharedInstance.QMSUserInfo;
import net.sytador.common.qms.support.QMessageManager;
import net.sytador.common.qms.support.ThreadHandler;
import net.sytador.qlibrary.Log.Logger;

public class MessageClientService extends Service implements ClientInterface, Handler.Callback, Thread.UncaughtExceptionHandler {
    /**
     * Registered client callbacks; when a client's process dies, a restart alarm is scheduled and
     * the alive-check alarm cancelled before the list drops the dead entry.
     */
    final RemoteCallbackList<MessageCallBack> mCallbacks = new RemoteCallbackList<MessageCallBack>() {
        @Override
        public void onCallbackDied(MessageCallBack callback) {
            printLog(TAG, "mCallbacks >>>>> onCallbackDied() do REBIND() ");
            QMessageManager.registerRestartAlram(MessageClientService.this);
            QMessageManager.unregisterAliveCheckAlram(MessageClientService.this);
            super.onCallbackDied(callback);
        }
    };

    public static final String TAG = "MessageClientService";
    public static final String PATH = "_preferences_qms";

    private static final String SOCKET_TAG = "SocketThread";
    private static final String SEND_TAG = "SendThread";
    private static final String ALIVE_TAG = "AliveThread";
    private static final String PROCESS_TAG = "ProcessThread";

    /**
     * Base delay in milliseconds that the other timings build on: 10 s send timeout, 5 min
     * alive-check interval, and the 1 s delay used by start, checkData and startQMS.
     */
    public static final int TIME_MS = 1000;  // 소켓 접속 시도 간격
    /**
     * 10 * 1000 = 10,000 ms; timeOutCheck posts the message key to the process handler with this
     * delay, and if the key is still in the callback map when it fires, the send is reported as
     * failed and a reconnect is scheduled.
     */
    public static final int SEND_MESSAGE_TIME_OUT_DEFALUT_MS = TIME_MS * 10;

    /**
     * Pending sends keyed by message key: added by timeOutCheck, updated by callBack, and removed
     * by handleMessage after the CALLBACK broadcast has gone out.
     */
    public static ConcurrentHashMap<String, MessageCallBackInfo> mCallbackMap = new ConcurrentHashMap<>();    //큐에 쌓인 메시지 중, 콜백 대상이 되는 메시지 (ChatCallBack 호출 필요한 경우)
    public static ConcurrentHashMap<String, String[]> mAckCallbackMap = new ConcurrentHashMap<>();    //큐에 쌓인 Ack 관련 메시지
    /**
     * Message keys seen in the current receive batch, with their body text; used to stop on a
     * repeated key and to build the batch ack, and cleared after a batch unless a duplicate ended
     * it.
     */
    public static ConcurrentHashMap<String, String> checkMessageKeyMap = new ConcurrentHashMap<>();   //Ack message를 시도하기 위한 리스트
    /**
     * Send time per message key, written by the four-argument sendMessage; unlike the other maps
     * it is a plain HashMap.
     */
    static HashMap<String, Date> mMsgLogTime = new HashMap<>();

    /**
     * Single socket shared by the process, created lazily under the TAG lock in startQMS and
     * checkUseQtalk; it is never set back to null in this class, so once created every later send
     * uses it.
     */
    private static MessageSocket _mMessageSocket = null;

    /**
     * Handler whose callback is this service's handleMessage; every client notification is posted
     * here so broadcasts to clients happen one at a time on its thread.
     */
    private static ThreadHandler _mHandler = null;
    /**
     * Serializes START and RECONNECT requests so socket setup runs on one thread.
     */
    private static ThreadHandler _mSocketHandler = null;
    /**
     * Thread that writes tracked outgoing messages to the socket.
     */
    private static ThreadHandler _mSendMessageHandler = null;
    /**
     * Handles both parsing of incoming packets and send-timeout checks, so a timeout cannot
     * interleave with processing of the matching server answer.
     */
    private static ThreadHandler _mProcessHandler = null;
    /**
     * Thread that sends alive-check packets; its queue holds at most the one message aliveCheck
     * leaves after clearing pending ones.
     */
    private static ThreadHandler _mAliveHandler = null;

    private MediaPlayer mediaPlayer;
    private Ringtone ringtone;
    /**
     * Time in ms of the last scheduled alive check; while still 0 (before the first connection),
     * registerCallback and sendAliveCheck skip their alive checks.
     */
    private long _mAliveCheckTime = 0;

    /**
     * Set after reSendFailMessage resends pending messages and cleared by sendSuccess; if still
     * set at the next disconnect, every pending send is failed, so each pending message gets one
     * resend per reconnect before it fails.
     */
    private boolean _mIsTimeoutOneMoreSend = false;

    int notificationID = 0;
    private PowerManager.WakeLock wakeLock;
    /**
     * Default handler captured when the service object is built; uncaughtException forwards to it
     * after its own cleanup so normal crash handling still follows.
     */
    final Thread.UncaughtExceptionHandler old = Thread.getDefaultUncaughtExceptionHandler();

    /**
     * Connectivity receiver, created once by getBroadcastReceiver so the same instance can later
     * be unregistered.
     */
    private BroadcastReceiver _mNetworkBroadcastReceiver = null;
    /**
     * Main-looper handler that debounces connectivity changes; set to null by logout, after which
     * the receiver ignores network events.
     */
    private Handler _networkStateHandler = null;

    private boolean mIsFloatingViewAttached = false;

    /**
     * Action of the broadcast that reconnect() sends to QMessageManager.
     */
    public static final String ACTION_RESTART = "net.sytador.common.qms.SERVICE_RESTART";
    public static final String ACTION_RESTART_SERVICE = "net.sytador.common.qms.SERVICE_RESTART_QMS";
    public static final String ACTION_REBIND_SERVICE = "net.sytador.common.qms.SERVICE_REBIND_QMS";
    public static final String ACTION_ALIVE_CHECK_SERVICE = "net.sytador.common.qms.SERVICE_ALIVE_CHECK_QMS";
    public static final String ACTION_RESTART_FOR_USE_CHECK_SERVICE = "net.sytador.common.qms.SERVICE_RESTART_QMS_FOR_USE_CHECK";


    enum ALRAM_MESSAGE {SOUND, VIBRATE, SOUND_AND_VIBRATE, PLAY_END}

    /**
     * Ordinals of these constants are used as Message.what codes, so reordering them changes what
     * queued codes mean; the socket handler reads START, RECONNECT and CONNECTED, and the main
     * handler reads the rest.
     */
    enum MESSAGE {
        SERVICE_BINDED,
        START, RECONNECT, CONNECTED, DISCONNECTED, CALLBACK, RECIEVE, DYNAMIC, ACK,
        NOTIFY, REFRESH, CHECK_DEVICE, CONTACS_SYNC, REG_TOKEN
    }



    /**
     * Installed on every worker thread and on the main thread; tears down all handler threads,
     * schedules a restart alarm, unregisters the network receiver and then hands the crash to the
     * previous default handler.
     */
    @Override
    public void uncaughtException(Thread t, Throwable e) {
        printLog(TAG, "uncaughtException " + e.getLocalizedMessage());
        if (_mAliveHandler != null) {
            _mAliveHandler.onDestroy();
            _mAliveHandler = null;
        }

        if (_mSocketHandler != null) {
            _mSocketHandler.onDestroy();
            _mSocketHandler = null;
        }
        if (_mProcessHandler != null) {
            _mProcessHandler.onDestroy();
            _mProcessHandler = null;
        }
        if (_mSendMessageHandler != null) {
            _mSendMessageHandler.onDestroy();
            _mSendMessageHandler = null;
        }
        if (_mHandler != null) {
            _mHandler.onDestroy();
            _mHandler = null;
        }

        // The restart alarm lets the service come back after the crash, while the alive-check
        // alarm is cancelled because no connection will remain to check.
        QMessageManager.registerRestartAlram(this);
        QMessageManager.unregisterAliveCheckAlram(this);
        if (_mNetworkBroadcastReceiver != null) {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered; the catch keeps cleanup going.
            try {
                unregisterReceiver(_mNetworkBroadcastReceiver);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }

        try {
            if (e.getCause() != null && e.getCause() instanceof IllegalStateException) {
                String error = e.getCause().getMessage();
                if (error != null && error.contains("database has an invalid schema")) {
                    // Finds the first table name in a schema-mismatch message, e.g.
                    // "...TableInfo{name='chat', ..." gives the group "TableInfo{name='chat'", and
                    // the two replaces leave "chat".
                    final Pattern pattern = Pattern.compile("TableInfo\\{name='(.*?)'");
                    final Matcher matcher = pattern.matcher(error);
                    if (matcher.find()) {
                        String str = matcher.group().replace("TableInfo{name='", "").replace("'", "");
                    }
                }
            }
            old.uncaughtException(t, e);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }


    @Override
    public IBinder onBind(Intent intent) {
        return _mBinder;
    }

    @Override
    public void onCreate() {
        printLog(TAG, "onCreate() current pid : ");
        QMessageManager.unregisterRestartAlram(this);

        //NetworkStateReceiver 등록
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(getBroadcastReceiver(), intentFilter);

        //handler 초기화
        initHandler();

        super.onCreate();
    }

    /**
     * Calls each lazy getter once so all threads exist up front; the getters only build when their
     * field is null, so calling this again does not duplicate threads.
     */
    public void initHandler() {
        getSocketHandler();
        getSendMessageHandler();
        getAliveHandler();
        getProcessHandler();
        getHandler();
        getNetworkStateHandler();
    }

    /**
     * The map getters recreate their static map if it was set to null, so callers never receive
     * null from them.
     */
    public ConcurrentHashMap<String, MessageCallBackInfo> getCallbackMap() {
        if (mCallbackMap == null) {
            mCallbackMap = new ConcurrentHashMap<>();
        }
        return mCallbackMap;
    }

    public ConcurrentHashMap<String, String[]> getAckCallbackMap() {
        if (mAckCallbackMap == null) {
            mAckCallbackMap = new ConcurrentHashMap<>();
        }
        return mAckCallbackMap;
    }

    public ConcurrentHashMap<String, String> getMessageKeyMap() {
        if (checkMessageKeyMap == null) {
            checkMessageKeyMap = new ConcurrentHashMap<>();
        }
        return checkMessageKeyMap;
    }

    public HashMap<String, Date> getLogTimeMap() {
        if (mMsgLogTime == null) {
            mMsgLogTime = new HashMap<>();
        }
        return mMsgLogTime;
    }


    @Override
    public void onDestroy() {
        printLog(TAG, "onDestroy() current pid : " + android.os.Process.myPid());
        QMessageManager.unregisterAliveCheckAlram(this);

        if (_mAliveHandler != null) {
            _mAliveHandler.onDestroy();
            _mAliveHandler = null;
        }

        if (_mSocketHandler != null) {
            _mSocketHandler.onDestroy();
            _mSocketHandler = null;
        }
        if (_mProcessHandler != null) {
            _mProcessHandler.onDestroy();
            _mProcessHandler = null;
        }
        if (_mSendMessageHandler != null) {
            _mSendMessageHandler.onDestroy();
            _mSendMessageHandler = null;
        }
        if (_mHandler != null) {
            _mHandler.onDestroy();
            _mHandler = null;
        }
        if (_mNetworkBroadcastReceiver != null) {
            try {
                unregisterReceiver(_mNetworkBroadcastReceiver);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }

        super.onDestroy();
    }

    /**
     * Only the first onLowMemory per service instance is logged.
     */
    private boolean isLowMemoryLog = false;
    @Override
    public void onLowMemory() {
        if (!isLowMemoryLog) {
            printLog(TAG, "onLowMemory()");
            isLowMemoryLog = true;
        }

        super.onLowMemory();
    }

    /**
     * Only the first onTrimMemory per service instance is logged, whatever level later calls
     * report.
     */
    private boolean isTrimMemoryLog = false;
    @Override
    public void onTrimMemory(int level) {
        if (!isTrimMemoryLog) {
            printLog(TAG, "onTrimMemory() >>> level : " + level);
            isTrimMemoryLog = true;
        }

        super.onTrimMemory(level);
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        printLog(TAG, "onTaskRemoved() >>> rootIntent : " + (rootIntent != null? rootIntent.toString() : "rootIntent = null"));
        super.onTaskRemoved(rootIntent);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        printLog(TAG, "onUnbind() >>> intent : " + (intent != null? intent.toString() : "intent = null"));
        return super.onUnbind(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        printLog(TAG, "onStartCommand() >>> intent : " + (intent != null? intent.toString() + ", flags : " + flags + ", startId :" + startId : "intent = null, flags : " + flags + ", startId :" + startId));
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onRebind(Intent intent) {
        printLog(TAG, "onRebind() >>> intent : " + (intent != null? intent.toString() : "intent = null"));
        super.onRebind(intent);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Process id cached on the first log call and appended to every log line.
     */
    private int processID = 0;
    @Override
    public void printLog(String prefix, String message) {
        try {
            if (!TextUtils.isEmpty(message)) {
                // Removes "\n\r" pairs and lone "\r" characters, e.g. "a\n\rb\rc" becomes "abc"; a
                // lone "\n" is kept.
                message = message.replaceAll("\\n\\r|\\r", "");
            }

            if (processID == 0) {
                processID = android.os.Process.myPid();
            }

            Logger.getInstance().log(true, false, Log.INFO, "MessageClientService", prefix, message + " process ID : " + processID);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean isNetworkAvailable(boolean printNetworkStatus) {
        ConnectivityManager connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE, ConnectivityManager.class);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        boolean isAvailable = (networkInfo != null && networkInfo.isConnectedOrConnecting());

        if (isAvailable && printNetworkStatus) {
            String networkInfoForPrint = "[Network Type : " + networkInfo.getTypeName() + "]";
            if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                WifiManager wifiManager = getSystemService(Context.WIFI_SERVICE, WifiManager.class);
                if (wifiManager != null) {
                    WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                    if (wifiInfo != null) {
                        networkInfoForPrint = networkInfoForPrint + "[SSID:" + wifiInfo.getSSID() + ", LinkSpeed : " + wifiInfo.getLinkSpeed() + "]";
                    }
                }
            }
            printLog(TAG, "isNetworkAvailable() " + networkInfoForPrint);
        } else if (!isAvailable) {
            printLog(TAG, "isNetworkAvailable() : false, networkInfo : " + networkInfo + "\nnetworkInfo.isConnectedOrConnecting() : " + isAvailable);
        }
        return isAvailable;
    }

    @Override
    public boolean isLoginWithAbleToken() {
        return QMSUserInfo.INSTANCE.getLoginYN() && QMSUserInfo.INSTANCE.qidIsNotEmpty();
    }

    @Override
    public <T> T getSystemService(String name, Class<T> serviceClass) {
        try {
            return serviceClass.cast(getSystemService(name));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public Context getContext() {
        // Hands out the application context so callers do not hold the service itself.
        return getApplicationContext();
    }

    /**
     * Binder entry points called on binder threads by bound clients; most of them post work to the
     * handler threads instead of touching the socket directly.
     */
    private final CommandInterface.Stub _mBinder = new CommandInterface.Stub() {
        @Override
        public boolean unregisterCallback(MessageCallBack callback) throws RemoteException {
            if (callback != null) {
                printLog(TAG, "unregisterCallback");
                mCallbacks.unregister(callback);

            }
            return false;
        }

        @Override
        public boolean registerCallback(MessageCallBack callback) throws RemoteException {
            printLog(TAG, "registerCallback");
            boolean result = false;
            if (callback != null) {
                result = mCallbacks.register(callback);
                printLog(TAG, "registerCallback registerCallback : " + String.valueOf(result));
                if (_mMessageSocket == null) {
                    connect(300);
                } else {
                    if (QMSUserInfo.INSTANCE.getLoginYN() && _mAliveCheckTime > 0) {
                        aliveCheck(TIME_MS, false);
                    }
                }
                getHandler().sendMessage(MESSAGE.SERVICE_BINDED.ordinal());
            }
            return result;
        }

        @Override
        public void stop() {
            logout();
            printLog("CommandInterface", "DeviceInfo.logout()");
        }

        @Override
        public void start(boolean useInit, String userID, String device_token, int app_ver_code, String vender_name) {
            connect(TIME_MS);
        }

        @Override
        public void checkData(String hostName, boolean useInit, String device_token, int app_ver_code, String vender_name, String max_msg_key, String gmt) {
            try {
                if (useInit) {
                    connect(TIME_MS);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void send(String id, String message, String targetUser, long gmt, int id_int) throws RemoteException {
            if (id_int != MessagePacketHelper.SendMessageType.ACK.ordinal()) {
                sendMessage(id, message, targetUser, id_int);
            }
        }

        @Override
        public void sendNonCallBack(String message) throws RemoteException {
            sendMessage(message);
        }

        @Override
        public void setUseNotAppTime(String time) throws RemoteException {
        }

        @Override
        public void sendAliveCheck() throws RemoteException {
            printLog(TAG, "alram manager onReceive");
            if (QMSUserInfo.INSTANCE.getLoginYN() && _mAliveCheckTime > 0) {
                aliveCheck(1000 * 3, false);
            }
        }

        @Override
        public void receiveFCM(String roomNo) throws RemoteException {
            printLog(TAG, "receiveFCM : " + roomNo);
            BundleMessage packetMessage = new BundleMessage();
            packetMessage.putString("DB_PASS", "Y");
            getProcessHandler().sendMessage(packetMessage.message(roomNo));

            //소켓 연결 여부 체크, 소켓 연결 끊김시 재 연결
            if (_mMessageSocket != null && !_mMessageSocket.isSocketConnect()) {
                reconnect(0);
            }
        }

        @Override
        public void initSetting() throws RemoteException {

        }

        @Override
        public void useCheck() throws RemoteException {
            checkUseQtalk();
        }

        @Override
        public void setCurrentChatRoomNo(String roomNo) throws RemoteException {
            //현재 chat room No를 저장.
            ChatInfo.INSTANCE.setCurrentChatRoomNo(roomNo);
        }
    };

    @Override
    public void logout() {
        QMessageManager.unregisterAliveCheckAlram(this);

        if (_mAliveHandler != null) {
            _mAliveHandler.onDestroy();
            _mAliveHandler = null;
        }

        if (_mMessageSocket != null) {
            _mMessageSocket.initReconnnectTryCnt();
            _mMessageSocket.disconnect(0);
        }

        if (_mProcessHandler != null) {
            _mProcessHandler.onDestroy();
            _mProcessHandler = null;
        }

        if (_networkStateHandler != null) {
            // Removing a queued NETWORK_CONNECTED keeps a debounced connect from firing after
            // logout; dropping the reference makes the receiver ignore later events.
            _networkStateHandler.removeMessages(NETWORK_CONNECTED);
            _networkStateHandler = null;
        }

        printLog(TAG, "logout >>  : message client service logout ");
    }

    @Override
    public void startQMS(boolean resetCount) {
        printLog(TAG, "message client service bind - startQMS");
        // TAG is a compile-time constant, so this lock is the same object used in checkUseQtalk
        // and messagePacketProcess.
        synchronized (TAG) {
            if (_mMessageSocket == null) {
                _mMessageSocket = new MessageSocket(this);
            }
        }

        if (resetCount) {
            _mMessageSocket.initReconnnectTryCnt();
        }

        _mMessageSocket.reconnect(TIME_MS);
    }

    public void checkUseQtalk() {
        // With a usable login the socket is created if needed, its retry counter reset and a
        // reconnect requested; otherwise an existing socket is disconnected.
        if (isLoginWithAbleToken()) {
            printLog(TAG, " : message client service bind ");
            synchronized (TAG) {
                if (_mMessageSocket == null) {
                    _mMessageSocket = new MessageSocket(this);
                }
            }

            _mMessageSocket.initReconnnectTryCnt();
            _mMessageSocket.reconnect(TIME_MS);
        } else {
            if (_mMessageSocket != null) {
                _mMessageSocket.disconnect(0);
            }
        }
    }

    @Override
    public void messagePacketProcess(QMSRecvMessage resultMessage) {
        String msgType = resultMessage.getMsg_type();

        //131 : 메시지 전송에 대한 서버의 응답
        //111 : 수신된 메시지를 클라이언트로 전송
        if (msgType.equals(MessagePacketHelper.MESSAGE_TYPE_SEND_MESSAGE_ACK)) {
            String resultCode = resultMessage.getResultCode();

            if (TextUtils.isEmpty(resultCode)) {
                printLog(TAG, "runCallbackInfo() >>> result_code 값이 비어 있음");
                return;
            } else {
                //메시지 전송 결과 코드 200, 300, 301 만 콜백 처리
                if (resultCode.equals(MessagePacketHelper.RESULT_CODE_SUCCESS) || resultCode.equals(MessagePacketHelper.RESULT_CODE_ERROR) || resultCode.equals(MessagePacketHelper.RESULT_CODE_OLD_VERSION_INVITE_ERROR)) {
                    callBack(resultMessage.getMsg_key(), resultMessage);
                } else {
                    printLog(TAG, "runCallbackInfo() >>> 모르는 결과 값");
                }
            }
        } else if (!TextUtils.isEmpty(resultMessage.getMsg_type()) && resultMessage.getMsg_type().equals(MessagePacketHelper.MESSAGE_TYPE_RECEIVE)) {
            ArrayList<QMSMessage.MessageBody> msgBodyList = resultMessage.getMsgBody();
            boolean isReloadChatRoomList = false;
            // 이미 처리된 메시지 키로 인해 처리가 중단되었는지 여부
            boolean isStoppedByDuplicate = false;

            synchronized (TAG) {
                if (msgBodyList != null) {
                    // Set for batches holding more than one body and reset by
                    // sendNotiAlramBroadCast once the loop finishes.
                    isOfflineMsgNofiPass = (msgBodyList.size() > 1);

                    for (QMSMessage.MessageBody messageBody : msgBodyList) {
                        if (messageBody == null) {
                            continue;
                        }

                        String messageKey = messageBody.getMsgKey();
                        String message = messageBody.getMsg();
                        //중복처리 방지
                        if (getMessageKeyMap().containsKey(messageKey)) {
                            isStoppedByDuplicate = true;
                            break;
                        } else {
                            // The key is recorded before any filtering, so bodies that are skipped
                            // below are still included in the batch ack.
                            getMessageKeyMap().put(messageKey, message);
                        }

                        String msgVer = resultMessage.getMsg_version();
                        MessageCallBackInfo callBackInfo = new MessageCallBackInfo();

                        callBackInfo.setMessageKey(messageKey);
                        callBackInfo.setMessage(message);
                        callBackInfo.setMessageVersion(msgVer);

                        if (!TextUtils.isEmpty(message)) {
                            // Each body's text is itself JSON; a malformed body makes Gson throw,
                            // which aborts the rest of this batch, including the batch ack, and is
                            // logged by the process handler.
                            MessageCaseInfo messageBodyInfo = new Gson().fromJson(message, MessageCaseInfo.class);
                            if (messageBodyInfo != null) {
                                String serviceType = messageBodyInfo.getService_type();
                                if (!TextUtils.isEmpty(serviceType)) {
                                    serviceType = EtcUtil.INSTANCE.getSafeToLowerCase(serviceType);
                                }

                                // Bodies whose lowercased service type is not "m" are acked on
                                // their own and not delivered; for example "M" passes.
                                if (!EtcUtil.INSTANCE.safeEqual(serviceType, "m")) {
                                    sendAckMessage(this, messageKey);
                                    continue;
                                }

                                String messageType = messageBodyInfo.getM();
                                // A body with an empty m field is neither delivered nor acked on
                                // its own here, though its key is still in the batch ack.
                                if (!TextUtils.isEmpty(messageType)) {
                                    int nMessageType = messageBodyInfo.getMessageTypeIntVal();

                                    //Ack 처리
                                    if (nMessageType == 3) {
                                        sendAckMessage(this, messageKey);
                                        continue;
                                    } else {
                                        //수신처리
                                        if (QMSUserInfo.INSTANCE.getLoginYN()) {
                                            String decodingMsg = callBackInfo.getMessage();
                                            // Encodes with the platform default charset and
                                            // decodes as UTF-8; Android's default charset is
                                            // UTF-8, so the text comes back the same.
                                            byte[] bytes = decodingMsg.getBytes();
                                            try {
                                                decodingMsg = new String(bytes, "UTF-8");
                                            } catch (UnsupportedEncodingException e) {
                                                e.printStackTrace();
                                            }
                                            callBackInfo.setMessage(decodingMsg);

                                            QMessageState messageState = new QMessageState();
                                            String toClient = null;

                                            // If filling the state throws, toClient stays null and
                                            // the body can only take the type 7 branch below.
                                            try {
                                                messageState.setMsgInfo(callBackInfo);
                                                messageState.setMsgBodyInfo(messageBodyInfo);
                                                toClient = messageState.getMsgBodyInfo().getR();
                                                printLog(TAG, "queueIncomingMessage error : login user get fail");
                                            } catch (Exception e) {
                                            }

                                            String jsonMessageString = messageState.getMsgInfo().getMessage();
                                            // Delivery needs both a recipient and JSON text;
                                            // receiveMessage posts a RECIEVE event keyed by that
                                            // recipient for the clients.
                                            if (!TextUtils.isEmpty(toClient) && !TextUtils.isEmpty(jsonMessageString)) {
                                                //타입 6은 클라이언트로 전달하지 않음
                                                if (nMessageType != 6) {
                                                    receiveMessage(toClient, jsonMessageString);
                                                    isReloadChatRoomList = true;
                                                }
                                            } else if (TextUtils.isEmpty(toClient) && nMessageType == 7) {
                                                //수신자가 없는 타입 7은 ack만 전송
                                                sendAckMessage(this, messageKey);
                                            }
                                        } else {
                                            Log.i(TAG, "QConnection Message : Logout !!!!");
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                    }

                    sendNotiAlramBroadCast();

                    //모든 메시지 읽음처리 넣어주기.
                    try {
                        // Takes a snapshot of every key in the map, including keys kept from a
                        // batch that stopped and keys already acked one by one above, and acks
                        // them all in one packet.
                        ArrayList<String> msgKeys = Collections.list(getMessageKeyMap().keys());
                        if (msgKeys != null && msgKeys.size() > 0) {
                            String ackMessage = MessagePacketHelper.getAckMessage(this, msgKeys);
                            if (!TextUtils.isEmpty(ackMessage)) {
                                sendMessage(ackMessage);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // getMessageKeyMap does not return null, so only the duplicate flag decides
                    // whether the keys are cleared.
                    if (!isStoppedByDuplicate && getMessageKeyMap() != null) {
                        getMessageKeyMap().clear();
                    }

                    // Clients are told to reload only when at least one message was delivered.
                    if (isReloadChatRoomList) {
                        notifyChanged();
                    }
                }
            }
        }
    }

    @Override
    public void sendMessage(String messageKey, String message, String roomNo, int type) {
        if (_mMessageSocket != null) {
            getSendMessageHandler().sendMessage(new BundleMessage(type).putString("message_key", messageKey).message(message));
        } else {
            connect(200);
        }

        // The send time is stored even when the key is empty.
        Date d = new Date(System.currentTimeMillis());
        getLogTimeMap().put(messageKey, d);

        // Only messages with a key get a callback entry and a timeout; keyless sends are
        // fire-and-forget.
        if (!TextUtils.isEmpty(messageKey)) {
            MessageCallBackInfo info = new MessageCallBackInfo();
            info.setMessageKey(messageKey);
            info.setMessage(message);
            info.setRoomNo(roomNo);
            info.setMessageTypeOrdinal(type);
            timeOutCheck(messageKey, info);
        }
    }

    @Override
    public void sendMessage(String message) {
        if (_mMessageSocket != null) {
            Log.d(TAG, "send message request : " + message);

            if (message != null) {
                _mMessageSocket.sendMessage(message);
            } else {
                printLog("sendMessage", "message = " + message);
            }
        } else {
            connect(200);
        }
    }

    @Override
    public void connected() {
        getHandler().sendMessage(MESSAGE.CONNECTED.ordinal());
        aliveCheck(TIME_MS * 60 * 5, true);

        QMessageManager.unregisterAliveCheckAlram(this);
        QMessageManager.registerAliveCheckAlram(this);
        reSendFailMessage();
        printLog(TAG, "QMS connected()");
    }

    @Override
    public void disconnected() {
        if (_mIsTimeoutOneMoreSend || !isLoginWithAbleToken()) {
            timeOut();
            _mIsTimeoutOneMoreSend = false;
        }

        getHandler().sendMessage(MESSAGE.DISCONNECTED.ordinal());

        if (_mAliveHandler != null) {
            _mAliveHandler.onDestroy();
            _mAliveHandler = null;
        }
        if (_mProcessHandler != null) {
            _mProcessHandler.onDestroy();
            _mProcessHandler = null;
        }
        if (_mSendMessageHandler != null) {
            _mSendMessageHandler.onDestroy();
            _mSendMessageHandler = null;
        }

        printLog(TAG, "QMS disconnected()");
    }

    @Override
    public void sendSuccess() {
        _mIsTimeoutOneMoreSend = false;
    }

    @Override
    public void callBack(String message_key, QMSRecvMessage recvMessage) {
        if (!TextUtils.isEmpty(message_key)) {
            MessageCallBackInfo callbackInfo = getCallbackMap().get(message_key);
            if (callbackInfo != null) {
                callbackInfo.setResult_code(recvMessage.getResultCode());     //응답코드 넣기
                if (!callbackInfo.isSuccess()) {
                    callbackInfo.setMessage(recvMessage.getErrorMsg());
                } else {
                    //서버시간 넘기기.
                    callbackInfo.setGmt(recvMessage.getGmt());
                }

                // Plain MESSAGE sends are marked unchanged; ACK entries are left as they are.
                if ((callbackInfo.getMessageType() == MessagePacketHelper.SendMessageType.MESSAGE)) {
                    callbackInfo.setIsChange(false);
                } else if (callbackInfo.getMessageType() == MessagePacketHelper.SendMessageType.ACK) {
                }

                getCallbackMap().put(message_key, callbackInfo);
                getHandler().sendMessage(new BundleMessage(MESSAGE.CALLBACK.ordinal()).putString("message_key", message_key).getMessage());

                if (recvMessage != null) {
                    printLog(TAG, "callBack() >>> getResultCode : " + recvMessage.getResultCode() + " getErrorMsg : " + recvMessage.getErrorMsg());
                }
            } else {
                printLog(TAG, "callBack() >>> callbackInfo != null");
            }
        } else {
            printLog(TAG, "callBack() >>> !TextUtils.isEmpty(messageKey)");
        }
    }

    @Override
    public void timeOutCheck(String messageKey, MessageCallBackInfo callbackInfo) {
        if (!TextUtils.isEmpty(messageKey)) {
            getCallbackMap().putIfAbsent(messageKey, callbackInfo);
        }

        BundleMessage packetMessage = new BundleMessage();
        packetMessage.putString("message_key", messageKey);
        getProcessHandler().sendMessage(packetMessage.getMessage(), SEND_MESSAGE_TIME_OUT_DEFALUT_MS);
    }

    @Override
    public void timeOut(String messageKey) {
        QMSRecvMessage callbackMessage = new QMSRecvMessage();
        callbackMessage.setResultCode(MessagePacketHelper.RESULT_CODE_ERROR);
        callbackMessage.setErrorMsg("SendMessage Request Timeout. (20s) + messageKey = " + messageKey);

        callBack(messageKey, callbackMessage);
        printLog(TAG, "SendMessage Request Timeout. (20s)");
    }

    @Override
    public void timeOut() {
        if (getCallbackMap().size() > 0) {
            QMSRecvMessage callbackMessage = new QMSRecvMessage();
            callbackMessage.setResultCode(MessagePacketHelper.RESULT_CODE_ERROR);
            callbackMessage.setErrorMsg("QMS Reconnection으로 인한 SendMessage Request 에러");

            for (String key : getCallbackMap().keySet()) {
                // Each callBack posts a CALLBACK message that is handled later. That handler removes
                // the entry after the clients have been notified.
                callBack(key, callbackMessage);
            }

            printLog(TAG, "QMS Reconnection으로 인한 SendMessage Request Timeout. (20s)");
        }
    }

    @Override
    public void receiveMessage(String roomNo, String messageList) {
        getHandler().sendMessage(new BundleMessage(MESSAGE.RECIEVE.ordinal()).putString("room_no", roomNo).message(messageList));
    }

    @Override
    public void notifyChanged() {
        getHandler().sendMessage(MESSAGE.NOTIFY.ordinal());
        BroadcastHelper.sendBroadcastBadgeCount(this);
    }

    @Override
    public void dynamicMessage(String message) {
        getHandler().sendMessage(new BundleMessage(MESSAGE.DYNAMIC.ordinal()).message(message));
    }

    @Override
    public void refresh() {
        getHandler().sendMessage(MESSAGE.REFRESH.ordinal());
    }

    @Override
    public void checkDevice() {
        getHandler().sendMessage(MESSAGE.CHECK_DEVICE.ordinal());
    }

    @Override
    public void reconnect() {
        Intent intent = new Intent(getApplicationContext(), QMessageManager.class);
        intent.setAction(ACTION_RESTART);
        BroadcastHelper.sendBroadcast(getApplicationContext(), intent);
    }

    @Override
    public void ackMessage(ArrayList<String> msgKeys, ArrayList<String> chatRoomNos) {
        MessageAckInfo ackInfo = new MessageAckInfo();
        ackInfo.setAck(msgKeys);
        ackInfo.setAckCnt(chatRoomNos);
        getHandler().sendMessage(new BundleMessage(MESSAGE.ACK.ordinal()).putParcelable("message", ackInfo).getMessage());
    }

    private boolean isOfflineMsgNofiPass = false;

    /**
     * Only resets the flag set at the start of a receive batch.
     */
    private void sendNotiAlramBroadCast() {
        isOfflineMsgNofiPass = false;
    }

    @Override
    public void aliveCheck(int time, boolean isNoCommandAliveCheck) {
        long currentTime = System.currentTimeMillis();
        if (isNoCommandAliveCheck || currentTime - _mAliveCheckTime >= 1000 * 60 * 5) {
            getAliveHandler().removeMessages();
            getAliveHandler().sendHandleMessage(time);
            _mAliveCheckTime = currentTime;
            printLog(TAG, "alive Check message >>> delay : " + time);
        } else {
            printLog(TAG, "alive Check message no problem delay :" + time + " last alive check : " + _mAliveCheckTime + "\n\n");
        }
    }

    /**
     * Message codes for the network debounce handler.
     */
    private final int NETWORK_CONNECTED = 1;
    private final int NETWORK_DISCONNECTED = 2;

    /**
     * Replaces any queued RECONNECT with one at the new delay; a queued START is left alone.
     */
    public void reconnect(int delayMillis) {
        getSocketHandler().removeMessages(MESSAGE.RECONNECT.ordinal());
        getSocketHandler().sendMessage(MESSAGE.RECONNECT.ordinal(), delayMillis);
        printLog(TAG, "reconnect message >>> delay : " + delayMillis);
    }

    /**
     * A START supersedes both queued START and RECONNECT, and because START runs startQMS(true) it
     * also resets the retry counter.
     */
    public void connect(int delayMillis) {
        getSocketHandler().removeMessages(MESSAGE.START.ordinal());
        getSocketHandler().removeMessages(MESSAGE.RECONNECT.ordinal());
        getSocketHandler().sendMessage(MESSAGE.START.ordinal(), delayMillis);
        printLog(TAG, "connect message >>> delay : " + delayMillis);
    }

    /**
     * Messages carrying message_key are send-timeout checks; messages without it carry raw packet
     * text to parse and route.
     */
    public ThreadHandler getProcessHandler() {
        if (_mProcessHandler == null) {
            _mProcessHandler = new ThreadHandler(PROCESS_TAG) {
                @Override
                public boolean handleMessage(Message msg) {
                    String message_key = null;

                    if (msg == null || msg.getData() == null) {
                        message_key = null;
                    } else {
                        message_key = msg.getData().getString("message_key");
                    }

                    if (message_key != null) {
                        //전송 타임아웃 확인
                        if (getCallbackMap().size() > 0 && getCallbackMap().get(message_key) != null) {
                            if (!TextUtils.isEmpty(message_key)) {
                                timeOut(message_key);
                            } else {
                                printLog(TAG, "TimeoutHandler >> ALIVE_CHECK_MESSAGE_TIME_OUT messageKey가 비어있음. ");
                            }
                            reconnect(0);
                        }
                    } else {
                        String message = "";
                        try {
                            message = msg.getData().getString("message");
                            Gson gson = new Gson();
                            // Gson returns null for empty input; that is turned into an exception
                            // so the catch below logs it and skips the packet.
                            QMSRecvMessage resultMessage = gson.fromJson(message, QMSRecvMessage.class);
                            if (resultMessage != null) {
                                resultMessage.setDbPassYn(msg.getData().getString("DB_PASS"));
                            } else {
                                throw new NullPointerException("QMSRecvMessage is Null.");
                            }

                            String msgType = resultMessage.getMsg_type();

                            //131 : 메시지 전송에 대한 서버의 응답
                            //111 : 수신된 메시지를 클라이언트로 전송
                            if (msgType.equals(MessagePacketHelper.MESSAGE_TYPE_SEND_MESSAGE_ACK)
                                    || msgType.equals(MessagePacketHelper.MESSAGE_TYPE_RECEIVE)) {
                                messagePacketProcess(resultMessage);
                            } else if (msgType.equals(MessagePacketHelper.MESSAGE_TYPE_CONNECTION_ALIVE_SUCCESS)) {   //alive check 응답 수신시 예약된 재접속 제거
                                // Cancels the RECONNECT that the alive handler queued 5 seconds
                                // ahead, so a timely alive reply keeps the connection.
                                getSocketHandler().removeMessages(MESSAGE.RECONNECT.ordinal());
                                printLog(TAG, "processReadMsg() >>> alive check success");
                            } else if (msgType.equals(MessagePacketHelper.MESSAGE_TYPE_DYNAMIC)) {
                                String dynamicMsg = resultMessage.getMsg();
                                if (dynamicMsg != null) {
                                    try {
                                        String decodingMsg = dynamicMsg;
                                        byte[] bytes = dynamicMsg.getBytes();
                                        try {
                                            decodingMsg = new String(bytes, "UTF-8");
                                        } catch (UnsupportedEncodingException e) {
                                            e.printStackTrace();
                                        }
                                        dynamicMessage(decodingMsg);
                                    } catch (Exception e) {
                                        printLog(TAG, "dynamicMessage Exception " + e.getLocalizedMessage());
                                    }
                                }
                            } else {
                                printLog(TAG, "processReadMsg() >>> 정의되지 않은 타입의 메세지");
                            }
                        } catch (Exception e) {
                            printLog(TAG, "processReadMsg Exception " + e.getLocalizedMessage());
                        }
                    }
                    return false;
                }
            };
            _mProcessHandler.setUncaughtExceptionHandler(this);
        }
        return _mProcessHandler;
    }

    @Override
    public ThreadHandler getSocketHandler() {
        if (_mSocketHandler == null) {
            _mSocketHandler = new ThreadHandler(SOCKET_TAG) {
                @Override
                public boolean handleMessage(Message msg) {
                    if (msg.what == MESSAGE.START.ordinal()) {
                        startQMS(true);
                    } else if (msg.what == MESSAGE.RECONNECT.ordinal()) {
                        startQMS(false);
                    } else if (msg.what == MESSAGE.CONNECTED.ordinal()) {
                        connected();
                    } else {
                        disconnected();
                    }

                    return false;
                }
            };

            _mSocketHandler.setUncaughtExceptionHandler(this);
        }
        return _mSocketHandler;
    }

    /**
     * Each tracked send resets the socket's reconnect counter before writing; empty messages are
     * logged instead of sent.
     */
    public ThreadHandler getSendMessageHandler() {
        if (_mSendMessageHandler == null) {
            _mSendMessageHandler = new ThreadHandler(SEND_TAG) {
                @Override
                public boolean handleMessage(Message msg) {
                    String message_key = null;
                    String message = null;
                    // Messages are posted here only when the socket exists, and it is never reset
                    // to null in this class.
                    _mMessageSocket.initReconnnectTryCnt();
                    try {
                        message_key = msg.getData().getString("message_key");
                        message = msg.getData().getString("message");
                    } catch (Exception e) {
                    }

                    if (!TextUtils.isEmpty(message)) {
                        _mMessageSocket.sendMessage(message);
                    } else {
                        printLog("sendMessage", "sendMessage = " + message + " messageKey = " + message_key);
                    }
                    Log.d(TAG, "send message : " + message);
                    return false;
                }
            };
            _mSendMessageHandler.setUncaughtExceptionHandler(this);
        }
        return _mSendMessageHandler;
    }

    /**
     * Sends an alive packet and queues a reconnect 5 seconds out; if the alive reply arrives first
     * the process handler cancels it, otherwise the connection is restarted. A failure while
     * sending reconnects immediately.
     */
    public ThreadHandler getAliveHandler() {
        if (_mAliveHandler == null) {
            _mAliveHandler = new ThreadHandler(ALIVE_TAG) {
                @Override
                public boolean handleMessage(Message msg) {
                    try {
                        printLog(TAG, "alive Send");
                        String aliveCheckMessage = MessagePacketHelper.getAliveCheckMessage(MessageClientService.this);
                        MessageClientService.this.sendMessage(aliveCheckMessage);
                        reconnect(5000);
                        printLog(TAG, "alive Send complete. ");
                        Log.d("mklxsa", "keepalive Send complete. 400");
                    } catch (Exception e) {
                        reconnect(0);
                        printLog(TAG, "alive Send Exception");
                    }

                    return true;
                }
            };
            _mAliveHandler.setUncaughtExceptionHandler(this);
        }
        return _mAliveHandler;
    }


    /**
     * Also makes this service the main thread's uncaught exception handler; if creation fails the
     * error is logged and the field stays null.
     */
    public ThreadHandler getHandler() {
        if (_mHandler == null) {
            try {
                //MainThread UncaughtExceptionHandler Setting
                this.getMainLooper().getThread().setUncaughtExceptionHandler(this);

                _mHandler = new ThreadHandler(TAG, this);
                _mHandler.setUncaughtExceptionHandler(this);
            } catch (Exception e) {
                printLog(TAG, "getHandler() >" + e.getLocalizedMessage());
            }

        }
        return _mHandler;
    }

    public BroadcastReceiver getBroadcastReceiver() {
        if (_mNetworkBroadcastReceiver == null) {
            _mNetworkBroadcastReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    String action = intent.getAction();

                    if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                        printLog(TAG, "registerNetworkReciver() -> Network state change!! ...");

                        // Events are debounced: only the last connectivity change within 1500 ms
                        // is acted on. A connect cancels only a pending connect, not a pending
                        // disconnect.
                        // _networkStateHandler is null after logout(), and connectivity events
                        // are then ignored.
                        if (_networkStateHandler == null) {
                            return;
                        }
                        // Passing false keeps successful checks quiet; only unavailability is
                        // logged here.
                        if (isNetworkAvailable(false)) {
                            _networkStateHandler.removeMessages(NETWORK_CONNECTED);
                            _networkStateHandler.sendEmptyMessageDelayed(NETWORK_CONNECTED, 1500);
                        } else {
                            _networkStateHandler.removeMessages(NETWORK_DISCONNECTED);
                            _networkStateHandler.sendEmptyMessageDelayed(NETWORK_DISCONNECTED, 1500);
                            printLog(TAG, "registerNetworkReciver() -> Network Unavailable...");
                        }
                    }
                }
            };
        }
        return _mNetworkBroadcastReceiver;
    }

    public Handler getNetworkStateHandler() {
        // Runs on the main looper; a debounced connect re-checks the network with full logging
        // before connect(500), and a debounced disconnect acts only in airplane mode.
        if (_networkStateHandler == null) {
            _networkStateHandler = new Handler(getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    switch (msg.what) {
                        case NETWORK_CONNECTED:
                            boolean isConnected = isNetworkAvailable(true);
                            if (isConnected) {
                                try {
                                    printLog(TAG, "Network state change!! ... / NETWORK_CONNECTED");
                                    connect(500);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    printLog(TAG, "Network change reconnection!! ... exception : " + e.toString());
                                }
                            }
                            break;

                        case NETWORK_DISCONNECTED:
                            if (_mMessageSocket != null) {
                                printLog(TAG, "Network state change!! ... / NETWORK_DISCONNECTED");
                                if (EtcUtil.INSTANCE.isAirplaneModeOn(getContext())) {
                                    //비행기 모드이면 재접속 대신 연결 해제
                                    _mMessageSocket.initReconnnectTryCnt();
                                    _mMessageSocket.disconnect(0);
                                }
                            }
                            break;

                        default:
                            break;
                    }
                }
            };
        }
        return _networkStateHandler;
    }

    @Override
    public void processReadMsg(String message) {
        BundleMessage packetMessage = new BundleMessage();
        getProcessHandler().sendMessage(packetMessage.message(message));
    }

    public MessageClientService() {
    }

    @Override
    public boolean handleMessage(Message message) {
        try {
            String message_key = null;
            int count = 0;

            // Only CALLBACK carries a key; for other codes message_key stays null and nothing is
            // removed afterwards.
            if (message.what == MESSAGE.CALLBACK.ordinal()) {
                message_key = message.getData().getString("message_key");
            }

            // beginBroadcast must be paired with finishBroadcast before the next broadcast can
            // begin.
            count = mCallbacks.beginBroadcast();
            printLog(TAG, "receive messageList process before mCallbacks >>>>> mCallbacksCnt == " + count + ", msg.what = " + message.what);

            for (int i = 0; i < count; i++) {
                if (message.what == MESSAGE.SERVICE_BINDED.ordinal()) {
                    mCallbacks.getBroadcastItem(i).serviceBinded();
                } else if (message.what == MESSAGE.CONNECTED.ordinal()) {
                    mCallbacks.getBroadcastItem(i).onConnected();
                } else if (message.what == MESSAGE.DISCONNECTED.ordinal()) {
                    mCallbacks.getBroadcastItem(i).onDisconnected();
                } else if (message.what == MESSAGE.CALLBACK.ordinal()) {
                    MessageCallBackInfo messageCallbackInfo = getCallbackMap().get(message_key);
                    // The check is on the map's size, not on this entry, so a client can receive
                    // null after the entry was already removed.
                    if (getCallbackMap().size() > 0) {
                        mCallbacks.getBroadcastItem(i).onQMSMessage(messageCallbackInfo);
                    }
                } else if (message.what == MESSAGE.RECIEVE.ordinal()) {
                    String roomNo = message.getData().getString("room_no");
                    String qMessage = message.getData().getString("message");
                    mCallbacks.getBroadcastItem(i).onQMSRecvMessage(roomNo, qMessage);
                } else if (message.what == MESSAGE.DYNAMIC.ordinal()) {
                    String dynamic = message.getData().getString("message");
                    mCallbacks.getBroadcastItem(i).onDynamicMessage(dynamic);
                } else if (message.what == MESSAGE.ACK.ordinal()) {
                    MessageAckInfo ackInfo = message.getData().getParcelable("message");
                    mCallbacks.getBroadcastItem(i).onAckMessage(ackInfo);
                } else if (message.what == MESSAGE.NOTIFY.ordinal()) {
                    mCallbacks.getBroadcastItem(i).notifyChanged();
                } else if (message.what == MESSAGE.REFRESH.ordinal()) {
                    mCallbacks.getBroadcastItem(i).refresh();
                } else if (message.what == MESSAGE.CHECK_DEVICE.ordinal()) {
                    mCallbacks.getBroadcastItem(i).onCheckDevice();
                } else if (message.what == MESSAGE.CONTACS_SYNC.ordinal()) {
                    String qContacts = message.getData().getString("message");
                    mCallbacks.getBroadcastItem(i).addressSync(qContacts);
                } else if (message.what == MESSAGE.REG_TOKEN.ordinal()) {
                    mCallbacks.getBroadcastItem(i).regToken();
                }
            }
            mCallbacks.finishBroadcast();

            if (message_key != null) {
                getCallbackMap().remove(message_key);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
            mCallbacks.finishBroadcast();
        } catch (IllegalStateException e) {
            e.printStackTrace();
            mCallbacks.finishBroadcast();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void regToken() {
    }

    /**
     * Acks a single key by writing directly through sendMessage(String); an empty key sends
     * nothing.
     */
    private void sendAckMessage(Context context, String messageKey) {
        ArrayList<String> messageKeyModels = new ArrayList<>();

        if (!TextUtils.isEmpty(messageKey)) {
            messageKeyModels.add(messageKey);
        }

        if (messageKeyModels.size() > 0) {
            String ackMessage = MessagePacketHelper.getAckMessage(context, messageKeyModels);
            if (!TextUtils.isEmpty(ackMessage)) {
                sendMessage(ackMessage);
            }
        }
    }

    /**
     * Collects the qids of the room's other members; if the user's own qid is empty the list stays
     * empty.
     */
    private ArrayList<String> getToClientList(RoomInfo roomInfo) {
        ArrayList<String> toClientList = new ArrayList<>();

        if (roomInfo != null) {
            ChatMemberInfo[] chatMemberInfos = roomInfo.getChatMembers();
            if (chatMemberInfos != null && chatMemberInfos.length > 0) {
                String myQid = QMSUserInfo.INSTANCE.getQid();
                for (ChatMemberInfo info : chatMemberInfos) {
                    if (!TextUtils.isEmpty(info.getQid()) && !TextUtils.isEmpty(myQid)) {
                        if (!info.getQid().equals(myQid)) {
                            toClientList.add(info.getQid());
                        }
                    }
                }
            }
        }

        return toClientList;
    }

    private void reSendFailMessage() {
        // Resends every pending entry once per connection cycle; the flag blocks a second round
        // until sendSuccess or a disconnect clears it. Each resend updates the log time and adds a
        // new timer while keeping the original entry.
        if (!_mIsTimeoutOneMoreSend) {
            for (String key : getCallbackMap().keySet()) {
                MessageCallBackInfo callBackInfo = getCallbackMap().get(key);
                sendMessage(callBackInfo.getMessageKey(), callBackInfo.getMessage(), callBackInfo.getRoomNo(), callBackInfo.getMessageTypeOrdinal());
            }
            _mIsTimeoutOneMoreSend = true;
        }
    }

    /**
     * Lazily loads the user's current default notification ringtone and reuses it.
     */
    private Ringtone getRingtone() {
        if (ringtone == null) {
            ringtone = RingtoneManager.getRingtone(this, RingtoneManager.getActualDefaultRingtoneUri(this, RingtoneManager.TYPE_NOTIFICATION));
        }
        return ringtone;
    }

    private void notificationRingtonePlay() {
        // Any exception from the MediaPlayer path falls back to playing the Ringtone; if that also
        // fails, the first exception's message is logged.
        try {
            if (getMediaPlayer() != null && !getMediaPlayer().isPlaying()) {
                getMediaPlayer().start();
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                Ringtone ringtone = getRingtone();
                if (ringtone != null) {
                    ringtone.play();
                }
            } catch (Exception e2) {
                printLog(TAG, "playSoundAndVibrate : " + e.getLocalizedMessage());
            }
        }
    }

    /**
     * The first call creates and prepares a player for the default notification sound; later calls
     * reapply the source settings through setMediaSource without preparing again.
     */
    private MediaPlayer getMediaPlayer() throws IllegalStateException, IOException {
        if (mediaPlayer == null) {
            Uri alert = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(alert.toString());
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_NOTIFICATION);
            mediaPlayer.setLooping(false);
            mediaPlayer.prepare();
        } else {
            mediaPlayer = setMediaSource(mediaPlayer);
        }
        return mediaPlayer;
    }

    /**
     * Sets the default notification sound as source, the notification stream and no looping on the
     * given player, without calling prepare.
     */
    private MediaPlayer setMediaSource(MediaPlayer mp) throws IllegalArgumentException, SecurityException, IllegalStateException, IOException {
        Uri alert = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        mp.setDataSource(alert.toString());
        mp.setAudioStreamType(AudioManager.STREAM_NOTIFICATION);
        mp.setLooping(false);
        return mp;
    }
}
