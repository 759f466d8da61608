/*
 * A bold 14sp TextView in the typeface from TypefaceMediumSingleton, with a setter that turns a
 * double and a currency code into a label. The constructors call init last, so its choices replace
 * the layout attributes.
 */
package com.meldeza.curvy.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.meldeza.curvy.model.TypefaceMediumSingleton;

public class TextViewFont2Medium extends TextView {

    public TextViewFont2Medium(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public TextViewFont2Medium(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TextViewFont2Medium(Context context) {
        super(context);
        init(context);
    }

    public void init(Context context) {

        Typeface tf = TypefaceMediumSingleton.getInstance()
                .getTypeface(context);
        // This asks for bold, and TextView synthesizes it when the loaded typeface is not already
        // bold.
        setTypeface(tf, Typeface.BOLD);

        setTextSize(14);
    }

    public void setText(double text, String currencyCode) {

        if (currencyCode.equalsIgnoreCase("INR")) {
            super.setText("Rs. " + getViewValue(text));
        } else if (currencyCode.equalsIgnoreCase("USD")) {
            super.setText("$ " + getViewValue(text));
        } else {
            // Unknown codes fall back to the code itself plus a space, as in "JPY 100.00".
            super.setText(currencyCode + " " + getViewValue(text));
        }
    }

    public String getViewValue(double value) {
        return String.format("%.2f", value);
    }
}
