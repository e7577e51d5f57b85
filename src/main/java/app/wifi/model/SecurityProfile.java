/*
 * Mutable holder grouping a Wi-Fi profile's authentication kind, EAP method, a detail string and
 * its SecurityConfig, stored as given without checks.
 */
package app.wifi.model;

public class SecurityProfile {
    public AuthType authType;
    public EapMethod eapMethod;
    public String securityDetail;
    public SecurityConfig securityConfig;

    public SecurityProfile(AuthType authType, EapMethod eapMethod, String securityDetail, SecurityConfig securityConfig) {
        this.authType = authType;
        this.eapMethod = eapMethod;
        this.securityDetail = securityDetail;
        this.securityConfig = securityConfig;
    }
}
