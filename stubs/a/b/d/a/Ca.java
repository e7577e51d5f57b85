// Stand-in for a notification-compat helper library (shrunk name): fills the platform builder from a Ba.
package a.b.d.a;

import android.app.Notification;
import android.os.Bundle;
import android.widget.RemoteViews;

import java.util.ArrayList;
import java.util.List;

public class Ca {
    public final Notification.Builder a_3;
    public final Ba b;
    public RemoteViews c;
    public RemoteViews d;
    public RemoteViews h;
    public final List<Bundle> e = new ArrayList<>();
    public final Bundle f = new Bundle();
    public int g;

    public Ca(Ba b) {
        this.b = b;
        a_3 = new Notification.Builder(b.context, b.channelId)
                .setSmallIcon(b.M.icon)
                .setContentTitle(b.d)
                .setContentIntent(b.f)
                .setPriority(b.l);
        if (b.E != null) {
            a_3.setCustomContentView(b.E);
        }
    }

    // silences the notification's sound and vibration
    public void a(Notification notification) {
        notification.sound = null;
        notification.vibrate = null;
        notification.defaults &= ~(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);
    }
}
