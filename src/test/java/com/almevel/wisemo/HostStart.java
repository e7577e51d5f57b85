package com.almevel.wisemo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Environment;

import app.remote.wisemo.WisemoHostProxy;

import hoststandin.HostStandIn;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// The start: installs the host app's stand-in and starts McWisemoHostService with the extras given as
// -Daction=N -Dhostname=NAME, as Android would. Named so that the plain test run leaves it out.
@RunWith(RobolectricTestRunner.class)
public class HostStart {
    // the host app as installed: its host.xml written, its management service answering the bind intent
    static HostStandIn installHost(String hostName) throws IOException {
        HostStandIn host = new HostStandIn(new File(Environment.getExternalStorageDirectory(), "WSMHost/host.xml"), hostName);
        Intent bind = new Intent("com.wisemo.intent.action.CONNECT_HOST_MANAGEMENT").setPackage("com.wisemo.host.v10");
        Application application = RuntimeEnvironment.getApplication();
        shadowOf(application).setComponentNameAndServiceForBindServiceForIntent(bind, new ComponentName("com.wisemo.host.v10", "HostManagement"), host);
        return host;
    }

    @Test
    public void start() throws Exception {
        HostStandIn host = installHost("host-1");
        Intent intent = new Intent().putExtra("action", Integer.getInteger("action", 0));
        if (System.getProperty("hostname") != null) {
            intent.putExtra("hostname", System.getProperty("hostname"));
        }
        McWisemoHostService service = Robolectric.buildService(McWisemoHostService.class, intent).create().startCommand(0, 1).get();
        System.out.println("notification title: " + service.notification.extras.getCharSequence(Notification.EXTRA_TITLE));
        System.out.println("host name: " + new WisemoHostProxy(host).getHostName());
        System.out.println("host state: " + host.state);
        System.out.println("host.xml: " + new String(Files.readAllBytes(host.hostXml.toPath())));
        System.out.println("service stopped itself: " + shadowOf(service).isStoppedBySelf());
    }
}
