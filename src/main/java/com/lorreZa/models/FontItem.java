package com.lorreZa.models;

import android.content.Context;
import android.graphics.Typeface;

/**
 * A row of the font list: "normal", "bold", "italic" or the file name of an asset font, with the
 * typeface that shows it.
 */
public class FontItem {
    private final String name;
    private final Typeface typeface;

    /**
     * id is -1 for the built-in styles and the row for an asset font; the rows need only the name.
     */
    public FontItem(int id, String name, Context context) {
        this.name = name;
        Typeface tf;
        switch (name) {
            case "normal":
                tf = Typeface.create((Typeface) null, Typeface.NORMAL);
                break;
            case "bold":
                tf = Typeface.create((Typeface) null, Typeface.BOLD);
                break;
            case "italic":
                tf = Typeface.create((Typeface) null, Typeface.ITALIC);
                break;
            default:
                try {
                    tf = Typeface.createFromAsset(context.getAssets(), "fonts/" + name);
                } catch (Exception e) {
                    tf = Typeface.create((Typeface) null, Typeface.NORMAL);
                }
        }
        typeface = tf;
    }

    public String getName() {
        return name;
    }

    public Typeface getTypeface() {
        return typeface;
    }
}
