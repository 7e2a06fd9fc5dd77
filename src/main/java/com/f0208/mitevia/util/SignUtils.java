/*
 * Hashes the package name followed by the version code with MD5 and Base64-encodes the digest, so
 * the same app build always produces the same sign.
 */
package com.f0208.mitevia.util;

import android.content.Context;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The sign sent with detail requests: Base64 of the MD5 of the package name and version code.
 */
public class SignUtils {

    private final Context context;

    public SignUtils(Context context) {
        this.context = context;
    }

    public String generate() {
        try {
            byte[] md5 = MessageDigest.getInstance("MD5")
                    .digest((context.getPackageName() + AppVersion.getVersionCode()).getBytes(StandardCharsets.UTF_8));
            // Base64.DEFAULT wraps lines and appends a newline, so the 16-byte digest becomes 24
            // characters plus a trailing newline.
            return Base64.encodeToString(md5, Base64.DEFAULT);
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this branch is not expected to run; it is
            // rethrown unchecked so generate declares no checked exception.
            throw new IllegalStateException(e);
        }
    }
}
