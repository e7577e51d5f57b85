/*
 * Runs as a foreground service that binds to an external remote-host management service and offers
 * static helpers for driving it. onCreate creates the notification channel where the platform has
 * one, then builds and posts the notification. It then enters the foreground, records the host XML
 * path and creates the HostConnection used for binding. Each onStartCommand stores the requested
 * host name and action and binds with that connection; a failed bind stops the service for that
 * start. The static helpers read and set the service's fields, and forward calls to the WisemoHost
 * manager once one is stored.
 */
package com.almevel.wisemo;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.SparseArray;
import android.widget.RemoteViews;

import app.base.log.text.LogMessage;
import app.remote.wisemo.WisemoHost;
import app.wifi.connection.HostConnection;
import app.resource.DrawableResources;
import app.resource.StringResources;

import com.almevel.util.Storage;

import java.io.File;
import java.io.IOException;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import notificationcompat.ActionExtras;
import notificationcompat.NotificationBuilder;
import notificationcompat.NotificationCompatBuilder;
import notificationcompat.NotificationExtras;
import notificationcompat.NotificationManagerCompat;
import notificationcompat.NotifyTask;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class McWisemoHostService extends Service {
    /**
     * The posted notification and startForeground share this ID, so both refer to one
     * notification.
     */
    public static int NOTIFICATION_ID = 1;
    public Notification notification;
    /**
     * Created in onCreate and reused for every bind and unbind.
     */
    public ServiceConnection connection = null;
    /**
     * Null until setHostManager stores one; the forwarding helpers do nothing while it is null.
     */
    public WisemoHost hostManager = null;
    public String hostName = null;
    /**
     * Taken from the start intent's action extra, or 0 when that extra is absent.
     */
    public int action = 0;
    public int startId = 0;
    /**
     * Set from bindService's result and by setBound; onDestroy unbinds only while it is true.
     */
    public boolean bound = false;
    public String hostXmlPath;

    public void onCreate() {
        super.onCreate();
        Intent launchIntent = new Intent();
        // The pending intent wraps an empty intent. Newer platform levels require a mutability
        // flag such as FLAG_IMMUTABLE, and FLAG_UPDATE_CURRENT refreshes an existing matching
        // pending intent.
        PendingIntent pintent = PendingIntent.getActivity(this, 0, launchIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Context mContext = this.getApplicationContext();
        // Notification channels exist only from O on. The channel id matches the one given to
        // NotificationBuilder below, so the notification is posted in this channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = mContext.getString(StringResources.app_name);
            String description = mContext.getString(StringResources.app_name);
            NotificationChannel hostNotificationChannel = new NotificationChannel("McWisemoHostService", name, NotificationManager.IMPORTANCE_DEFAULT);
            hostNotificationChannel.setDescription(description);
            hostNotificationChannel.setShowBadge(false);
            NotificationManager notificationManager = mContext.getSystemService(NotificationManager.class);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(hostNotificationChannel);
            }
        }

        NotificationBuilder nb = new NotificationBuilder(this, "McWisemoHostService");
        nb.notification.icon = DrawableResources.ic_notification;
        CharSequence title = this.getString(StringResources.app_name);
        // the title is capped at 5120 characters
        nb.contentTitle = title != null && title.length() > 5120 ? title.subSequence(0, 5120) : title;
        nb.contentIntent = pintent;
        nb.priority = Notification.PRIORITY_DEFAULT;
        // The branches below read this compat builder's platform builder, extras, custom views and
        // group-alert setting.
        NotificationCompatBuilder not = new NotificationCompatBuilder(nb);
        // the notification is built differently for each platform level
        int sdk = Build.VERSION.SDK_INT;
        Notification hostNotification;
        // From O on, the built notification is used without further adjustment.
        if (sdk >= Build.VERSION_CODES.O) {
            hostNotification = not.builder.build();
        } else if (sdk >= Build.VERSION_CODES.N) {
            hostNotification = not.builder.build();
            // A value of 0 is GROUP_ALERT_ALL, under which nothing is silenced.
            // GROUP_ALERT_CHILDREN silences a group summary and GROUP_ALERT_SUMMARY silences a
            // child, which the two checks below do by stripping sound and vibration.
            if (not.groupAlertBehavior != 0) {
                if (hostNotification.getGroup() != null && (hostNotification.flags & Notification.FLAG_GROUP_SUMMARY) != 0 && not.groupAlertBehavior == Notification.GROUP_ALERT_CHILDREN) {
                    not.removeSoundAndVibration(hostNotification);
                }
                if (hostNotification.getGroup() != null && (hostNotification.flags & Notification.FLAG_GROUP_SUMMARY) == 0 && not.groupAlertBehavior == Notification.GROUP_ALERT_SUMMARY) {
                    not.removeSoundAndVibration(hostNotification);
                }
            }
        } else if (sdk >= Build.VERSION_CODES.LOLLIPOP) {
            // Before N, extras and custom views are applied by hand: the extras go to the builder
            // first, and each non-null custom view replaces the built notification's own.
            not.builder.setExtras(not.extras);
            hostNotification = not.builder.build();
            RemoteViews contentView = not.contentView;
            if (contentView != null) {
                hostNotification.contentView = contentView;
            }
            RemoteViews bigContentView = not.bigContentView;
            if (bigContentView != null) {
                hostNotification.bigContentView = bigContentView;
            }
            RemoteViews headsUpContentView = not.headsUpContentView;
            if (headsUpContentView != null) {
                hostNotification.headsUpContentView = headsUpContentView;
            }
            // Same group-alert silencing as in the N branch.
            if (not.groupAlertBehavior != 0) {
                if (hostNotification.getGroup() != null && (hostNotification.flags & Notification.FLAG_GROUP_SUMMARY) != 0 && not.groupAlertBehavior == Notification.GROUP_ALERT_CHILDREN) {
                    not.removeSoundAndVibration(hostNotification);
                }
                if (hostNotification.getGroup() != null && (hostNotification.flags & Notification.FLAG_GROUP_SUMMARY) == 0 && not.groupAlertBehavior == Notification.GROUP_ALERT_SUMMARY) {
                    not.removeSoundAndVibration(hostNotification);
                }
            }
        } else if (sdk >= Build.VERSION_CODES.KITKAT_WATCH) {
            // Same as the branch above, except there is no heads-up view to copy.
            not.builder.setExtras(not.extras);
            hostNotification = not.builder.build();
            RemoteViews contentView = not.contentView;
            if (contentView != null) {
                hostNotification.contentView = contentView;
            }
            RemoteViews bigContentView = not.bigContentView;
            if (bigContentView != null) {
                hostNotification.bigContentView = bigContentView;
            }
            if (not.groupAlertBehavior != 0) {
                if (hostNotification.getGroup() != null && (hostNotification.flags & Notification.FLAG_GROUP_SUMMARY) != 0 && not.groupAlertBehavior == Notification.GROUP_ALERT_CHILDREN) {
                    not.removeSoundAndVibration(hostNotification);
                }
                if (hostNotification.getGroup() != null && (hostNotification.flags & Notification.FLAG_GROUP_SUMMARY) == 0 && not.groupAlertBehavior == Notification.GROUP_ALERT_SUMMARY) {
                    not.removeSoundAndVibration(hostNotification);
                }
            }
        } else if (sdk >= Build.VERSION_CODES.KITKAT) {
            // On KitKat, the action extras list is packed into one sparse array under a fixed key
            // before the extras are set, and no group-alert handling applies.
            SparseArray actionExtras = ActionExtras.buildActionExtrasMap(not.actionExtrasList);
            if (actionExtras != null) {
                not.extras.putSparseParcelableArray("android.support.actionExtras", actionExtras);
            }
            not.builder.setExtras(not.extras);
            hostNotification = not.builder.build();
            RemoteViews contentView = not.contentView;
            if (contentView != null) {
                hostNotification.contentView = contentView;
            }
            RemoteViews bigContentView = not.bigContentView;
            if (bigContentView != null) {
                hostNotification.bigContentView = bigContentView;
            }
        } else if (sdk >= Build.VERSION_CODES.JELLY_BEAN) {
            hostNotification = not.builder.build();
            Bundle notificationExtras = NotificationExtras.getExtras(hostNotification);
            // Here the notification is built first and the builder extras are merged afterwards.
            // Keys the notification already holds are removed from the copy, so if both contain a
            // key, only the notification's value remains after putAll.
            Bundle builderExtras = new Bundle(not.extras);
            for (String key : not.extras.keySet()) {
                if (notificationExtras.containsKey(key)) {
                    builderExtras.remove(key);
                }
            }
            notificationExtras.putAll(builderExtras);
            SparseArray actionExtras = ActionExtras.buildActionExtrasMap(not.actionExtrasList);
            if (actionExtras != null) {
                NotificationExtras.getExtras(hostNotification).putSparseParcelableArray("android.support.actionExtras", actionExtras);
            }
            RemoteViews contentView = not.contentView;
            if (contentView != null) {
                hostNotification.contentView = contentView;
            }
            RemoteViews bigContentView = not.bigContentView;
            if (bigContentView != null) {
                hostNotification.bigContentView = bigContentView;
            }
        } else {
            // Below Jelly Bean, the older getNotification call builds the notification.
            hostNotification = not.builder.getNotification();
        }
        // Applied after every branch, so a content view set on the inner compat builder overrides
        // any view set above.
        RemoteViews customContentView = not.builderCompat.contentView;
        if (customContentView != null) {
            hostNotification.contentView = customContentView;
        }

        this.notification = hostNotification;
        NotificationManagerCompat mNotifyMgr = new NotificationManagerCompat(mContext);
        Bundle extras = NotificationExtras.getExtras(hostNotification);
        // A missing extras bundle counts as no side channel. When the flag is set, the
        // notification is queued for the side channel and cancelled in the system manager;
        // otherwise it is posted directly.
        boolean useSideChannel = extras != null && extras.getBoolean("android.support.useSideChannel");
        if (useSideChannel) {
            mNotifyMgr.pushSideChannelQueue(new NotifyTask(mNotifyMgr.context.getPackageName(), NOTIFICATION_ID, null, hostNotification));
            mNotifyMgr.notificationManager.cancel(null, NOTIFICATION_ID);
        } else {
            mNotifyMgr.notificationManager.notify(null, NOTIFICATION_ID, hostNotification);
        }

        // Must come after the notification is built; it promotes the service to the foreground
        // using the same ID as the posted notification.
        this.startForeground(NOTIFICATION_ID, this.notification);
        // setHostName reads and rewrites the file at this path.
        this.hostXmlPath = Storage.getExternalStorageDirectory() + "/WSMHost/host.xml";
        // Created once here; onStartCommand binds with it and onDestroy unbinds it.
        this.connection = new HostConnection(this);
    }

    /**
     * Returns null, so clients cannot bind to this service; it is driven only through start
     * commands.
     */
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onDestroy() {
        // Unbinding a connection that is not bound throws, hence the check; clearing the flag
        // makes a second call do nothing.
        if (this.bound) {
            this.unbindService(this.connection);
            this.bound = false;
        }

        super.onDestroy();
    }

    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent leaves hostName and action unchanged; missing extras give null and 0.
        if (intent != null) {
            this.hostName = intent.getStringExtra("hostname");
            this.action = intent.getIntExtra("action", 0);
        }

        // Kept so that stopSelf can name this start; stopSelf(startId) stops the service only if
        // no newer start has arrived.
        this.startId = startId;
        Intent startServiceIntent = new Intent();
        // The explicit package plus action selects the external host management service, and
        // BIND_AUTO_CREATE creates it if it is not running.
        startServiceIntent.setPackage("com.wisemo.host.v10");
        startServiceIntent.setAction("com.wisemo.intent.action.CONNECT_HOST_MANAGEMENT");
        this.bound = this.bindService(startServiceIntent, this.connection, Context.BIND_AUTO_CREATE);
        // When binding fails, the service stops itself for this start ID.
        if (!this.bound) {
            this.stopSelf(this.startId);
            this.unbindService(this.connection);
        }

        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Sets the hostname in the host XML file and forces naming_mode to
     * naming_mode_enter_or_leave_blank, comparing values without regard to case. Returns without
     * change when the file does not exist. Parser, transform and I/O errors are caught and not
     * rethrown.
     */
    public static void setHostName(McWisemoHostService mcService, String name) {
        String xmlPath = mcService.hostXmlPath;
        String message = "McWisemoHostXmlParser::Create parser for " + xmlPath;

        try {
            File file = new File(xmlPath);
            if (!file.exists()) {
                message = "McWisemoHostXmlParser::setHostName - Unable to set hostname: " + xmlPath + " doesn't exist";
                return;
            }

            DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
            Document xmlDoc = builder.parse("file://" + xmlPath);
            // Only the first naming element is changed; a document without one is left as it is.
            NodeList list = xmlDoc.getElementsByTagName("naming");
            if (list.getLength() != 0) {
                Node node = list.item(0);
                NamedNodeMap attrs = node.getAttributes();
                if (attrs != null) {
                    Node nameAttr = attrs.getNamedItem("naming_mode");
                    // A missing naming_mode attribute is added; a present one holding any other
                    // value is overwritten.
                    if (nameAttr == null) {
                        ((Element)node).setAttribute("naming_mode", "naming_mode_enter_or_leave_blank");
                    } else if (!nameAttr.getNodeValue().equalsIgnoreCase("naming_mode_enter_or_leave_blank")) {
                        nameAttr.setTextContent("naming_mode_enter_or_leave_blank");
                    }

                    // The document is written back to the same path only when a hostname attribute
                    // exists, and it replaces the file with the whole edited document.
                    nameAttr = attrs.getNamedItem("hostname");
                    if (nameAttr != null) {
                        nameAttr.setTextContent(name);
                        message = "McWisemoHostXmlParser::setHostName - Set hostname: " + name;
                        TransformerFactory transformerFactory = TransformerFactory.newInstance();
                        Transformer transformer = transformerFactory.newTransformer();
                        DOMSource source = new DOMSource(xmlDoc);
                        StreamResult result = new StreamResult(new File(xmlPath));
                        transformer.transform(source, result);
                    }
                }
            }
        } catch (ParserConfigurationException e) {
        } catch (TransformerException e) {
        } catch (SAXException e) {
        } catch (IOException e) {
        }
    }

    /**
     * These static accessors take the service instance as their argument and read or write its
     * fields directly.
     */
    public static int getAction(McWisemoHostService mcService) {
        return mcService.action;
    }

    public static int getStartId(McWisemoHostService mcService) {
        return mcService.startId;
    }

    /**
     * Stores the manager and returns the same reference it was given.
     */
    public static WisemoHost setHostManager(McWisemoHostService mcService, WisemoHost hostManager) {
        mcService.hostManager = hostManager;
        return hostManager;
    }

    /**
     * Returns the flag it stored; onDestroy checks this flag before unbinding.
     */
    public static boolean setBound(McWisemoHostService mcService, boolean bound) {
        mcService.bound = bound;
        return bound;
    }

    public static String getHostName(McWisemoHostService mcService) {
        return mcService.hostName;
    }

    public static WisemoHost getHostManager(McWisemoHostService mcService) {
        return mcService.hostManager;
    }

    /**
     * Does nothing until a host manager is stored, and passes 0 to startHost. A RemoteException
     * from the remote call is caught here rather than thrown.
     */
    public static void startHost(McWisemoHostService mcService) {
        if (mcService.hostManager != null) {
            try {
                mcService.hostManager.startHost(0);
            } catch (RemoteException e) {
                LogMessage.builder("McWisemoHostService::startHost [WISEMO_START_HOST] Exception: ").append(e.getMessage()).toString();
            }
        }
    }

    /**
     * Same guard and exception handling as startHost.
     */
    public static void startHostUnattended(McWisemoHostService mcService) {
        if (mcService.hostManager != null) {
            try {
                mcService.hostManager.startHostUnattended();
            } catch (RemoteException e) {
                LogMessage.builder("McWisemoHostService::startHostUnattended [WISEMO_START_HOST] Exception: ").append(e.getMessage()).toString();
            }
        }
    }

    /**
     * Reads the host name before and after restartService. RemoteException and any other exception
     * are caught separately, so neither reaches the caller. Nothing happens while no host manager
     * is stored.
     */
    public static void restartWisemoService(McWisemoHostService mcService) {
        if (mcService.hostManager != null) {
            try {
                new StringBuilder().append("McWisemoHostService::restartWisemoService - Previous host name: ").append(mcService.hostManager.getHostName()).toString();
                mcService.hostManager.restartService();
                new StringBuilder().append("McWisemoHostService::restartWisemoService - New host name: ").append(mcService.hostManager.getHostName()).toString();
            } catch (RemoteException e) {
                LogMessage.builder("McWisemoHostService::restartWisemoService - Remote Exception: ").append(e.getMessage()).toString();
            } catch (Exception e) {
                LogMessage.builder("McWisemoHostService::restartWisemoService - Exception: ").append(e.getMessage()).toString();
            }
        }

    }
}
