/*
 * Defines a Binder callback interface through which one process passes queue messages,
 * acknowledgements and connection events to another. A caller turns an IBinder into a
 * MessageCallBack with Stub.asInterface. A binder from the same process comes back as the local
 * object; any other binder is wrapped in a Proxy, which flattens each call into a Parcel tagged
 * with a transaction code and sends it one-way. On the receiving side, Stub.onTransact checks the
 * interface token, reads the arguments in the order Proxy wrote them, and calls the matching
 * abstract method. Default supplies empty bodies, and one process-wide default implementation can
 * be registered to take calls whose transact returns false.
 */
package net.sytador.common.qms;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * QMSNotification Callback
 */
public interface MessageCallBack extends IInterface {
    /**
     * The argument may be null; it crosses processes as an int presence marker followed, when
     * non-null, by the MessageCallBackInfo body.
     */
    public void onQMSMessage(MessageCallBackInfo notification) throws RemoteException;

    /**
     * Both strings travel in parameter order, uuid first and timestamp second, and onTransact
     * reads them back in that same order.
     */
    public void onQMSRecvMessage(String uuid, String timestamp) throws RemoteException;

    public void onDynamicMessage(String message) throws RemoteException;

    public void onAckMessage(MessageAckInfo info) throws RemoteException;

    /**
     * This and the other methods without parameters send only the interface token, so the
     * transaction code alone says which event happened.
     */
    public void notifyChanged() throws RemoteException;

    public void refresh() throws RemoteException;

    public void addressSync(String address) throws RemoteException;

    public void onConnected() throws RemoteException;

    public void onDisconnected() throws RemoteException;

    public void onCheckDevice() throws RemoteException;

    public void regToken() throws RemoteException;

    public void serviceBinded() throws RemoteException;

    /**
     * Subclasses provide the callback bodies, and this Binder receives incoming transactions and
     * dispatches them to those bodies.
     */
    public static abstract class Stub extends Binder implements MessageCallBack {
        private static final String DESCRIPTOR = "net.sytador.common.qms.MessageCallBack";
        /**
         * These codes are the case labels in onTransact and the codes Proxy passes to transact, so
         * both sides change together with a constant here.
         */
        static final int TRANSACTION_onQMSMessage = 1;
        static final int TRANSACTION_onQMSRecvMessage = 2;
        static final int TRANSACTION_onDynamicMessage = 3;
        static final int TRANSACTION_onAckMessage = 4;
        static final int TRANSACTION_notifyChanged = 5;
        static final int TRANSACTION_refresh = 6;
        static final int TRANSACTION_addressSync = 7;
        static final int TRANSACTION_onConnected = 8;
        static final int TRANSACTION_onDisconnected = 9;
        static final int TRANSACTION_onCheckDevice = 10;
        static final int TRANSACTION_regToken = 11;
        static final int TRANSACTION_serviceBinded = 12;

        public Stub() {
            // Registering this object under the descriptor lets queryLocalInterface in asInterface
            // find it when caller and stub share a process, so calls skip Parcel marshalling.
            this.attachInterface(this, "net.sytador.common.qms.MessageCallBack");
        }

        /**
         * A null binder gives null. A binder whose local interface is a MessageCallBack is
         * returned as is, so calls are plain method calls. Any other binder is wrapped in a new
         * Proxy on every call, so two calls give two distinct proxy objects.
         */
        public static MessageCallBack asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                IInterface iin = obj.queryLocalInterface("net.sytador.common.qms.MessageCallBack");
                return iin != null && iin instanceof MessageCallBack ? (MessageCallBack) iin : new MessageCallBack.Stub.Proxy(obj);
            }
        }

        public IBinder asBinder() {
            return this;
        }

        /**
         * Each known code reads data in exactly the order the matching Proxy method wrote it. No
         * case writes to reply, because every Proxy call is one-way and passes no reply parcel.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case TRANSACTION_onQMSMessage:
                    // enforceInterface consumes the token that writeInterfaceToken wrote and
                    // throws SecurityException on a mismatch, so a parcel meant for another
                    // interface never reaches the callback.
                    data.enforceInterface("net.sytador.common.qms.MessageCallBack");
                    MessageCallBackInfo _arg;
                    // The leading int marks presence: 0 gives null, and any other value means a
                    // body follows. For example, Proxy writes 1 and then the fields for a non-null
                    // notification.
                    if (0 != data.readInt()) {
                        _arg = MessageCallBackInfo.CREATOR.createFromParcel(data);
                    } else {
                        _arg = null;
                    }

                    this.onQMSMessage(_arg);
                    return true;
                case TRANSACTION_onQMSRecvMessage:
                    data.enforceInterface("net.sytador.common.qms.MessageCallBack");
                    // Java evaluates arguments left to right, so the first readString gives the
                    // uuid and the second the timestamp, matching Proxy's write order.
                    this.onQMSRecvMessage(data.readString(), data.readString());
                    return true;
                case TRANSACTION_onDynamicMessage:
                    data.enforceInterface("net.sytador.common.qms.MessageCallBack");
                    this.onDynamicMessage(data.readString());
                    return true;
                case TRANSACTION_onAckMessage:
                    data.enforceInterface("net.sytador.common.qms.MessageCallBack");
                    MessageAckInfo _arg1;
                    // This uses the same null-marker rule as TRANSACTION_onQMSMessage;
                    // Proxy.onAckMessage writes the int before the MessageAckInfo body.
                    if (0 != data.readInt()) {
                        _arg1 = MessageAckInfo.CREATOR.createFromParcel(data);
                    } else {
                        _arg1 = null;
                    }

                    this.onAckMessage(_arg1);
                    return true;
                case TRANSACTION_notifyChanged:
                    data.enforceInterface("net.sytador.common.qms.MessageCallBack");
                    this.notifyChanged();
                    return true;
                case TRANSACTION_refresh:
                    data.enforceInterface("net.sytador.common.qms.MessageCallBack");
                    this.refresh();
                    return true;
                case TRANSACTION_addressSync:
                    data.enforceInterface("net.sytador.common.qms.MessageCallBack");
                    this.addressSync(data.readString());
                    return true;
                case TRANSACTION_onConnected:
                    data.enforceInterface("net.sytador.common.qms.MessageCallBack");
                    this.onConnected();
                    return true;
                case TRANSACTION_onDisconnected:
                    data.enforceInterface("net.sytador.common.qms.MessageCallBack");
                    this.onDisconnected();
                    return true;
                case TRANSACTION_onCheckDevice:
                    data.enforceInterface("net.sytador.common.qms.MessageCallBack");
                    this.onCheckDevice();
                    return true;
                case TRANSACTION_regToken:
                    data.enforceInterface("net.sytador.common.qms.MessageCallBack");
                    this.regToken();
                    return true;
                case TRANSACTION_serviceBinded:
                    data.enforceInterface("net.sytador.common.qms.MessageCallBack");
                    this.serviceBinded();
                    return true;
                // The reply to IBinder.INTERFACE_TRANSACTION carries only the descriptor string and
                // no exception header.
                case INTERFACE_TRANSACTION:
                    // INTERFACE_TRANSACTION: reply with the descriptor
                    reply.writeString("net.sytador.common.qms.MessageCallBack");
                    return true;
                default:
                    // Codes that match no case, including unknown ones, go to Binder's own
                    // handling rather than to any callback method.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements MessageCallBack {
            private IBinder mRemote;
            /**
             * Static, so it is shared by every Proxy in the process; it is written only through
             * Stub.setDefaultImpl and read through Stub.getDefaultImpl.
             */
            public static MessageCallBack sDefaultImpl;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                // Returning the remote binder, not this proxy, lets the callback be passed on to
                // other processes or matched against other binders.
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                // The same descriptor string the Stub uses, so both ends agree on the interface
                // identity.
                return "net.sytador.common.qms.MessageCallBack";
            }


            public void onQMSMessage(MessageCallBackInfo notification) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("net.sytador.common.qms.MessageCallBack");
                    // This mirrors the presence marker that onTransact reads for
                    // TRANSACTION_onQMSMessage; changing one side without the other would misread
                    // the parcel.
                    if (notification != null) {
                        _data.writeInt(1);
                        notification.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }

                    // With FLAG_ONEWAY the call does not wait for the remote side, no
                    // reply parcel is passed, and remote exceptions are not reported back. The
                    // default implementation runs only when transact returns false and one was
                    // registered.
                    if (!this.mRemote.transact(TRANSACTION_onQMSMessage, _data, null, IBinder.FLAG_ONEWAY) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().onQMSMessage(notification);
                    }
                } finally {
                    // Each obtained Parcel is recycled exactly once here, whichever path the try
                    // block takes.
                    _data.recycle();
                }

            }

            public void onQMSRecvMessage(String MsgUUID, String timestamp) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("net.sytador.common.qms.MessageCallBack");
                    // The write order must match the two readString calls in onTransact, or uuid
                    // and timestamp would swap on arrival.
                    _data.writeString(MsgUUID);
                    _data.writeString(timestamp);
                    if (!this.mRemote.transact(TRANSACTION_onQMSRecvMessage, _data, null, IBinder.FLAG_ONEWAY) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().onQMSRecvMessage(MsgUUID, timestamp);
                    }
                } finally {
                    _data.recycle();
                }

            }

            public void onDynamicMessage(String message) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("net.sytador.common.qms.MessageCallBack");
                    // A null message is written as a null string and read back as null by
                    // readString on the receiving side.
                    _data.writeString(message);
                    if (!this.mRemote.transact(TRANSACTION_onDynamicMessage, _data, null, IBinder.FLAG_ONEWAY) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().onDynamicMessage(message);
                    }
                } finally {
                    _data.recycle();
                }

            }

            public void onAckMessage(MessageAckInfo ackInfo) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("net.sytador.common.qms.MessageCallBack");
                    // The null marker is written before the body, in the same layout onTransact
                    // expects for TRANSACTION_onAckMessage.
                    if (ackInfo != null) {
                        _data.writeInt(1);
                        ackInfo.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }

                    if (!this.mRemote.transact(TRANSACTION_onAckMessage, _data, null, IBinder.FLAG_ONEWAY) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().onAckMessage(ackInfo);
                    }
                } finally {
                    _data.recycle();
                }

            }

            public void notifyChanged() throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("net.sytador.common.qms.MessageCallBack");
                    if (!this.mRemote.transact(TRANSACTION_notifyChanged, _data, null, IBinder.FLAG_ONEWAY) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().notifyChanged();
                    }
                } finally {
                    _data.recycle();
                }

            }

            public void refresh() throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("net.sytador.common.qms.MessageCallBack");
                    if (!this.mRemote.transact(TRANSACTION_refresh, _data, null, IBinder.FLAG_ONEWAY) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().refresh();
                    }
                } finally {
                    _data.recycle();
                }

            }

            public void addressSync(String message) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("net.sytador.common.qms.MessageCallBack");
                    // The parameter holds the address that addressSync delivers; it is sent as a
                    // single string, and null arrives as null.
                    _data.writeString(message);
                    if (!this.mRemote.transact(TRANSACTION_addressSync, _data, null, IBinder.FLAG_ONEWAY) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().addressSync(message);
                    }
                } finally {
                    _data.recycle();
                }

            }

            public void onConnected() throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("net.sytador.common.qms.MessageCallBack");
                    // As in every Proxy method, a failed transact falls back to the registered
                    // default only when one exists; otherwise the event is dropped without error.
                    if (!this.mRemote.transact(TRANSACTION_onConnected, _data, null, IBinder.FLAG_ONEWAY) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().onConnected();
                    }
                } finally {
                    _data.recycle();
                }

            }

            public void onDisconnected() throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("net.sytador.common.qms.MessageCallBack");
                    if (!this.mRemote.transact(TRANSACTION_onDisconnected, _data, null, IBinder.FLAG_ONEWAY) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().onDisconnected();
                    }
                } finally {
                    _data.recycle();
                }

            }

            public void onCheckDevice() throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("net.sytador.common.qms.MessageCallBack");
                    if (!this.mRemote.transact(TRANSACTION_onCheckDevice, _data, null, IBinder.FLAG_ONEWAY) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().onCheckDevice();
                    }
                } finally {
                    _data.recycle();
                }

            }

            public void regToken() throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("net.sytador.common.qms.MessageCallBack");
                    if (!this.mRemote.transact(TRANSACTION_regToken, _data, null, IBinder.FLAG_ONEWAY) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().regToken();
                    }
                } finally {
                    _data.recycle();
                }

            }

            public void serviceBinded() throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("net.sytador.common.qms.MessageCallBack");
                    if (!this.mRemote.transact(TRANSACTION_serviceBinded, _data, null, IBinder.FLAG_ONEWAY) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().serviceBinded();
                    }
                } finally {
                    _data.recycle();
                }

            }
        }

        /**
         * The first call with a non-null impl stores it and returns true. A null impl returns
         * false and leaves the slot empty. Once a value is stored, any later call throws
         * IllegalStateException, even one that passes null.
         */
        public static boolean setDefaultImpl(MessageCallBack impl) {
            if (MessageCallBack.Stub.Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            } else if (impl != null) {
                MessageCallBack.Stub.Proxy.sDefaultImpl = impl;
                return true;
            } else {
                return false;
            }
        }

        /**
         * Returns null until setDefaultImpl succeeds, which is why each Proxy fallback checks for
         * null before calling it.
         */
        public static MessageCallBack getDefaultImpl() {
            return MessageCallBack.Stub.Proxy.sDefaultImpl;
        }
    }

    /**
     * Every callback here does nothing, so the class can serve as a harmless default
     * implementation or as a base that overrides only some events.
     */
    public static class Default implements MessageCallBack {
        public void onQMSMessage(MessageCallBackInfo notification) throws RemoteException {
        }

        public void onQMSRecvMessage(String uuid, String timestamp) throws RemoteException {
        }

        public void onDynamicMessage(String message) throws RemoteException {
        }

        public void onAckMessage(MessageAckInfo info) throws RemoteException {
        }

        public void notifyChanged() throws RemoteException {
        }

        public void refresh() throws RemoteException {
        }

        public void addressSync(String address) throws RemoteException {
        }

        public void onConnected() throws RemoteException {
        }

        public void onDisconnected() throws RemoteException {
        }

        public void onCheckDevice() throws RemoteException {
        }

        public void regToken() throws RemoteException {
        }

        public void serviceBinded() throws RemoteException {
        }

        public IBinder asBinder() {
            // Default is not backed by a Binder, so it has no binder to hand out and cannot be
            // sent to another process.
            return null;
        }
    }
}
