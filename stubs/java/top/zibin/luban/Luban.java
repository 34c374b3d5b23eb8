/*
 * Stand-in for Luban (top.zibin.luban), which no registry serves: compresses pictures one after
 * another on a background thread and reports each result on the main thread, in input order. A
 * file of at most ignoreBy KB is handed on as it is; a larger one is decoded at the power-of-two
 * sample size that brings its long side to at most 1280 px and written as a JPEG (quality 60) into
 * the app's cache. Any failure of a compression goes to the listener's onError.
 */
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class Luban {

    private static final int MAX_SIDE = 1280;
    private static final Executor SERIAL = Executors.newSingleThreadExecutor();

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private final List<String> paths = new ArrayList<>();
        private int ignoreBy = 100;
        private OnCompressListener listener;

        Builder(Context context) {
            this.context = context;
        }

        public <T> Builder load(List<T> list) {
            for (T item : list) {
                paths.add(item instanceof File ? ((File) item).getPath() : (String) item);
            }
            return this;
        }

        public Builder ignoreBy(int size) {
            ignoreBy = size;
            return this;
        }

        public Builder setCompressListener(OnCompressListener listener) {
            this.listener = listener;
            return this;
        }

        public void launch() {
            final Handler main = new Handler(Looper.getMainLooper());
            listener.onStart();
            for (final String path : paths) {
                SERIAL.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            final File file = compress(new File(path));
                            main.post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onSuccess(file);
                                }
                            });
                        } catch (final Throwable e) {
                            main.post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onError(e);
                                }
                            });
                        }
                    }
                });
            }
        }

        private File compress(File source) throws IOException {
            if (!source.isFile()) {
                throw new IOException("no such file: " + source);
            }
            if (source.length() <= ignoreBy * 1024L) {
                return source;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(source.getPath(), options);
            options.inSampleSize = 1;
            while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            Bitmap bitmap = BitmapFactory.decodeFile(source.getPath(), options);
            if (bitmap == null) {
                throw new IOException("not a picture: " + source);
            }
            File target = new File(context.getCacheDir(), "luban_" + System.nanoTime() + ".jpg");
            try (OutputStream out = new FileOutputStream(target)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 60, out);
            } finally {
                bitmap.recycle();
            }
            return target;
        }
    }
}
