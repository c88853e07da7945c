package com.lorreZa.customComponents;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The card's text editor: draws an outline of the given colour and width around the letters,
 * under their fill.
 */
public class OutlineEditText extends EditText {
    private int outlineColor;
    private float outlineWidth;
    private boolean drawingOutline;

    public OutlineEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOutline(int color, float width) {
        outlineColor = color;
        outlineWidth = width;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (outlineWidth > 0) {
            // The text colour is swapped for the outline pass; drawingOutline keeps that swap
            // from asking for another frame.
            ColorStateList fill = getTextColors();
            drawingOutline = true;
            setTextColor(outlineColor);
            getPaint().setStyle(Paint.Style.STROKE);
            getPaint().setStrokeWidth(outlineWidth);
            super.onDraw(canvas);
            getPaint().setStyle(Paint.Style.FILL);
            setTextColor(fill);
            drawingOutline = false;
        }
        super.onDraw(canvas);
    }

    @Override
    public void invalidate() {
        if (!drawingOutline) {
            super.invalidate();
        }
    }
}
