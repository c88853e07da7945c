package com.lorreZa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;

import com.google.android.gms.ads.AdView;
import com.lorreZa.adapters.CardsAdapter;
import com.lorreZa.helpers.Constants;
import com.lorreZa.models.Font;
import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private RecyclerViewPager list;

    @Before
    public void start() {
        controller = Host.launch();
        activity = controller.get();
        list = activity.findViewById(R.id.list);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        Host.idle(1000);
    }

    private EditText editor(int card) {
        return list.findViewHolderForAdapterPosition(card).itemView.findViewById(R.id.cardEditor);
    }

    private void clickRow(int listId, int position) {
        ListView rows = activity.findViewById(listId);
        rows.performItemClick(rows.getAdapter().getView(position, null, rows), position, position);
    }

    private void clickColor(int index) {
        GridView grid = activity.findViewById(R.id.gridTextColor);
        grid.getAdapter().getView(index, null, grid).performClick();
    }

    private static int countPixels(Bitmap bitmap, int color) {
        int count = 0;
        for (int x = 0; x < bitmap.getWidth(); x++)
            for (int y = 0; y < bitmap.getHeight(); y++)
                if (bitmap.getPixel(x, y) == color) count++;
        return count;
    }

    private int redOutlinePixels() {
        EditText editor = editor(0);
        Bitmap bitmap = Bitmap.createBitmap(editor.getWidth(), editor.getHeight(), Bitmap.Config.ARGB_8888);
        editor.draw(new Canvas(bitmap));
        return countPixels(bitmap, Color.RED);
    }

    @Test
    public void startFitsTheFirstCardOnceTheLoadingScreenIsGone() {
        assertEquals(View.GONE, activity.findViewById(R.id.clRoot).getVisibility());
        // The placeholder cards are 300 x 400.
        assertEquals(0.75, list.getWidth() / (double) list.getHeight(), 0.01);
        assertTrue(list.getHeight() <= activity.findViewById(R.id.root).getHeight());
        assertEquals(list.getWidth(), list.getChildAt(0).getWidth());
    }

    @Test
    public void bannerShowsBelowTheCards() {
        ViewGroup banner = activity.findViewById(R.id.adView);
        AdView ad = (AdView) banner.getChildAt(0);
        assertEquals("Ad", ad.getText().toString());
        assertTrue(ad.getHeight() > 0);
        assertTrue(activity.findViewById(R.id.root).getBottom() <= banner.getTop());
    }

    @Test
    public void arrowsAndSwipesPageOneCardAtATime() {
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.left).getVisibility());
        click(R.id.right);
        assertEquals(1, Constants.CURRENT_CARD);
        assertEquals(1, list.getCurrentPosition());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.left).getVisibility());
        click(R.id.right);
        assertEquals(2, Constants.CURRENT_CARD);
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.right).getVisibility());

        // A swipe to the right brings back the card before.
        long down = SystemClock.uptimeMillis();
        float y = list.getHeight() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 20, y, 0));
        for (int i = 1; i <= 10; i++)
            list.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 10, MotionEvent.ACTION_MOVE, 20 + i * 20, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(down, down + 110, MotionEvent.ACTION_UP, 220, y, 0));
        Host.idle(1000);
        assertEquals(1, Constants.CURRENT_CARD);
        assertEquals(1, list.getCurrentPosition());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.right).getVisibility());
    }

    @Test
    public void cardWithoutMaskIsLeftOutAndListedOffPlay() {
        // androidx.core's drawable notification_bg_low_pressed is named like a card ("_p") and
        // has no mask_ressed.
        activity.listRaw("notification_bg_low_p");
        assertTrue(Constants.getInstance().names.isEmpty());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Nedostaje mask_ressed\n", shadowOf(dialog).getMessage().toString());

        dialog.dismiss();
        activity.getPackageManager().setInstallerPackageName("com.lorreZa", "com.android.vending");
        activity.listRaw("notification_bg_low_p");
        assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void writtenTextStaysOnItsCard() {
        click(R.id.textOption1);
        EditText editor = editor(0);
        assertTrue(CardsAdapter.CLICK_ON_EDIT_TEXT);
        assertTrue(editor.hasFocus());
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        assertTrue(shadowOf(imm).isSoftInputVisible());
        editor.setText("Happy birthday");

        click(R.id.textOption6);
        assertEquals("Happy birthday", editor(0).getText().toString());
        click(R.id.right);
        assertEquals("", editor(1).getText().toString());
        click(R.id.left);
        assertEquals("Happy birthday", editor(0).getText().toString());

        // The keyboard shows the option bar; Back then closes it and keeps the text.
        activity.findViewById(R.id.textManipulateLayout).setVisibility(View.VISIBLE);
        activity.onBackPressed();
        Host.idle(1000);
        assertFalse(activity.isFinishing());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.textManipulateLayout).getVisibility());
        assertEquals("Happy birthday", editor(0).getText().toString());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void tappingACardsTextMarksTheTap() {
        CardsAdapter.CLICK_ON_EDIT_TEXT = false;
        EditText editor = editor(0);
        long now = SystemClock.uptimeMillis();
        editor.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, 50, 0));
        editor.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 50, 50, 0));
        assertTrue(CardsAdapter.CLICK_ON_EDIT_TEXT);
        assertTrue(editor.hasFocus());
    }

    @Test
    @Config(qualifiers = "w1000dp-h1600dp")
    public void fontListAndSizeSliderStyleTheEditor() {
        click(R.id.textOption2);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fontListView).getVisibility());
        clickRow(R.id.fontListView, 3);
        assertEquals("DejaVuSerif.ttf", Constants.CURRENT_FONT);
        assertSame(Constants.CURRENT_TYPEFACE, editor(0).getTypeface());
        assertTrue(Constants.CURRENT_TYPEFACE != Typeface.DEFAULT);

        SeekBar size = activity.findViewById(R.id.opacitySeekBar);
        assertEquals(Constants.MAX_TEXT_SIZE, size.getMax());
        size.setProgress(Constants.MAX_TEXT_SIZE);
        assertEquals(Constants.MAX_TEXT_SIZE, editor(0).getTextSize(), 0.5);
        // Never below the smallest size.
        size.setProgress(0);
        assertEquals(Constants.MIN_TEXT_SIZE, editor(0).getTextSize(), 0.5);
        // A size above the outline slider's 255 survives a visit to the outline tools.
        size.setProgress(Constants.MAX_TEXT_SIZE);
        click(R.id.textOption4);
        click(R.id.textOption2);
        assertTrue(Constants.MAX_TEXT_SIZE > 255);
        assertEquals(Constants.MAX_TEXT_SIZE, size.getProgress());
        assertEquals(Constants.MAX_TEXT_SIZE, editor(0).getTextSize(), 0.5);
    }

    @Test
    public void fontThatFailsToLoadFallsBackToNormal() {
        Constants.getInstance().fonts.add(new Font("missing.ttf"));
        activity.initTextOptions();
        clickRow(R.id.fontListView, 5);
        assertEquals("missing.ttf", Constants.CURRENT_FONT);
        assertEquals(Typeface.NORMAL, Constants.CURRENT_TYPEFACE.getStyle());
        assertSame(Constants.CURRENT_TYPEFACE, editor(0).getTypeface());
    }

    @Test
    public void colorGridSetsTheTextColorAtTheCurrentOpacity() {
        click(R.id.textOption3);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.gridContainer).getVisibility());
        MainActivity.CURRENT_OPACITY = 128;
        clickColor(18);
        assertEquals(Color.argb(128, 255, 0, 0), editor(0).getCurrentTextColor());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void outlineIsDrawnInItsColorOpacityAndWidth() {
        editor(0).setText("WWW");
        // The font tools' smaller size range leaves the stored opacity as it is.
        click(R.id.textOption2);
        click(R.id.textOption4);
        SeekBar opacity = activity.findViewById(R.id.opacitySeekBar);
        assertEquals(255, MainActivity.CURRENT_OUTLINE_OPACITY);
        assertEquals(255, opacity.getProgress());
        clickColor(18);
        SeekBar width = activity.findViewById(R.id.outlineSeekBar);
        opacity.setProgress(255);
        width.setProgress(0);
        assertEquals(0, redOutlinePixels());
        width.setProgress(1000);
        assertTrue(redOutlinePixels() > 0);
        opacity.setProgress(0);
        assertEquals(0, redOutlinePixels());
    }

    @Test
    public void alignRowsSetTheEditorsGravity() {
        click(R.id.textOption5);
        ImageView align = activity.findViewById(R.id.textOption5);
        assertEquals(R.drawable.text_btn_selected, shadowOf(align.getBackground()).getCreatedFromResId());
        int[] gravities = {Gravity.END, Gravity.CENTER, Gravity.START};
        for (int row = 0; row < 3; row++) {
            clickRow(R.id.alignListView, row);
            assertEquals(gravities[row] | Gravity.CENTER_VERTICAL, editor(0).getGravity());
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void shareCapturesTheCardAndOffersItAsPng() throws InterruptedException {
        editor(0).setText("WWW");
        Constants.CURRENT_TEXT_COLOR = Color.BLUE;
        activity.listener.refreshEditor();
        click(R.id.share);
        // The capture waits a second on a real background thread.
        for (int i = 0; i < 100 && shadowOf(activity).peekNextStartedActivity() == null; i++) {
            Thread.sleep(50);
            Host.idle(100);
        }
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), started.getComponent().getClassName());
        Bitmap image = Constants.IMAGE_FOR_SHARE;
        assertEquals(list.getWidth(), image.getWidth());
        assertTrue(countPixels(image, Color.BLUE) > 0);

        ShareActivity share = Robolectric.buildActivity(ShareActivity.class).setup().get();
        BitmapDrawable shown = (BitmapDrawable) ((ImageView) share.findViewById(R.id.sharedImage)).getDrawable();
        assertSame(image, shown.getBitmap());
        share.findViewById(R.id.shareButton).performClick();
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
    }

    @Test
    public void textSettingsAreBackAfterARestart() {
        click(R.id.textOption3);
        clickColor(18);
        click(R.id.textOption4);
        clickColor(30);
        ((SeekBar) activity.findViewById(R.id.opacitySeekBar)).setProgress(100);
        ((SeekBar) activity.findViewById(R.id.outlineSeekBar)).setProgress(250);
        int text = Constants.CURRENT_TEXT_COLOR;
        int outline = Constants.CURRENT_STROKE_COLOR;
        controller.pause().stop().destroy();

        Constants.CURRENT_TEXT_COLOR = 0;
        Constants.CURRENT_STROKE_COLOR = 0;
        Constants.CURRENT_STROKE_WIDTH = 0;
        MainActivity.CURRENT_OUTLINE_OPACITY = 0;
        Host.launch();
        assertEquals(text, Constants.CURRENT_TEXT_COLOR);
        assertEquals(outline, Constants.CURRENT_STROKE_COLOR);
        assertEquals(100, MainActivity.CURRENT_OUTLINE_OPACITY);
        assertEquals(2.5f, Constants.CURRENT_STROKE_WIDTH, 0.001);
    }

    @Test
    public void privacyLinkOpensThePolicyInABrowser() {
        activity.findViewById(R.id.txtPrivacyPolicy).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(activity.getString(R.string.privacyPolicyUrl), intent.getDataString());
    }
}
