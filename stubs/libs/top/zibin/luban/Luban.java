/*
 * Stand-in for Luban 1.1.x (top.zibin.luban.Luban), not served by Maven Central. launch() works on
 * a background thread, one loaded path after another: a path the filter rejects, or a file not
 * larger than ignoreBy KB, is handed back as is; otherwise the picture is decoded downscaled with
 * BitmapFactory (long side about 1280 px at most) and written as a JPEG (quality 60) into the
 * target dir (default: the app's cache dir, "luban_disk_cache"). onStart/onSuccess/onError arrive on
 * the main thread; a path that cannot be read ends in onError.
 */
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Luban {

    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "Luban");
        t.setDaemon(true);
        return t;
    });

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private final List<String> paths = new ArrayList<>();
        private int leastCompressSize = 100;
        private CompressionPredicate predicate;
        private OnCompressListener listener;

        Builder(Context context) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        public Builder load(String path) {
            paths.add(path);
            return this;
        }

        public Builder ignoreBy(int sizeKb) {
            leastCompressSize = sizeKb;
            return this;
        }

        public Builder filter(CompressionPredicate predicate) {
            this.predicate = predicate;
            return this;
        }

        public Builder setCompressListener(OnCompressListener listener) {
            this.listener = listener;
            return this;
        }

        public void launch() {
            final Handler main = new Handler(Looper.getMainLooper());
            final OnCompressListener l = listener;
            for (final String path : paths) {
                EXECUTOR.execute(() -> {
                    if (l != null) main.post(l::onStart);
                    try {
                        final File result = compress(path);
                        if (l != null) main.post(() -> l.onSuccess(result));
                    } catch (final IOException | RuntimeException e) {
                        if (l != null) main.post(() -> l.onError(e));
                    }
                });
            }
            paths.clear();
        }

        private File compress(String path) throws IOException {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            try (InputStream in = new FileInputStream(path)) {
                BitmapFactory.decodeStream(in, null, bounds);
            }
            File source = new File(path);
            boolean big = leastCompressSize <= 0 || source.length() > (leastCompressSize << 10);
            if ((predicate != null && !predicate.apply(path)) || !big) {
                return source;
            }
            int longSide = Math.max(bounds.outWidth, bounds.outHeight);
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inSampleSize = Math.max(1, longSide / 1280);
            Bitmap bitmap;
            try (InputStream in = new FileInputStream(path)) {
                // The picture is decoded as stored. Luban turns a JPEG upright by its EXIF
                // orientation, but this stub leaves a rotated photo sideways.
                bitmap = BitmapFactory.decodeStream(in, null, opts);
            }
            if (bitmap == null) {
                throw new IOException("not a picture: " + path);
            }
            File dir = cacheDir();
            if (!dir.exists() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            File out = new File(dir, System.currentTimeMillis() + "" + (int) (Math.random() * 1000) + ".jpg");
            try (OutputStream os = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 60, os);
            }
            bitmap.recycle();
            return out;
        }

        private File cacheDir() {
            File base = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
            return new File(base, "luban_disk_cache");
        }
    }
}
