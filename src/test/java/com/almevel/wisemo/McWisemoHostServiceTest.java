/*
 * Drives McWisemoHostService under Robolectric against a HostStandIn that answers the host app's
 * bind intent. The HostStandIn records what the service did in its state string, its host name and
 * its host.xml. start builds and creates a service, then sends one start command with id 7, so
 * stopSelf calls can be matched to that id. The tests cover the foreground notification, the two
 * actions, and renaming through host.xml followed by a host restart. They also cover a missing
 * host.xml, an unbindable host app, and the unbinding on destroy or disconnect.
 */
package com.almevel.wisemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import app.remote.wisemo.WisemoHostProxy;
import app.resource.DrawableResources;

import hoststandin.HostStandIn;

import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class McWisemoHostServiceTest {
    private final Application application = RuntimeEnvironment.getApplication();
    private HostStandIn host;

    @Before
    public void installHost() throws Exception {
        // Each test gets a host that has written host.xml naming old-name and answers the bind
        // intent.
        host = HostStart.installHost("old-name");
    }

    private ServiceController<McWisemoHostService> start(Intent intent) {
        // Start id 7 is the value the service later passes to stopSelf.
        return Robolectric.buildService(McWisemoHostService.class, intent).create().startCommand(0, 7);
    }

    @Test
    public void createGoesToForegroundWithItsNotification() {
        McWisemoHostService service = Robolectric.buildService(McWisemoHostService.class).create().get();
        NotificationManager manager = application.getSystemService(NotificationManager.class);
        // The service registers a notification channel whose id is its class name.
        assertEquals("McWisemoHostService", manager.getNotificationChannels().get(0).getId());
        Notification notification = shadowOf(service).getLastForegroundNotification();
        // The foreground notification uses id 1, and the same object is posted through the
        // notification manager.
        assertEquals(1, shadowOf(service).getLastForegroundNotificationId());
        assertSame(notification, shadowOf(manager).getNotification(1));
        assertEquals("Host Service", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(DrawableResources.ic_notification, notification.getSmallIcon().getResId());
        assertTrue(service.hostXmlPath.endsWith("/WSMHost/host.xml"));
    }

    @Test
    public void actionStartsTheHostThenTheServiceStopsItself() {
        McWisemoHostService service = start(new Intent().putExtra("action", 1)).get();
        // Action 1 calls startHost with mode 0, which HostStandIn records as its state.
        assertEquals("started (mode 0)", host.state);
        assertTrue(service.bound);
        assertTrue(service.hostManager instanceof WisemoHostProxy);
        // After running the action, the service stops itself for start id 7.
        assertEquals(7, shadowOf(service).getStopSelfId());

        // A second service instance, started with action 2, reaches the same host through the same
        // bind intent.
        start(new Intent().putExtra("action", 2));
        assertEquals("started unattended", host.state);
    }

    @Test
    public void hostnameIsWrittenAndTakenByTheRestartedHost() throws Exception {
        start(new Intent().putExtra("hostname", "new-name"));
        String xml = new String(Files.readAllBytes(host.hostXml.toPath()));
        // Both the hostname and the naming_mode attributes of host.xml are rewritten.
        assertTrue(xml, xml.contains("hostname=\"new-name\""));
        assertTrue(xml, xml.contains("naming_mode=\"naming_mode_enter_or_leave_blank\""));
        // The restart made the host reread host.xml, so the proxy now returns new-name.
        assertEquals("new-name", new WisemoHostProxy(host).getHostName());
        // A hostname without an action restarts the host but starts nothing, so its state stays
        // stopped.
        assertEquals("stopped", host.state);
    }

    @Test
    public void missingHostXmlLeavesTheNameAsItWas() throws Exception {
        assertTrue(host.hostXml.delete());
        start(new Intent().putExtra("hostname", "new-name"));
        // The service does not create host.xml when it is missing.
        assertFalse(host.hostXml.exists());
        // With no host.xml to reread, the host keeps old-name.
        assertEquals("old-name", new WisemoHostProxy(host).getHostName());
    }

    @Test
    public void missingHostAppStopsTheService() {
        // Makes the bind intent fail, as when the host app is not installed.
        shadowOf(application).declareActionUnbindable("com.wisemo.intent.action.CONNECT_HOST_MANAGEMENT");
        McWisemoHostService service = start(new Intent().putExtra("action", 1)).get();
        assertFalse(service.bound);
        // Even without a connection, the start request is stopped with its id.
        assertEquals(7, shadowOf(service).getStopSelfId());
        assertEquals("stopped", host.state);
    }

    @Test
    public void destroyUnbindsAndDisconnectClearsTheHost() {
        ServiceController<McWisemoHostService> controller = start(new Intent());
        McWisemoHostService service = controller.get();
        // Calls the disconnect callback directly, as the system does when the bound service's
        // process dies.
        service.connection.onServiceDisconnected(null);
        assertNull(service.hostManager);
        assertFalse(service.bound);

        // A fresh service, destroyed after starting, must unbind its connection and clear bound.
        service = start(new Intent()).destroy().get();
        assertFalse(service.bound);
        assertTrue(shadowOf(application).getUnboundServiceConnections().contains(service.connection));
    }
}
