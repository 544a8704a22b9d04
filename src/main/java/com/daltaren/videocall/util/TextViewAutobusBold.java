/*
 * A text view whose XML-inflation constructor swaps in fonts/Poppins-Regular.otf from assets,
 * skipping this in layout preview where assets cannot be loaded.
 */
package com.daltaren.videocall.util;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class TextViewAutobusBold extends AppCompatTextView {



    public TextViewAutobusBold(Context context,  AttributeSet attrs) {
        super(context, attrs);
        applyFont();
    }


    public  void applyFont(){
        if (isInEditMode()){
            return;
        }

        // A new Typeface is created per instance, and a missing asset throws while the view is
        // inflated.
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(),"fonts/Poppins-Regular.otf");
        setTypeface(typeface);
    }
}
