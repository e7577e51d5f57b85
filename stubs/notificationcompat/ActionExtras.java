// Stand-in for a notification-compat helper library: the actions' extras by index.
package notificationcompat;

import android.os.Bundle;
import android.util.SparseArray;

import java.util.List;

public class ActionExtras {
    public static SparseArray<Bundle> buildActionExtrasMap(List<Bundle> extras) {
        SparseArray<Bundle> array = null;
        for (int i = 0; i < extras.size(); i++) {
            if (extras.get(i) != null) {
                if (array == null) {
                    array = new SparseArray<>();
                }
                array.put(i, extras.get(i));
            }
        }
        return array;
    }
}
