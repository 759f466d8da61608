/*
 * An autocomplete field whose suggestion items are maps: choosing a suggestion puts that map's
 * "txt" entry into the text box.
 */
package com.meldeza.curvy.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AutoCompleteTextView;

import java.util.HashMap;

public class CustomAutocompleteTextView extends AutoCompleteTextView {

	public CustomAutocompleteTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected CharSequence convertSelectionToString(Object selectedItem) {
		/** Each item in the autocompletetextview suggestion list is a hashmap object */
		HashMap<String, CharSequence> hm = (HashMap<String, CharSequence>) selectedItem;
		// An item that is not a HashMap throws ClassCastException at the cast, and a map without a
		// "txt" key returns null.
		return hm.get("txt");
	}
}
