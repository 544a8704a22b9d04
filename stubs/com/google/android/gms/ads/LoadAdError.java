// Stand-in for the Google Mobile Ads SDK class of the same name: the error every load answers with here.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {

    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
