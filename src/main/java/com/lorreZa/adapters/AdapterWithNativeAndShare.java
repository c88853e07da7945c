package com.lorreZa.adapters;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Base of the pager's adapter: the list of pages, each a card or one of the page kinds below.
 * No native ads are served here, so no page of those kinds is added.
 */
public abstract class AdapterWithNativeAndShare extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected final Context context;
    protected final ArrayList<Object> data;

    public AdapterWithNativeAndShare(Context context, ArrayList<Object> data) {
        this.context = context;
        this.data = data;
    }

    public ArrayList<Object> getData() {
        return data;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * A page that holds a native ad; it is not shared.
     */
    public static class NativeAdItem {
    }

    /**
     * A page with nothing to share.
     */
    public static class EmptyItem {
    }

    /**
     * Where native ads go among the pages.
     */
    public static class NativeAdSettings {
    }
}
