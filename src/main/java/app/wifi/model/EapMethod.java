/*
 * EAP methods a Wi-Fi profile can name, plus NONE.
 */
package app.wifi.model;

public enum EapMethod {
    NONE,
    PEAP,
    TLS,
    TTLS
}
