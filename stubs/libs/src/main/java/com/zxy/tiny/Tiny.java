// Stand-in for Tiny (com.zxy.tiny, not served): compresses images by scaling them down and re-encoding them as JPEG; a file that is no image is passed on as it is.
package com.zxy.tiny;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.zxy.tiny.common.FileBatchResult;
import com.zxy.tiny.common.FileResult;

import java.io.File;
import java.io.FileOutputStream;

public final class Tiny {
    private static final Tiny INSTANCE = new Tiny();

    private Tiny() {
    }

    public static Tiny getInstance() {
        return INSTANCE;
    }

    public FileSource source(File file) {
        return new FileSource(new File[]{file});
    }

    public FileSource source(File[] files) {
        return new FileSource(files);
    }

    /** FileCompressOptions: JPEG quality and the longest side kept. */
    public static class c {
        public int quality = 76;
        /**
         * The library's options also take a target size, an output path and overwriting of the
         * source; this stub has none of them, so a decodable image is always written to a new temp
         * file.
         */
        public int maxSide = 1280;
    }

    public static final class FileSource {
        private final File[] files;

        FileSource(File[] files) {
            this.files = files;
        }

        /** asFile() */
        public FileCompressEngine a() {
            return new FileCompressEngine(files[0]);
        }

        /** batchAsFile() */
        public BatchFileCompressEngine b() {
            return new BatchFileCompressEngine(files);
        }
    }

    public static final class FileCompressEngine {
        private final File file;
        private c options = new c();

        FileCompressEngine(File file) {
            this.file = file;
        }

        /** withOptions(options) */
        public FileCompressEngine o(c options) {
            if (options != null) this.options = options;
            return this;
        }

        /** compressSync() */
        public FileResult m() {
            FileResult result = new FileResult();
            try {
                result.outfile = compress(file, options);
                result.success = true;
            } catch (Exception e) {
                result.throwable = e;
            }
            return result;
        }
    }

    public static final class BatchFileCompressEngine {
        private final File[] files;
        private c options = new c();

        BatchFileCompressEngine(File[] files) {
            this.files = files;
        }

        /** withOptions(options) */
        public BatchFileCompressEngine o(c options) {
            if (options != null) this.options = options;
            return this;
        }

        /** compressSync() */
        public FileBatchResult m() {
            FileBatchResult result = new FileBatchResult();
            try {
                String[] outfiles = new String[files.length];
                for (int i = 0; i < files.length; i++) outfiles[i] = compress(files[i], options);
                result.outfiles = outfiles;
                result.success = true;
            } catch (Exception e) {
                result.throwable = e;
            }
            return result;
        }
    }

    static String compress(File file, c options) throws Exception {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return file.getAbsolutePath();
        BitmapFactory.Options decode = new BitmapFactory.Options();
        decode.inSampleSize = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / (decode.inSampleSize * 2) >= options.maxSide) decode.inSampleSize *= 2;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), decode);
        if (bitmap == null) return file.getAbsolutePath();
        float scale = Math.min(1f, options.maxSide / (float) Math.max(bitmap.getWidth(), bitmap.getHeight()));
        if (scale < 1f) bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)), Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        File out = File.createTempFile("tiny-", ".jpg");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, options.quality, stream);
        }
        return out.getAbsolutePath();
    }
}
