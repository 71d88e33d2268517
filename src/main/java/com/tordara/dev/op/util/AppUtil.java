/*
 * Static helpers with no shared state. decodeFrame reverses the encryption of stored frames with
 * ShieldLib's key and IV. isNetworkConnected asks the connectivity service for an active,
 * connected network. getCountryCode takes the SIM country and falls back to the locale.
 */
package com.tordara.dev.op.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.tordara.dev.op.shield.ShieldLib;

import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The app's own helpers: stored frames, the network state and the device's country.
 */
public class AppUtil {

    /**
     * Turns a frame stored by ImageSpliter back into a Bitmap: AES/CBC with ShieldLib's key
     * (padded with "0" or cut to 16 characters) and IV, then decoded. Null for no data or a
     * frame that doesn't decrypt.
     */
    public static Bitmap decodeFrame(byte[] data) {
        if (data == null)
            return null;
        try {
            String key = ShieldLib.aesKey;
            int keySize = 16;
            // A key of 10 characters gains six "0" characters and one of 20 keeps its first 16, so
            // AES always gets exactly 16 characters.
            if (key.length() < keySize) {
                int len = keySize - key.length();
                for (int i = 0; i < len; i++) {
                    key += "0";
                }
            } else if (key.length() > keySize) {
                key = key.substring(0, keySize);
            }

            // ISO-8859-1 maps each character to one byte, so 16 characters give the 16 bytes that
            // AES-128 and the CBC IV need. An IV of any other length makes init throw, and the
            // catch turns that into null.
            IvParameterSpec ivspec = new IvParameterSpec(ShieldLib.aesIv.getBytes("ISO-8859-1"));
            SecretKeySpec skeySpec = new SecretKeySpec(key.getBytes("ISO-8859-1"), "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, ivspec);
            // doFinal throws when the padding doesn't check out, as with the wrong key or
            // truncated data; the catch then returns null.
            byte[] image = cipher.doFinal(data);
            // decodeByteArray returns null itself when the decrypted bytes are not an image format
            // it knows.
            return BitmapFactory.decodeByteArray(image, 0, image.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * True when a network is connected.
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network gives null info, which counts as not connected.
        return info != null && info.isConnected();
    }

    /**
     * The device's country code: the SIM's, or the locale's when there is no SIM country.
     */
    public static String getCountryCode(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Without a telephony service the SIM lookup is skipped and the locale decides.
        String country = manager != null ? manager.getSimCountryIso() : null;
        // An empty SIM country, as on a device without a SIM, also falls back to the locale, whose
        // country can itself be empty.
        if (country == null || country.isEmpty())
            country = Locale.getDefault().getCountry();
        return country;
    }
}
