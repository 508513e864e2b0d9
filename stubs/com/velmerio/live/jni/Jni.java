/*
 * Stand-in for the app's native library, which can't be had here.
 * As its licence check it always refuses; as its advertisement service it names two pictures
 * under Constants.URL_HOST.
 */
package com.velmerio.live.jni;

import android.content.Context;

import com.velmerio.live.Constants;

public class Jni {

    public static int getAuthStatus() {
        return 1;
    }

    /** Answers "<code>&<message>"; code 0 is a refusal. */
    public static String login(Context context, String code) {
        return "0&授权码无效";
    }

    public static String getAdvertisement() {
        return "{\"img1\":\"/ad/1.png\",\"img2\":\"/ad/2.png\","
                + "\"ad_url1\":\"" + Constants.URL_HOST + "/ad/1\","
                + "\"ad_url2\":\"" + Constants.URL_HOST + "/ad/2\"}";
    }
}
