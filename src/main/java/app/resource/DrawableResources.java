/*
 * Holds the notification icon's drawable resource id, set at class load.
 */
package app.resource;

public final class DrawableResources {
    public static final int ic_notification;

    static {
        ic_notification = 2130837504;
    }
}
