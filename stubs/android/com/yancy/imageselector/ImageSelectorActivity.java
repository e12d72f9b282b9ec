// Stand-in for the yancy image selector's picker screen: built in code, it lists the image files found in the
// configured filePath under external storage, the public Pictures and DCIM folders, the app's own Pictures
// folder and MediaStore. Tapping picks one (single select) or toggles (multi select, then "完成"). It returns,
// with RESULT_OK under "select_result", the paths of COPIES in the app's own storage, since callers rewrite
// the returned files in place. No camera and no cropping: a cropped pick is the plain copy.
package com.yancy.imageselector;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TreeSet;

public class ImageSelectorActivity extends Activity {

    public static final String EXTRA_CONFIG = "imageConfig";

    private static class Entry {
        String name;
        File file;
        Uri uri;
    }

    private ImageConfig config;
    private final List<Entry> entries = new ArrayList<>();
    /**
     * Picks are not capped here, while the library's multi-select stops at a configurable maximum
     * count.
     */
    private final Set<Integer> selected = new TreeSet<>();
    private TextView submit;
    private BaseAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        config = (ImageConfig) getIntent().getSerializableExtra(EXTRA_CONFIG);
        if (config == null) config = new ImageConfig.Builder(null).build();
        if (Build.VERSION.SDK_INT >= 21 && config.steepToolBarColor != 0) getWindow().setStatusBarColor(config.steepToolBarColor);
        findImages();

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        bar.setBackgroundColor(config.titleBgColor);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setPadding(dp(16), 0, dp(16), 0);
        TextView title = new TextView(this);
        title.setText("选择图片");
        title.setTextColor(config.titleTextColor);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        submit = new TextView(this);
        submit.setTextColor(config.titleSubmitTextColor);
        submit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        submit.setVisibility(config.multiSelect ? View.VISIBLE : View.GONE);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWith(new ArrayList<>(selected));
            }
        });
        bar.addView(submit);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48)));

        ListView list = new ListView(this);
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return entries.size();
            }

            @Override
            public Object getItem(int position) {
                return entries.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                return row(position);
            }
        };
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (!config.multiSelect) {
                    List<Integer> one = new ArrayList<>();
                    one.add(position);
                    finishWith(one);
                    return;
                }
                if (!selected.remove(position)) selected.add(position);
                updateSubmit();
                adapter.notifyDataSetChanged();
            }
        });
        TextView empty = new TextView(this);
        empty.setText("没有找到图片");
        empty.setGravity(Gravity.CENTER);
        root.addView(empty, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        list.setEmptyView(empty);
        updateSubmit();
        setContentView(root);
    }

    private View row(int position) {
        Entry e = entries.get(position);
        LinearLayout row = new LinearLayout(this);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(dp(8), dp(4), dp(8), dp(4));
        boolean on = selected.contains(position);
        row.setBackgroundColor(on ? 0x3300AA00 : Color.TRANSPARENT);
        ImageView thumb = new ImageView(this);
        thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
        row.addView(thumb, new LinearLayout.LayoutParams(dp(64), dp(64)));
        if (config.loader != null) {
            try {
                // A MediaStore entry hands the loader a content URI string rather than a file
                // path; the library's loader is given file paths.
                config.loader.displayImage(this, e.file != null ? e.file.getAbsolutePath() : e.uri.toString(), thumb);
            } catch (Throwable ignored) {
                // no thumbnail
            }
        }
        TextView name = new TextView(this);
        name.setPadding(dp(12), 0, 0, 0);
        name.setText((on ? "✓ " : "") + e.name);
        row.addView(name);
        return row;
    }

    private void updateSubmit() {
        submit.setText(selected.isEmpty() ? "完成" : "完成(" + selected.size() + ")");
    }

    private int dp(int v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    private void findImages() {
        Set<String> seen = new HashSet<>();
        List<File> dirs = new ArrayList<>();
        // filePath is searched here as a source of images; in the library it is the folder where
        // camera shots and crops are saved.
        if (config.filePath != null) dirs.add(new File(Environment.getExternalStorageDirectory(), config.filePath));
        dirs.add(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
        dirs.add(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM));
        dirs.add(getExternalFilesDir(Environment.DIRECTORY_PICTURES));
        Set<String> visited = new HashSet<>();
        for (File dir : dirs) scan(dir, 3, visited, seen);
        try {
            // The library lists images from MediaStore alone, grouped by folder; here MediaStore
            // only adds to the scanned folders, up to the 500-entry cap, skipping any name and
            // size pair already seen.
            Cursor c = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.SIZE},
                    null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
            if (c != null) {
                try {
                    while (c.moveToNext() && entries.size() < 500) {
                        Entry e = new Entry();
                        e.name = c.getString(1);
                        if (!seen.add(e.name + "/" + c.getLong(2))) continue;
                        e.uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(c.getLong(0)));
                        entries.add(e);
                    }
                } finally {
                    c.close();
                }
            }
        } catch (Exception ignored) {
            // MediaStore not readable: the folders above are all there is
        }
    }

    private void scan(File dir, int depth, Set<String> visited, Set<String> seen) {
        if (dir == null || depth < 0 || !visited.add(dir.getAbsolutePath())) return;
        File[] files = dir.listFiles();
        if (files == null) return;
        for (File f : files) {
            if (f.getName().startsWith(".")) continue;
            if (f.isDirectory()) {
                scan(f, depth - 1, visited, seen);
            } else if (f.getName().toLowerCase(Locale.ROOT).matches(".*\\.(jpe?g|png|gif|webp|bmp)")
                    && seen.add(f.getName() + "/" + f.length())) {
                Entry e = new Entry();
                e.name = f.getName();
                e.file = f;
                entries.add(e);
            }
        }
    }

    private void finishWith(List<Integer> positions) {
        File base = getExternalFilesDir(null);
        File outDir = new File(base != null ? base : getFilesDir(), "ImageSelector");
        outDir.mkdirs();
        ArrayList<String> paths = new ArrayList<>();
        for (int i = 0; i < positions.size(); i++) {
            Entry e = entries.get(positions.get(i));
            String ext = e.name != null && e.name.lastIndexOf('.') > 0 ? e.name.substring(e.name.lastIndexOf('.')) : ".jpg";
            File out = new File(outDir, "IMG_" + System.currentTimeMillis() + "_" + i + ext);
            try {
                InputStream in = e.file != null ? new FileInputStream(e.file) : getContentResolver().openInputStream(e.uri);
                try {
                    OutputStream os = new FileOutputStream(out);
                    try {
                        byte[] buf = new byte[8192];
                        for (int n; (n = in.read(buf)) > 0; ) os.write(buf, 0, n);
                    } finally {
                        os.close();
                    }
                } finally {
                    in.close();
                }
                paths.add(out.getAbsolutePath());
            } catch (Exception ex) {
                out.delete();
            }
        }
        if (paths.isEmpty()) {
            Toast.makeText(this, positions.isEmpty() ? "请选择图片" : "无法读取所选图片", Toast.LENGTH_SHORT).show();
            return;
        }
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(ImageSelector.EXTRA_RESULT, paths));
        finish();
    }
}
