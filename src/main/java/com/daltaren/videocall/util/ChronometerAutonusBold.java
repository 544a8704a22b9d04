/*
 * A Chronometer whose XML-inflation constructor replaces the text typeface with
 * fonts/Poppins-Regular.otf from the app assets.
 */
package com.daltaren.videocall.util;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.Chronometer;

public class ChronometerAutonusBold extends Chronometer {
    public ChronometerAutonusBold(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont();
    }




    public  void applyFont(){
        // Layout preview runs in edit mode, where loading app assets is not available, so the
        // default typeface is kept there.
        if (isInEditMode()){
            return;
        }

        // Each instance loads its own Typeface from assets. A missing file throws at construction
        // time.
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(),"fonts/Poppins-Regular.otf");
        setTypeface(typeface);
    }


}
