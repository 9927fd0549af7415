/*
 * Shows a widget's mini folder as a popup activity and saves the folder name when it closes. The
 * widget id from the launching intent picks a per-widget set of SharedPreferences keys, all stored
 * in one preferences file. onCreate and onNewIntent choose a layout from the stored window type
 * and call populateContent, which styles the window, runs the entry animation and loads the app
 * list into a grid. dismissWithAnimation plays the exit animation for that same window type, and
 * saveNameAndClose stores the edited title, refreshes the home-screen widget through
 * MiniFolderWidget.updateWidget and finishes. The authenticating flag is shared by populateContent
 * and the lifecycle methods, so the biometric prompt is requested once per showing.
 */
package com.oblavex.oneyou.themed.widget.minifolder;

import android.animation.ValueAnimator;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.BlurMaskFilter;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.tabs.TabLayout;
import com.oblavex.oneyou.themed.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import androidx.activity.EdgeToEdge;
import androidx.activity.SystemBarStyle;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.biometric.BiometricManager;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.interpolator.view.animation.FastOutLinearInInterpolator;
import unnamed.CircularRevealListener;
import unnamed.BlurHelper;
import unnamed.MiniFolderAdapter;
import unnamed.GlowFadeRunnable;
import unnamed.GlowView;
import unnamed.PreloadTask;
import unnamed.WindowBlur;
import unnamed.DismissAction;
import unnamed.BackPressedCallback;
import unnamed.MiniFolderCallback;
import unnamed.ActionClickListener;
import unnamed.FocusChangeListener;
import unnamed.EditorActionListener;
import unnamed.SheetCallback;
import unnamed.IconLoadTask;
import unnamed.GlowAnimatorListener;
import unnamed.CategoryListener;
import unnamed.WorkTask;
import unnamed.AppItem;

public class MiniFolderPopupActivity extends AppCompatActivity {

    /**
     * Widget whose preferences drive every setting read here; it takes the placeholder 999999 when
     * the activity is opened with ACTION_MAIN and no widget id.
     */
    public int currentWidgetId;
    /**
     * Set when a biometric check has been started, so a later populateContent call does not start
     * another. onStop, onNewIntent and dismissWithAnimation clear it.
     */
    public boolean authenticating = false;
    public MiniFolderAdapter folderAdapter;
    /**
     * Non-null only while window type 0 is shown and its root view carries a BottomSheetBehavior;
     * dismissWithAnimation uses it to hide the sheet.
     */
    public BottomSheetBehavior bottomSheetBehavior;

    public static final int NO_VALUE = 0;

    /**
     * AndroidX only accepts result registrations made before the activity reaches STARTED, so the
     * launcher is created in the constructor rather than in onCreate.
     */
    public final ActivityResultLauncher<Intent> resultLauncher;

    public MiniFolderPopupActivity() {
        super();
        ActivityResultContracts.StartActivityForResult contract = new ActivityResultContracts.StartActivityForResult();
        MiniFolderCallback callback = new MiniFolderCallback(this);
        resultLauncher = registerForActivityResult(contract, callback);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Edge-to-edge is enabled before super.onCreate so the window is set up before any content
        // is attached.
        EdgeToEdge.enable(this, SystemBarStyle.auto(0, 0));

        super.onCreate(savedInstanceState);

        // With FLAG_NOT_TOUCH_MODAL cleared, touches outside the window's bounds go to this window
        // instead of to the windows behind it.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        
        WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView()).setAppearanceLightStatusBars(false);

        // Disable the system transition animations
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            // Both open and close transitions are set to no animation on API 34 and later; older
            // releases use the single pending-transition call instead.
            overrideActivityTransition(OVERRIDE_TRANSITION_OPEN, 0, 0);
            overrideActivityTransition(OVERRIDE_TRANSITION_CLOSE, 0, 0);
        } else {
            this.overridePendingTransition(0, 0);
        }

        // The popup is started by the widget's PendingIntent, which puts the widget id in this
        // extra.
        currentWidgetId = getIntent().getIntExtra(
                AppWidgetManager.EXTRA_APPWIDGET_ID,
                AppWidgetManager.INVALID_APPWIDGET_ID);

        // A missing id is an error only when the activity was not launched as a main entry; in
        // that case a toast is shown and the activity finishes before any layout is set.
        if (currentWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            // Check if it's the Launcher mode intent before throwing error
            if (!Intent.ACTION_MAIN.equals(getIntent().getAction())) {
                Toast.makeText(this, "\u041e\u0448\u0438\u0431\u043a\u0430: ID \u0432\u0438\u0434\u0436\u0435\u0442\u0430 \u043d\u0435 \u043d\u0430\u0439\u0434\u0435\u043d.", Toast.LENGTH_SHORT).show();
                finish();
                return;
            } else {
                currentWidgetId = 999999; // Placeholder ID when launched from the launcher
            }
        }

        SharedPreferences prefs = getSharedPreferences("com.oblavex.oneyou.themed.widget.CustomIconAppWidget", Context.MODE_PRIVATE);
        // Window types 1 to 4 pick the dialog, popover, fullscreen and side-sheet layouts. Any
        // other stored value, including the default 0, uses the bottom-sheet layout.
        int windowType = prefs.getInt("minifolder_window_type_" + currentWidgetId, 0); // 0 - Bottom Sheet
        
        if (windowType == 1) {
            setContentView(R.layout.activity_mini_folder_popup_dialog);
        } else if (windowType == 2) {
            setContentView(R.layout.activity_mini_folder_popup_popover);
        } else if (windowType == 3) {
            setContentView(R.layout.activity_mini_folder_popup_fullscreen);
        } else if (windowType == 4) {
            setContentView(R.layout.activity_mini_folder_popup_sidesheet);
        } else {
            setContentView(R.layout.activity_mini_folder_popup);
        }
        populateContent();
    }

    @Override
    public final void onNewIntent(Intent intent) {
        // setIntent is needed because later code, such as the popover source bounds, reads
        // getIntent rather than the argument.
        super.onNewIntent(intent);
        setIntent(intent); // Make sure getIntent() returns the new intent
        authenticating = false; // Reset authentication state for new request
        int newWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        // The content is rebuilt only for a valid id that differs from the current one. A repeat
        // tap on the same widget keeps the existing views and only clears the authentication flag.
        if (newWidgetId != AppWidgetManager.INVALID_APPWIDGET_ID && newWidgetId != currentWidgetId) {
            currentWidgetId = newWidgetId;
            
            SharedPreferences prefs = getSharedPreferences("com.oblavex.oneyou.themed.widget.CustomIconAppWidget", Context.MODE_PRIVATE);
            int windowType = prefs.getInt("minifolder_window_type_" + currentWidgetId, 0); // 0 - Bottom Sheet
            
            if (windowType == 1) {
                setContentView(R.layout.activity_mini_folder_popup_dialog);
            } else if (windowType == 2) {
                setContentView(R.layout.activity_mini_folder_popup_popover);
            } else if (windowType == 3) {
                setContentView(R.layout.activity_mini_folder_popup_fullscreen);
            } else if (windowType == 4) {
                setContentView(R.layout.activity_mini_folder_popup_sidesheet);
            } else {
                setContentView(R.layout.activity_mini_folder_popup);
            }
            
            populateContent();
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Clearing the flag here means that if the activity comes back, the next populateContent
        // can ask for biometrics again.
        authenticating = false; // Reset when user leaves so it appears again on next tap
    }

    /**
     * Plays the exit animation that matches the stored window type. Types 1 to 4 end by running a
     * DismissAction on the root view. If the root view is missing, the bottom sheet has no
     * behavior, or the type is unknown, the method goes straight to saveNameAndClose with no
     * animation.
     */
    public final void dismissWithAnimation() {
        authenticating = false; // Reset authentication state when dismissed
        SharedPreferences prefs = getSharedPreferences("com.oblavex.oneyou.themed.widget.CustomIconAppWidget", Context.MODE_PRIVATE);
        int windowType = prefs.getInt("minifolder_window_type_" + currentWidgetId, 0);
        // Both views are looked up again because the layout may have been replaced by onNewIntent
        // since populateContent ran.
        View root = findViewById(R.id.constraintRoot);
        View topView = findViewById(R.id.topView);
        if (topView != null) {
            topView.animate().alpha(0f).setDuration(160).start();
        }
        // For the bottom sheet only the target state is set here; the callbacks added in
        // populateContent react to the change.
        if (windowType == 0 && bottomSheetBehavior != null) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN); // Hide the sheet
        } else if (windowType == 1 && root != null) {
            // The dialog shrinks to 85% while fading out over 160 ms, the reverse of its
            // non-reveal entry animation.
            root.animate().scaleX(0.85f).scaleY(0.85f).alpha(0f)
                    .setDuration(160)
                    .setInterpolator(new FastOutLinearInInterpolator())
                    .withEndAction(new DismissAction(this, (byte) 18))
                    .start();
        } else if (windowType == 2 && root != null) {
            Rect sourceBounds = getIntent().getSourceBounds();
            if (sourceBounds != null && sourceBounds.width() > 0) {
                // The pivot is the tapped widget's centre in the root view's own coordinates, so
                // the popover shrinks back toward the icon. For example, bounds centred at (540,
                // 1200) with the root at (100, 800) give a pivot of (440, 400). Without usable
                // bounds, the default pivot is kept.
                float px = sourceBounds.centerX() - root.getX();
                float py = sourceBounds.centerY() - root.getY();
                root.setPivotX(px);
                root.setPivotY(py);
            }
            root.animate().scaleX(0.1f).scaleY(0.1f).alpha(0f)
                    .setDuration(180)
                    .setInterpolator(new FastOutLinearInInterpolator())
                    .withEndAction(new DismissAction(this, (byte) 18))
                    .start();
        } else if (windowType == 3 && root != null) {
            root.animate().scaleX(1.05f).scaleY(1.05f).alpha(0f)
                    .setDuration(180)
                    .setInterpolator(new FastOutLinearInInterpolator())
                    .withEndAction(new DismissAction(this, (byte) 18))
                    .start();
        } else if (windowType == 4 && root != null) {
            // Before the first layout the width is 0, so a fixed 1000 px shift is used; this
            // matches the offset used by the entry slide in populateContent.
            float translationX = root.getWidth() > 0 ? root.getWidth() : 1000f;
            root.animate().translationX(translationX)
                    .setDuration(180)
                    .setInterpolator(new FastOutLinearInInterpolator())
                    .withEndAction(new DismissAction(this, (byte) 18))
                    .start();
        } else {
            // This branch closes without animating and calls saveNameAndClose directly.
            saveNameAndClose();
        }
    }
    /**
     * Builds everything the user sees for the current widget: blur, system bar icon colours, the
     * entry animation for the window type, biometric gating, the optional glow overlay, colours
     * tied to the shape, the title field and the app grid. It runs after each setContentView, so
     * every view lookup can return null when a layout lacks that view, and each use is guarded.
     */
    public final void populateContent() {

        View root = findViewById(R.id.constraintRoot);
        View topView = findViewById(R.id.topView);

        RecyclerView rv = findViewById(R.id.recyclerView);
        EditText title = findViewById(R.id.title);
        ImageButton btn_settings = findViewById(R.id.btn_settings);

        TabLayout tabLayout = findViewById(R.id.category_tabs);

        // --- SETTINGS BUTTON LOGIC ---
        if (btn_settings != null) {
            btn_settings.setOnClickListener(new ActionClickListener(this, (byte) 0));
        }

        // --- WINDOW BLUR ---
        SharedPreferences prefs = getSharedPreferences("com.oblavex.oneyou.themed.widget.CustomIconAppWidget", Context.MODE_PRIVATE);
        // Blur, forced blur and biometrics are stored per widget; blur defaults to on and the
        // other two default to off.
        boolean blurEnabled = prefs.getBoolean("minifolder_blur_enabled_" + currentWidgetId, true); // Activity blur
        boolean forcedBlur = prefs.getBoolean("minifolder_forced_blur_" + currentWidgetId, false);
        boolean biometricEnabled = prefs.getBoolean("minifolder_biometric_enabled_" + currentWidgetId, false);

        if (blurEnabled) {
            // With blur turned off, the blur-behind flag is cleared, but only on API 31 (S) and
            // later.
            WindowBlur.applyBlur(this, forcedBlur);
        } else {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
            }
        }

        // The stored shape is a drawable name. Shapes 8, 9 and 10 count as transparent and switch
        // the text and icon colours further down.
        String widgetShape = prefs.getString("minifolder_widget_shape_" + currentWidgetId,
                "boc_bottom_sheet_background");
        boolean isWidgetTransparent = "folder_shape_background_8".equals(widgetShape) 
                || "folder_shape_background_9".equals(widgetShape)
                || "folder_shape_background_10".equals(widgetShape);
        int windowType = prefs.getInt("minifolder_window_type_" + currentWidgetId, 0); // 0 - Bottom Sheet
        
        final Window window = getWindow();
        final View decorView = window.getDecorView();
        final WindowInsetsControllerCompat windowInsetsController = WindowCompat.getInsetsController(window, decorView);
        
        // Only the fullscreen type follows the day/night setting for bar icon colours, and only on
        // an opaque shape. Every other type, and fullscreen on a transparent shape, keeps light
        // icons.
        if (windowType == 3) { // Fullscreen
            if (isWidgetTransparent) {
                windowInsetsController.setAppearanceLightStatusBars(false);
                windowInsetsController.setAppearanceLightNavigationBars(false);
            } else {
                // Adapt status bar appearance to the current theme (Day/Night)
                int nightModeFlags = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
                boolean isDayTheme = nightModeFlags != Configuration.UI_MODE_NIGHT_YES;
                windowInsetsController.setAppearanceLightStatusBars(isDayTheme);
                windowInsetsController.setAppearanceLightNavigationBars(isDayTheme);
            }
        } else { // Other window types
            windowInsetsController.setAppearanceLightStatusBars(false); // Forces white status icons
            windowInsetsController.setAppearanceLightNavigationBars(false); // Forces white nav bar icons
        }

        // A MiniFolderCallback handles window insets on the fullscreen root, since that layout
        // covers the whole screen.
        if (windowType == 3 && root != null) {
            MiniFolderCallback insets = new MiniFolderCallback(this);
            ViewCompat.setOnApplyWindowInsetsListener(root, insets);
        }

        if (topView != null) {
            topView.setAlpha(0f);
            // The top overlay fades from 0 to 25% opacity in fullscreen and to 10% for the other
            // types, over 220 ms.
            float finalTopAlpha = (windowType == 3) ? 0.25f : 0.1f;
            topView.animate().alpha(finalTopAlpha).setDuration(220).start();
        }

        // Circular reveal is read once here and used by the dialog and fullscreen types only.
        boolean useCircularReveal = prefs.getBoolean("minifolder_circular_reveal_" + currentWidgetId, true);
        
        ViewGroup.LayoutParams params = root != null ? root.getLayoutParams() : null;
        // The bottom-sheet path also requires the layout to be a CoordinatorLayout child;
        // otherwise type 0 falls to the else branch and has no entry animation.
        if (windowType == 0 && params instanceof CoordinatorLayout.LayoutParams) {

            // Retrieve the behavior instance from the layout parameters
            bottomSheetBehavior = (BottomSheetBehavior) ((CoordinatorLayout.LayoutParams) params).getBehavior();

            if (bottomSheetBehavior != null) {

                // 1. Define behavior parameters
                bottomSheetBehavior.setHideable(true);
                bottomSheetBehavior.setSkipCollapsed(true);
                // Being hideable, skipping the collapsed state and having no peek height leave the
                // sheet only expanded or hidden. It starts hidden, and a PreloadTask is posted to
                // the root to run after the view is attached.
                bottomSheetBehavior.setPeekHeight(0);

                // A one-element array gives SheetCallback and PreloadTask the same mutable flag,
                // which a plain local boolean cannot provide to other objects.
                final boolean[] initialSlide = {true};

                // 2. Add slide animation for top overlay (topView)
                SheetCallback sheetCallback = new SheetCallback(this, initialSlide, topView);
                bottomSheetBehavior.addBottomSheetCallback(sheetCallback);

                // 3. Start in the hidden state
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);

                // 4. Post event handling until view is fully attached to parent
                root.post(new PreloadTask(this, initialSlide, (byte) 14));

                // 5. Close window on Scrim (top empty space) click
                if (topView != null) {
                    // Tapping the empty area above the sheet is handled by an ActionClickListener
                    // with selector 1; the other window types use selector 2.
                    topView.setOnClickListener(new ActionClickListener(this, (byte) 1));
                }
            }
        } else {
            bottomSheetBehavior = null; // Clear if not using bottom sheet
            if (topView != null) {
                topView.setOnClickListener(new ActionClickListener(this, (byte) 2));
            }
            
            if (windowType == 1 && root != null) {
                if (useCircularReveal) {
                    // The dialog reveal has no source point and gets -1, -1 as its centre.
                    root.getViewTreeObserver().addOnGlobalLayoutListener(new CircularRevealListener(root, -1, -1));
                } else {
                    root.setScaleX(0.85f);
                    root.setScaleY(0.85f);
                    root.setAlpha(0f);
                    root.animate().scaleX(1f).scaleY(1f).alpha(1f).setDuration(200).start();
                }
            } else if (windowType == 2 && root != null) {
                // The popover starts invisible, and its placement from the widget's source bounds
                // is posted so it runs after the root has been laid out and has a size.
                root.setAlpha(0f); // Hide before layout runs
                
                Rect sourceBounds = getIntent().getSourceBounds();
                root.post(new WorkTask(this, sourceBounds, root, (byte) 10));
            } else if (windowType == 3 && root != null) {
                if (useCircularReveal) {
                    Rect sourceBounds = getIntent().getSourceBounds();
                    // The fullscreen reveal starts from the tapped widget's centre when the
                    // launcher supplied source bounds, and otherwise gets -1, -1.
                    int centerX = sourceBounds != null ? sourceBounds.centerX() : -1;
                    int centerY = sourceBounds != null ? sourceBounds.centerY() : -1;
                    root.getViewTreeObserver().addOnGlobalLayoutListener(new CircularRevealListener(root, centerX, centerY));
                } else {
                    root.setAlpha(0f);
                    root.animate().alpha(1f).setDuration(220).start();
                }
            } else if (windowType == 4 && root != null) {
                // The side sheet slides in from 1000 px to the right over 220 ms.
                root.setTranslationX(1000f); // Shift offscreen right initially
                root.animate().translationX(0f).setDuration(220).start();
            }
        }

        // The list, title and settings button are hidden while biometrics are required;
        // IconLoadTask receives all three views.
        if (biometricEnabled) {
            if (rv != null) rv.setVisibility(View.INVISIBLE);
            if (title != null) title.setVisibility(View.INVISIBLE);
            if (btn_settings != null) btn_settings.setVisibility(View.INVISIBLE);

            // While a check is already in progress, the views stay hidden and no second check is
            // started.
            if (!authenticating) {
                BiometricManager biometricManager = BiometricManager.from(this);
                // Strong biometrics or the device credential are accepted.
                int canAuth = biometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG | BiometricManager.Authenticators.DEVICE_CREDENTIAL); // Allowed authenticator flags

                switch (canAuth) {
                    case BiometricManager.BIOMETRIC_SUCCESS: // Authentication available
                        // The flag is set before the task is posted, so a call to populateContent
                        // before the task runs does not start another check.
                        authenticating = true;
                        new Handler(Looper.getMainLooper()).post(new IconLoadTask(this, rv, title, btn_settings, (byte) 1));
                        break;
                    // When the device cannot authenticate, the folder is closed rather than shown
                    // without protection; any other status also closes it, but without a toast.
                    case BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE:
                    case BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED:
                    case BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE:
                        Toast.makeText(this, "Security not set up on this device.", Toast.LENGTH_SHORT).show();
                        dismissWithAnimation();
                        break;
                    default:
                        dismissWithAnimation();
                        break;
                }
            }
        }

        // The glow overlay is built in code and added above the content, then fades out after 2
        // seconds through GlowFadeRunnable.
        boolean geminiGlowEnabled = prefs.getBoolean("minifolder_gemini_glow_" + currentWidgetId, false);
        if (geminiGlowEnabled) {
            GlowView glowView = new GlowView(this);
            glowView.baseAlpha = 0f; // Initial completely transparent base
            glowView.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            glowView.paint.setStyle(Paint.Style.FILL);
            // On API 31 and later the blur is a RenderEffect. Older releases draw in software with
            // a 50 px mask blur, since a BlurMaskFilter needs a software layer.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
                glowView.setRenderEffect(BlurHelper.createBlurEffect());
            } else {
                glowView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                glowView.paint.setMaskFilter(new BlurMaskFilter(50f, BlurMaskFilter.Blur.NORMAL));
            }
            glowView.path = new Path();
            glowView.matrix = new Matrix();

            int clockColorRes = R.color.bg_clock;
            int blueColorRes = android.R.color.holo_blue_dark;
            int purpleColorRes = android.R.color.holo_purple;
            int orangeColorRes = android.R.color.holo_orange_dark;
            int greenColorRes = android.R.color.holo_green_light;
            int redColorRes = R.color.bg_red;

            int[] colorResIds = {clockColorRes, blueColorRes, purpleColorRes, orangeColorRes, greenColorRes, redColorRes};
            int[] colors = new int[colorResIds.length];
            for(int i=0; i<colorResIds.length; i++) {
                colors[i] = glowView.getContext().getColor(colorResIds[i]);
            }

            // The animator repeats 0 to 2000 every 4 s at a constant speed, which is two widths of
            // the 1000 px gradient.
            glowView.animator = ValueAnimator.ofFloat(0f, 2000f);
            glowView.animator.setDuration(4000);
            glowView.animator.setRepeatCount(ValueAnimator.INFINITE);
            glowView.animator.setInterpolator(new LinearInterpolator());
            glowView.animator.addUpdateListener(new GlowAnimatorListener(glowView, (byte) 5));

            // REPEAT tiles the six colours every 1000 px, so shifting the gradient by any multiple
            // of 1000 gives the same picture.
            glowView.gradient = new LinearGradient(0, 0, 1000, 0, colors, null, Shader.TileMode.REPEAT);
            glowView.paint.setShader(glowView.gradient);

            glowView.setClickable(false);
            glowView.setFocusable(false);

            // The overlay is added as the last child of the content frame, so it is drawn above
            // the folder; it is not clickable or focusable, so touches still reach the folder.
            ViewGroup contentGroup = findViewById(android.R.id.content);
            contentGroup.addView(glowView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            
            // Fade in
            glowView.setAlpha(0f);
            glowView.setVisibility(View.VISIBLE);
            glowView.animate().alpha(1f).setDuration(400).start();
            if (!glowView.animator.isRunning()) {
                glowView.animator.start();
            }
            
            // Fade out after two seconds
            glowView.postDelayed(new GlowFadeRunnable(glowView, (byte) 0), 2000);
        }

        // All three colour choices apply the same transparent-shape test; only the tab text colour
        // has its own colour for opaque shapes.
        int editTextColorRes = widgetShape.equals("folder_shape_background_8") 
                            || widgetShape.equals("folder_shape_background_9") 
                            || widgetShape.equals("folder_shape_background_10")
                            ? R.color.primaryTextForTransparent
                            : R.color.primaryText;

        int settingsIconColorRes = widgetShape.equals("folder_shape_background_8") 
                            || widgetShape.equals("folder_shape_background_9") 
                            || widgetShape.equals("folder_shape_background_10")
                            ? R.color.primaryTextForTransparent
                            : R.color.primaryText;

        int tabTextColorRes = widgetShape.equals("folder_shape_background_8") 
                            || widgetShape.equals("folder_shape_background_9") 
                            || widgetShape.equals("folder_shape_background_10")
                            ? R.color.primaryTextForTransparent
                            : R.color.tabText;

        // Only unselected tab text depends on the shape; selected tab text always uses
        // tabTextSelected.
        int defaultTabTextColor = getColor(tabTextColorRes);
        int tabTextSelectedColor = getColor(R.color.tabTextSelected);

        if (tabLayout != null) {

            tabLayout.setTabTextColors(defaultTabTextColor, tabTextSelectedColor);
        }

        int editTextColor = getColor(editTextColorRes);
        int iconsColor = getColor(settingsIconColorRes);

        if (title != null) {
            title.setTextColor(editTextColor);
            Drawable bg = title.getBackground();
            if (bg != null) {
                bg.setTint(editTextColor);
            }
        }

        if (btn_settings != null) {
            // Tint depends on the widget shape
            btn_settings.setColorFilter(iconsColor);
        }

        // --- BACKGROUND WIDGET (ROOT VIEW) ---

        int shapeBgId = getResources().getIdentifier(widgetShape, "drawable", getPackageName());
        // An unknown shape name makes getIdentifier return 0, and the layout's own background is
        // then kept.
        if (root != null && shapeBgId != 0) {
            root.setBackgroundResource(shapeBgId);
        }

        // BackPressedCallback with selector 2 is added on each call and tied to this activity's
        // lifecycle.
        getOnBackPressedDispatcher().addCallback(this, new BackPressedCallback(this, (byte) 2));

        // --- DATA PREPARATION ---

        int columns = prefs.getInt("minifolder_columns_" + currentWidgetId, 4);
        // The grid has 4 columns unless the widget has a stored column count.
        String savedFolderName = prefs.getString("minifolder_name_" + currentWidgetId, "Folder");

        if (title != null) {
            title.setText(savedFolderName);

            // Focus changes and editor actions on the title are handled by FocusChangeListener,
            // which receives the preferences, and by EditorActionListener.
            title.setOnFocusChangeListener(new FocusChangeListener(this, prefs, title));

            title.setOnEditorActionListener(new EditorActionListener(this, title));
        }

        // With categories, apps come from a JSON document stored for the widget; without them,
        // apps come from a pipe-separated string of components.
        boolean categoriesEnabled = prefs.getBoolean("minifolder_categories_enabled_" + currentWidgetId, false);
        ArrayList<AppItem> finalApps = new ArrayList<>();

        if (categoriesEnabled && tabLayout != null) {
            tabLayout.setVisibility(View.VISIBLE);

            Map<String, List<AppItem>> categoryListMap = new LinkedHashMap<>();
            // The stored JSON is shaped like
            // {"categories":["Work","Games"],"items":{"Work":["a","b"]}}. A category with no items
            // array gets an empty list.
            String jsonStr = prefs.getString("minifolder_categories_data_" + currentWidgetId, "");
            if (!jsonStr.isEmpty()) {
                try {
                    JSONObject obj = new JSONObject(jsonStr);
                    JSONArray catArray = obj.getJSONArray("categories");
                    JSONObject itemsObj = obj.getJSONObject("items");
                    for (int i = 0; i < catArray.length(); i++) {
                        String catName = catArray.getString(i);
                        JSONArray it = itemsObj.optJSONArray(catName);
                        List<AppItem> list = new ArrayList<>();
                        if (it != null) {
                            for (int j = 0; j < it.length(); j++) {
                                list.add(AppItem.parse(it.getString(j)));
                            }
                        }
                        // A LinkedHashMap keeps the tabs in the order of the categories array. A
                        // duplicate name keeps its first position but takes the later list.
                        categoryListMap.put(catName, list);
                    }
                } catch (JSONException e) {
                    // Categories parsed before the failure stay in the map, so a partly broken
                    // document still shows its earlier tabs.
                    e.printStackTrace();
                }
            }

            // With no categories, the tab bar stays visible but empty and the grid gets no apps.
            if (!categoryListMap.isEmpty()) {

                // Removes the existing tabs
                tabLayout.removeAllTabs();

                // Clears the previous listener to prevent stacking
                tabLayout.clearOnTabSelectedListeners();

                // Only the first tab added is selected; the listener is attached after this loop,
                // so building the tabs does not notify it.
                for (String catName : categoryListMap.keySet()) {
                    TabLayout.Tab tab = tabLayout.newTab();

                    // Sets the display name
                    tab.setText(catName);

                    // True if this will be the first tab added
                    tabLayout.addTab(tab, tabLayout.getTabCount() == 0);
                }

                // Setup initial app list
                finalApps.addAll(categoryListMap.get(categoryListMap.keySet().iterator().next()));

                // Setup new listener
                final Map<String, List<AppItem>> finalMap = categoryListMap;
                // CategoryListener receives the whole category map, the root view and the window
                // type, and handles later tab selections.
                CategoryListener listener = new CategoryListener(this, finalMap, root, windowType);

                // Add listener so it responds to future taps
                tabLayout.addOnTabSelectedListener(listener);
            }
        } else {
            if (tabLayout != null) tabLayout.setVisibility(View.GONE);

            List<AppItem> apps = new ArrayList<>();
            String jsonStr2 = prefs.getString("minifolder_apps_components_" + currentWidgetId, "");

            if (!jsonStr2.isEmpty()) {
                // The split takes a regex, so the pipe is escaped. For example "a|b||c" gives "a",
                // "b", "" and "c", and the empty entry is skipped.
                String[] componentNames2 = jsonStr2.split("\\|");
                for (String name : componentNames2) {
                    if (!name.isEmpty()) apps.add(AppItem.parse(name));
                }
            }
            finalApps.addAll(apps);
        }

        // --- INITIALIZE ADAPTER ---
        folderAdapter = new MiniFolderAdapter(this, finalApps, prefs, currentWidgetId, columns);
        // The adapter gets the same text colour as the title, so app labels match the shape.
        folderAdapter.textColor = editTextColor; // Pass the resolved text color

        if (rv != null) {
            // Create GridLayoutManager using dynamic columns from preferences
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, columns);
            rv.setLayoutManager(gridLayoutManager);
            rv.setAdapter(folderAdapter);
        }

        // An empty list still opens the folder and shows the toast.
        if (finalApps.isEmpty()) {
            Toast.makeText(this, "Please, added apps.", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Stores the title text, even when empty, under the widget's name key and redraws the widget
     * so its label shows the new name. apply writes the change asynchronously, but the in-memory
     * preferences already hold the new value when updateWidget reads them.
     */
    public final void saveNameAndClose() {
        SharedPreferences prefs = getSharedPreferences("com.oblavex.oneyou.themed.widget.CustomIconAppWidget",
                Context.MODE_PRIVATE);
        EditText editText = findViewById(R.id.title);
        if (editText != null) {
            String newName = editText.getText().toString();
            prefs.edit().putString("minifolder_name_" + currentWidgetId, newName).apply();
        }
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(this);
        MiniFolderWidget.updateWidget(this, appWidgetManager, currentWidgetId);
        // Transitions are overridden after finish so the close runs without the system animation,
        // as the open does in onCreate.
        finish();
        
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            overrideActivityTransition(OVERRIDE_TRANSITION_OPEN, 0, 0);
            overrideActivityTransition(OVERRIDE_TRANSITION_CLOSE, 0, 0);
        } else {
            this.overridePendingTransition(0, 0);
        }
    }
}
