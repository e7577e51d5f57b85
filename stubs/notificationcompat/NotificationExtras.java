// Stand-in for a notification-compat helper library: notification extras.
package notificationcompat;

import android.app.Notification;
import android.os.Bundle;

public class NotificationExtras {
    public static Bundle getExtras(Notification notification) {
        return notification.extras;
    }
}
