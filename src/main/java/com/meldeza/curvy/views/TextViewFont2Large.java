/*
 * Shows bold 22sp text in the typeface from TypefaceMediumSingleton and formats amounts as
 * currency labels. init runs after TextView has processed the AttributeSet, so it overrides the
 * size and typeface from any layout XML.
 */
package com.meldeza.curvy.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.meldeza.curvy.model.TypefaceMediumSingleton;

public class TextViewFont2Large extends TextView {

    public TextViewFont2Large(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public TextViewFont2Large(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TextViewFont2Large(Context context) {
        super(context);
        init(context);
    }

    public void init(Context context) {

        Typeface tf = TypefaceMediumSingleton.getInstance()
                .getTypeface(context);
        setTypeface(tf, Typeface.BOLD);

        setTextSize(22);
    }

    public void setText(double text, String currencyCode) {

        // Only INR and USD, in any letter case, map to symbols, and other codes pass through, so
        // ("GBP", 7) shows "GBP 7.00".
        if (currencyCode.equalsIgnoreCase("INR")) {
            super.setText("Rs. " + getViewValue(text));
        } else if (currencyCode.equalsIgnoreCase("USD")) {
            super.setText("$ " + getViewValue(text));
        } else {
            super.setText(currencyCode + " " + getViewValue(text));
        }
    }

    public String getViewValue(double value) {
        // This uses the default locale, so in some locales the separator is a comma, as in "7,00".
        return String.format("%.2f", value);
    }
}
