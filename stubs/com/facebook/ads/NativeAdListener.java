// Stand-in for the Facebook Audience Network interface of the same name: native ad callbacks; here only onError is ever called.
package com.facebook.ads;

public interface NativeAdListener extends AdListener {

    void onMediaDownloaded(Ad ad);
}
