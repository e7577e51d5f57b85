// Stand-in for a notification-compat helper library (shrunk name): the notification builder's state.
package a.b.d.a;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.widget.RemoteViews;

public class Ba {
    public final Context context;
    public final String channelId;
    public Notification M = new Notification();
    public CharSequence d;
    public PendingIntent f;
    public int l;
    public RemoteViews E;

    public Ba(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
    }
}
