package unnamed;

/** The task a WallpaperApplyTask2 hands the measured wallpaper back to. */
public interface ApplyTarget {
}
