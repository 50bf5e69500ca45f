package net.sytador.common.qms.listener;

/**
 * 서비스 이벤트 콜백 리스너.
 */
public interface ServiceEvent {

    /**
     * 단말기 이상시 처리.
     */
    void onCheckDevice(Runnable retryJob);

    /**
     * 서버 접속됨
     */
    void onConnected();

    /**
     * 서버 접속 끊김
     */
    void onDisconnected();

    /**
     * Called with no arguments; this interface passes no token value to it.
     */
    void regToken();
}
