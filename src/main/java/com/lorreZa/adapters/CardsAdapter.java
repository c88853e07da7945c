package com.lorreZa.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorreZa.MainActivity;
import com.lorreZa.R;
import com.lorreZa.customComponents.OutlineEditText;
import com.lorreZa.helpers.Constants;

import java.util.ArrayList;

/**
 * The pager's pages: one a card, each the card image, its text editor and the card's mask above
 * the text. Registers itself as MainActivity's ChangesListener and applies the changes to the
 * current card.
 */
public class CardsAdapter extends AdapterWithNativeAndShare implements MainActivity.ChangesListener {
    /**
     * Set when the user taps a card's editor; MainActivity clears it once the keyboard is up.
     */
    public static boolean CLICK_ON_EDIT_TEXT = false;
    private RecyclerView recyclerView;
    private int pageWidth = ViewGroup.LayoutParams.MATCH_PARENT;
    private int pageHeight = ViewGroup.LayoutParams.MATCH_PARENT;

    /**
     * With fillWithCards, a page for each card of Constants.getInstance().resources is added to
     * data.
     */
    public CardsAdapter(Context context, ArrayList<Object> data, NativeAdSettings nativeAdSettings, boolean fillWithCards) {
        super(context, data);
        if (fillWithCards) {
            Constants constants = Constants.getInstance();
            for (int i = 0; i < constants.resources.size(); i++) {
                String cardName = constants.names.get(i).split("_p")[1];
                int mask = context.getResources().getIdentifier("mask_" + cardName, "drawable", context.getPackageName());
                data.add(new Card(constants.resources.get(i), mask));
            }
        }
        MainActivity.setListener(this);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CardHolder(LayoutInflater.from(context).inflate(R.layout.item_card, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        CardHolder holder = (CardHolder) viewHolder;
        Card card = (Card) data.get(position);
        holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(pageWidth, pageHeight));
        holder.image.setImageResource(card.image);
        holder.mask.setImageResource(card.mask);
        holder.card = null;
        holder.editor.setText(card.text);
        holder.card = card;
        holder.editor.setPadding(MainActivity.MARGIN, MainActivity.MARGIN, MainActivity.MARGIN, MainActivity.MARGIN);
        applyStyle(holder.editor);
    }

    private void applyStyle(OutlineEditText editor) {
        editor.setTextColor(Constants.CURRENT_TEXT_COLOR);
        editor.setTypeface(Constants.CURRENT_TYPEFACE);
        editor.setTextSize(TypedValue.COMPLEX_UNIT_PX, Math.max(Constants.CURRENT_TEXT_SIZE, Constants.MIN_TEXT_SIZE));
        editor.setGravity(Constants.CURRENT_ALIGN | Gravity.CENTER_VERTICAL);
        editor.setOutline(Constants.CURRENT_STROKE_COLOR, Constants.CURRENT_STROKE_WIDTH * MainActivity.scale);
    }

    private OutlineEditText currentEditor() {
        RecyclerView.ViewHolder holder = recyclerView == null ? null
                : recyclerView.findViewHolderForAdapterPosition(Constants.CURRENT_CARD);
        return holder instanceof CardHolder ? ((CardHolder) holder).editor : null;
    }

    @Override
    public void refreshEditor() {
        OutlineEditText editor = currentEditor();
        if (editor != null) {
            applyStyle(editor);
        }
    }

    @Override
    public void onDimensionsCalculate(int width, int height) {
        pageWidth = width;
        pageHeight = height;
        notifyDataSetChanged();
    }

    @Override
    public void openKeyboard(Context context) {
        OutlineEditText editor = currentEditor();
        if (editor != null) {
            editor.requestFocus();
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(editor, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    @Override
    public void scrollTo() {
        OutlineEditText editor = currentEditor();
        if (editor != null) {
            editor.bringPointIntoView(editor.getSelectionEnd());
        }
    }

    /**
     * A card page: its drawables and the text written on it.
     */
    static class Card {
        final int image;
        final int mask;
        String text = "";

        Card(int image, int mask) {
            this.image = image;
            this.mask = mask;
        }
    }

    static class CardHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final ImageView mask;
        final OutlineEditText editor;
        Card card;

        @SuppressLint("ClickableViewAccessibility")
        CardHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.cardImage);
            mask = itemView.findViewById(R.id.cardMask);
            editor = itemView.findViewById(R.id.cardEditor);
            editor.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        CLICK_ON_EDIT_TEXT = true;
                    }
                    return false;
                }
            });
            editor.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (card != null) {
                        card.text = s.toString();
                    }
                }
            });
        }
    }
}
