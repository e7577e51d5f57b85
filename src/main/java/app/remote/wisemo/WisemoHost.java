/*
 * Declares the remote host management service's Binder calls; each may throw RemoteException when
 * the transaction fails.
 */
package app.remote.wisemo;

import android.os.IInterface;
import android.os.RemoteException;

public interface WisemoHost extends IInterface {
    void startHost(int mode) throws RemoteException;

    void startHostUnattended() throws RemoteException;

    void restartService() throws RemoteException;

    String getHostName() throws RemoteException;
}
