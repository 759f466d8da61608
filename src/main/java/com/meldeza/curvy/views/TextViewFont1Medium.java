/*
 * Sets up a TextView in bold at 14sp with the typeface from TypefaceSingleton, and adds a setter
 * for currency labels. Because init runs after the superclass constructor, layout attributes such
 * as textSize are overwritten.
 */
package com.meldeza.curvy.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.meldeza.curvy.model.TypefaceSingleton;

public class TextViewFont1Medium extends TextView {
	
	
	public TextViewFont1Medium(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public TextViewFont1Medium(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TextViewFont1Medium(Context context) {
        super(context);
        init(context);
    }

    public void init(Context context) {

        Typeface tf = TypefaceSingleton.getInstance()
                .getTypeface(context);
        // If the typeface has no bold face, TextView fakes bold through the paint.
        setTypeface(tf, Typeface.BOLD);
        
        setTextSize(14);
    }
    
    public void setText(double text, String currencyCode) {
    	
    	// Known codes get a symbol ("Rs. " or "$ "), and any other code is used as its own prefix,
    	// as in "EUR 3.50".
    	if(currencyCode.equalsIgnoreCase("INR")){
    		super.setText("Rs. "+getViewValue(text));
    	}else if(currencyCode.equalsIgnoreCase("USD")){
    		super.setText("$ "+getViewValue(text));
    	}else{
    		super.setText(currencyCode+" "+getViewValue(text));
    	}
	}
    
    public String getViewValue(double value) {
    	return String.format("%.2f", value);
    }
}
