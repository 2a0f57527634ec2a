/*
 * Reads three device identifiers: the Android ID from secure settings, the IMEI through
 * TelephonyManager, and a local IPv4 address found by walking the network interfaces. The methods
 * are separate static calls and share only the log tag. The IMEI and IP lookups log a caught
 * failure through Dog before falling back to "". getAndroidId catches nothing and maps only a null
 * result to "".
 */
package com.torrarex.www.xiangbc.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

/**
 * Device identifiers for the install/activation report. Each returns "" when it can't be read.
 */
public final class DeviceUtils {
    private static final String TAG = DeviceUtils.class.getSimpleName();

    public static String getAndroidId(Context context) {
        // Settings.Secure.getString can return null, and the next line turns that into "".
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return androidId == null ? "" : androidId;
    }

    /** Needs READ_PHONE_STATE; without it (or on later systems that refuse it) the id is "". */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getIMEI(Context context) {
        // The permission is checked before any TelephonyManager call, so without the grant the
        // method returns at once.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            return "";
        }
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // If getSystemService gives no TelephonyManager, this yields null, which becomes "".
            String imei = tm == null ? null : tm.getDeviceId();
            return imei == null ? "" : imei;
        } catch (SecurityException e) {
            Dog.e(TAG, "getIMEI: " + e.getMessage());
            return "";
        }
    }

    /** The first IPv4 address of an interface that is up and not loopback. */
    public static String getIPAddress() {
        try {
            // getNetworkInterfaces can return null when there are no interfaces. Collections.list
            // then throws NullPointerException, which the catch below turns into "".
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!ni.isUp() || ni.isLoopback()) {
                    continue;
                }
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (address instanceof Inet4Address && !address.isLoopbackAddress()) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException | NullPointerException e) {
            Dog.e(TAG, "getIPAddress: " + e.getMessage());
        }
        // This is reached when no interface that is up and not loopback has an IPv4 address, or
        // after a caught error.
        return "";
    }
}
