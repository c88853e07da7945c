package com.lorreZa.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

/**
 * The colour grid: a cell a colour; a tap hands the colour to the dialog interface.
 */
public class TextColorGridAdapter extends BaseAdapter {
    private final Context context;
    private final int[] colors;
    private final CustomDialogInterface dialogInterface;

    public TextColorGridAdapter(Context context, int[] colors, CustomDialogInterface dialogInterface) {
        this.context = context;
        this.colors = colors;
        this.dialogInterface = dialogInterface;
    }

    @Override
    public int getCount() {
        return colors.length;
    }

    @Override
    public Object getItem(int position) {
        return colors[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View cell = convertView != null ? convertView : new View(context);
        cell.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (48 * context.getResources().getDisplayMetrics().density)));
        cell.setBackgroundColor(colors[position]);
        cell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogInterface.onClick(colors[position]);
            }
        });
        return cell;
    }

    public interface CustomDialogInterface {
        boolean onClick(int color);
    }
}
