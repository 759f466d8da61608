/*
 * Shows text in bold at 20sp in the typeface from TypefaceSingleton, and can show an amount as a
 * currency label. Each constructor calls init after the superclass has read the XML attributes, so
 * these settings replace any size or typeface given in a layout.
 */
package com.meldeza.curvy.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.meldeza.curvy.model.TypefaceSingleton;

public class TextViewFont1Large extends TextView {
	
	
	public TextViewFont1Large(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public TextViewFont1Large(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TextViewFont1Large(Context context) {
        super(context);
        init(context);
    }

    public void init(Context context) {

        Typeface tf = TypefaceSingleton.getInstance()
                .getTypeface(context);
        setTypeface(tf, Typeface.BOLD);
        
        setTextSize(20);
    }
    
    public void setText(double text, String currencyCode) {
    	
    	// The match ignores case, so "inr" also gets "Rs. ", and a null code throws
    	// NullPointerException.
    	if(currencyCode.equalsIgnoreCase("INR")){
    		super.setText("Rs. "+getViewValue(text));
    	}else if(currencyCode.equalsIgnoreCase("USD")){
    		super.setText("$ "+getViewValue(text));
    	}else{
    		super.setText(currencyCode+" "+getViewValue(text));
    	}
	}
    
    public String getViewValue(double value) {
    	// Rounds half-up to two places in the default locale, so 1234.567 gives "1234.57".
    	return String.format("%.2f", value);
    }
}
