/*
 * Checks that WifiProfile and WifiProfileV2 survive a Parcel round trip under Robolectric. profile
 * fills every nested field with distinct values. written serialises a profile and rewinds the
 * parcel. assertSameProfile then compares the result field by field. The V2 tests append two
 * strings after a WifiProfile write. They therefore show that V2 reads that layout followed by two
 * certificate contents, and that empty or null contents come back as null.
 */
package com.almevel.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import app.wifi.model.AuthType;
import app.wifi.model.EapMethod;
import app.wifi.model.ProvisioningInfo;
import app.wifi.model.SecurityConfig;
import app.wifi.model.SecurityKind;
import app.wifi.model.SecurityProfile;
import app.wifi.model.ServerConfig;
import app.wifi.model.WifiProvisioning;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WifiProfileTest {
    /**
     * Each field gets a distinct value, so a swap of two fields in the parcel layout would fail an
     * assertion.
     */
    private static WifiProfile profile() {
        WifiProfile profile = new WifiProfile();
        profile.ssid = "office";
        profile.hiddenSsid = true;
        profile.priority = 5;
        profile.security = new SecurityProfile(AuthType.EAP, EapMethod.TTLS, "detail",
                new SecurityConfig(SecurityKind.WPA2, "MSCHAPV2", "ca.pem", "client.p12", "alice", "anon", "CN=radius", "secret"));
        profile.provisioning = new WifiProvisioning(new ProvisioningInfo("Office Wi-Fi", 3, "profile-9"),
                new ServerConfig("prov.example", "8443", "/wifi", "bob", "token"));
        return profile;
    }

    private static Parcel written(WifiProfile profile) {
        Parcel parcel = Parcel.obtain();
        profile.writeToParcel(parcel, 0);
        // Rewinds to the start; without it, reading would begin where writing ended.
        parcel.setDataPosition(0);
        return parcel;
    }

    /**
     * Compares every nested field one by one, so each must be written and read back in the same
     * order.
     */
    private static void assertSameProfile(WifiProfile expected, WifiProfile actual) {
        assertEquals(expected.ssid, actual.ssid);
        assertEquals(expected.hiddenSsid, actual.hiddenSsid);
        assertEquals(expected.priority, actual.priority);
        SecurityProfile security = actual.security;
        assertEquals(expected.security.authType, security.authType);
        assertEquals(expected.security.eapMethod, security.eapMethod);
        assertEquals(expected.security.securityDetail, security.securityDetail);
        SecurityConfig config = security.securityConfig;
        SecurityConfig expectedConfig = expected.security.securityConfig;
        assertEquals(expectedConfig.securityType, config.securityType);
        assertEquals(expectedConfig.phase2Authentication, config.phase2Authentication);
        assertEquals(expectedConfig.caCertificate, config.caCertificate);
        assertEquals(expectedConfig.clientCertificate, config.clientCertificate);
        assertEquals(expectedConfig.identity, config.identity);
        assertEquals(expectedConfig.anonymousIdentity, config.anonymousIdentity);
        assertEquals(expectedConfig.subjectMatch, config.subjectMatch);
        assertEquals(expectedConfig.password, config.password);
        ProvisioningInfo info = actual.provisioning.provisioningInfo;
        assertEquals(expected.provisioning.provisioningInfo.profileName, info.profileName);
        assertEquals(expected.provisioning.provisioningInfo.versionCode, info.versionCode);
        assertEquals(expected.provisioning.provisioningInfo.profileId, info.profileId);
        ServerConfig server = actual.provisioning.serverConfig;
        assertEquals(expected.provisioning.serverConfig.host, server.host);
        assertEquals(expected.provisioning.serverConfig.port, server.port);
        assertEquals(expected.provisioning.serverConfig.path, server.path);
        assertEquals(expected.provisioning.serverConfig.username, server.username);
        assertEquals(expected.provisioning.serverConfig.secret, server.secret);
    }

    @Test
    public void profileComesBackFromParcel() {
        WifiProfile profile = profile();
        // Reads a new object from the bytes, so matching fields show that writeToParcel and
        // CREATOR agree on the layout.
        WifiProfile read = (WifiProfile) WifiProfile.CREATOR.createFromParcel(written(profile));
        assertSameProfile(profile, read);
        // The debug text begins with ssid, the hidden flag, the authentication kind, then the
        // SecurityConfig type labelled security method: WPA2 here, not the EAP method TTLS.
        assertTrue(read.toDebugString(), read.toDebugString().startsWith("ssid[office] hiddenSsid[true] security authentication[EAP] security method[WPA2]"));
    }

    @Test
    public void profileV2CarriesCertificateContents() {
        WifiProfile profile = profile();
        Parcel parcel = written(profile);
        // Seeks to the end so the two strings land after everything WifiProfile wrote.
        parcel.setDataPosition(parcel.dataSize());
        parcel.writeString("CA-PEM");
        parcel.writeString("USER-P12");
        parcel.setDataPosition(0);
        // V2's creator reads the WifiProfile layout, then takes the two appended strings as CA and
        // user certificate contents.
        WifiProfileV2 read = (WifiProfileV2) WifiProfileV2.CREATOR.createFromParcel(parcel);
        // Writes the V2 object and reads it again, so the contents must also survive V2's own
        // writeToParcel.
        WifiProfileV2 again = (WifiProfileV2) WifiProfileV2.CREATOR.createFromParcel(written(read));
        assertSameProfile(profile, again);
        assertEquals("CA-PEM", again.security.securityConfig.caCertificateContents);
        assertEquals("USER-P12", again.security.securityConfig.userCertificateContents);
        // Sizes are string lengths: CA-PEM has 6 characters and USER-P12 has 8.
        assertTrue(again.toDebugString().endsWith("security caCertificate size[6] security userCertificate size[8]"));
    }

    @Test
    public void emptyCertificateContentsStayNull() {
        Parcel parcel = written(profile());
        parcel.setDataPosition(parcel.dataSize());
        // An empty string and a null are both expected to read back as null contents.
        parcel.writeString("");
        parcel.writeString(null);
        parcel.setDataPosition(0);
        WifiProfileV2 read = (WifiProfileV2) WifiProfileV2.CREATOR.createFromParcel(parcel);
        assertNull(read.security.securityConfig.caCertificateContents);
        assertNull(read.security.securityConfig.userCertificateContents);
    }
}
