// Stand-in for the iFlytek speech SDK (com.iflytek.cloud, Msc), which no registry serves and whose engine is
// native and online. Only the members the code calls.
// createUtility keeps the parameters (the app id); nothing is loaded.
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {
    private static SpeechUtility utility;
    private final String params;

    private SpeechUtility(String params) {
        this.params = params;
    }

    public static synchronized SpeechUtility createUtility(Context context, String params) {
        utility = new SpeechUtility(params);
        return utility;
    }
}
