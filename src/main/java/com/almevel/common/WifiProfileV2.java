/*
 * Extends WifiProfile with the contents of the CA and user certificates. Its parcel form is the
 * base layout followed by those two strings. The Parcel constructor lets the superclass consume
 * the base fields and then reads the two extra ones, and its own CREATOR routes parcels here
 * rather than to the base constructor.
 */
package com.almevel.common;

import android.os.Parcel;
import android.os.Parcelable;

import app.base.log.text.LogMessage;
import app.wifi.model.WifiProfileV2Creator;

public class WifiProfileV2 extends WifiProfile implements Parcelable {
    public static String LOG_TAG_V2 = "WifiProfileV2";
    /**
     * Hides the base CREATOR, so a parcel written by this class is read back together with its two
     * extra strings.
     */
    public static final Creator CREATOR = new WifiProfileV2Creator();

    public int describeContents() {
        return 0;
    }

    /**
     * Repeats the base write sequence field for field, because the base reader must find the same
     * layout; the two certificate strings come strictly after it.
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
        // This order matches the reads below: CA contents first, then the user certificate
        // contents.
        dest.writeString(this.security.securityConfig.caCertificateContents);
        dest.writeString(this.security.securityConfig.userCertificateContents);
        String message = LOG_TAG_V2 + "::WifiProfileV2 WifiProvisioning to parcel WRITE ca + user cert";
    }

    public WifiProfileV2(Parcel in) {
        // Must run first: it consumes the base fields, which leaves the parcel positioned at the
        // CA contents.
        super(in);

        // Any exception while reading the two extras is caught, leaving the object built from the
        // base fields plus whichever certificate was already stored.
        try {
            String caCertificateContents = in.readString();
            String message;
            // A null or empty string leaves the field unset, which after SecurityConfig
            // construction means null; toDebugString then omits its size.
            if(caCertificateContents != null && !caCertificateContents.isEmpty()) {
                this.security.securityConfig.caCertificateContents = caCertificateContents;
                message = LOG_TAG_V2 + "::WifiProfileV2 WifiProvisioning from parcel READ caCertificateContents[" + this.security.securityConfig.caCertificateContents.length() + "]";
            } else {
                message = LOG_TAG_V2 + "::WifiProfileV2 WifiProvisioning from parcel NOT READ caCertificateContents";
            }

            String userCertificateContents = in.readString();
            if(userCertificateContents != null && !userCertificateContents.isEmpty()) {
                this.security.securityConfig.userCertificateContents = userCertificateContents;
                message = LOG_TAG_V2 + "::WifiProfileV2 WifiProvisioning from parcel READ  userCertificateContents[" + this.security.securityConfig.userCertificateContents.length() + "]";
            } else {
                message = LOG_TAG_V2 + "::WifiProfileV2 WifiProvisioning from parcel NOT READ userCertificateContents";
            }
        } catch (Exception e) {
            String message = LOG_TAG_V2 + "::WifiProfileV2 WifiProvisioning from parcel Exception " + e.getMessage();
        }

    }
}
