// Stand-in for the Mobile Ads SDK's banner load error: a code and a message.
package com.google.android.gms.ads;

public class LoadAdError {
    /**
     * Unlike the SDK's LoadAdError, this stub has no getCode or getMessage.
     */
    private final int code;
    private final String message;

    public LoadAdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "LoadAdError{code=" + code + ", message=" + message + "}";
    }
}
