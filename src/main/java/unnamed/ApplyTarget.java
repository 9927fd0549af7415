package unnamed;

/** The task a WallpaperMeasureTask hands the measured wallpaper back to. */
public interface ApplyTarget {
}
