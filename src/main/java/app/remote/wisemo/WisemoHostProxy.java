/*
 * Client side of the WisemoHost Binder interface. Each method writes the interface token and any
 * arguments into a pooled Parcel, sends it through transact with the matching code, and reads any
 * result. call owns both parcels: it recycles the request, and it returns the reply only after
 * readException. A remote failure therefore surfaces as an exception, and on success the caller
 * must recycle the reply.
 */
package app.remote.wisemo;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public class WisemoHostProxy implements WisemoHost {
    public static final String DESCRIPTOR = "app.remote.wisemo.WisemoHost";
    /**
     * Codes count up from FIRST_CALL_TRANSACTION in method order; the receiving Binder must switch
     * on exactly these values.
     */
    public static final int TRANSACTION_startHost = IBinder.FIRST_CALL_TRANSACTION;
    public static final int TRANSACTION_startHostUnattended = IBinder.FIRST_CALL_TRANSACTION + 1;
    public static final int TRANSACTION_restartService = IBinder.FIRST_CALL_TRANSACTION + 2;
    public static final int TRANSACTION_getHostName = IBinder.FIRST_CALL_TRANSACTION + 3;

    public final IBinder remote;

    public WisemoHostProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    @Override
    public void startHost(int mode) throws RemoteException {
        Parcel data = data();
        data.writeInt(mode);
        // The reply carries only the exception header, so it is recycled unread.
        call(TRANSACTION_startHost, data).recycle();
    }

    @Override
    public void startHostUnattended() throws RemoteException {
        call(TRANSACTION_startHostUnattended, data()).recycle();
    }

    @Override
    public void restartService() throws RemoteException {
        call(TRANSACTION_restartService, data()).recycle();
    }

    @Override
    public String getHostName() throws RemoteException {
        Parcel reply = call(TRANSACTION_getHostName, data());
        // The string must be read before recycle, which hands the parcel back to the pool.
        String hostName = reply.readString();
        reply.recycle();
        return hostName;
    }

    private static Parcel data() {
        Parcel data = Parcel.obtain();
        // The receiver checks this token with enforceInterface before it reads any argument.
        data.writeInterfaceToken(DESCRIPTOR);
        return data;
    }

    // the reply comes back past its exception header, for the caller to read and recycle
    private Parcel call(int code, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            // Flags 0 makes a blocking two-way call, so the reply is filled when transact returns.
            remote.transact(code, data, reply, 0);
            // Rethrows here any exception the remote side wrote, before the caller reads a result.
            reply.readException();
            return reply;
        } finally {
            // The request is recycled whether transact returned or threw.
            data.recycle();
        }
    }
}
