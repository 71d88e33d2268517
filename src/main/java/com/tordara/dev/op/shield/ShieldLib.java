/*
 * Loads a native library and builds the credentials that DataLoadTask sends. The token is prefix
 * plus the current time, AES-encrypted and Base64-encoded; the second value is a hash of the app's
 * first signing certificate. ImageSpliter also reads prefix, host, aesKey and aesIv, so these must
 * be assigned before either class uses them.
 */
package com.tordara.dev.op.shield;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Base64;

import java.text.SimpleDateFormat;
import java.util.Date;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class ShieldLib {
    public static String prefix, host, aesKey, aesIv;

    static {
        // Runs on first use of the class, before any native method can be called; a missing
        // library throws UnsatisfiedLinkError here.
        System.loadLibrary("native-lib");
    }

    public static native String a();
    public static native String b();
    public static native String c();
    public static native String d();

    public static String buildToken() {
        String tempToken = null;
        // The timestamp is 14 digits, to the second, in the device's default time zone, so tokens
        // built in different seconds differ.
        String time = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        String token = prefix + time;
        String key = aesKey;
        String iv = aesIv;
        try {
            int keySize = 16;
            if (key.length() < keySize) {
                int len = keySize - key.length();
                for (int i = 0; i < len; i++) {
                    key += "0";
                }
            } else if (key.length() > keySize) {
                key = key.substring(0, keySize);
            }

            IvParameterSpec ivspec = new IvParameterSpec(iv.getBytes("ISO-8859-1"));
            SecretKeySpec skeySpec = new SecretKeySpec(key.getBytes("ISO-8859-1"), "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, ivspec);
            // getBytes() uses the platform default charset, which is UTF-8 on Android.
            byte[] encrypted = cipher.doFinal(token.getBytes());
            tempToken = Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Null means some step failed, for example a null key or IV.
        return tempToken;
    }

    public static int getSignatureHash(Context context) {
        PackageInfo packageInfo = null;
        try {
            PackageManager manager = context.getPackageManager();
            packageInfo = manager.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            // A Signature's hashCode comes from its bytes, so it stays fixed for one signing key.
            // -1 means the lookup failed.
            return packageInfo.signatures[0].hashCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }
}
