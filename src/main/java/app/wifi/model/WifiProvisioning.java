/*
 * Pairs a profile's provisioning info with its server configuration; the constructor accepts nulls
 * for either.
 */
package app.wifi.model;

public class WifiProvisioning {
    public ProvisioningInfo provisioningInfo;
    public ServerConfig serverConfig;

    public WifiProvisioning(ProvisioningInfo provisioningInfo, ServerConfig serverConfig) {
        this.provisioningInfo = provisioningInfo;
        this.serverConfig = serverConfig;
    }
}
