/*
 * Three unrelated view checks. The nine TextViewFont classes are loaded by name and each is
 * expected to set its own typeface, a fixed text size, and money text with a currency prefix. The
 * autocomplete view must show the "txt" value of the chosen SimpleAdapter row.
 * CustomHtmlTextParsing must turn list items into bullet lines and h3 into bold text after a
 * break.
 */
package com.meldeza.curvy;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.meldeza.curvy.helper.CustomHtmlTextParsing;
import com.meldeza.curvy.views.CustomAutocompleteTextView;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ViewsTest {

    @Test
    public void fontViewsSetTypefaceSizeAndCurrency() throws Exception {
        Locale locale = Locale.getDefault();
        // The US locale makes 3.456 format with a dot as "3.46"; the old default is restored in
        // finally so later tests are unaffected even on failure.
        Locale.setDefault(Locale.US);
        try {
            Context c = RuntimeEnvironment.getApplication();
            String[] names = {"1Large", "1Medium", "1Small", "2Large", "2Medium", "2Small", "3Large", "3Medium", "3Small"};
            // Sizes line up with names by index; getTextSize reports pixels and is compared with
            // no tolerance, so these hold only at the density the tests run under.
            int[] sizes = {20, 14, 11, 22, 14, 11, 22, 16, 14};
            for (int i = 0; i < 9; i++) {
                Class<?> type = Class.forName("com.meldeza.curvy.views.TextViewFont" + names[i]);
                TextView v = (TextView) type.getConstructor(Context.class).newInstance(c);
                assertNotNull(v.getTypeface());
                assertNotSame(Typeface.DEFAULT_BOLD, v.getTypeface());
                assertEquals(sizes[i], v.getTextSize(), 0f);
                // The currency code is matched regardless of case ("usd" gives "$"), and an
                // unknown code such as "EUR" is used as its own prefix; the amount always follows
                // after a space.
                for (String[] p : new String[][] {{"INR", "Rs."}, {"usd", "$"}, {"EUR", "EUR"}}) {
                    type.getMethod("setText", double.class, String.class).invoke(v, 3.456, p[0]);
                    assertEquals(p[1] + " 3.46", v.getText().toString());
                }
            }
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void autocompleteShowsTxtOfChosenSuggestion() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CustomAutocompleteTextView v = new CustomAutocompleteTextView(activity, null);
        // The view is attached to a window first, since the drop-down popup needs one to show.
        activity.setContentView(v);
        HashMap<String, String> item = new HashMap<>();
        item.put("txt", "Apple");
        v.setAdapter(new SimpleAdapter(activity, List.of(item), android.R.layout.simple_list_item_1,
                new String[] {"txt"}, new int[] {android.R.id.text1}));
        v.showDropDown();
        // Draining the looper lets the adapter's filtering and the popup list finish before a row
        // is selected.
        ShadowLooper.idleMainLooper();
        v.setListSelection(0);
        v.performCompletion();
        // SimpleAdapter rows are maps, so "Apple" rather than the map's toString form means the
        // view turns the chosen row into its "txt" value.
        assertEquals("Apple", v.getText().toString());
    }

    @Test
    public void htmlParsingMakesBulletsBoldAndBreaks() {
        // Each li becomes a newline, a bullet, the item text and a trailing space.
        assertEquals("\n\u2022 a \n\u2022 b ", CustomHtmlTextParsing.parse("<ul><li>a</li><li>b</li></ul>").toString());
        Spanned h3 = CustomHtmlTextParsing.parse("<h3>T</h3>");
        // h3 gives a leading newline before its text, with exactly one bold span covering just "T"
        // and not the newline.
        assertEquals("\nT", h3.toString());
        StyleSpan[] spans = h3.getSpans(0, h3.length(), StyleSpan.class);
        assertEquals(1, spans.length);
        assertEquals(Typeface.BOLD, spans[0].getStyle());
        assertEquals("T", h3.subSequence(h3.getSpanStart(spans[0]), h3.getSpanEnd(spans[0])).toString());
        // A raw newline outside any tag stays in the result unchanged.
        assertEquals("x\ny", CustomHtmlTextParsing.parse("x\ny").toString());
    }
}
