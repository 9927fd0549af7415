package o;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.oblavex.oneyou.themed.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import unnamed.AsyncTaskBase;
import unnamed.DashboardDatabase;
import unnamed.ImageSize;
import unnamed.WallpaperApplyTask;
import unnamed.WallpaperRequest;

/**
 * Stand-in for the dashboard library's wallpapers section (y6 section 4). It reads the wallpaper
 * list, a JSON array of {"name", "author", "url", "thumbUrl"}, from the URL in the string
 * wallpaper_json_url (the system property of that name points it elsewhere), keeps each wallpaper in the wallpapers
 * table (whose stored size and type spare a new measuring), and lists them: preview, name, author.
 * A tap asks where to apply it (home screen, lock screen or both) and starts WallpaperApplyTask.
 */
public class WallpapersFragment extends Fragment {
    public LinearLayout list;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        list = new LinearLayout(inflater.getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        ScrollView scroll = new ScrollView(inflater.getContext());
        scroll.addView(list);
        AsyncTaskBase.DEFAULT_EXECUTOR.execute(() -> {
            List<WallpaperRequest> wallpapers = load();
            new Handler(Looper.getMainLooper()).post(() -> show(wallpapers));
        });
        return scroll;
    }

    /** The wallpapers of the list, with what the table knows of each; null if the list cannot be read. */
    public List<WallpaperRequest> load() {
        try {
            JSONArray array = z6.readWallpaperList(requireContext());
            DashboardDatabase.getInstance(requireContext());
            DashboardDatabase.init();
            SQLiteDatabase db = DashboardDatabase.instanceRef.get().database;
            List<WallpaperRequest> wallpapers = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                WallpaperRequest wallpaper = new WallpaperRequest(item.getString("name"), item.getString("author"),
                        item.getString("url"), item.optString("thumbUrl", item.getString("url")));
                ContentValues values = new ContentValues();
                values.put("name", wallpaper.name);
                values.put("author", wallpaper.author);
                values.put("url", wallpaper.url);
                values.put("thumbUrl", wallpaper.thumbUrl);
                db.insertWithOnConflict("wallpapers", null, values, SQLiteDatabase.CONFLICT_IGNORE);
                try (Cursor row = db.query("wallpapers", new String[]{"mimeType", "size", "color", "width", "height"}, "url = ?", new String[]{wallpaper.url}, null, null, null)) {
                    if (row.moveToFirst() && row.getInt(3) > 0) {
                        wallpaper.setMimeType(row.getString(0));
                        wallpaper.setSize(row.getInt(1));
                        wallpaper.color = row.getInt(2);
                        wallpaper.setDimensions(new ImageSize(row.getInt(3), row.getInt(4)));
                    }
                }
                wallpapers.add(wallpaper);
            }
            return wallpapers;
        } catch (Exception e) {
            return null;
        }
    }

    public void show(List<WallpaperRequest> wallpapers) {
        if (!isAdded()) {
            return;
        }
        if (wallpapers == null) {
            TextView text = new TextView(requireContext());
            text.setText(R.string.wallpapers_load_failed);
            list.addView(text);
            return;
        }
        for (WallpaperRequest wallpaper : wallpapers) {
            View row = LayoutInflater.from(requireContext()).inflate(R.layout.fragment_wallpapers_item, list, false);
            ((TextView) row.findViewById(R.id.name)).setText(wallpaper.getName());
            ((TextView) row.findViewById(R.id.author)).setText(wallpaper.getAuthor());
            Glide.with(this).load(wallpaper.getThumbUrl()).into((ImageView) row.findViewById(R.id.image));
            row.setOnClickListener(v -> new AlertDialog.Builder(requireContext())
                    .setTitle(wallpaper.getName())
                    .setItems(R.array.wallpaper_apply_options, (dialog, which) -> {
                        WallpaperApplyTask task = new WallpaperApplyTask(requireActivity(), wallpaper);
                        // options: home screen (2), lock screen (1), both (3)
                        task.applyMode = new int[]{2, 1, 3}[which];
                        task.start(AsyncTaskBase.DEFAULT_EXECUTOR);
                    })
                    .show());
            list.addView(row);
        }
    }
}
