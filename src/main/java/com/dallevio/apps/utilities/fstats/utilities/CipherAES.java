package com.dallevio.apps.utilities.fstats.utilities;

import android.util.Base64;

import com.dallevio.apps.utilities.fstats.BuildConfig;
import com.dallevio.apps.utilities.fstats.R;
import com.dallevio.apps.utilities.fstats.helpers.ApplicationHelper;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Ciphers the values the app stores in its preferences (user id, push token, purchase and reward
 * flags), so they are not kept as plain text.
 */
public class CipherAES {

    /**
     * AES-CBC with a random IV, keyed from the application id. Returns the IV and the ciphered bytes
     * as one Base64 text.
     */
    public static String cipher(String value) throws Exception {
        byte[] key = Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(BuildConfig.APPLICATION_ID.getBytes(StandardCharsets.UTF_8)), 16);
        byte[] iv = new byte[16];
        new SecureRandom().nextBytes(iv);
        Cipher aes = Cipher.getInstance("AES/CBC/PKCS5Padding");
        aes.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
        byte[] ciphered = aes.doFinal(value.getBytes(StandardCharsets.UTF_8));
        byte[] out = Arrays.copyOf(iv, iv.length + ciphered.length);
        System.arraycopy(ciphered, 0, out, iv.length, ciphered.length);
        return Base64.encodeToString(out, Base64.NO_WRAP);
    }

    /**
     * The store's base64 public key that IabHelper verifies purchases with.
     */
    public static String getBaseKey() {
        return ApplicationHelper.getAppContext().getString(R.string.billing_base64_public_key);
    }
}
