/*
 * Wi-Fi encryption kinds, from none through WEP, WPA and WPA2.
 */
package app.wifi.model;

public enum SecurityKind {
    NONE,
    WEP,
    WPA,
    WPA2
}
