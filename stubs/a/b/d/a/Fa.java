// Stand-in for a notification-compat helper library (shrunk name): a notification to post through the side channel.
package a.b.d.a;

import android.app.Notification;

public class Fa {
    public final String packageName;
    public final int id;
    public final String tag;
    public final Notification notification;

    public Fa(String packageName, int id, String tag, Notification notification) {
        this.packageName = packageName;
        this.id = id;
        this.tag = tag;
        this.notification = notification;
    }
}
