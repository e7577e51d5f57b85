/*
 * Mutable holder for a provisioned profile's name, integer version code and id, stored exactly as
 * passed.
 */
package app.wifi.model;

public class ProvisioningInfo {
    public String profileName;
    public int versionCode;
    public String profileId;

    public ProvisioningInfo(String profileName, int versionCode, String profileId) {
        this.profileName = profileName;
        this.versionCode = versionCode;
        this.profileId = profileId;
    }
}
