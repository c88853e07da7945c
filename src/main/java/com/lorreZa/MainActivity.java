/*
 * Runs the card editor screen: a horizontally paging list of cards, a tools bar whose buttons
 * switch between font and size, color, outline and alignment panels, and the loading overlay and
 * ads around them. Editing state lives in static fields here and in Constants, and each change is
 * pushed to the one registered ChangesListener through refreshEditor, while fitted card sizes go
 * out through onDimensionsCalculate. onCreate builds the card list from prefixed drawable
 * resources, restores saved colors and opacities, wires every listener, then starts a loading
 * progress that ends when the start interstitial loads or a ten second timer runs out. A
 * global-layout listener infers the keyboard height from the visible window frame and moves the
 * tools bar, panel and list padding to match. Sharing waits a second on a background thread,
 * snapshots the card list into Constants.IMAGE_FOR_SHARE, may show an interstitial, then opens
 * ShareActivity.
 */
package com.lorreZa;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.lorreZa.adapters.AdapterWithNativeAndShare;
import com.lorreZa.adapters.AlignAdapter;
import com.lorreZa.adapters.CardsAdapter;
import com.lorreZa.adapters.FontAdapter;
import com.lorreZa.adapters.TextColorGridAdapter;
import com.lorreZa.customComponents.CustomLayoutManager;
import com.lorreZa.helpers.Constants;
import com.lorreZa.helpers.HelperClass;
import com.lorreZa.helpers.PreferencesManager;
import com.lorreZa.models.Font;
import com.lorreZa.models.FontItem;
import com.lorreZa.parsers.FontsParser;
import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Field;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Random;

import javax.security.auth.x500.X500Principal;

public class MainActivity extends MasterActivity {
    /**
     * The smaller of the width and height scale factors computed in setDimensions, so the first
     * card image fits the given area on both axes.
     */
    public static double cardScale;
    /**
     * First set in onFirstInit to the root height, then overwritten by setDimensions with the
     * scaled card height; listeners receive this second value.
     */
    public static int height;
    /**
     * Like height: the root width at first, then the scaled card width once setDimensions has run.
     */
    public static int width;
    private static final X500Principal DEBUG_DN = new X500Principal("CN=Android Debug,O=Android,C=US");
    /**
     * Recomputed by setScale as one tenth of the screen width minus 10 pixels, for example 1080 /
     * 10 - 10 = 98.
     */
    public static int MARGIN = 100;
    /**
     * Chooses what the color grid and the shared slider edit: true in the outline panel (stroke
     * color and alpha), false in the font and color panels (text color and text size).
     */
    public static boolean outlineSettings = false;
    /**
     * Alpha from 0 to 255 forced onto every text color picked in the grid; loaded from and saved
     * to preferences under "OpacityKey".
     */
    public static int CURRENT_OPACITY = 255;
    /**
     * Alpha from 0 to 255 forced onto the stroke color, set by the slider in outline mode and by
     * outline color picks; persisted under "OutlineOpacityKey".
     */
    public static int CURRENT_OUTLINE_OPACITY = 255;
    /**
     * The first gap measured between the root view height and the visible frame, taken on the
     * first layout pass before any keyboard is shown; subtracted from MAX_VISINA_TASTATURE to size
     * the panel area.
     */
    public static int BAR_HEIGHT;
    /**
     * Written by the keyboard listener; while it is true, the banner layout handler skips its
     * reset and refit of the card.
     */
    public static boolean KEYBOARD_UP;
    /**
     * Single static receiver of editor updates; setListener replaces any earlier one, and every
     * call site checks it for null first.
     */
    public static ChangesListener listener;
    /**
     * Density-based factor set by setScale: doubled above 9 inches of diagonal, 1.5 times above 6
     * inches, plain density otherwise.
     */
    public static float scale;
    private RelativeLayout rootView;
    private RecyclerViewPager list;
    private ImageView left, right, share;
    private RelativeLayout textManipulateLayout;
    private ImageView textOption1, textOption2, textOption3, textOption4, textOption5, textOption6;
    private GridView gridTextColor;
    private ProgressBar progressBar;
    private LinearLayout outlineSlider;
    private LinearLayout opacitySlider;
    private ListView fontListView;
    private ListView alignListView;
    private ImageView iconOpacityView;
    private SeekBar opacitySeekBar;
    private ImageView iconOutlineView;
    private SeekBar outlineSeekBar;
    private RelativeLayout gridContainer;
    private RelativeLayout adView;
    private RelativeLayout textLayout;
    private TextView txtWithdrawConsent;
    private TextView txtPrivacyPolicy;
    private RelativeLayout root;
    private ProgressBar pbLoading;
    private ConstraintLayout clRoot;
    /**
     * Set only when the share flow shows the interstitial, so its close handler knows to continue
     * to ShareActivity and then clears it.
     */
    private boolean isDoneButtonClicked = false;
    //interstitialAd
    private InterstitialAd interstitialAd;
    /**
     * Shown at most once at startup, after the loading progress completes, and only if loaded, not
     * paused and the timer has not expired.
     */
    private InterstitialAd startInterstitial;
    /**
     * True from onPreExecute until ShareTask finishes or is cancelled; share taps in that window
     * start no second task.
     */
    private boolean taskExecute;
    // progress bar control
    private int progressStatus = 0;
    private boolean isNativeAdAddedToList;
    /**
     * Counts down loadingDuration in steps of loadingTick; hideLoading cancels it so onFinish
     * cannot run after the overlay has started to close.
     */
    private CountDownTimer loadingTimer;
    /**
     * Tick length in milliseconds; 10000 / 60 gives roughly 166 ticks before onFinish.
     */
    private int loadingTick = 60;
    /**
     * Both the timer length in milliseconds and the progress bar maximum, so progress units equal
     * elapsed milliseconds.
     */
    private int loadingDuration = 10000;
    /**
     * True between onPause and onResume; a paused screen never gets the start interstitial.
     */
    private boolean isPaused = false;
    /**
     * Set when the loading timer runs out; after that the start interstitial is no longer shown
     * even if it loads later.
     */
    private boolean isTimerTickFinish = false;
    FontAdapter fontAdapter;
    AlignAdapter alignAdapter;
    CardsAdapter cardsAdapter;
    TextColorGridAdapter gridAdapter;
    FontsParser mFontsParser;
    /**
     * Kept so the keyboard listener can turn horizontal paging off while typing and back on when
     * the keyboard closes.
     */
    CustomLayoutManager manager;
    Bitmap bmp;
    RelativeLayout.LayoutParams params;
    RelativeLayout.LayoutParams relParams;
    DisplayMetrics displaymetrics;
    float textManipulateHeight;
    /**
     * Receives grid color picks and stores them as stroke or text color depending on
     * outlineSettings.
     */
    TextColorGridAdapter.CustomDialogInterface gridInterface = new TextColorGridAdapter.CustomDialogInterface() {
        @Override
        public boolean onClick(int color) {
            // Returns true once the color is stored and the editor refreshed; any exception is
            // printed and reported as false.
            try {
                if (outlineSettings) {
                    Constants.CURRENT_STROKE_COLOR = color;

                    // The picked color keeps its RGB but takes the outline alpha: a pick of
                    // 0xFFFF0000 with CURRENT_OUTLINE_OPACITY 128 is stored as 0x80FF0000.
                    Constants.CURRENT_STROKE_COLOR = Color.argb(CURRENT_OUTLINE_OPACITY, Color.red(Constants.CURRENT_STROKE_COLOR),
                            Color.green(Constants.CURRENT_STROKE_COLOR), Color.blue(Constants.CURRENT_STROKE_COLOR));
                    if (listener != null)
                        listener.refreshEditor();
                } else {
                    Constants.CURRENT_TEXT_COLOR = color;
                    // Same alpha replacement for text, using CURRENT_OPACITY instead of the
                    // outline alpha.
                    Constants.CURRENT_TEXT_COLOR = Color.argb(CURRENT_OPACITY, Color.red(Constants.CURRENT_TEXT_COLOR),
                            Color.green(Constants.CURRENT_TEXT_COLOR), Color.blue(Constants.CURRENT_TEXT_COLOR));
                    if (listener != null)
                        listener.refreshEditor();
                }
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }
    };
    /**
     * Both heights are compared on every layout pass: a drop means the keyboard closed, a rise
     * past a quarter screen means it opened.
     */
    int previousKeyboardHeight = 0;
    int currentKeyboardHeight = 0;
    /**
     * Mirrors the last value passed to setTextLayoutVisibility.
     */
    boolean hideOnlyKeyboard = false;
    /**
     * Ensures BAR_HEIGHT is captured only from the very first layout pass.
     */
    boolean firstEntry = true;
    //anti spamming
    private long mLastClickTime = 0;
    /**
     * True while a font, color, outline or align panel is open; the keyboard-closing branch uses
     * it to decide whether the tools bar stays on screen.
     */
    boolean textOption = false;
    /**
     * One listener for the two arrows, share and the six text buttons, dispatched by view id.
     */
    View.OnClickListener onItemClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.left:
                    // Taps on the arrows and share within 300 ms of the last accepted tap are
                    // dropped, and only accepted taps move mLastClickTime.
                    if (SystemClock.elapsedRealtime() - mLastClickTime < 300) {
                        return;
                    }
                    mLastClickTime = SystemClock.elapsedRealtime();
                    // Arrow taps page only while the tools bar is hidden, so the card cannot move
                    // under an open editor.
                    if (textManipulateLayout.getVisibility() != View.VISIBLE) {
                        if (Constants.CURRENT_CARD > 0) {
                            // Stepping from card 1 to card 0 hides the left arrow; any other step
                            // shows both arrows.
                            if (Constants.CURRENT_CARD == 1) {
                                left.setVisibility(View.INVISIBLE);
                            } else {
                                left.setVisibility(View.VISIBLE);
                                right.setVisibility(View.VISIBLE);
                            }

                            // Pre-decrement updates CURRENT_CARD first, so the scroll target and
                            // the stored index agree.
                            list.smoothScrollToPosition(--Constants.CURRENT_CARD);
                        } else {
                            left.setVisibility(View.INVISIBLE);
                        }

                        // The integer resource acts as a percentage: with a value of 20,
                        // nextInt(100) is below it for 0 to 19, so about one tap in five shows the
                        // ad, and only if one is loaded.
                        if (getResources().getInteger(R.integer.clickToChangeCardInterstitialFrequency) > new Random().nextInt(100) && interstitialAd.isLoaded()) {
                            interstitialAd.show();
                        }
                    }
                    break;
                case R.id.right:
                    if (SystemClock.elapsedRealtime() - mLastClickTime < 300) {
                        return;
                    }
                    mLastClickTime = SystemClock.elapsedRealtime();
                    if (textManipulateLayout.getVisibility() != View.VISIBLE) {
                        // Pre-increment stores the new index before scrolling to it; the arrow
                        // visibility below is judged on that new index.
                        list.smoothScrollToPosition(++Constants.CURRENT_CARD);

                        // The right arrow hides once the new index is the adapter's last item.
                        if (Constants.CURRENT_CARD == list.getAdapter().getItemCount() - 1) {
                            right.setVisibility(View.INVISIBLE);
                        } else {
                            left.setVisibility(View.VISIBLE);
                            right.setVisibility(View.VISIBLE);
                        }

                        if (getResources().getInteger(R.integer.clickToChangeCardInterstitialFrequency) > new Random().nextInt(100) && interstitialAd.isLoaded()) {
                            interstitialAd.show();
                        }
                    }
                    break;
                case R.id.share:
                    if (SystemClock.elapsedRealtime() - mLastClickTime < 300) {
                        return;
                    }
                    mLastClickTime = SystemClock.elapsedRealtime();
                    // A native ad card has nothing to share, so the tap ends here, after the
                    // debounce time was already recorded.
                    if (cardsAdapter.getData().get(list.getCurrentPosition()) instanceof AdapterWithNativeAndShare.NativeAdItem)
                        return;
                    // The editor is returned to its plain state first, removing panel margins and
                    // list padding before the list is later drawn into a bitmap.
                    setTextLayoutVisibility(false);
                    closeKeyboard();
                    selectOnlyOneTextOption(textOption1);
                    textManipulateLayout.setVisibility(View.INVISIBLE);
                    textManipulateLayout.setPadding(0, 0, 0, 0);
                    textManipulateLayout.requestLayout();
                    left.setVisibility(View.VISIBLE);
                    right.setVisibility(View.VISIBLE);
                    share.setVisibility(View.VISIBLE);
                    list.requestLayout();
                    //Bitmap for sharing!!
                    if (!taskExecute)
                        new ShareTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);


                    break;
                //text Manipulation
                case R.id.textOption1://Tap
                    tapFirstTextButton();
                    break;
                case R.id.textOption2://Font and size
                    textOption = true;
                    // The icon is looked up by name at run time; getIdentifier gives 0 when no
                    // such drawable exists.
                    iconOpacityView.setImageResource(getResources().getIdentifier("icon_text_outline_size", "drawable",
                            getPackageName()));
                    // Pads the font list's bottom by the tools bar's current height.
                    fontListView.setPadding(0, 0, 0, textManipulateLayout.getHeight());
                    outlineSettings = false;
                    // In font mode the opacity slider is reused for text size, up to
                    // MAX_TEXT_SIZE. outlineSettings decides which meaning onProgressChanged
                    // applies.
                    // setMax hands the old, maybe clamped, progress to the listener: keep the size first.
                    int textSize = Constants.CURRENT_TEXT_SIZE;
                    opacitySeekBar.setMax(Constants.MAX_TEXT_SIZE);
                    opacitySeekBar.setProgress(textSize);
                    selectOnlyOneTextOption(textOption2);
                    setTextLayoutVisibility(true);
                    closeKeyboard();
                    fontListView.setVisibility(View.VISIBLE);
                    alignListView.setVisibility(View.GONE);
                    gridContainer.setVisibility(View.GONE);
                    outlineSlider.setVisibility(View.GONE);
                    opacitySlider.setVisibility(View.VISIBLE);
                    // Both calls rebuild the font rows so their look follows the current
                    // selection.
                    fontAdapter.notifyDataSetChanged();
                    fontAdapter.notifyDataSetInvalidated();
                    // Arrows and share are hidden while any panel is open.
                    changeVisibilityToCursors(View.INVISIBLE);
                    break;
                case R.id.textOption3://Color
                    textOption = true;
                    // Color panel edits the text color: with outlineSettings false the grid
                    // callback writes CURRENT_TEXT_COLOR.
                    outlineSettings = false;
                    selectOnlyOneTextOption(textOption3);
                    setTextLayoutVisibility(true);
                    closeKeyboard();
                    gridContainer.setVisibility(View.VISIBLE);
                    fontListView.setVisibility(View.GONE);
                    alignListView.setVisibility(View.GONE);
                    outlineSlider.setVisibility(View.GONE);
                    opacitySlider.setVisibility(View.GONE);
                    textLayout.requestLayout();
                    // A new grid adapter is bound each time the panel opens, always with
                    // gridInterface as its callback.
                    gridAdapter = new TextColorGridAdapter(MainActivity.this, new HelperClass().generateArrayOfColors(), gridInterface);
                    gridTextColor.setAdapter(gridAdapter);
                    changeVisibilityToCursors(View.INVISIBLE);
                    break;
                case R.id.textOption4://Outline
                    textOption = true;
                    iconOpacityView.setImageResource(getResources().getIdentifier("icon_opacity", "drawable",
                            getPackageName()));
                    // From here grid picks and the shared slider both act on the outline rather
                    // than the text.
                    outlineSettings = true;
                    selectOnlyOneTextOption(textOption4);
                    setTextLayoutVisibility(true);
                    closeKeyboard();
                    outlineSlider.setVisibility(View.VISIBLE);
                    gridContainer.setVisibility(View.VISIBLE);
                    opacitySlider.setVisibility(View.VISIBLE);
                    fontListView.setVisibility(View.GONE);
                    alignListView.setVisibility(View.GONE);
                    // Both sliders are forced visible here, since other panels may have hidden
                    // their containers.
                    outlineSeekBar.setVisibility(View.VISIBLE);
                    opacitySeekBar.setVisibility(View.VISIBLE);
                    gridAdapter = new TextColorGridAdapter(MainActivity.this, new HelperClass().generateArrayOfColors(), gridInterface);
                    gridTextColor.setAdapter(gridAdapter);
                    // In outline mode the same slider edits the outline alpha, from 0 to 255.
                    // setMax hands the old progress to the listener: keep the opacity first.
                    int outlineOpacity = CURRENT_OUTLINE_OPACITY;
                    opacitySeekBar.setMax(255);
                    opacitySeekBar.setProgress(outlineOpacity);
                    changeVisibilityToCursors(View.INVISIBLE);
                    break;
                case R.id.textOption5://Align
                    textOption = true;
                    selectOnlyOneTextOption(textOption5);
                    setTextLayoutVisibility(true);
                    closeKeyboard();
                    fontListView.setVisibility(View.GONE);
                    alignListView.setVisibility(View.VISIBLE);
                    gridContainer.setVisibility(View.GONE);
                    outlineSlider.setVisibility(View.GONE);
                    opacitySlider.setVisibility(View.GONE);
                    alignAdapter.notifyDataSetChanged();
                    alignAdapter.notifyDataSetInvalidated();
                    changeVisibilityToCursors(View.INVISIBLE);
                    break;
                case R.id.textOption6://Done
                    // Clearing textOption makes the keyboard-closing branch hide the tools bar
                    // instead of keeping it.
                    textOption = false;
                    setTextLayoutVisibility(false);
                    closeKeyboard();
                    selectOnlyOneTextOption(textOption1);
                    textManipulateLayout.setVisibility(View.INVISIBLE);
                    textManipulateLayout.setPadding(0, 0, 0, 0);
                    list.setPadding(0, 0, 0, 0);
                    // Rebinds every card so each redraws after the editor closes.
                    cardsAdapter.notifyDataSetChanged();
                    changeVisibilityToCursors(View.VISIBLE);
                    break;
            }
        }
    };
    /**
     * Button handler for the missing-mask dialog; its body is empty, so pressing OK only dismisses
     * the dialog.
     */
    DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {

        }
    };
    /**
     * Set by the banner layout handler once it has refitted the card.
     */
    boolean dimensionAlreadySet = false;
    /**
     * Cleared by the banner layout handler after its first refit.
     */
    boolean flagBanner = true;

    /**
     * Must run right after setContentView; init, initTextOptions and initKeyboard all use the
     * fields filled here.
     */
    private void findViews() {
        rootView = findViewById(0);
        adView = findViewById(R.id.adView);
        root = findViewById(R.id.root);

        list = findViewById(R.id.list);
        left = findViewById(R.id.left);
        right = findViewById(R.id.right);
        share = findViewById(R.id.share);

        textManipulateLayout = findViewById(R.id.textManipulateLayout);

        textOption1 = findViewById(R.id.textOption1);
        textOption2 = findViewById(R.id.textOption2);
        textOption3 = findViewById(R.id.textOption3);
        textOption4 = findViewById(R.id.textOption4);
        textOption5 = findViewById(R.id.textOption5);
        textOption6 = findViewById(R.id.textOption6);
        textLayout = findViewById(R.id.textLayout);
        gridContainer = findViewById(R.id.gridContainer);
        gridTextColor = findViewById(R.id.gridTextColor);
        fontListView = findViewById(R.id.fontListView);
        alignListView = findViewById(R.id.alignListView);
        opacitySlider = findViewById(R.id.opacitySlider);
        iconOpacityView = findViewById(R.id.iconOpacityView);
        opacitySeekBar = findViewById(R.id.opacitySeekBar);
        outlineSlider = findViewById(R.id.outlineSlider);
        iconOutlineView = findViewById(R.id.iconOutlineView);
        outlineSeekBar = findViewById(R.id.outlineSeekBar);
        progressBar = findViewById(R.id.progressBar);
        txtPrivacyPolicy = findViewById(R.id.txtPrivacyPolicy);
        txtWithdrawConsent = findViewById(R.id.txtWithdrawConsent);
        // The withdraw-consent link starts hidden and nothing here shows it again.
        txtWithdrawConsent.setVisibility(View.GONE);
        pbLoading = findViewById(R.id.pbLoading);
        clRoot = findViewById(R.id.clRoot);

    }

    /**
     * Static, so the editor can register before or after the activity's views exist; the latest
     * caller wins.
     */
    public static void setListener(ChangesListener l) {
        listener = l;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, hence this order.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_main);

        findViews();
        // ad mob initialize
        MobileAds.initialize(this);
        //set the static values (colors, alignment ...)
        initStaticValues();
        darkSoftKey();
        // Must fill Constants resources and names before init, which uses the resource count to
        // pick the start position, and before any setDimensions call, which reads the first name.
        listRaw("card");
        init();

        // No share task is running yet, so the first share tap may start one.
        taskExecute = false;

        txtWithdrawConsent.setPaintFlags(txtWithdrawConsent.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        txtPrivacyPolicy.setPaintFlags(txtPrivacyPolicy.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        txtPrivacyPolicy.setTextColor(getResources().getColor(R.color.privacyPolicyTextColorHome));
        txtPrivacyPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String url = getString(R.string.privacyPolicyUrl);

                // An empty URL resource leaves the link inert; if no app can open the URL, the
                // exception is swallowed and nothing happens.
                if (url != null && url.length() > 0) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {

                    }
                }

            }
        });

        // The start interstitial is requested before the progress starts, so whichever comes
        // first, its load or the timer's end, calls hideLoading.
        initStartInterstitial();
        startAnimationOfProgress();
        initInterstitialAd();

        // The banner resource here works as an on/off switch; the ad unit id itself is read inside
        // initAdMobBanner.
        initAdMobBanner(this, adView, getString(R.string.adMob_banner_main_activity));
    }

    /**
     * Last container height seen by the banner layout listener; only a change schedules a refit.
     */
    int lastHeight = 0;

    /**
     * Builds a smart banner only when adNetwork reads "ON" in any letter case; any other value
     * leaves the container empty and adds no layout listener.
     */
    private void initAdMobBanner(Context context, RelativeLayout parent, String adNetwork) {


        if (adNetwork.equalsIgnoreCase("ON")) {
            final AdView adView = new AdView(context);
            adView.setAdSize(AdSize.SMART_BANNER);
            adView.setAdUnitId(context.getString(R.string.banner));
            parent.addView(adView);
            AdRequest request = new AdRequest.Builder().build();
            adView.loadAd(request);
            parent.requestFocus();

            //when the banner is loaded we want to call calculate dimensions
            if (parent != null) {
                parent.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {

                        // top and bottom are the container's new edges, so this is its height.
                        // It also fires on the first layout, because lastHeight starts at 0.
                        int height = bottom - top;
                        if (height != lastHeight) {
                            // Waits 1000 ms after a height change before acting, and does nothing
                            // at that point if the keyboard is up.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {

                                    if (!KEYBOARD_UP) {
                                        // Closes any open panel and the keyboard so the root
                                        // height read below is not reduced by them.
                                        setTextLayoutVisibility(false);
                                        closeKeyboard();
                                        selectOnlyOneTextOption(textOption1);
                                        textManipulateLayout.setVisibility(View.INVISIBLE);
                                        textManipulateLayout.setPadding(0, 0, 0, 0);

                                        root.requestLayout();

                                        // Refits the card to the root's height at that moment,
                                        // using the width last stored in the static field.
                                        setDimensions(width, root.getHeight());
                                        flagBanner = false;
                                        if (listener != null)
                                            listener.onDimensionsCalculate(width, MainActivity.height);

                                        dimensionAlreadySet = true;
                                        progressBar.setVisibility(View.GONE);

                                    }
                                }
                            }, 1000);

                        }
                        // Stored whether or not it changed, so only a new height schedules another
                        // refit.
                        lastHeight = height;
                    }
                });
            }
        }


    }

    /**
     * The ad listener ties the start ad to the loading overlay: its load ends the progress early,
     * and its close refits the card.
     */
    private void initStartInterstitial() {
        startInterstitial = new InterstitialAd(this);
        startInterstitial.setAdUnitId(getString(R.string.startInterstitial));
        AdRequest adRequestStartInterstitial = new AdRequest.Builder().build();
        startInterstitial.loadAd(adRequestStartInterstitial);

        startInterstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // An early load ends the progress ahead of the timer; hideLoading then shows this
                // ad once the progress bar reaches its end.
                hideLoading();
            }

            @Override
            public void onAdClosed() {
                // Space left for the card after the system bars and the banner: with
                // UIApplication.HEIGHT 2000, soft bar 120, status bar 60 and banner 100, the card
                // gets 1720 pixels of height.
                int totalBarHeight = UIApplication.HEIGHT - getSoftButtonsBarHeight() - getStatusBarHeight() - adView.getHeight();
                setDimensions(width, totalBarHeight);
                if (listener != null)
                    listener.onDimensionsCalculate(width, height);
            }

            // A failed load is ignored; the loading overlay then stays until the timer finishes.
            @Override
            public void onAdFailedToLoad(int errorCode) {

            }
        });
    }

    /**
     * Fills pbLoading over ten seconds; progressStatus restarts at 0 so each call begins from an
     * empty bar.
     */
    private void startAnimationOfProgress() {

        pbLoading.setMax(loadingDuration);
        progressStatus = 0;

        loadingTimer = new CountDownTimer(loadingDuration, loadingTick) {
            @Override
            public void onTick(long millisUntilFinished) {
                progressStatus += loadingTick;
                // Keeps the bar from being set past its maximum if an extra tick arrives.
                if (progressStatus <= loadingDuration) {
                    pbLoading.setProgress(progressStatus);
                }
            }

            @Override
            public void onFinish() {
                // Marking the timer as finished before hideLoading stops the start interstitial
                // from being shown this late.
                isTimerTickFinish = true;
                hideLoading();
            }
        };

        loadingTimer.start();
    }

    /**
     * Runs from the ad load or the timer end: cancels the timer, animates the bar from its current
     * value to full in 1000 ms, then may show the start ad and fades the overlay.
     */
    private void hideLoading() {
        if (loadingTimer != null)
            loadingTimer.cancel();
        // Without pbLoading the animation runs from 0 to 0 and still reaches its end handling.
        int start = 0;
        int end = 0;
        if (pbLoading != null) {
            start = pbLoading.getProgress();
            end = pbLoading.getMax();
        }

        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.setDuration(1000);

        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animator) {
                // Listeners are dropped on end so this handling cannot run twice for one animator.
                animator.removeAllListeners();
                // The start ad is shown only if the screen is in front, the timer did not expire
                // and the ad has loaded.
                if (!isPaused && !isTimerTickFinish) {
                    if (startInterstitial.isLoaded()) {
                        startInterstitial.show();
                    }
                }

                // The overlay fades 500 ms after the bar completes, whether or not the ad was
                // shown.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        animateLoadingContainer();
                    }
                }, 500);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }

            @Override
            public void onAnimationStart(Animator animator) {

            }
        });

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                if (pbLoading != null)
                    pbLoading.setProgress((Integer) valueAnimator.getAnimatedValue());
            }
        });
        animator.start();
    }

    /**
     * Fades clRoot to alpha 0 over 300 ms, then sets it GONE so it no longer takes layout space;
     * does nothing if clRoot is null.
     */
    private void animateLoadingContainer() {
        if (clRoot != null) {
            clRoot.animate().alpha(0.0f).setDuration(300).setInterpolator(new LinearInterpolator()).setListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {

                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    // The listener is cleared because it stays attached to the view's animator and
                    // would otherwise fire on later animations of clRoot.
                    clRoot.animate().setListener(null);
                    clRoot.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
            clRoot.animate().start();
        }

    }

    /**
     * Prepares the interstitial used by card arrows and sharing; after every close a new ad is
     * requested so later isLoaded checks can pass again.
     */
    private void initInterstitialAd() {

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitialId));

        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);

        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Only a close that follows the share flow continues to ShareActivity, and the
                // flag is cleared first so that happens once.
                if (isDoneButtonClicked) {
                    isDoneButtonClicked = false;
                    onDoneButtonClicked();
                }

                AdRequest adRequest = new AdRequest.Builder().build();
                interstitialAd.loadAd(adRequest);
            }
        });
    }

    /**
     * Restores the editor's colors, opacities and stroke width from preferences; the keys match
     * saveStaticValues, and defaults apply when nothing was saved: resource colors, alpha 255 and
     * width 1.
     */
    public void initStaticValues() {

        //Init fonts
        mFontsParser = new FontsParser(getApplicationContext());
        try {
            // A failure to load font settings is printed and startup continues.
            mFontsParser.loadSettings();
        } catch (Exception e) {
            e.printStackTrace();
        }

        //Text Color
        Constants.CURRENT_TEXT_COLOR = PreferencesManager.getInstance(getApplicationContext()).getIntValue("ColorKey", getResources().getColor(R.color.defaultFontColor));
        // Text Opacity
        CURRENT_OPACITY = PreferencesManager.getInstance(getApplicationContext()).getIntValue("OpacityKey", 255);
        // OUTLINE COLOR
        Constants.CURRENT_STROKE_COLOR = PreferencesManager.getInstance(getApplicationContext()).getIntValue("OutlineColorKey", getResources().getColor(R.color.defaultFontStrokeColor));
        // OUTLINE OPACITY
        CURRENT_OUTLINE_OPACITY = PreferencesManager.getInstance(getApplicationContext()).getIntValue("OutlineOpacityKey", 255);
        // OUTLINE WIDTH
        Constants.CURRENT_STROKE_WIDTH = PreferencesManager.getInstance(getApplicationContext()).getFloatValue("OutlineWidthKey", 1);
    }

    /**
     * Writes the five values read by initStaticValues; text size, font and alignment are not saved
     * here.
     */
    public void saveStaticValues() {

        PreferencesManager.getInstance(getApplicationContext()).setIntValue("ColorKey", Constants.CURRENT_TEXT_COLOR);
        PreferencesManager.getInstance(getApplicationContext()).setIntValue("OpacityKey", CURRENT_OPACITY);
        PreferencesManager.getInstance(getApplicationContext()).setIntValue("OutlineColorKey", Constants.CURRENT_STROKE_COLOR);
        PreferencesManager.getInstance(getApplicationContext()).setIntValue("OutlineOpacityKey", CURRENT_OUTLINE_OPACITY);
        PreferencesManager.getInstance(getApplicationContext()).setFloatValue("OutlineWidthKey", Constants.CURRENT_STROKE_WIDTH);
    }

    /**
     * The low-profile flag dims the system bars; it replaces any other system UI flags set on the
     * decor view.
     */
    public void darkSoftKey() {
        int uiflags = View.SYSTEM_UI_FLAG_LOW_PROFILE;
        getWindow().getDecorView().setSystemUiVisibility(uiflags);
    }

    @Override
    public void onPause() {
        // Values are saved on every pause, so edits survive the activity being stopped or killed.
        saveStaticValues();
        super.onPause();
        // Blocks the start interstitial while the screen is not in front.
        isPaused = true;
    }

    /**
     * Wires every button to onItemClick, sets up the keyboard and text panels, then builds the
     * card pager with an initially empty adapter.
     */
    public void init() {
        progressBar.setVisibility(View.GONE);
        left.setOnClickListener(onItemClick);
        right.setOnClickListener(onItemClick);
        // The arrows start on the first card, so the left one is hidden.
        Constants.CURRENT_CARD = 0;
        left.setVisibility(View.INVISIBLE);
        share.setOnClickListener(onItemClick);

        textOption1.setOnClickListener(onItemClick);
        textOption2.setOnClickListener(onItemClick);
        textOption3.setOnClickListener(onItemClick);
        textOption4.setOnClickListener(onItemClick);
        textOption5.setOnClickListener(onItemClick);
        textOption6.setOnClickListener(onItemClick);
        initKeyboard();
        initTextOptions();

        textLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("TextLayout", "Kliknuto na njega");
            }
        });

        manager = new CustomLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        list.setLayoutManager(manager);
        cardsAdapter = new CardsAdapter(this, new ArrayList<>(), new AdapterWithNativeAndShare.NativeAdSettings(), true);
        list.setAdapter(cardsAdapter);
        ((SimpleItemAnimator) list.getItemAnimator()).setSupportsChangeAnimations(false);
        // One fling moves at most one page.
        list.setSinglePageFling(true);
        list.setHasFixedSize(true);
        list.setLongClickable(true);
        // Starts at the largest multiple of the card count not above Integer.MAX_VALUE / 2: with 5
        // cards, 1073741823 % 5 is 3, so the position is 1073741820.
        list.scrollToPosition(Integer.MAX_VALUE / 2 - (Integer.MAX_VALUE / 2) % Constants.getInstance().resources.size());
        list.addOnPageChangedListener(new RecyclerViewPager.OnPageChangedListener() {
            @Override
            public void OnPageChanged(int oldPosition, int newPosition) {
                // Keeps CURRENT_CARD in step with swipes as well as arrow taps, and closes any
                // open panel on each page change.
                Constants.CURRENT_CARD = newPosition;
                setTextLayoutVisibility(false);
                // On index 0 only the left arrow is hidden, on the last index only the right one;
                // elsewhere both show.
                if (Constants.CURRENT_CARD == 0) {
                    left.setVisibility(View.INVISIBLE);
                } else if (Constants.CURRENT_CARD == list.getAdapter().getItemCount() - 1) {
                    right.setVisibility(View.INVISIBLE);
                } else {
                    left.setVisibility(View.VISIBLE);
                    right.setVisibility(View.VISIBLE);
                }

                // Native ad and empty cards cannot be shared, so share hides on them; other cards
                // are rebound so they show current edits.
                if ((cardsAdapter.getData().get(list.getCurrentPosition()) instanceof AdapterWithNativeAndShare.NativeAdItem) || (cardsAdapter.getData().get(list.getCurrentPosition()) instanceof AdapterWithNativeAndShare.EmptyItem)) {
                    share.setVisibility(View.INVISIBLE);
                } else {
                    share.setVisibility(View.VISIBLE);
                    try {
                        // A failed rebind is ignored; the page change itself has already taken
                        // effect.
                        cardsAdapter.notifyItemChanged(newPosition);
                    } catch (Exception e) {
                    }
                }

            }
        });
    }

    /**
     * Sets up the font list, the align list, the color grid and both sliders, along with their
     * listeners.
     */
    public void initTextOptions() {

        // Font options init
        fontListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Highlights the tapped row and greys every other visible row, comparing child
                // index with the adapter position.
                view.setSelected(true);
                TextView fontTextView = view.findViewById(R.id.fontTextView);
                view.setBackgroundColor(getResources().getColor(R.color.fontSelectionSelectedBackgroundColor));
                for (int i = 0, count = parent.getChildCount(); i < count; i++)
                    if (i != position) {
                        View deSelectedItem = parent.getChildAt(i);
                        deSelectedItem.setBackgroundColor(Color.TRANSPARENT);
                        ((TextView) deSelectedItem.findViewById(R.id.fontTextView)).setTextColor(getResources().getColor(R.color.fontSelectionNotSelectedColor));
                    }

                Constants.CURRENT_FONT_POSITION = position;
                // The row's tag is either one of the style words "normal", "bold" and "italic" or
                // a font file name under assets/fonts.
                String path = String.valueOf(fontTextView.getTag());
                Typeface tf = null;
                if (path != null) {
                    if (path.equals("normal")) {
                        tf = Typeface.create((Typeface) null, Typeface.NORMAL);
                    } else if (path.equals("bold")) {
                        tf = Typeface.create((Typeface) null, Typeface.BOLD);
                    } else if (path.equals("italic")) {
                        tf = Typeface.create((Typeface) null, Typeface.ITALIC);
                    } else {
                        // A file that cannot be loaded falls back to the plain default typeface
                        // instead of failing the tap.
                        try {
                            tf = Typeface.createFromAsset(getAssets(), "fonts/" + path);
                        } catch (Exception e) {
                            tf = Typeface.create((Typeface) null, Typeface.NORMAL);
                        }

                    }
                }
                // Typeface and tag are stored together so the editor and the font adapter read the
                // same choice.
                Constants.CURRENT_TYPEFACE = tf;
                Constants.CURRENT_FONT = path;
                //Refresh adapter to represent currently selected item
                fontAdapter.notifyDataSetChanged();
                fontAdapter.notifyDataSetInvalidated();
                if (listener != null)
                    listener.refreshEditor();
            }
        });
        try {
            // Three built-in styles come first with id -1, then one entry per font with its array
            // index as id: with 4 fonts the array holds 7 items and the files sit at 3 to 6.
            FontItem array[] = new FontItem[Constants.getInstance().fonts.size() + 3];
            array[0] = new FontItem(-1, "normal", getApplicationContext());
            array[1] = new FontItem(-1, "bold", getApplicationContext());
            array[2] = new FontItem(-1, "italic", getApplicationContext());
            int i = 3;
            for (Font f : Constants.getInstance().fonts) {
                array[i] = new FontItem(i, f.getFile(), getApplicationContext());
                i++;
            }

            fontAdapter = new FontAdapter(this, R.layout.item_font, array);
            fontListView.setAdapter(fontAdapter);

        } catch (Exception ee) {
            ee.printStackTrace();
        }

        //ALIGN Options init
        alignListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Row 0 aligns to END, row 1 to CENTER, row 2 to START; any other position leaves
                // the alignment as it was but still refreshes.
                switch (position) {
                    case 0:
                        Constants.CURRENT_ALIGN = Gravity.END;
                        break;
                    case 1:
                        Constants.CURRENT_ALIGN = Gravity.CENTER;
                        break;
                    case 2:
                        Constants.CURRENT_ALIGN = Gravity.START;
                        break;
                    default:
                        break;
                }
                if (listener != null) {
                    listener.refreshEditor();
                }
                //Refresh adapter to represent currently selected item
                alignAdapter.notifyDataSetChanged();
                alignAdapter.notifyDataSetInvalidated();
            }
        });
        try {
            // The align list reuses three style items only as row data; their count matches the
            // three cases above.
            FontItem array[] = new FontItem[3];
            array[0] = new FontItem(-1, "normal", getApplicationContext());
            array[1] = new FontItem(-1, "bold", getApplicationContext());
            array[2] = new FontItem(-1, "italic", getApplicationContext());
            alignAdapter = new AlignAdapter(this, R.layout.item_align, array);
            alignListView.setAdapter(alignAdapter);

        } catch (Exception ee) {
            ee.printStackTrace();
        }

        // The grid starts with the text-color callback; the color and outline buttons later bind
        // fresh adapters.
        gridAdapter = new TextColorGridAdapter(this, new HelperClass().generateArrayOfColors(), gridInterface);
        gridTextColor.setAdapter(gridAdapter);

        //Opacity

        opacitySeekBar.setMax(255);
        // Range and value here hold until the font or outline button reassigns both.
        opacitySeekBar.setProgress(CURRENT_OPACITY);
        opacitySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The same slider means outline alpha while outlineSettings is true and text size
                // otherwise.
                if (outlineSettings) {//Change opacity of Outline text
                    CURRENT_OUTLINE_OPACITY = progress;
                    // RGB is kept and only alpha changes: progress 64 on 0xFF000000 gives
                    // 0x40000000.
                    Constants.CURRENT_STROKE_COLOR = Color.argb(CURRENT_OUTLINE_OPACITY, Color.red(Constants.CURRENT_STROKE_COLOR), Color.green(Constants.CURRENT_STROKE_COLOR), Color.blue(Constants.CURRENT_STROKE_COLOR));
                    if (listener != null)
                        listener.refreshEditor();
                } else {//Change TextSize
                    Constants.CURRENT_TEXT_SIZE = progress;
                    if (listener != null)
                        listener.refreshEditor();
                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        //OutlineText width
        outlineSeekBar.setMax(1000);
        // Progress is in hundredths of a pixel of width with a maximum of 1000, so widths run from
        // 0 to 10; the default width of 1 starts the slider at 100.
        outlineSeekBar.setProgress((int) (Constants.CURRENT_STROKE_WIDTH * 100));
        outlineSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress 255 becomes a stroke width of 2.55.
                Constants.CURRENT_STROKE_WIDTH = progress / 100f;
                if (listener != null)
                    listener.refreshEditor();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

    }

    /**
     * On every layout pass, keyboard height is the root view height minus the visible frame
     * height, for example 2000 - 1200 = 800; that figure includes the system bars, which
     * BAR_HEIGHT later subtracts.
     */
    public void initKeyboard() {
        root.getViewTreeObserver().
                addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    public void onGlobalLayout() {
                        previousKeyboardHeight = currentKeyboardHeight;

                        Rect r = new Rect();
                        root.getWindowVisibleDisplayFrame(r);
                        currentKeyboardHeight = root.getRootView().getHeight() - (r.bottom - r.top);

                        if (firstEntry) {
                            BAR_HEIGHT = currentKeyboardHeight;
                            firstEntry = false;
                        }

                        // MAX_VISINA_TASTATURE tracks the largest height seen, and the editor is
                        // asked to scroll each time it grows.
                        if (currentKeyboardHeight > Constants.MAX_VISINA_TASTATURE) {
                            Constants.MAX_VISINA_TASTATURE = currentKeyboardHeight;
                            if (listener != null)
                                listener.scrollTo();
                        }

                        // A shrinking height means the keyboard closed: paging returns, and the
                        // tools bar stays only if a panel is open.
                        if (previousKeyboardHeight > currentKeyboardHeight) {
                            manager.setScrollEnabled(true);
                            KEYBOARD_UP = false;
                            if (textOption) {
                                textManipulateLayout.setVisibility(View.VISIBLE);
                                textLayout.setVisibility(View.VISIBLE);
                                // Posting defers scrollTo until after the current layout pass.
                                list.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (listener != null) {
                                            listener.scrollTo();
                                        }
                                    }
                                });


                            } else {
                                textManipulateLayout.setVisibility(View.INVISIBLE);
                                textLayout.setVisibility(View.INVISIBLE);
                                // With no panel open, the list loses its keyboard padding and the
                                // arrows and share come back.
                                list.setPadding(0, 0, 0, 0);
                                changeVisibilityToCursors(View.VISIBLE);
                                list.post(new Runnable() {
                                    @Override
                                    public void run() {

                                        if (listener != null) {
                                            listener.scrollTo();
                                        }
                                    }
                                });


                            }

                            // The current card is rebound unless it is a native ad.
                            if (!(cardsAdapter.getData().get(list.getCurrentPosition()) instanceof AdapterWithNativeAndShare.NativeAdItem))
                                cardsAdapter.notifyItemChanged(list.getCurrentPosition());
                        } else if (previousKeyboardHeight < currentKeyboardHeight && currentKeyboardHeight > (UIApplication.HEIGHT / 4f)) {
                            textManipulateLayout.setVisibility(View.VISIBLE);
                            KEYBOARD_UP = true;
                            // Docks the tools bar only after an edit-text tap and only once the
                            // keyboard reaches its largest measured height; clearing the flag
                            // makes this run once per tap.
                            if (CardsAdapter.CLICK_ON_EDIT_TEXT && currentKeyboardHeight == Constants.MAX_VISINA_TASTATURE) {
                                if (previousKeyboardHeight < currentKeyboardHeight) {
                                    changeVisibilityToCursors(View.INVISIBLE);
                                }

                                selectOnlyOneTextOption(textOption1);
                                textLayout.setVisibility(View.INVISIBLE);
                                params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                        ViewGroup.LayoutParams.WRAP_CONTENT);
                                // Values are in pixels
                                params.setMargins(0, 0, 0, 0);
                                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                                textManipulateLayout.setLayoutParams(params);
                                // The list is padded by the bar's height so the card is not hidden
                                // behind it.
                                list.setPadding(0, 0, 0, textManipulateLayout.getHeight());
                                CardsAdapter.CLICK_ON_EDIT_TEXT = false;
                            }

                            // Paging is disabled while the keyboard is up.
                            manager.setScrollEnabled(false);

                            list.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) {
                                        listener.scrollTo();
                                    }
                                }
                            });

                        }
                    }
                });
    }

    @Override
    protected void onFirstInit() {
        // Reads root's size, fits the card to it, then derives the text size limits from the
        // fitted card height.
        super.onFirstInit();
        setScale();
        width = root.getWidth();
        height = root.getHeight();
        setDimensions(width, height);
        // height here is already the scaled card height from setDimensions: a card 800 pixels high
        // gets size 100, minimum 50 and maximum 200.
        Constants.CURRENT_TEXT_SIZE = height / 8;

        Constants.MIN_TEXT_SIZE = height / 16;
        Constants.MAX_TEXT_SIZE = height / 4;

        textManipulateHeight = textManipulateLayout.getHeight();

        if (listener != null)
            listener.onDimensionsCalculate(width, height);

        // Repeats the start position from init now that the list has been sized.
        list.scrollToPosition(Integer.MAX_VALUE / 2 - (Integer.MAX_VALUE / 2) % Constants.getInstance().resources.size());
    }

    /**
     * Decodes the first card drawable only to learn its pixel size, then sizes the list to that
     * image scaled to fit inside width by maxHeight and centers it in the parent.
     */
    public void setDimensions(int width, int maxHeight) {
        String name = Constants.getInstance().names.get(0);//Size is taken from the first card image
        bmp = BitmapFactory.decodeResource(getResources(), getResources().getIdentifier(name, "drawable", getPackageName()));
        displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

        float widthScale = ((float) width / bmp.getWidth());
        float heightScale = ((float) maxHeight / bmp.getHeight());
        // A 600x900 image in a 1080x1500 area gives width scale 1.8 and height scale 1.667; the
        // smaller wins, so the list becomes 1000x1500.
        cardScale = widthScale < heightScale ? widthScale : heightScale;
        relParams = new RelativeLayout.LayoutParams((int) (bmp.getWidth() * cardScale), (int) (bmp.getHeight() * cardScale));
        relParams.addRule(RelativeLayout.CENTER_IN_PARENT);

        list.setLayoutParams(relParams);

        MainActivity.width = (int) (bmp.getWidth() * cardScale);
        MainActivity.height = (int) (bmp.getHeight() * cardScale);
        // The bitmap is released at once, since only its dimensions were needed.
        bmp.recycle();
        bmp = null;
    }

    /**
     * Raises CLICK_ON_EDIT_TEXT so the keyboard listener docks the tools bar when the keyboard
     * reaches full height, and asks the editor to open the keyboard.
     */
    public void tapFirstTextButton() {
        textOption = false;
        CardsAdapter.CLICK_ON_EDIT_TEXT = true;
        selectOnlyOneTextOption(textOption1);
        setTextLayoutVisibility(false);
        if (listener != null)
            listener.openKeyboard(MainActivity.this);
        changeVisibilityToCursors(View.INVISIBLE);
    }

    /**
     * Shows or hides the arrows and share together, but left always stays hidden on card 0; when
     * showing, list padding is cleared after a 200 ms delay.
     */
    public void changeVisibilityToCursors(int visible) {
        if (visible == View.VISIBLE) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    list.setPadding(0, 0, 0, 0);
                }
            }, 200);
        }

        left.setVisibility(visible);
        if (Constants.CURRENT_CARD == 0)
            left.setVisibility(View.INVISIBLE);
        right.setVisibility(visible);
        share.setVisibility(visible);
    }

    /**
     * Draws v through its drawing cache with a transparent background and returns a copy, so the
     * bitmap outlives destroyDrawingCache; returns null when no cache could be built.
     */
    private Bitmap getViewBitmap(View v) {
        v.clearFocus();
        v.setPressed(false);

        // The view's own caching settings are saved here and restored after the copy.
        boolean willNotCache = v.willNotCacheDrawing();
        v.setWillNotCacheDrawing(false);

        // Reset the drawing cache background color to fully transparent
        // for the duration of this operation
        int color = v.getDrawingCacheBackgroundColor();
        v.setDrawingCacheBackgroundColor(Color.TRANSPARENT);

        // A cache built with another background color is discarded so the new one uses the
        // transparent background.
        if (color != Color.TRANSPARENT) {
            v.destroyDrawingCache();
        }
        v.buildDrawingCache();
        Bitmap cacheBitmap = v.getDrawingCache();
        if (cacheBitmap == null) {
            return null;
        }

        // createBitmap copies the cache, which is destroyed just below.
        Bitmap bitmap = Bitmap.createBitmap(cacheBitmap);

        // Restore the view
        v.destroyDrawingCache();
        v.setWillNotCacheDrawing(willNotCache);
        v.setDrawingCacheBackgroundColor(color);

        return bitmap;
    }

    @Override
    public void onBackPressed() {
        // Back first closes the tools bar, the same way Done does; only when the bar is hidden
        // does it leave the activity.
        if (textManipulateLayout.getVisibility() == View.VISIBLE) {

            textOption = false;
            setTextLayoutVisibility(false);
            closeKeyboard();
            selectOnlyOneTextOption(textOption1);
            textManipulateLayout.setVisibility(View.INVISIBLE);
            textManipulateLayout.setPadding(0, 0, 0, 0);
            list.setPadding(0, 0, 0, 0);
            cardsAdapter.notifyDataSetChanged();
            changeVisibilityToCursors(View.VISIBLE);
        } else {
            super.onBackPressed();
        }


    }

    /**
     * Hiding needs the focused view's window token, so nothing happens if no view has focus.
     */
    public void closeKeyboard() {
        View view = this.getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Showing gives the panel the keyboard's place: with MAX_VISINA_TASTATURE 900 and BAR_HEIGHT
     * 100 the panel is 800 pixels high, the tools bar sits 800 above the bottom and the list is
     * padded by 800 plus the bar height.
     */
    public void setTextLayoutVisibility(boolean visible) {
        textLayout.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);

        if (visible) {
            Log.i("Debagiranje", "setTextLayoutVisibility");
            params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    Constants.MAX_VISINA_TASTATURE - BAR_HEIGHT);
            // Values are in pixels
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            // Set view with params.
            textLayout.setLayoutParams(params);

            params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // While an edit-text tap is pending, the tools bar gets no margin and the list no
            // extra padding.
            if (!CardsAdapter.CLICK_ON_EDIT_TEXT) {
                // Values are in pixels
                params.setMargins(0, 0, 0, Constants.MAX_VISINA_TASTATURE - BAR_HEIGHT);
                Log.i("Debagiranje", "setTextLayoutVisibility CLICK_ON_EDIT_TEXT");
            }
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            // Set view with params.
            textManipulateLayout.setLayoutParams(params);

            if (!CardsAdapter.CLICK_ON_EDIT_TEXT) {
                list.setPadding(0, 0, 0, Constants.MAX_VISINA_TASTATURE - BAR_HEIGHT + textManipulateLayout.getHeight());
                Log.i("Debagiranje", "setTextLayoutVisibility CLICK_ON_EDIT_TEXT 2");
            }


        } else {
            // Hiding puts the tools bar back at the bottom, collapses the panel to zero height and
            // removes the list padding.
            params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // Values are in pixels
            params.setMargins(0, 0, 0, 0);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            // Set view with params.
            textManipulateLayout.setLayoutParams(params);

            params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    0);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            // Set view with params.
            textLayout.setLayoutParams(params);
            list.setPadding(0, 0, 0, 0);
            list.requestLayout();
        }
        hideOnlyKeyboard = visible;
    }

    /**
     * Each drawable whose name starts with namePrefix is kept only if a matching mask drawable
     * exists; Class.getFields gives no guaranteed order, and the lists are cleared first so repeat
     * calls do not duplicate entries.
     */
    public void listRaw(String namePrefix) {
        // missing masks are reported only for debug builds or installs not from Google Play
        boolean checkRaw = isDebuggable(getApplicationContext()) || !checkFromGooglePlay(getApplicationContext());
        Field[] fields = R.drawable.class.getFields();
        Constants.getInstance().resources.clear();
        Constants.getInstance().names.clear();
        String message = "";
        for (Field f : fields) {
            if (f.getName().startsWith(namePrefix)) {
                int drawable = getResources().getIdentifier(f.getName(), "drawable", getPackageName());
                // Takes the text after the first "_p": "card_p12" looks for mask_12. A name
                // starting with namePrefix but without "_p" throws ArrayIndexOutOfBoundsException.
                String cardName = f.getName().split("_p")[1];
                // getIdentifier returns 0 when no such resource exists, so a missing mask gives
                // mask <= 0.
                int mask = getResources().getIdentifier("mask_" + cardName, "drawable", getPackageName());
                if (mask <= 0) {
                    if (checkRaw)
                        message += "Nedostaje mask_" + cardName + "\n";
                } else {
                    Constants.getInstance().names.add(f.getName());
                    Constants.getInstance().resources.add(drawable);
                }
            }
        }
        // All missing masks are reported together in one dialog.
        if (!(message.equals("")) && checkRaw) {
            new AlertDialog.Builder(this).setMessage(message).setNeutralButton("OK", dialogClickListener).show();
        }

    }

    /**
     * Compares each signing certificate's subject with DEBUG_DN and stops at the first match;
     * lookup or certificate errors leave the result false.
     */
    public boolean isDebuggable(Context context) {
        boolean debuggable = false;

        try {
            PackageInfo pinfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            Signature signatures[] = pinfo.signatures;
            CertificateFactory cf = null;
            try {
                cf = CertificateFactory.getInstance("X.509");
            } catch (CertificateException e) {
                e.printStackTrace();
            }
            for (int i = 0; i < signatures.length; i++) {
                ByteArrayInputStream stream = new ByteArrayInputStream(signatures[i].toByteArray());
                X509Certificate cert = (X509Certificate) cf.generateCertificate(stream);
                debuggable = cert.getSubjectX500Principal().equals(DEBUG_DN);
                if (debuggable)
                    break;
            }
        } catch (PackageManager.NameNotFoundException e) {
            //debuggable variable will remain false
        } catch (CertificateException e) {
            //debuggable variable will remain false
        }
        return debuggable;
    }

    public boolean checkFromGooglePlay(Context context) {
        // When isOnline returns false the install is treated as coming from the store, so no
        // missing-mask report is shown.
        if (!isOnline(context))
            return true;
        try {
            String installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());
            // No recorded installer gives false, an installer name starting with
            // "com.android.vending" gives true, an exception gives true, and any other installer
            // gives false.
            if (installer == null) {
                return false;
            }
            if (installer.startsWith("com.android.vending")) {
                return true;
            }
        } catch (Exception e) {
            return true;
        }
        return false;
    }

    /**
     * Estimates the screen diagonal in inches as the pixel diagonal over densityDpi: 1080x1920 at
     * 420 dpi gives sqrt(4852800) / 420, about 5.2 inches, so scale equals the density.
     */
    public void setScale() {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;

        double screenInches = Math.sqrt(width * width + height * height) / displayMetrics.densityDpi;

        if (screenInches > 9) {
            scale = displayMetrics.density * 2f;
        } else if (screenInches > 6) {
            scale = (float) (displayMetrics.density * 1.5);
        } else {
            scale = displayMetrics.density;
        }
        MARGIN = (displayMetrics.widthPixels / 10) - 10;
    }

    /**
     * Exactly one of the six buttons, the one with im's id, gets the selected background; the
     * others become transparent.
     */
    public void selectOnlyOneTextOption(ImageView im) {
        if (textOption1.getId() != im.getId()) {
            textOption1.setBackgroundColor(Color.TRANSPARENT);
        } else {
            textOption1.setBackgroundResource(getResources().getIdentifier("text_btn_selected", "drawable", getPackageName()));
        }

        if (textOption2.getId() != im.getId()) {
            textOption2.setBackgroundColor(Color.TRANSPARENT);
        } else {
            textOption2.setBackgroundResource(getResources().getIdentifier("text_btn_selected", "drawable", getPackageName()));
        }
        if (textOption3.getId() != im.getId()) {
            textOption3.setBackgroundColor(Color.TRANSPARENT);
        } else {
            textOption3.setBackgroundResource(getResources().getIdentifier("text_btn_selected", "drawable", getPackageName()));
        }
        if (textOption4.getId() != im.getId()) {
            textOption4.setBackgroundColor(Color.TRANSPARENT);
        } else {
            textOption4.setBackgroundResource(getResources().getIdentifier("text_btn_selected", "drawable", getPackageName()));
        }
        if (textOption5.getId() != im.getId()) {
            textOption5.setBackgroundColor(Color.TRANSPARENT);
        } else {
            textOption5.setBackgroundResource(getResources().getIdentifier("text_btn_selected", "drawable", getPackageName()));
        }
        if (textOption6.getId() != im.getId()) {
            textOption6.setBackgroundColor(Color.TRANSPARENT);
        } else {
            textOption6.setBackgroundResource(getResources().getIdentifier("text_btn_selected", "drawable", getPackageName()));
        }

    }

    /**
     * Reads the platform's status bar height resource, giving 0 if it is not found.
     */
    public int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    private int getSoftButtonsBarHeight() {
        int barHeight = 0;
        // getRealMetrics is only available with API 17 and +
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            int usableHeight = metrics.heightPixels;
            getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
            int realHeight = metrics.heightPixels;
            // The bar's height is the part of the real screen the app cannot use: real 2340 and
            // usable 2210 give 130.
            if (realHeight > usableHeight)
                barHeight = realHeight - usableHeight;
            else
                barHeight = 0;
        }
        return barHeight;
    }

    /**
     * shareActivityStart blocks a second ShareActivity start until onResume clears it.
     */
    private void onDoneButtonClicked() {
        if (!shareActivityStart) {
            Intent shareIntent = new Intent(this, ShareActivity.class);
            startActivity(shareIntent);
            shareActivityStart = true;
        }
    }

    /**
     * Set when ShareActivity is started, cleared on every resume.
     */
    public boolean shareActivityStart = false;

    @Override
    public void onResume() {
        // Cleared before super.onResume so sharing works again once this screen is back in front.
        shareActivityStart = false;
        super.onResume();
        isPaused = false;
    }

    /**
     * Waits one second on the pool thread, then on the UI thread captures the card list and
     * continues to ShareActivity, either directly or after an interstitial; the relayout requested
     * in the share branch has had that second to finish before the list is drawn.
     */
    public class ShareTask extends AsyncTask<Void, Integer, Boolean> {
        @Override
        protected Boolean doInBackground(Void... params) {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return true;
        }

        @Override
        protected void onPreExecute() {
            // Marked running on the UI thread before the background step starts, so the share
            // guard sees it at once.
            taskExecute = true;
            progressBar.setVisibility(View.VISIBLE);
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // The snapshot is stored in Constants for ShareActivity to read; it is null if the
            // view could not be drawn.
            Constants.IMAGE_FOR_SHARE = getViewBitmap(list);
            progressBar.setVisibility(View.GONE);
            taskExecute = false;

            // The done-frequency resource acts as a percentage chance of an interstitial; when the
            // ad shows, the flag makes its close handler open ShareActivity.
            if (getResources().getInteger(R.integer.doneInterstitialFrequency) > new Random().nextInt(100) && interstitialAd.isLoaded()) {
                isDoneButtonClicked = true;
                interstitialAd.show();
            } else {
                onDoneButtonClicked();
            }
        }

        @Override
        protected void onCancelled() {
            // A cancelled task still hides the spinner and releases the share guard.
            progressBar.setVisibility(View.GONE);
            taskExecute = false;
        }
    }
    // For manipulate with editor to changes made by the user(size ...)
    public interface ChangesListener {
        /**
         * Called after every change to text or outline color, opacity, size, font, alignment or
         * stroke width.
         */
        void refreshEditor();

        /**
         * Receives the fitted card size from setDimensions, not the raw root size.
         */
        void onDimensionsCalculate(int width, int height);

        /**
         * Called from tapFirstTextButton with this activity as the context.
         */
        void openKeyboard(Context context);

        /**
         * Called, often posted after layout, when the keyboard opens or closes and when its
         * largest height grows.
         */
        void scrollTo();
    }

}
