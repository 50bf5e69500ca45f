/*
 * Keeps one TCP connection to a message server: it opens the socket, does a sign-in handshake,
 * then reads incoming frames on a background thread and writes outgoing frames on a send thread.
 * Every frame is a 3-byte header, a 4-byte length and a UTF-8 body. Three ThreadHandler workers
 * split the work. The socket handler runs CONNECT and DISCONNECT, the check handler runs RECONNECT
 * with a growing delay, and the send handler writes queued messages. The socket, the worker
 * threads, the receive thread and the connected flag are static, so every instance shares them. A
 * connection only starts through reconnectSocket, which loads the address and port and then posts
 * CONNECT.
 */
package net.sytador.common.qms;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.util.UUID;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import net.sytador.common.newweb.CommWebViewHolder;
import net.sytador.common.qms.qmsmodel.BundleMessage;
import net.sytador.common.qms.qmsmodel.QMSRecvMessage;
import net.sytador.common.qms.support.ByteUtils;
import net.sytador.common.qms.support.QMSSharedInstance;
import net.sytador.common.qms.support.ThreadHandler;

/**
 * Registered as the uncaught-exception handler of every worker thread, so a crash on any of them
 * leads to a reconnect.
 */
public class MessageSocket implements Thread.UncaughtExceptionHandler{
    public static final String TAG = "MessageSocket";
    public static final String SOCKET_CHECK = "SocketCheck";
    public static final String SEND = "Send";

    public static final int SIGN_TIME_OUT_MS = 5000;
    /**
     * Five minutes in milliseconds; connect sets the socket read timeout to four times this,
     * 1,200,000 ms.
     */
    public static final int ALIVE_CHECK_SLEEP_TIME = 300000;

    /**
     * The ordinals are used as Message.what codes: CONNECT and DISCONNECT go to the socket
     * handler, RECONNECT to the check handler and SEND to the send handler.
     */
    enum MESSAGE {
        CONNECT, RECONNECT, DISCONNECT, SEND
    }

    /**
     * Shared by all instances, while the two streams belong to the instance that opened the socket
     * and are replaced on every connect.
     */
    private static Socket mSocket;
    private BufferedOutputStream mOutputStream = null;
    private BufferedInputStream mInputStream = null;

    /**
     * reReadTryCnt allows one retry after a bad header in _receive, and reConnectTryCnt picks the
     * backoff interval in reconnectSocket.
     */
    private int reReadTryCnt = 0;
    private int reConnectTryCnt = 0;
    private int reNetworkUnAvailableTry = 0;

    /**
     * Set only in reconnectSocket; while mUrl is empty, connect opens no socket and schedules
     * nothing.
     */
    private String mUrl = null;
    private int mPort = 0;

    private ClientInterface mListener;

    public MessageSocket(ClientInterface listenerIn) {
        mListener = listenerIn;
        _getSocketHandler();
        _getSocketCheckHandler();
        _getSendHandler();
    }

    private static ThreadHandler mSocketThread;
    /**
     * Created once and reused while the static field is non-null; disconnectSocket destroys it and
     * nulls the field, so the next call builds a fresh thread.
     */
    private synchronized ThreadHandler _getSocketHandler() {
        if (mSocketThread == null) {
            mSocketThread = new ThreadHandler(MessageSocket.TAG, new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {
                    if (msg == null) {
                        return false;
                    }

                    // Clearing pending CONNECT and DISCONNECT first folds repeated requests into a
                    // single connect attempt.
                    if (msg.what == MESSAGE.CONNECT.ordinal()) {
                        _getSocketHandler().removeMessages(MESSAGE.CONNECT.ordinal());
                        _getSocketHandler().removeMessages(MESSAGE.DISCONNECT.ordinal());
                        connect();
                    }
                    else if (msg.what == MESSAGE.DISCONNECT.ordinal()) {
                        _getSocketHandler().removeMessages(MESSAGE.DISCONNECT.ordinal());
                        disconnectSocket();
                    }
                    return false;
                }
            });
            mSocketThread.setUncaughtExceptionHandler(this);
        }
        return mSocketThread;
    }

    private static ThreadHandler mSocketCheckThread;
    private synchronized ThreadHandler _getSocketCheckHandler() {
        if (mSocketCheckThread == null) {
            mSocketCheckThread = new ThreadHandler(SOCKET_CHECK, new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {
                    if (msg == null) {
                        return false;
                    }

                    // Drops every pending connect, disconnect and reconnect so the teardown and
                    // fresh schedule in reconnectSocket start from an empty queue.
                    if (msg.what == MESSAGE.RECONNECT.ordinal()) {
                        _getSocketHandler().removeMessages(MESSAGE.DISCONNECT.ordinal());
                        _getSocketHandler().removeMessages(MESSAGE.CONNECT.ordinal());
                        _getSocketCheckHandler().removeMessages(MESSAGE.RECONNECT.ordinal());
                        reconnectSocket();
                    }
                    return false;
                }
            });
            mSocketCheckThread.setUncaughtExceptionHandler(this);
        }
        return mSocketCheckThread;
    }

    /**
     * Set true once the handshake reply is read and false on every disconnect; the receive loop,
     * sendMessage and the send handler all check it.
     */
    private static boolean sisSocketConnect = false;
    public synchronized boolean isSocketConnect() {
        return sisSocketConnect;
    }
    private static synchronized void setIsSocketConnect(boolean connected) {
        sisSocketConnect = connected;
    }

    /**
     * Runs on the socket handler thread. It does nothing if already connected, tears down if the
     * login token is unusable, and retries in 3000 ms if the network is down. Otherwise it blocks
     * through the socket open and the handshake.
     */
    private void connect() {
        mListener.printLog(TAG, "_connectQMS() sisSocketConnect : " + isSocketConnect());

        if (!isSocketConnect()) {
            if(mListener.isLoginWithAbleToken()) {

                if (mListener.isNetworkAvailable(false)) {
                    try {
                        if (!TextUtils.isEmpty(mUrl)) {

                            // new Socket() 으로 인스턴스화 해도 Connect됨.
                            mListener.printLog(TAG, "_connectServer() mUrl : " + mUrl);
                            // This constructor resolves the host and connects at once, blocking
                            // this thread until it succeeds or throws.
                            mSocket = new Socket(mUrl, mPort);

                            // A read that waits 1,200,000 ms with no data throws, which ends the
                            // receive loop and schedules a reconnect.
                            mSocket.setSoTimeout(ALIVE_CHECK_SLEEP_TIME * 4);
                            mSocket.setKeepAlive(true);

                            mListener.printLog(TAG, "_connectServer() >>> new socket getSoTimeout : " + mSocket.getSoTimeout() + ", getKeepAlive : " + mSocket.getKeepAlive());

                            mOutputStream = new BufferedOutputStream(mSocket.getOutputStream());
                            mInputStream = new BufferedInputStream(mSocket.getInputStream());

                            // A new random id is made for each connect attempt and goes into the
                            // sign message.
                            final String clientId = UUID.randomUUID().toString();
                            String sendSignMessage = MessagePacketHelper.getSignMessage(mListener, clientId);

                            mListener.printLog(TAG, "_sendSignMessage() >> " + sendSignMessage);

                            // Written directly instead of through sendMessage, because the
                            // connected flag is still false here and the send path would refuse
                            // it.
                            _send(sendSignMessage);
                            mListener.printLog(TAG, "_sendSignMessage() >> success");

                            // The reply is read inline before the receive thread exists. The flag
                            // becomes true before the reply is checked; on a bad reply the catch
                            // below closes the socket, and the scheduled reconnect's
                            // disconnectSocket clears the flag.
                            String recvString = _receive();
                            setIsSocketConnect(true);

                            // Gson gives null for an empty body, which the next check turns into
                            // an exception.
                            QMSRecvMessage recvMessage = new Gson().fromJson(recvString, QMSRecvMessage.class);

                            if (recvMessage == null) {
                                throw new NullPointerException("QMSRecvMessage is Null. sign message result data error : " + recvString);
                            }

                            String msgType = recvMessage.getMsg_type();

                            // A reply without a type makes equals throw here, which the catch
                            // handles like any other failure.
                            if (msgType.equals(MessagePacketHelper.MESSAGE_TYPE_CONNECTION_ALIVE_SUCCESS)) {

                                _startQMS();

                                // Only when the server reports queued offline messages.
                                if (recvMessage.getOffline_msg_count() > 0) {
                                    mListener.aliveCheck(10000, true);
                                }

                                // A null reg_yn is skipped; only an explicit "N" calls regToken.
                                if (recvMessage.getReg_yn() != null && recvMessage.getReg_yn().equals("N")) {
                                    mListener.regToken();
                                    mListener.printLog(TAG, "_sendSignMessage() >> recvMessage.getReg_yn().equals(\"N\")");
                                }

                                Log.d("mklxsa", "connection success : 200 recv");
                            }
                            else if (msgType.equals(MessagePacketHelper.MESSAGE_TYPE_CONNECTION_DISABLE_TOKEN_ERROR)) {
                                // Token rejected: the qid is fetched asynchronously, and its
                                // callback stores the new qid, refreshes login info and calls
                                // reconnectSocket itself, so nothing is scheduled here.
                                QMSSharedInstance.INSTANCE.registerShoppingAppQid(new Function1<String, Unit>() {
                                    @Override
                                    public Unit invoke(String qid) {
                                        QMSSharedInstance.QMSUserInfo.INSTANCE.setQid(qid);
                                        CommWebViewHolder.refreshAppLoginInfo();
                                        reconnectSocket();
                                        return null;
                                    }
                                });
                                mListener.checkDevice();
                            }
                            else {
                                // Any other type is a failure and goes to the catch below, which
                                // closes the socket and retries after 1000 ms.
                                throw new NullPointerException("it is not sign message result data : " + recvString);
                            }
                        }
                    }
                    catch (Exception e) {
                        // A failed close is only logged, so the reconnect is scheduled anyway; if
                        // no socket was ever opened, _closeSocket throws and lands here.
                        try {
                            _closeSocket();
                        }
                        catch (Exception e2) {
                            mListener.printLog(TAG, "Exception _closeSocket(false) Exception >>> " + e.toString());
                        }
                        reconnect(1000);
                        mListener.printLog(TAG, "_connectServer() Exception >>> " + e.toString() + " hashcode : " + toString());
                    }
                }
                else {
                    if (reNetworkUnAvailableTry > 2) {
                        mListener.printLog(TAG, "Network disconnected waiting.... for connect");
                    }
                    else {
                        // Network down: ask the check handler to try again after 3000 ms.
                        reconnect(3000);
                        mListener.printLog(TAG, "_connectServer() isNetworkAvailable ? false");
                    }
                }
            }
            else {
                // Without a usable login token the connection is torn down instead of opened.
                disconnectSocket();
            }
        }
    }

    /**
     * Resetting the count means the next reconnectSocket waits 5000 ms. Starting the receive
     * thread also cancels the watchdog RECONNECT set by reconnectSocket.
     */
    private void _startQMS() throws Exception {
    /* 로그인 성공 시 진행한다. */
        mListener.printLog(TAG, "_startQMS()");
        reConnectTryCnt = 0;
        _setReceiveHandler(true);

        mListener.getSocketHandler().sendMessage(MessageClientService.MESSAGE.CONNECTED.ordinal());
    }

    /**
     * It destroys the send and socket workers, stops the receive thread and closes the socket. It
     * reports DISCONNECTED only if the flag was set, so repeated calls report once.
     */
    private void disconnectSocket() {
        mListener.printLog(TAG, "disconnectSocket() >> isSocketConnect() : " + isSocketConnect() + " hashcode : " + toString());

        if (mSendThread != null) {
            mSendThread.onDestroy();
            mSendThread = null;
        }

        if (mSocketThread != null) {
            mSocketThread.onDestroy();
            mSocketThread = null;
        }

        if (mSocket != null) {
            try {
                // The receive thread is dropped before the close, so when its blocked read fails
                // it sees it is no longer current and does not schedule a reconnect.
                _setReceiveHandler(false);
                _closeSocket();

                if (isSocketConnect()) {
                    mListener.getSocketHandler().sendMessage(MessageClientService.MESSAGE.DISCONNECTED.ordinal());
                }

                mListener.printLog(TAG, "_disconnectServer() socket closed");
            }
            catch (Exception e) {
                // If shutdown fails, a plain close is still tried and its IOException ignored.
                try {
                    mSocket.close();
                }
                catch (IOException e2) {
                    ;
                }
                mListener.printLog(TAG, "_disconnectServer() Exception >> " + e.toString());
            }

            setIsSocketConnect(false);
        }
        else {
            setIsSocketConnect(false);
        }
    }

    /**
     * After this, the next reconnectSocket uses the 5000 ms interval.
     */
    public void initReconnnectTryCnt() {
        reConnectTryCnt = 0;
    }

    /**
     * Replaces any pending RECONNECT, so only the latest delay counts; reconnect(1000) followed by
     * reconnect(300) leaves one request at 300 ms.
     */
    public void reconnect(int delay) {
        _getSocketCheckHandler().removeMessages(MESSAGE.RECONNECT.ordinal());
        _getSocketCheckHandler().sendMessage(MESSAGE.RECONNECT.ordinal(), delay);
    }

    public void disconnect(int delay) {
        _getSocketHandler().removeMessages(MESSAGE.DISCONNECT.ordinal());
        _getSocketHandler().sendMessage(MESSAGE.DISCONNECT.ordinal(), delay);
    }

    /**
     * It always tears down first, then, with a usable token, posts CONNECT in 100 ms and a
     * watchdog RECONNECT. If the connect succeeds, _startQMS cancels the watchdog; if not, the
     * watchdog starts the next round.
     */
    private void reconnectSocket() {
        disconnectSocket();

        if(mListener.isLoginWithAbleToken()) {
            // 재시도 횟수에 따라 다음 재접속 체크 간격이 늘어난다.
            int reconnectInterval = 300000;

            if (reConnectTryCnt > 0) {
                switch(reConnectTryCnt) {
                    case 1:
                        reconnectInterval = 10000;
                        break;
                    case 2:
                        reconnectInterval = 30000;
                        break;
                    case 3:
                        reconnectInterval = 60000;
                        break;
                    case 4:
                        reconnectInterval = 180000;
                        break;
                    default:
                        reconnectInterval = 300000;
                        break;
                }
            } else {
                reconnectInterval = 5000;
            }

            // Read again on every attempt, so a changed address or port takes effect on the next
            // reconnect.
            mUrl = QMSSharedInstance.ConstansQMS.INSTANCE.getSERVER_QMS_ADDRESS();
            mPort = QMSSharedInstance.ConstansQMS.INSTANCE.getSERVER_QMS_PORT();

            _getSocketHandler().removeMessages(MESSAGE.CONNECT.ordinal());
            _getSocketHandler().sendMessage(MESSAGE.CONNECT.ordinal(), 100);
            reconnect(reconnectInterval);

            mListener.printLog(TAG, "reconnectSocket reconnectTryCnt : " + reConnectTryCnt + " hashcode : " + toString());

            reConnectTryCnt++;
        } else {
            mListener.printLog(TAG, "reconnectSocket isLoginWithAbleToken : " + false);
            // No token: a qid is requested, and only a non-empty one leads to another
            // reconnectSocket; an empty qid leaves the connection down with nothing scheduled.
            QMSSharedInstance.INSTANCE.registerShoppingAppQid(new Function1<String, Unit>() {
                @Override
                public Unit invoke(String qid) {
                    if (!TextUtils.isEmpty(qid)) {
                        QMSSharedInstance.QMSUserInfo.INSTANCE.setQid(qid);
                        CommWebViewHolder.refreshAppLoginInfo();
                        reconnectSocket();
                    }
                    return null;
                }
            });
        }
    }

    /**
     * Reads one frame and blocks until it is complete. A header other than "QPS" causes a 1 s
     * sleep and one more try on the next 3 bytes; a second mismatch resets the counter and throws.
     */
    private String _receive() throws Exception {
        final int headerLength = 3;
        String recvMessage = null;

        String recvHeader = _getMessageString(mInputStream, headerLength);

        mListener.printLog(TAG, "_receive() >>> Read Header : " + recvHeader);

        if (TextUtils.isEmpty(recvHeader) == false && recvHeader.equals("QPS")) {
            int messageLength = _getMessageLength(mInputStream);
            mListener.printLog(TAG, "_receive() >>> Message Length : " + messageLength);

            recvMessage = _getMessageString(mInputStream, messageLength);

            mListener.printLog(TAG, "_receive() >>> Recv Message : " + recvMessage);

            // Reset after a good frame so a later bad header gets its own retry.
            reReadTryCnt = 0;
        }
        else {
            if (reReadTryCnt > 0) {
                reReadTryCnt = 0;
                throw new Exception("잘못된 헤더");
            }

            Thread.sleep(1000);
            reReadTryCnt++;
            recvMessage = _receive();
        }

        return recvMessage;
    }

    /**
     * Removes line breaks so the body is one line, encodes it as UTF-8 and prefixes the header and
     * a 4-byte byte length. For example "a\nb" becomes "ab", 2 bytes. It returns a string form of
     * the frame, used only for logging.
     */
    private String _send(String message) throws Exception {
        String resultString = null;

        if (message == null) {
            throw new NullPointerException("Message.obj is Null.");
        }

        byte[] headerBytes = MessagePacketHelper.getMessageHeaderBytes();
        message = message.replaceAll("\\n\\r|\\r|\\n","");
        byte[] msgBytes = message.getBytes("utf-8");
        int msgLength = msgBytes.length;
        byte[] msgLengthBytes = ByteUtils.INSTANCE.intToByteArray(msgLength);
        byte[] sendMessageBytes = ByteUtils.INSTANCE.concat(headerBytes, msgLengthBytes, msgBytes);

        if(mOutputStream != null && sendMessageBytes != null) {
            mOutputStream.write(sendMessageBytes);
            mOutputStream.flush();

            resultString = ByteUtils.INSTANCE.byteArrayToString(sendMessageBytes, msgLengthBytes);
        }
        else {
            throw new NullPointerException("OutputStream or sendMessageBytes is Null.");
        }

        return resultString;
    }

    /**
     * Public entry point. When connected, the message is queued on the send thread; otherwise it
     * is dropped and one recovery step runs, depending on network and token state.
     */
    public void sendMessage(String sendMessage) {
        if (isSocketConnect()) {
            _getSendHandler().sendMessage(new BundleMessage(MessageSocket.MESSAGE.SEND.ordinal()).message(sendMessage));
        }
        else {
            mListener.printLog(TAG, "send message Fail hashcode : " + toString());

            if (mListener.isNetworkAvailable(true)) {
                if(mListener.isLoginWithAbleToken()) {
                    reconnect(300);
                }
                else {
                    mListener.reconnect();
                }
            }
            else {
                // 메시지 보낼 때 실패 시도에도 Network Unavailable 하면 플래그 삭제함.
                disconnect(0);
            }
        }
    }

    private static ThreadHandler mSendThread;
    /**
     * Writes happen on this thread so callers never block on the socket; any failure or a cleared
     * flag schedules a reconnect in 300 ms.
     */
    private synchronized ThreadHandler _getSendHandler() {
        if(mSendThread == null) {
            mSendThread = new ThreadHandler(SEND) {
                @Override
                public boolean handleMessage(Message msg) {
                    boolean handled = false;

                    if(isSocketConnect()) {
                        try {
                            // The body is read from the message data under the key "message".
                            String message = msg.getData().getString("message");
                            String sendData = _send(message);

                            if(sendData != null) {
                                // Payloads longer than 1000 characters are logged without content.
                                if(sendData.length() > 1000) {
                                    mListener.printLog(TAG, "onSuccessSend() message length.. long");
                                } else {
                                    mListener.printLog(TAG, "onSuccessSend() >>> message : " + sendData);
                                }

                                mListener.sendSuccess();
                            }

                            handled = true;
                        } catch (Exception e) {
                            // 메시지 보내는 중 예외처리 됨.
                            mListener.printLog(TAG, "_send Exception " + e.getLocalizedMessage() + " hashcode : " + toString());
                        }
                    }

                   if (!handled) {
                        mListener.printLog(TAG, "send message Fail");
                        reconnect(300);
                   }

                   return handled;
                }
            };
            mSendThread.setUncaughtExceptionHandler(this);
        }

        return mSendThread;
    }

    private static Thread mReceiveThread;
    /**
     * Both paths first cancel pending CONNECT and RECONNECT. Enabling means the link is live, so
     * the watchdog is no longer needed. reconnectSocket calls the disabling path through
     * disconnectSocket before it schedules anything new.
     */
    private void _setReceiveHandler(boolean isEnable) {
        _getSocketHandler().removeMessages(MESSAGE.CONNECT.ordinal());
        _getSocketCheckHandler().removeMessages(MESSAGE.RECONNECT.ordinal());

        if(isEnable) {
            // Only one receive thread runs; an existing one is kept.
            if(mReceiveThread == null) {
                mReceiveThread = new Thread("ReceiveThread") {
                    @Override
                    public void run() {
                        String readMsg = null;

                        try {
                            // Frames reach processReadMsg one by one, in arrival order, until the
                            // flag clears or a read throws.
                            while(isSocketConnect()) {
                                readMsg = _receive();
                                mListener.processReadMsg(readMsg);
                            }
                        }
                        catch (Exception e) {
                            mListener.printLog(TAG, "_receive Exception " + e.getMessage() + " hashcode : " + toString());
                            Log.d("mklxsa", "_receive Exception " + e.getMessage());
                            // Only the current receive thread schedules a reconnect; one that
                            // disconnectSocket already replaced ends quietly.
                            if (mReceiveThread == this) {
                                reconnect(1000);
                            }
                        }
                    }
                };
                mReceiveThread.setUncaughtExceptionHandler(this);
                mReceiveThread.start();
            }
        } else {
            if (mReceiveThread != null) {
                // Interrupting does not unblock a java.net socket read; the socket close that
                // follows in disconnectSocket is what ends a blocked read.
                mReceiveThread.interrupt();
                mReceiveThread = null;
            }
        }
    }

    /**
     * mSocket must be non-null. Each direction is shut down if still open, and then the socket is
     * closed.
     */
    private void _closeSocket() throws Exception {
        // connected 상태 확인

        if (mSocket.isConnected() || !mSocket.isClosed() || mSocket.getKeepAlive()) {
            if (!mSocket.isInputShutdown()) {
                mSocket.shutdownInput();
            }
            if (!mSocket.isOutputShutdown()) {
                mSocket.shutdownOutput();
            }
        }

        mSocket.close();
    }

    // 지정한 길이만큼 읽는다. 빈 읽기가 세 번 누적되면 예외를 던진다.
    private byte[] _getMessage(BufferedInputStream inputStream, int totalReadMessageLength) throws Exception {
        if(inputStream == null) {
            throw new NullPointerException("BufferedInputStream is null!");
        }

        // One 64 KiB buffer is reused; each chunk is copied into msgOutputStream, so the result
        // holds exactly the bytes requested.
        byte[] receiveMessage = new byte[1024 * 64];
        int retryReadCnt = 0;
        int tempReadCnt = 0;
        int totalMessageReadCnt = 0;
        ByteArrayOutputStream msgOutputStream = new ByteArrayOutputStream();

        do {
            // Asks for at most 65536 bytes at a time; 100000 bytes arrive as 65536 and then 34464
            // if each read fills its request.
            final int tempMessageLength = (totalReadMessageLength - totalMessageReadCnt) >= 1024 * 64 ? 1024 * 64 : (totalReadMessageLength - totalMessageReadCnt);
            // A length of 0 reads 0 bytes once and returns an empty array, while a negative length
            // makes read throw.
            tempReadCnt = inputStream.read(receiveMessage, 0, tempMessageLength);

            if (tempReadCnt > 0) {

                msgOutputStream.write(receiveMessage, 0, tempReadCnt);

                totalMessageReadCnt += tempReadCnt;
            }
            else {
                // The count is never reset within one call, so three empty or end-of-stream reads
                // in total throw, even if data arrived between them.
                retryReadCnt++;

                if (tempReadCnt == 0) {
                    if (retryReadCnt > 2) {
                        throw new Exception("message read throw!!! >>>> why buffer read size 0 ? \n retryReadCnt : " + retryReadCnt);
                    }
                } else {
                    if (retryReadCnt > 2) {
                        throw new Exception("message read throw!!! >>>> cause : SO time out OR Server Disconnnect. OR Client Reconnect \n have to alive check!!!");
                    }

                    // End of stream (-1) waits 1 s before the next try, so a closed peer fails
                    // after about 2 s.
                    Thread.sleep(1000);
                }
            }

        } while (totalMessageReadCnt < totalReadMessageLength);

        return msgOutputStream.toByteArray();
    }

    private String _getMessageString(BufferedInputStream inputStream, int totalReadMessageLength) throws Exception {
        byte[] messageByte = _getMessage(inputStream, totalReadMessageLength);
        // Decoding happens after the whole span is read, so a multibyte UTF-8 character split
        // across chunks still decodes correctly.
        String stringMessage = new String(messageByte, 0, totalReadMessageLength, "UTF-8");

        return stringMessage;
    }

    private int _getMessageLength(BufferedInputStream inputStream) throws Exception {
        if(inputStream == null) {
            throw new NullPointerException("BufferedInputStream is null!");
        }

        final int messageLengthSize = 4;
        byte[] lengthMessage = _getMessage(inputStream, messageLengthSize);
        // The 4 bytes are turned into an int by ByteUtils, whose byte order sets the wire format;
        // the value is not range-checked before _receive reads that many bytes.
        int messageLength = ByteUtils.INSTANCE.byteArrayToInt(lengthMessage);

        return messageLength;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        if (mListener != null) {
            mListener.reconnect();
        }
        else {
            reconnect(300);
        }

        mListener.printLog(TAG, "uncaughtExceptionHandler Exception " + ex.getLocalizedMessage());
    }
}
