/*
 * Wi-Fi authentication kinds: open, pre-shared key, or EAP.
 */
package app.wifi.model;

public enum AuthType {
    OPEN,
    PSK,
    EAP
}
