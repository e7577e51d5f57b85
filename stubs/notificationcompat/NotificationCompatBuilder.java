// Stand-in for a notification-compat helper library: fills the platform builder from a NotificationBuilder.
package notificationcompat;

import android.app.Notification;
import android.os.Bundle;
import android.widget.RemoteViews;

import java.util.ArrayList;
import java.util.List;

public class NotificationCompatBuilder {
    public final Notification.Builder builder;
    public final NotificationBuilder builderCompat;
    public RemoteViews contentView;
    public RemoteViews bigContentView;
    public RemoteViews headsUpContentView;
    public final List<Bundle> actionExtrasList = new ArrayList<>();
    public final Bundle extras = new Bundle();
    public int groupAlertBehavior;

    public NotificationCompatBuilder(NotificationBuilder builderCompat) {
        this.builderCompat = builderCompat;
        // Copies only icon, title, content intent, priority and custom view; the androidx class
        // copies many more builder fields.
        builder = new Notification.Builder(builderCompat.context, builderCompat.channelId)
                .setSmallIcon(builderCompat.notification.icon)
                .setContentTitle(builderCompat.contentTitle)
                .setContentIntent(builderCompat.contentIntent)
                .setPriority(builderCompat.priority);
        if (builderCompat.contentView != null) {
            builder.setCustomContentView(builderCompat.contentView);
        }
    }

    public void removeSoundAndVibration(Notification notification) {
        notification.sound = null;
        notification.vibrate = null;
        notification.defaults &= ~(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);
    }
}
