// Stand-in for a notification-compat helper library (shrunk name): the notification manager.
package a.b.d.a;

import android.app.NotificationManager;
import android.content.Context;

import java.util.ArrayDeque;
import java.util.Queue;

public class Ka {
    public final Context f;
    public final NotificationManager g;
    public final Queue<Fa> sideChannelTasks = new ArrayDeque<>();

    public Ka(Context context) {
        f = context;
        g = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    // queues the task for the side channel
    public void a(Fa task) {
        sideChannelTasks.add(task);
    }
}
