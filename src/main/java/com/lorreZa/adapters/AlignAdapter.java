package com.lorreZa.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.lorreZa.R;
import com.lorreZa.helpers.Constants;
import com.lorreZa.models.FontItem;

/**
 * The alignment list: end, centre and start, in the order of MainActivity's switch, each row
 * named and aligned as it aligns the text.
 */
public class AlignAdapter extends ArrayAdapter<FontItem> {
    private static final int[] GRAVITIES = {Gravity.END, Gravity.CENTER, Gravity.START};

    public AlignAdapter(Context context, int resource, FontItem[] rows) {
        super(context, resource, rows);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = (TextView) super.getView(position, convertView, parent);
        row.setText(getContext().getResources().getStringArray(R.array.alignNames)[position]);
        row.setGravity(GRAVITIES[position] | Gravity.CENTER_VERTICAL);
        row.setBackgroundColor(GRAVITIES[position] == Constants.CURRENT_ALIGN
                ? getContext().getResources().getColor(R.color.fontSelectionSelectedBackgroundColor) : Color.TRANSPARENT);
        return row;
    }
}
