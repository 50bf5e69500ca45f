/*
 * The Stub constructor attaches the object under DESCRIPTOR, which lets queryLocalInterface later
 * return that same object, so asInterface gives callers the implementing object and not a wrapper.
 * Calls then run synchronously on the caller's thread. RemoteException stays in every signature
 * only to keep the binder interface shape; a local call is a plain Java method call.
 */
package net.sytador.common.qms;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Commands that QMessageManager sends to MessageClientService through its binder, in the shape the
 * AIDL tool gives an interface. The service runs in the app's own process (the manifest gives it no
 * android:process), so asInterface always finds the service's Stub itself and every call is a
 * direct Java call; no Proxy or parcel marshalling is needed.
 */
public interface CommandInterface extends IInterface {
    public boolean registerCallback(MessageCallBack callback) throws RemoteException;

    public boolean unregisterCallback(MessageCallBack callback) throws RemoteException;

    public void stop() throws RemoteException;

    public void start(boolean useInit, String userID, String device_token, int app_ver_code, String vender_name) throws RemoteException;

    public void checkData(String hostName, boolean useInit, String device_token, int app_ver_code, String vender_name, String max_msg_key, String gmt) throws RemoteException;

    public void send(String id, String message, String targetUser, long gmt, int id_int) throws RemoteException;

    public void sendNonCallBack(String message) throws RemoteException;

    public void setUseNotAppTime(String time) throws RemoteException;

    public void sendAliveCheck() throws RemoteException;

    public void receiveFCM(String roomNo) throws RemoteException;

    public void initSetting() throws RemoteException;

    public void useCheck() throws RemoteException;

    public void setCurrentChatRoomNo(String roomNo) throws RemoteException;

    public static abstract class Stub extends Binder implements CommandInterface {
        /**
         * asInterface looks the implementation up by this string, so it must be the same value
         * that the constructor attaches.
         */
        private static final String DESCRIPTOR = "net.sytador.common.qms.CommandInterface";

        public Stub() {
            // Without this registration queryLocalInterface would find nothing, and asInterface
            // would return null even inside the same process.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * The Stub behind a binder of this process; null for null or for a binder of another
         * process.
         */
        public static CommandInterface asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            return iin instanceof CommandInterface ? (CommandInterface) iin : null;
        }

        @Override
        public IBinder asBinder() {
            // Stub is itself a Binder, so the object that implements the commands is also the
            // IBinder a service can return from onBind.
            return this;
        }
    }
}
