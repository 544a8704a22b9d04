// Stand-in for the Facebook Audience Network interface of the same name: ad callbacks; here only onError is ever called.
package com.facebook.ads;

public interface AdListener {

    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
