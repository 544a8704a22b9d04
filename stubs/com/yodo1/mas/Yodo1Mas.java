// Stand-in for the Yodo1 MAS SDK class of the same name: initialising succeeds, but no ads are ever served.
package com.yodo1.mas;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.yodo1.mas.error.Yodo1MasError;

public class Yodo1Mas {

    private static Yodo1Mas instance;

    private boolean coppa;
    private boolean ccpa;
    private boolean gdpr;

    private Yodo1Mas() {
    }

    public static synchronized Yodo1Mas getInstance() {
        if (instance == null) {
            instance = new Yodo1Mas();
        }
        return instance;
    }

    public void setCOPPA(boolean coppa) {
        this.coppa = coppa;
    }

    public void setCCPA(boolean ccpa) {
        this.ccpa = ccpa;
    }

    public void setGDPR(boolean gdpr) {
        this.gdpr = gdpr;
    }

    /**
     * This stub ignores the app key and consent flags and always posts success, never
     * onMasInitFailed, unlike the real SDK, which can fail.
     */
    public void initMas(Activity activity, String appKey, InitListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(listener::onMasInitSuccessful);
    }

    public interface InitListener {

        void onMasInitSuccessful();

        void onMasInitFailed(Yodo1MasError error);
    }
}
