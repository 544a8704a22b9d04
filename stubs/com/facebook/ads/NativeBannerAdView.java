// Stand-in for the Facebook Audience Network class of the same name: renders a plain "Ad" label of the requested height (it never gets a loaded ad here).
package com.facebook.ads;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public final class NativeBannerAdView {

    public enum Type {
        HEIGHT_50, HEIGHT_100, HEIGHT_120
    }

    private NativeBannerAdView() {
    }

    public static View render(Context context, NativeBannerAd ad, Type type) {
        int heightDp;
        switch (type == null ? Type.HEIGHT_50 : type) {
            case HEIGHT_100:
                heightDp = 100;
                break;
            case HEIGHT_120:
                heightDp = 120;
                break;
            default:
                heightDp = 50;
                break;
        }
        int heightPx = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, heightDp,
                context.getResources().getDisplayMetrics()));
        TextView view = new TextView(context);
        view.setText("Ad");
        view.setGravity(Gravity.CENTER);
        view.setMinimumHeight(heightPx);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightPx));
        return view;
    }
}
