/*
 * Builds a bold 11sp TextView in the typeface from TypefaceMediumSingleton, with a currency-label
 * setter built on getViewValue. Whether the view is inflated or created in code, each constructor
 * ends in init, so the font and size set there take priority over XML.
 */
package com.meldeza.curvy.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.meldeza.curvy.model.TypefaceMediumSingleton;

public class TextViewFont2Small extends TextView {

    public TextViewFont2Small(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public TextViewFont2Small(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TextViewFont2Small(Context context) {
        super(context);
        init(context);
    }

    public void init(Context context) {

        Typeface tf = TypefaceMediumSingleton.getInstance()
                .getTypeface(context);
        setTypeface(tf, Typeface.BOLD);

        setTextSize(11);
    }

    public void setText(double text, String currencyCode) {

        // A null code fails here with NullPointerException before any text changes.
        if (currencyCode.equalsIgnoreCase("INR")) {
            super.setText("Rs. " + getViewValue(text));
        } else if (currencyCode.equalsIgnoreCase("USD")) {
            super.setText("$ " + getViewValue(text));
        } else {
            super.setText(currencyCode + " " + getViewValue(text));
        }
    }

    public String getViewValue(double value) {
        // Rounds half-up to two decimals, so 1.999 formats as "2.00" and -3 as "-3.00".
        return String.format("%.2f", value);
    }
}
