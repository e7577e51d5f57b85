// Stand-in for the remote-control host app (package com.wisemo.host.v10), another program that can't be had
// here: the Binder of its host management service, answering WisemoHostProxy's transactions.
package hoststandin;

import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;

import app.remote.wisemo.WisemoHostProxy;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;

public class HostStandIn extends Binder {
    public final File hostXml;
    public String hostName;
    public String state = "stopped";

    // writes host.xml, as the host app does when it is installed
    public HostStandIn(File hostXml, String hostName) throws IOException {
        this.hostXml = hostXml;
        this.hostName = hostName;
        hostXml.getParentFile().mkdirs();
        try (FileWriter writer = new FileWriter(hostXml)) {
            writer.write("<host><naming naming_mode=\"naming_mode_device_name\" hostname=\"" + hostName + "\"/></host>");
        }
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        data.enforceInterface(WisemoHostProxy.DESCRIPTOR);
        switch (code) {
            case WisemoHostProxy.TRANSACTION_startHost:
                state = "started (mode " + data.readInt() + ")";
                break;
            case WisemoHostProxy.TRANSACTION_startHostUnattended:
                state = "started unattended";
                break;
            case WisemoHostProxy.TRANSACTION_restartService:
                restart();
                break;
            case WisemoHostProxy.TRANSACTION_getHostName:
                reply.writeNoException();
                reply.writeString(hostName);
                return true;
            default:
                return super.onTransact(code, data, reply, flags);
        }
        reply.writeNoException();
        return true;
    }

    // takes the host name from host.xml again, where there is one
    private void restart() throws RemoteException {
        if (!hostXml.exists()) {
            return;
        }
        try {
            Element naming = (Element) DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(hostXml).getElementsByTagName("naming").item(0);
            hostName = naming.getAttribute("hostname");
        } catch (Exception e) {
            throw new RemoteException(e.getMessage());
        }
    }
}
