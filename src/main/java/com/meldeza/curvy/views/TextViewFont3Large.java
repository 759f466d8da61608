/*
 * Shows bold 22sp text in the typeface from TypefaceBoldSingleton and offers a setter for currency
 * amounts. Because init is called after super, any textSize or typeface from the layout is
 * replaced, so size and font changes belong in init.
 */
package com.meldeza.curvy.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.meldeza.curvy.model.TypefaceBoldSingleton;

public class TextViewFont3Large extends TextView {

    public TextViewFont3Large(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public TextViewFont3Large(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TextViewFont3Large(Context context) {
        super(context);
        init(context);
    }

    public void init(Context context) {

        Typeface tf = TypefaceBoldSingleton.getInstance()
                .getTypeface(context);
        // Bold is requested on top of the loaded typeface, and TextView fakes it if that face has
        // no bold.
        setTypeface(tf, Typeface.BOLD);

        setTextSize(22);
    }

    public void setText(double text, String currencyCode) {

        if (currencyCode.equalsIgnoreCase("INR")) {
            // The result looks like "Rs. 1234.50" for (1234.5, "inr").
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
