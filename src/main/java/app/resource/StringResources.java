/*
 * Holds integer resource identifiers, one per text the app shows, all assigned once in the static
 * initializer below. Callers pass them to Context.getString, as the toast and the host service do.
 */
package app.resource;

public final class StringResources {
    public static final int addon_connection_not_authorised;

    public static final int app_name;

    public static final int status_bar_notification_info_overflow;

    public static final int wifi_provisioning_error_activate_fail;

    public static final int wifi_provisioning_error_eap_no_ca;

    public static final int wifi_provisioning_error_eap_tls_no_client_entry;

    public static final int wifi_provisioning_error_no_configuration;

    public static final int wifi_provisioning_error_no_ssid;

    public static final int wifi_provisioning_error_wifi_disable;

    static {
        // getString looks each value up in the app's resources, so a value with no matching entry
        // makes that lookup throw.
        addon_connection_not_authorised = 2131296256;
        app_name = 2131296260;
        status_bar_notification_info_overflow = 2131296261;
        wifi_provisioning_error_activate_fail = 2131296263;
        wifi_provisioning_error_eap_no_ca = 2131296264;
        wifi_provisioning_error_eap_tls_no_client_entry = 2131296265;
        wifi_provisioning_error_no_configuration = 2131296266;
        wifi_provisioning_error_no_ssid = 2131296267;
        wifi_provisioning_error_wifi_disable = 2131296268;
    }
}
