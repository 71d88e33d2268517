package com.onesignal;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.tordara.dev.op.shield.ShieldLib;

import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The app's own helpers, which its files call through this class name.
 */
public class R$id {

    /**
     * Turns a frame stored by ImageSpliter back into a Bitmap: AES/CBC with ShieldLib's key
     * (padded with "0" or cut to 16 characters) and IV, then decoded. Null for no data or a
     * frame that doesn't decrypt.
     */
    public static Bitmap e(byte[] data) {
        if (data == null)
            return null;
        try {
            String key = ShieldLib.aesKey;
            int keySize = 16;
            if (key.length() < keySize) {
                int len = keySize - key.length();
                for (int i = 0; i < len; i++) {
                    key += "0";
                }
            } else if (key.length() > keySize) {
                key = key.substring(0, keySize);
            }

            IvParameterSpec ivspec = new IvParameterSpec(ShieldLib.aesIv.getBytes("ISO-8859-1"));
            SecretKeySpec skeySpec = new SecretKeySpec(key.getBytes("ISO-8859-1"), "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, ivspec);
            byte[] image = cipher.doFinal(data);
            return BitmapFactory.decodeByteArray(image, 0, image.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * True when a network is connected.
     */
    public static boolean h(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * The device's country code: the SIM's, or the locale's when there is no SIM country.
     */
    public static String l(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String country = manager != null ? manager.getSimCountryIso() : null;
        if (country == null || country.isEmpty())
            country = Locale.getDefault().getCountry();
        return country;
    }

    public static void m(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void p(String tag, String msg) {
        Log.i(tag, msg);
    }
}
