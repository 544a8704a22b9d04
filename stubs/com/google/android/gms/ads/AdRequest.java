// Stand-in for the Google Mobile Ads SDK class of the same name: a request carries no targeting here; no ads are served.
package com.google.android.gms.ads;

public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {

        public Builder() {
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
