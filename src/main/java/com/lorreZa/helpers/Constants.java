package com.lorreZa.helpers;

import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.view.Gravity;

import com.lorreZa.models.Font;

import java.util.ArrayList;

/**
 * The card list and the current text style, shared by MainActivity and the card pages.
 */
public class Constants {
    private static Constants instance;

    /**
     * Drawable ids of the cards; names holds their names at the same index.
     */
    public final ArrayList<Integer> resources = new ArrayList<>();
    public final ArrayList<String> names = new ArrayList<>();
    /**
     * Asset fonts, filled by FontsParser.
     */
    public final ArrayList<Font> fonts = new ArrayList<>();

    public static int CURRENT_CARD;
    public static int CURRENT_TEXT_COLOR;
    public static int CURRENT_STROKE_COLOR;
    public static float CURRENT_STROKE_WIDTH;
    /**
     * Text sizes in pixels.
     */
    public static int CURRENT_TEXT_SIZE;
    public static int MIN_TEXT_SIZE;
    public static int MAX_TEXT_SIZE;
    public static int CURRENT_FONT_POSITION;
    public static Typeface CURRENT_TYPEFACE;
    public static String CURRENT_FONT;
    public static int CURRENT_ALIGN = Gravity.CENTER;
    /**
     * The largest keyboard height seen, in pixels.
     */
    public static int MAX_VISINA_TASTATURE;
    public static Bitmap IMAGE_FOR_SHARE;

    public static Constants getInstance() {
        if (instance == null) {
            instance = new Constants();
        }
        return instance;
    }
}
