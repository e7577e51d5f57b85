/*
 * A Runnable that, when run, shows a short toast with the not-authorised addon connection text,
 * resolved through the context it holds.
 */
package app.toast;

import android.content.Context;
import android.widget.Toast;

import app.resource.StringResources;

public class NotAuthorisedToast implements Runnable {
    public final Context context;

    public NotAuthorisedToast(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        Toast.makeText(context, context.getString(StringResources.addon_connection_not_authorised), Toast.LENGTH_SHORT).show();
    }
}
