/*
 * A bold TextView at 11sp in the typeface from TypefaceSingleton, which can show an amount behind
 * a currency prefix. All three constructors lead into init, so instances inflated from XML and
 * instances built in code look the same.
 */
package com.meldeza.curvy.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.meldeza.curvy.model.TypefaceSingleton;

public class TextViewFont1Small extends TextView {

    public TextViewFont1Small(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public TextViewFont1Small(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TextViewFont1Small(Context context) {
        super(context);
        init(context);
    }

    public void init(Context context) {

        Typeface tf = TypefaceSingleton.getInstance()
                .getTypeface(context);
        setTypeface(tf, Typeface.BOLD);

        // setTextSize(float) takes scaled pixels, so 11 grows with the user's font-scale setting.
        setTextSize(11);
    }

    /**
     * This overloads TextView.setText rather than overriding it, and a null currencyCode throws
     * NullPointerException.
     */
    public void setText(double text, String currencyCode) {

        if (currencyCode.equalsIgnoreCase("INR")) {
            super.setText("Rs. " + getViewValue(text));
        } else if (currencyCode.equalsIgnoreCase("USD")) {
            super.setText("$ " + getViewValue(text));
        } else {
            super.setText(currencyCode + " " + getViewValue(text));
        }
    }

    public String getViewValue(double value) {
        return String.format("%.2f", value);
    }
}
