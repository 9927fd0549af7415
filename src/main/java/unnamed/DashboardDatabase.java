package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.android.material.textfield.strings.TableStrings;

import java.util.concurrent.atomic.AtomicReference;

/** The dashboard's SQLite database: the icon requests sent and the wallpapers loaded. */
public class DashboardDatabase extends SQLiteOpenHelper {
    /** The process's one helper. */
    public static final AtomicReference<DashboardDatabase> instanceRef = new AtomicReference<>();
    /** Set by init(). */
    public SQLiteDatabase database;
    private final Context context;

    private DashboardDatabase(Context context) {
        super(context, "dashboard_database", null, 1);
        this.context = context;
    }

    /** Makes the helper on the first call of the application; later calls return it. */
    public static synchronized DashboardDatabase getInstance(Context context) {
        DashboardDatabase helper = instanceRef.get();
        if (helper == null || helper.context != context.getApplicationContext()) {
            instanceRef.set(new DashboardDatabase(context.getApplicationContext()));
        }
        return instanceRef.get();
    }

    /** Opens the database of the helper made by getInstance. */
    public static void init() {
        DashboardDatabase helper = instanceRef.get();
        if (!isOpen()) {
            helper.database = helper.getWritableDatabase();
        }
    }

    public static boolean isOpen() {
        DashboardDatabase helper = instanceRef.get();
        return helper != null && helper.database != null && helper.database.isOpen();
    }

    /** Stores a wallpaper's measured size and type on its row (matched by url). */
    public static void updateWallpaper(WallpaperRequest wallpaper) {
        if (!isOpen()) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("mimeType", wallpaper.getMimeType());
        values.put("size", wallpaper.getSize());
        values.put("width", wallpaper.getDimensions().width);
        values.put("height", wallpaper.getDimensions().height);
        instanceRef.get().database.update("wallpapers", values, "url = ?", new String[]{wallpaper.getUrl()});
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS icon_request (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, name TEXT NOT NULL, activity TEXT NOT NULL, UNIQUE (activity))");
        db.execSQL(TableStrings.createWallpapersTableSql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
