/*
 * Carries one Wi-Fi network profile, with its security and provisioning server details, across
 * process boundaries as a Parcelable. writeToParcel flattens the nested security and provisioning
 * objects into a fixed sequence of strings and ints. The Parcel constructor reads that same
 * sequence back to rebuild them, and the CREATOR field hands parcels to that constructor.
 * toDebugString summarises the fields after each write and read. Both directions need security,
 * its securityConfig, and provisioning with both of its parts to be non-null.
 */
package com.almevel.common;

import android.os.Parcel;
import android.os.Parcelable;

import app.base.log.text.LogMessage;
import app.wifi.model.AuthType;
import app.wifi.model.EapMethod;
import app.wifi.model.ProvisioningInfo;
import app.wifi.model.SecurityConfig;
import app.wifi.model.SecurityKind;
import app.wifi.model.SecurityProfile;
import app.wifi.model.ServerConfig;
import app.wifi.model.WifiProfileCreator;
import app.wifi.model.WifiProvisioning;

public class WifiProfile implements Parcelable {
    public static String LOG_TAG = "WifiProfile";
    /**
     * Android finds this static CREATOR by name when unparcelling; it delegates to the Parcel
     * constructor below.
     */
    public static final Creator CREATOR = new WifiProfileCreator();
    public String ssid;
    public boolean hiddenSsid;
    public int priority;
    public SecurityProfile security;
    public WifiProvisioning provisioning;

    /**
     * Leaves every reference field null, so writeToParcel and toDebugString throw until security
     * and provisioning are assigned.
     */
    public WifiProfile() {
    }

    /**
     * Certificate contents show only as their lengths, and only when non-null; for example, a
     * 1200-character CA certificate adds size[1200].
     */
    public String toDebugString() {
        String s = "";
        s = s + "ssid[" + this.ssid + "]";
        s = s + " hiddenSsid[" + this.hiddenSsid + "]";
        s = s + " security authentication[" + this.security.authType.name() + "]";
        s = s + " security method[" + this.security.securityConfig.securityType.name() + "]";
        s = s + " security phase2authentication[" + this.security.securityConfig.phase2Authentication + "]";
        s = s + " security identity[" + this.security.securityConfig.identity + "]";
        s = s + " security password[" + this.security.securityConfig.password + "]";
        s = s + " security caCertificate[" + this.security.securityConfig.caCertificate + "]";
        if(this.security.securityConfig.caCertificateContents != null) {
            s = s + " security caCertificate size[" + this.security.securityConfig.caCertificateContents.length() + "]";
        }

        if(this.security.securityConfig.userCertificateContents != null) {
            s = s + " security userCertificate size[" + this.security.securityConfig.userCertificateContents.length() + "]";
        }

        return s;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * The order of these writes is the wire format. The Parcel constructor reads the same fields
     * in the same order, so any insertion or reorder here must be mirrored there. Enums are
     * written by name().
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.ssid);
        dest.writeByte((byte)(this.hiddenSsid?1:0));
        dest.writeInt(this.priority);
        dest.writeString(this.security.authType.name());
        dest.writeString(this.security.eapMethod.name());
        dest.writeString(this.security.securityDetail);
        dest.writeString(this.security.securityConfig.securityType.name());
        dest.writeString(this.security.securityConfig.phase2Authentication);
        dest.writeString(this.security.securityConfig.caCertificate);
        dest.writeString(this.security.securityConfig.clientCertificate);
        dest.writeString(this.security.securityConfig.identity);
        dest.writeString(this.security.securityConfig.anonymousIdentity);
        dest.writeString(this.security.securityConfig.subjectMatch);
        dest.writeString(this.security.securityConfig.password);
        dest.writeString(this.provisioning.provisioningInfo.profileName);
        dest.writeInt(this.provisioning.provisioningInfo.versionCode);
        dest.writeString(this.provisioning.provisioningInfo.profileId);
        dest.writeString(this.provisioning.serverConfig.host);
        dest.writeString(this.provisioning.serverConfig.port);
        dest.writeString(this.provisioning.serverConfig.path);
        dest.writeString(this.provisioning.serverConfig.username);
        dest.writeString(this.provisioning.serverConfig.secret);
        LogMessage.builder("WifiProfile WifiProvisioning to  parcel Write ").append(this.toDebugString()).toString();
    }

    public WifiProfile(Parcel in) {
        this.ssid = in.readString();
        this.hiddenSsid = in.readByte() != 0;
        this.priority = in.readInt();
        // Java evaluates constructor arguments left to right, so the nested reads consume the
        // parcel in the order written. valueOf throws if a name is null or not a constant of its
        // enum.
        this.security = new SecurityProfile(AuthType.valueOf(in.readString()), EapMethod.valueOf(in.readString()), in.readString(), new SecurityConfig(SecurityKind.valueOf(in.readString()), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString()));
        this.provisioning = new WifiProvisioning(new ProvisioningInfo(in.readString(), in.readInt(), in.readString()), new ServerConfig(in.readString(), in.readString(), in.readString(), in.readString(), in.readString()));
        LogMessage.builder("WifiProfile WifiProvisioning from parcel Read ").append(this.toDebugString()).toString();
    }
}
