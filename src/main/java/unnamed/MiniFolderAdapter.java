/*
 * Binds a list of app shortcuts into the grid of a popup activity. The constructor reads
 * per-widget settings from preferences whose keys end in appWidgetId. It also dims, and where
 * possible blurs, the window behind the popup, and may start a background preload.
 * onCreateViewHolder inflates each row and caches its icon, background and label views.
 * onBindViewHolder sizes the row by column count, plays an optional entrance animation, and
 * resolves label, icon and background through static caches. Because those caches are static, they
 * are shared by every adapter instance and outlive any single popup.
 */
package unnamed;

import android.content.ComponentName;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.AdaptiveIconDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.oblavex.oneyou.themed.R;
import com.oblavex.oneyou.themed.widget.minifolder.MiniFolderPopupActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class MiniFolderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * While false, each new adapter starts a preload, and bind skips storing icon bitmaps in the
     * cache.
     */
    public static volatile boolean initialized = false;
    /**
     * A process-wide LRU holding both rendered icons and rendered backgrounds, under the string
     * keys built in onBindViewHolder.
     */
    public static final BitmapLruCache bitmapCache = new BitmapLruCache(16 * 1024 * 1024, (byte) 1); // 16 MB
    /**
     * Maps a flattened component string to its loaded label; entries are never removed, so it
     * grows with each distinct component that is bound.
     */
    public static final HashMap labelCache = new HashMap();
    /**
     * Maps the key "ComponentInfo{component}" to a drawable resource name; it is only read in this
     * adapter.
     */
    public static final HashMap iconNameCache = new HashMap();
    public final boolean individualEnabled;
    public final boolean bg3dEnabled;
    public final boolean fadeInEnabled;
    /**
     * A drawable resource name, resolved at bind time with getIdentifier; an unknown name falls
     * back to the circle background.
     */
    public final String iconShape;
    /**
     * The elements are cast to AppItem at bind time.
     */
    public final ArrayList items;
    public final boolean itemAnimEnabled;
    public final MiniFolderPopupActivity activity;
    public final int columnCount;
    public final PackageManager packageManager;
    public final boolean rotateEnabled;
    public final boolean showNames;
    public final boolean shadowEnabled;
    public final boolean simpleBackground;
    /**
     * Values 1 to 6 select the alternate icon palettes; 0, the default, and any other value use
     * the base palette.
     */
    public final int themeId;
    public int textColor;

    public MiniFolderAdapter(MiniFolderPopupActivity activity, ArrayList items, SharedPreferences prefs, int appWidgetId, int columnCount) {
        this.activity = activity;
        this.items = items;
        this.packageManager = activity.getPackageManager();
        this.columnCount = columnCount;
        this.shadowEnabled = prefs.getBoolean("minifolder_shadow_icon_enabled_" + appWidgetId, false);
        this.bg3dEnabled = prefs.getBoolean("minifolder_bg_3d_enabled_" + appWidgetId, false);
        this.simpleBackground = prefs.getBoolean("widget_bg_simple_" + appWidgetId, false);
        this.iconShape = PrefsUtil.getPrefixedString("minifolder_icon_shape_", appWidgetId, prefs, "widget_material_you_background_circle");
        this.themeId = prefs.getInt("minifolder_theme_id_" + appWidgetId, 0);
        this.showNames = prefs.getBoolean("minifolder_show_names_" + appWidgetId, true);
        this.individualEnabled = prefs.getBoolean("minifolder_individual_enabled_" + appWidgetId, false);
        this.textColor = activity.getColor(R.color.primaryText);
        this.itemAnimEnabled = prefs.getBoolean("minifolder_item_anim_" + appWidgetId, false);

        this.rotateEnabled = prefs.getBoolean("minifolder_anim_rotate_" + appWidgetId, false);
        this.fadeInEnabled = prefs.getBoolean("minifolder_anim_fade_in_" + appWidgetId, false);

        // dimAmount only takes effect together with FLAG_DIM_BEHIND, which is added just after it.
        float dimAmount = prefs.getFloat("minifolder_dim_amount_" + appWidgetId, 0.5f);
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.dimAmount = dimAmount;
        activity.getWindow().setAttributes(params);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        // Blur defaults to on, but is applied only on Android 12 (API S) and later; older versions
        // get the dim alone.
        if (prefs.getBoolean("minifolder_blur_enabled_" + appWidgetId, true) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            BlurHelper.applyBlurRadius(activity.getWindow().getAttributes());
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
        }

        // Each adapter built before initialized turns true starts its own single-thread executor,
        // shut down at once so its thread ends with the preload. Popups opened in quick succession
        // can therefore run several preloads.
        if (!initialized) {
            ExecutorService preloader = Executors.newSingleThreadExecutor();
            preloader.execute(new PreloadTask(this, activity, (byte) 13));
            preloader.shutdown();
        }
    }

    /**
     * Recolors the icon to backColor with SRC_IN, which keeps only its alpha shape. It then draws
     * a blurred copy of that shape in shadowColor, shifted down, on a larger canvas, and draws the
     * recolored icon centered on top. The returned bitmap is larger than the input.
     */
    public static Bitmap addShadow(Bitmap bitmap, int backColor, int shadowColor) {
        Bitmap iconBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(iconBitmap);
        Paint iconPaint = new Paint();
        iconPaint.setColorFilter(new PorterDuffColorFilter(backColor, PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, 0.0f, 0.0f, iconPaint);

        if (iconBitmap == null) return null;
        int bitmapWidth = iconBitmap.getWidth();
        int bitmapHeight = iconBitmap.getHeight();
        int blur = 5;
        int shadowExpansion = 10;
        // The border is (max(0, 5) + 10) * 2 = 30 px, so a 256 px icon yields a 286 x 286 bitmap.
        int extraH = (Math.max(Math.abs(0), Math.abs(blur)) + shadowExpansion) * 2;
        Bitmap shadowBitmap = Bitmap.createBitmap(bitmapWidth + extraH, bitmapHeight + extraH, Bitmap.Config.ARGB_8888);
        Canvas shadowCanvas = new Canvas(shadowBitmap);
        Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        shadowPaint.setColor(shadowColor);
        shadowPaint.setMaskFilter(new BlurMaskFilter((float) shadowExpansion, BlurMaskFilter.Blur.NORMAL));
        Bitmap shadowMask = iconBitmap.extractAlpha();
        int shadowX = (shadowBitmap.getWidth() - bitmapWidth) / 2 + 0;
        // The shadow sits at (15, 20) while the icon sits at (15, 15), so the shadow falls 5 px
        // below the icon.
        int shadowY = ((shadowBitmap.getHeight() - bitmapHeight) / 2) + (blur);
        shadowCanvas.drawBitmap(shadowMask, (float) shadowX, (float) shadowY, shadowPaint);
        shadowCanvas.drawBitmap(iconBitmap, (float) ((shadowBitmap.getWidth() - bitmapWidth) / 2), (float) ((shadowBitmap.getHeight() - bitmapHeight) / 2), null);
        return shadowBitmap;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast relies on every holder coming from onCreateViewHolder, and on the row layout
        // having a FrameLayout root whose first child is the ConstraintLayout.
        MiniFolderItemHolder viewHolder = (MiniFolderItemHolder) holder;
        FrameLayout root = (FrameLayout) viewHolder.itemView;
        ConstraintLayout itemContainer = (ConstraintLayout) root.getChildAt(0);

        // Dip values are converted to pixels and truncated; at density 2.0, for example, 7 dp
        // becomes 14 px.
        int paddingPx = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 7, activity.getResources().getDisplayMetrics());
        int marginPx = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, activity.getResources().getDisplayMetrics());
        int widthPx = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, activity.getResources().getDisplayMetrics());
        int fixedWidthPx = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 74, activity.getResources().getDisplayMetrics());

        int padding = paddingPx;
        // Five or more columns fill the cell with 7 dp padding, and four columns fill it with 16
        // dp padding. Fewer columns get a fixed 74 dp width, centered horizontally, with 8 dp
        // padding.
        if (columnCount >= 5) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) itemContainer.getLayoutParams();
            params.width = FrameLayout.LayoutParams.MATCH_PARENT;
            params.gravity = Gravity.CENTER;
            itemContainer.setLayoutParams(params);
        } else if (columnCount == 4) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) itemContainer.getLayoutParams();
            params.width = FrameLayout.LayoutParams.MATCH_PARENT;
            params.gravity = Gravity.CENTER;
            itemContainer.setLayoutParams(params);
            padding = widthPx;
        } else {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) itemContainer.getLayoutParams();
            params.width = fixedWidthPx;
            params.gravity = Gravity.CENTER_HORIZONTAL;
            itemContainer.setLayoutParams(params);
            padding = marginPx;
        }
        root.setPadding(padding, padding, padding, padding);

        // Recycled rows can carry alpha, scale or rotation left over from an earlier animation, so
        // every property is reset even when all animations are off.
        if (!this.itemAnimEnabled && !this.rotateEnabled && !this.fadeInEnabled) {
            holder.itemView.setAlpha(1.0f);
            holder.itemView.setScaleX(1.0f);
            holder.itemView.setScaleY(1.0f);
            holder.itemView.setRotation(0);
        } else {
            // Start state: alpha is 0 when scale or fade animation is on, scale is 0.8 for the
            // item animation, and rotation is -90 degrees for rotate.
            if (!this.itemAnimEnabled && !this.fadeInEnabled) {
                holder.itemView.setAlpha(1.0f);
            } else {
                holder.itemView.setAlpha(0.0f);
            }
            
            if (this.itemAnimEnabled) {
                holder.itemView.setScaleX(0.8f);
                holder.itemView.setScaleY(0.8f);
            } else {
                holder.itemView.setScaleX(1.0f);
                holder.itemView.setScaleY(1.0f);
            }
            
            holder.itemView.setRotation(this.rotateEnabled ? -90f : 0f);

            // The duration is 700 ms only when fade is on without the item animation; every other
            // mix, such as rotate alone, uses 400 ms.
            long duration = (this.fadeInEnabled && !this.itemAnimEnabled) ? 700 : 400;
            ViewPropertyAnimator animator = holder.itemView.animate()
                    .setDuration(duration)
                    .setStartDelay(position * 30L);

            // Alpha and scale always animate back to 1, which does nothing visible when they
            // already start there.
            animator.alpha(1.0f).scaleX(1.0f).scaleY(1.0f);

            // The overshoot interpolator wins when the item animation is on; rotate or fade alone
            // get accelerate-decelerate.
            if (this.itemAnimEnabled) {
                animator.setInterpolator(new OvershootInterpolator());
            } else if (this.rotateEnabled || this.fadeInEnabled) {
                animator.setInterpolator(new AccelerateDecelerateInterpolator());
            }

            if (this.rotateEnabled) {
                animator.rotation(0f);
            }
            animator.start();
        }

        AppItem item = (AppItem) this.items.get(position);

        String finalIconShape = this.iconShape;
        int finalThemeId = this.themeId;
        try {
            // Per-item overrides apply only when individualEnabled is set; a null shape or a
            // themeId of -1 keeps the widget-wide value.
            if (this.individualEnabled) {
                if (item.iconShape != null) {
                    finalIconShape = item.iconShape;
                }
                if (item.themeId != -1) {
                    finalThemeId = item.themeId;
                }
            }

            ComponentName componentName = ComponentName.unflattenFromString(item.component);
            // A malformed component string ends the bind here, before the label, icon, background
            // or click listener are set.
            if (componentName == null) return;

            String label = (String) labelCache.get(item.component);
            if (label == null) {
                // getActivityInfo throws NameNotFoundException for an app that is not installed,
                // which sends the bind to the catch block below.
                label = this.packageManager.getActivityInfo(componentName, 0).loadLabel(this.packageManager).toString();
                labelCache.put(item.component, label);
            }
            viewHolder.label.setText(label);
            viewHolder.label.setVisibility(this.showNames ? View.VISIBLE : View.GONE);
            viewHolder.label.setTextColor(this.textColor);

            int bgColor;
            int fgColor;

            int[] colors;
            // colors[0] is the foreground color and colors[1] the background color; themes 1 to 6
            // map to palettes 2 to 7.
            switch (finalThemeId) {
                case 1: colors = new int[]{R.color.fg_widgets_icons_2, R.color.bg_widgets_icons_2}; break;
                case 2: colors = new int[]{R.color.fg_widgets_icons_3, R.color.bg_widgets_icons_3}; break;
                case 3: colors = new int[]{R.color.fg_widgets_icons_4, R.color.bg_widgets_icons_4}; break;
                case 4: colors = new int[]{R.color.fg_widgets_icons_5, R.color.bg_widgets_icons_5}; break;
                case 5: colors = new int[]{R.color.fg_widgets_icons_6, R.color.bg_widgets_icons_6}; break;
                case 6: colors = new int[]{R.color.fg_widgets_icons_7, R.color.bg_widgets_icons_7}; break;
                default: colors = new int[]{R.color.fg_widgets_icons, R.color.bg_widgets_icons}; break;
            }
            fgColor = this.activity.getColor(colors[0]);
            bgColor = this.activity.getColor(colors[1]);

            Bitmap iconBitmap = null;
            // The night-mode bits go into the key, so light and dark renderings of the same icon
            // are cached separately.
            int uiMode = this.activity.getResources().getConfiguration().uiMode & android.content.res.Configuration.UI_MODE_NIGHT_MASK;
            // The key combines component, foreground color, shadow flag, night mode and custom
            // icon name (empty when there is none). A change to any of these renders the icon
            // anew.
            String iconCacheKey = item.component + "_" + fgColor + "_" + this.shadowEnabled + "_" + uiMode + "_" + (item.hasCustomIcon ? item.customIconName : "");
            iconBitmap = (Bitmap) bitmapCache.get(iconCacheKey);
            if (iconBitmap == null) {
                boolean usedCustomIcon = false;
                Drawable drawable = null;

                // Lookup order: the item's own custom icon, then a mapped name from iconNameCache,
                // then the activity icon, then the application icon.
                if (item.hasCustomIcon && item.customIconName != null) {
                    int resId = this.activity.getResources().getIdentifier(item.customIconName, "drawable", this.activity.getPackageName());
                    if (resId != 0) {
                        drawable = this.activity.getDrawable(resId);
                        if (drawable != null) {
                            usedCustomIcon = true;
                            if (drawable instanceof AdaptiveIconDrawable) {
                                drawable = ((AdaptiveIconDrawable) drawable).getForeground();
                            }
                        }
                    }
                }

                if (drawable == null) {
                    String customIconKey = "ComponentInfo{" + item.component + "}";
                    String mappedName = (String) iconNameCache.get(customIconKey);
                    if (mappedName != null) {
                        int resId = this.activity.getResources().getIdentifier(mappedName, "drawable", this.activity.getPackageName());
                        if (resId != 0) {
                            drawable = this.activity.getDrawable(resId);
                            if (drawable != null) {
                                usedCustomIcon = true;
                            }
                        }
                    }

                    if (drawable == null) {
                        try {
                            drawable = this.packageManager.getActivityIcon(componentName);
                        } catch (PackageManager.NameNotFoundException ignored) {
                            // getApplicationIcon can also throw NameNotFoundException, which is
                            // handled by the outer catch.
                            drawable = this.packageManager.getApplicationIcon(componentName.getPackageName());
                        }
                    }
                    
                    // For adaptive icons only the foreground layer is drawn, so the themed
                    // background drawn separately shows behind it.
                    if (drawable instanceof AdaptiveIconDrawable) {
                        drawable = ((AdaptiveIconDrawable) drawable).getForeground();
                    }
                }

                if (drawable != null) {
                    // mutate() keeps setBounds from changing state shared with other users of the
                    // same drawable; a drawable without constant state is mutated itself.
                    Drawable.ConstantState state = drawable.getConstantState();
                    Drawable foregroundDrawable = state != null ? state.newDrawable().mutate() : drawable.mutate();
                    if (foregroundDrawable != null) {
                        int targetSize = 256;
                        iconBitmap = Bitmap.createBitmap(targetSize, targetSize, Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(iconBitmap);
                        // The 384 px bounds are drawn into a 256 px bitmap with 64 px cropped on
                        // each side, so only the central two-thirds remain. That matches the part
                        // of an adaptive icon's foreground that is meant to be visible.
                        foregroundDrawable.setBounds(-64, -64, 320, 320);
                        foregroundDrawable.draw(canvas);
                    }
                    if (this.shadowEnabled) {
                        // The shadow path recolors the icon to fgColor when rendering, which is
                        // why the color filter is cleared for shadowed icons below.
                        iconBitmap = addShadow(iconBitmap, fgColor, Color.argb(100, 0, 0, 0));
                    }
                }
                
                // Only custom or mapped icons are cached, and only once initialized is true; stock
                // app icons are rendered again on every bind.
                if (iconBitmap != null && usedCustomIcon) {
                    if (initialized) bitmapCache.put(iconCacheKey, iconBitmap);
                }
            }

            if (iconBitmap != null) {
                viewHolder.icon.setImageBitmap(iconBitmap);
                if (this.shadowEnabled) {
                    viewHolder.icon.setColorFilter(null);
                } else {
                    // Without a shadow the bitmap keeps the drawable's own colors, so the tint is
                    // applied here through the view's color filter.
                    viewHolder.icon.setColorFilter(fgColor);
                }
            } else {
                // This placeholder is used when no drawable could be resolved.
                viewHolder.icon.setImageResource(ForegroundDrawables.pix_material_you_foreground);
                viewHolder.icon.setColorFilter(fgColor);
            }

            // The cache is looked up in both branches, but only the 3D and simple branch uses the
            // cached bitmap.
            String bgCacheKey = finalIconShape + "_" + bgColor + "_" + this.bg3dEnabled + "_" + simpleBackground;
            Bitmap bitmap = (Bitmap) bitmapCache.get(bgCacheKey);

            // 3D and simple backgrounds are rendered to bitmaps already colored, so no filter is
            // needed. The plain branch instead shows the shape resource tinted with bgColor.
            if (this.bg3dEnabled || simpleBackground) {
                if (bitmap == null) {
                    int resolvedBgId = this.activity.getResources().getIdentifier(finalIconShape, "drawable", this.activity.getPackageName());
                    if (resolvedBgId == 0) {
                        resolvedBgId = BackgroundDrawables.widget_material_you_background_circle;
                    }
                    Drawable backgroundDrawable = this.activity.getDrawable(resolvedBgId);
                    if (this.bg3dEnabled) {
                        bitmap = BitmapUtil.render3dBackground(bgColor, backgroundDrawable);
                    } else {
                        bitmap = BitmapUtil.renderSimpleBackground(bgColor, backgroundDrawable);
                    }
                    // A null render is not cached, so it is attempted again on the next bind, and
                    // the view shows no bitmap.
                    if (bitmap != null) {
                        bitmapCache.put(bgCacheKey, bitmap);
                    }
                }
                viewHolder.background.setImageBitmap(bitmap);
                viewHolder.background.setColorFilter(null);
            } else {
                int bgResId = this.activity.getResources().getIdentifier(finalIconShape, "drawable", this.activity.getPackageName());
                if (bgResId == 0) {
                    bgResId = BackgroundDrawables.widget_material_you_background_circle;
                }
                viewHolder.background.setImageResource(bgResId);
                viewHolder.background.setColorFilter(bgColor);
            }

            holder.itemView.setOnClickListener(new ComponentClickListener(this, componentName, (byte) 2));
        } catch (Exception e) {
            e.printStackTrace();
            // An uninstalled app keeps nothing of the recycled row's previous item.
            viewHolder.label.setText(null);
            viewHolder.icon.setImageDrawable(null);
            holder.itemView.setOnClickListener(null);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself. The views are
        // found once here so that bind avoids findViewById.
        View view = LayoutInflater.from(activity).inflate(R.layout.item_mini_folder_app, parent, false);
        MiniFolderItemHolder viewHolder = new MiniFolderItemHolder(view);
        viewHolder.icon = (ImageView) view.findViewById(R.id.item_icon);
        viewHolder.background = (ImageView) view.findViewById(R.id.item_background);
        viewHolder.label = (TextView) view.findViewById(R.id.item_label);
        return viewHolder;
    }

}
