/*
 * A mutable holder for one Wi-Fi network's security settings, filled positionally by its
 * constructor; the parcel readers build it from strings in exactly this argument order.
 */
package app.wifi.model;

public class SecurityConfig {
    public SecurityKind securityType;
    public String phase2Authentication;
    public String caCertificate;
    /**
     * The two certificate-contents fields are not constructor arguments, so they stay null until
     * assigned directly, as WifiProfileV2 does when reading a parcel.
     */
    public String userCertificateContents;
    public String caCertificateContents;
    public String clientCertificate;
    public String identity;
    public String anonymousIdentity;
    public String subjectMatch;
    public String password;

    public SecurityConfig(SecurityKind securityType, String phase2Authentication, String caCertificate, String clientCertificate, String identity, String anonymousIdentity, String subjectMatch, String password) {
        this.securityType = securityType;
        this.phase2Authentication = phase2Authentication;
        this.caCertificate = caCertificate;
        this.clientCertificate = clientCertificate;
        this.identity = identity;
        this.anonymousIdentity = anonymousIdentity;
        this.subjectMatch = subjectMatch;
        this.password = password;
    }
}
