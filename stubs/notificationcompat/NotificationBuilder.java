// Stand-in for a notification-compat helper library: the notification builder's state.
package notificationcompat;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.widget.RemoteViews;

/**
 * Only public fields, unlike the library builder's setters and build().
 */
public class NotificationBuilder {
    public final Context context;
    public final String channelId;
    public Notification notification = new Notification();
    public CharSequence contentTitle;
    public PendingIntent contentIntent;
    public int priority;
    public RemoteViews contentView;

    public NotificationBuilder(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
    }
}
