package com.androidyuan.lbplayer;

import android.content.Context;
import android.util.Base64;

/**
 * Stand-in for the player library's token encoder (the x_client_token header): Base64 of the
 * token's UTF-8 bytes.
 */
public class PlayerEncrypt {

    public static String encode(Context context, String token) {
        return Base64.encodeToString(token.getBytes(java.nio.charset.StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
