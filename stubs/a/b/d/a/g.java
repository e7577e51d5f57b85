// Stand-in for a notification-compat helper library (shrunk name): notification extras.
package a.b.d.a;

import android.app.Notification;
import android.os.Bundle;

public class g {
    public static Bundle a(Notification notification) {
        return notification.extras;
    }
}
