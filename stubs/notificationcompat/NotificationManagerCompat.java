// Stand-in for a notification-compat helper library: the notification manager.
package notificationcompat;

import android.app.NotificationManager;
import android.content.Context;

import java.util.ArrayDeque;
import java.util.Queue;

public class NotificationManagerCompat {
    public final Context context;
    public final NotificationManager notificationManager;
    public final Queue<NotifyTask> sideChannelTasks = new ArrayDeque<>();

    public NotificationManagerCompat(Context context) {
        this.context = context;
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public void pushSideChannelQueue(NotifyTask task) {
        // Only queues it; androidx delivers it to side-channel listener services.
        sideChannelTasks.add(task);
    }
}
