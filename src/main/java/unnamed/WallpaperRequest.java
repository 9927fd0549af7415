/*
 * Holds one wallpaper: name, author and both URLs are fixed at construction. Mime type, byte size
 * and dimensions are filled in later by WallpaperMeasureTask, which skips a request that already
 * has all three with a size above 0. No setter here changes color, so getAccentColor returns 0
 * until the public field is written.
 */
package unnamed;

/** One wallpaper of the list, as the wallpapers table holds it; dimensions stay null until measured. */
public final class WallpaperRequest {
    public final String name;
    public final String author;
    public final String url;
    public final String thumbUrl;
    public String mimeType;
    /**
     * Byte length of the cached file, cast to int; 0 means not measured yet.
     */
    public int size;
    public int color;
    /**
     * WallpaperMeasureTask.onResult starts the apply task only when this is non-null.
     */
    public ImageSize dimensions;

    public WallpaperRequest(String name, String author, String url, String thumbUrl) {
        this.name = name;
        this.author = author;
        this.url = url;
        this.thumbUrl = thumbUrl;
    }

    public String getName() {
        return name;
    }

    public String getAuthor() {
        return author;
    }

    public String getUrl() {
        return url;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public int getAccentColor() {
        return color;
    }

    public ImageSize getDimensions() {
        return dimensions;
    }

    public void setDimensions(ImageSize dimensions) {
        this.dimensions = dimensions;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
