/*
 * Rewrites list items, h3 headings and newlines into bullets, bold text and line breaks that
 * Html.fromHtml can render, then returns the styled Spanned.
 */
package com.meldeza.curvy.helper;

import android.text.Html;
import android.text.Spanned;

public class CustomHtmlTextParsing {

  public static Spanned parse(String htmlText) {
    htmlText = htmlText.replace("<li>", "<br /> \u2022 ");
    htmlText = htmlText.replace("</li>", " ");
    htmlText = htmlText.replace("</h3>", "</b>");
    htmlText = htmlText.replace("<h3>", "<br /><b>");
    htmlText = htmlText.replace("\n", "<br />");
    return Html.fromHtml(htmlText);
  }

}
