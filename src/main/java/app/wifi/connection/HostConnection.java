/*
 * Connects McWisemoHostService to the host's management Binder. On connect it wraps the Binder in
 * a WisemoHostProxy and marks the service bound. It then optionally renames and restarts the host,
 * runs the requested action and stops the recorded start request. On disconnect it clears the
 * proxy and the bound flag.
 */
package app.wifi.connection;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import app.remote.wisemo.WisemoHostProxy;

import com.almevel.wisemo.McWisemoHostService;

public class HostConnection implements ServiceConnection {
    public final McWisemoHostService service;

    public HostConnection(McWisemoHostService service) {
        this.service = service;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        McWisemoHostService.setHostManager(service, new WisemoHostProxy(binder));
        McWisemoHostService.setBound(service, true);
        String hostName = McWisemoHostService.getHostName(service);
        // Only a non-null requested name is written through setHostName, after which the host
        // service is restarted.
        if (hostName != null) {
            McWisemoHostService.setHostName(service, hostName);
            McWisemoHostService.restartWisemoService(service);
        }

        // Action 1 starts the host and 2 starts it unattended; any other value starts nothing.
        switch (McWisemoHostService.getAction(service)) {
            case 1:
                McWisemoHostService.startHost(service);
                break;
            case 2:
                McWisemoHostService.startHostUnattended(service);
                break;
        }

        // stopSelf with the recorded start id stops the service only if no newer start request has
        // arrived.
        service.stopSelf(McWisemoHostService.getStartId(service));
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        McWisemoHostService.setHostManager(service, null);
        McWisemoHostService.setBound(service, false);
    }
}
