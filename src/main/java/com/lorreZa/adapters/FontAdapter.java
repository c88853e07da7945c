package com.lorreZa.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.lorreZa.R;
import com.lorreZa.helpers.Constants;
import com.lorreZa.models.FontItem;

/**
 * The font list: each row shows its font's name in that font and carries the name as its tag.
 */
public class FontAdapter extends ArrayAdapter<FontItem> {

    public FontAdapter(Context context, int resource, FontItem[] fonts) {
        super(context, resource, fonts);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // item_font is the fontTextView itself, which ArrayAdapter inflates and reuses.
        TextView fontTextView = (TextView) super.getView(position, convertView, parent);
        FontItem font = getItem(position);
        fontTextView.setText(font.getName().replaceFirst("\\.[^.]*$", ""));
        fontTextView.setTypeface(font.getTypeface());
        fontTextView.setTag(font.getName());
        boolean selected = position == Constants.CURRENT_FONT_POSITION;
        fontTextView.setBackgroundColor(selected ? getContext().getResources().getColor(R.color.fontSelectionSelectedBackgroundColor) : Color.TRANSPARENT);
        fontTextView.setTextColor(selected ? Color.WHITE : getContext().getResources().getColor(R.color.fontSelectionNotSelectedColor));
        return fontTextView;
    }
}
