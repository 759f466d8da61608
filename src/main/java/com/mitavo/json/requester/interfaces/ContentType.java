/*
 * Names the form-encoded and JSON HTTP content types as string constants.
 */
package com.mitavo.json.requester.interfaces;

public class ContentType {
    public static final String TYPE_FORM = "application/x-www-form-urlencoded";
    public static final String TYPE_JSON = "application/json";
    public @interface Type{}
}
