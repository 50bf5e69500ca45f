package net.sytador.common.qms;

import android.content.Context;

import java.util.ArrayList;

import net.sytador.common.qms.qmsmodel.QMSRecvMessage;
import net.sytador.common.qms.support.ThreadHandler;

/**
 * Contract between the QMS messaging layer and its host client: socket state, sending,
 * acknowledgement, timeouts and logging.
 */
public interface ClientInterface {
    /**
     * @param receiver msg 수신자
     */
    public void receiveMessage(String receiver, String msg);

    public void sendMessage(String messageKey, String message, String roomNo, int type);

    public void regToken();

    public void connected();

    public void disconnected();

    public void messagePacketProcess(QMSRecvMessage recvMessage);

    public void sendMessage(String message);

    public void startQMS(boolean resetCount);

    public void processReadMsg(String message);

    /**
     * The two lists are passed side by side, one chat room number for each message key.
     */
    public void ackMessage(ArrayList<String> msgKeys, ArrayList<String> chatRoomNos);

    public void sendSuccess();

    /**
     * 연결 유지 체크
     *
     * @param timeout aliveCheck 주기 설정 값
     * @param adbEnable adb연결 체크 사용 여부
     */
    public void aliveCheck(int timeout, boolean adbEnable);

    /**
     * 재접속
     */
    public void reconnect();

    /**
     * adb 연결을 체크
     */
    public void checkDevice();

    /**
     * Hands a received message to the callback registered under this message key.
     */
    public void callBack(String messageKey, QMSRecvMessage recvMessage);

    public ThreadHandler getSocketHandler();

    /**
     * When printNetworkStatus is true, the implementation also logs the network type.
     */
    public boolean isNetworkAvailable(boolean printNetworkStatus);

    public void refresh();

    public void timeOut();

    public void logout();

    public Context getContext();

    public boolean isLoginWithAbleToken();

    /**
     * Begins the timeout watch for the message with this key; timeOut(String) reports that
     * message's timeout.
     */
    public void timeOutCheck(String messageKey, MessageCallBackInfo callBackInfo);

    public void timeOut(String messageKey);

    public void notifyChanged();

    public void dynamicMessage(String message);

    public void printLog(String tag, String msg);

    /**
     * Typed form of a system service lookup, so callers do not need to cast.
     */
    public <T> T getSystemService(String name, Class<T> type);
}
