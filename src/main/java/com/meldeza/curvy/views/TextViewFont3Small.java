/*
 * Sets a TextView to bold 14sp in the typeface from TypefaceBoldSingleton, and adds a way to show
 * an amount with a currency prefix. Every constructor finishes with init, which therefore
 * overrides the size and font coming from layout XML.
 */
package com.meldeza.curvy.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.meldeza.curvy.model.TypefaceBoldSingleton;

public class TextViewFont3Small extends TextView {

    public TextViewFont3Small(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public TextViewFont3Small(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TextViewFont3Small(Context context) {
        super(context);
        init(context);
    }

    public void init(Context context) {

        Typeface tf = TypefaceBoldSingleton.getInstance()
                .getTypeface(context);
        setTypeface(tf, Typeface.BOLD);

        setTextSize(14);
    }

    public void setText(double text, String currencyCode) {

        // The comparison ignores case, so "Usd" still shows "$ ", and other codes fall to the last
        // branch.
        if (currencyCode.equalsIgnoreCase("INR")) {
            super.setText("Rs. " + getViewValue(text));
        } else if (currencyCode.equalsIgnoreCase("USD")) {
            super.setText("$ " + getViewValue(text));
        } else {
            super.setText(currencyCode + " " + getViewValue(text));
        }
    }

    public String getViewValue(double value) {
        // The format depends on the locale, because "%.2f" uses the default locale's decimal
        // separator.
        return String.format("%.2f", value);
    }
}
