/*
 * A TextView preset to bold 16sp in the typeface from TypefaceBoldSingleton, with setText(double,
 * String) writing a prefixed amount with two decimals. init is the last step of every constructor,
 * so its font and size override those from the AttributeSet.
 */
package com.meldeza.curvy.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.meldeza.curvy.model.TypefaceBoldSingleton;

public class TextViewFont3Medium extends TextView {

    public TextViewFont3Medium(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public TextViewFont3Medium(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TextViewFont3Medium(Context context) {
        super(context);
        init(context);
    }

    public void init(Context context) {

        Typeface tf = TypefaceBoldSingleton.getInstance()
                .getTypeface(context);
        setTypeface(tf, Typeface.BOLD);

        setTextSize(16);
    }

    /**
     * This is an overload of setText, and the CharSequence versions inherited from TextView still
     * set text without formatting.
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
        // No thousands separator is added, so 1000000 becomes "1000000.00".
        return String.format("%.2f", value);
    }
}
