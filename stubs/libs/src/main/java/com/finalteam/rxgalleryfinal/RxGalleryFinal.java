// Stand-in for RxGalleryFinal (not served): lists the device's images in a plain dialog and hands the picked files (cropped for a single pick) to the subscriber.
package com.finalteam.rxgalleryfinal;

import android.app.AlertDialog;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;

import com.finalteam.rxgalleryfinal.bean.MediaBean;
import com.finalteam.rxgalleryfinal.imageloader.ImageLoaderType;
import com.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import com.finalteam.rxgalleryfinal.rxbus.event.ImageMultipleResultEvent;
import com.finalteam.rxgalleryfinal.rxbus.event.ImageRadioResultEvent;
import com.finalteam.rxgalleryfinal.ui.RxGalleryListener;
import com.finalteam.rxgalleryfinal.ui.base.IRadioImageCheckedListener;
import com.yalantis.ucrop.model.AspectRatio;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

public class RxGalleryFinal {
    private static RxGalleryFinal opened;
    private final Context context;
    private boolean image = true;
    private boolean multiple;
    private int maxSize = 1;
    private boolean crop;
    private boolean hideCamera;
    private int selectedRatio;
    private AspectRatio[] aspectRatios = new AspectRatio[0];
    private ImageLoaderType imageLoaderType;
    private RxBusResultDisposable<?> subscriber;

    private RxGalleryFinal(Context context) {
        this.context = context;
    }

    /** with(context) */
    public static RxGalleryFinal l(Context context) {
        return new RxGalleryFinal(context);
    }

    /** crop() */
    public RxGalleryFinal a() {
        crop = true;
        return this;
    }

    /** cropAspectRatioOptions(selected, ratios...) */
    public RxGalleryFinal b(int selectedByDefault, AspectRatio... ratios) {
        selectedRatio = selectedByDefault;
        aspectRatios = ratios;
        return this;
    }

    /** hideCamera() */
    public RxGalleryFinal d() {
        // Nothing reads hideCamera or imageLoaderType, so they change nothing here; the library
        // shows a camera entry in its grid unless hideCamera is called.
        hideCamera = true;
        return this;
    }

    /** image() */
    public RxGalleryFinal e() {
        image = true;
        return this;
    }

    /** imageLoader(type) */
    public RxGalleryFinal f(ImageLoaderType type) {
        imageLoaderType = type;
        return this;
    }

    /** maxSize(count) */
    public RxGalleryFinal g(int count) {
        maxSize = count;
        return this;
    }

    /** multiple() */
    public RxGalleryFinal h() {
        multiple = true;
        return this;
    }

    /** radio() */
    public RxGalleryFinal j() {
        multiple = false;
        return this;
    }

    /** subscribe(disposable) */
    public RxGalleryFinal k(RxBusResultDisposable<?> disposable) {
        subscriber = disposable;
        return this;
    }

    /** openGallery(): shows the images of the photo folder and the media store; the picked ones go to pick(). */
    public void i() {
        // The stub shows a plain dialog listing file names, where the library opens its own
        // gallery screen of thumbnails.
        opened = this;
        List<String> paths = findImages();
        String[] names = new String[paths.size()];
        for (int n = 0; n < names.length; n++) names[n] = new File(paths.get(n)).getName();
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (paths.isEmpty()) {
            builder.setMessage("No images").setNegativeButton(android.R.string.cancel, null);
        } else if (multiple) {
            List<String> chosen = new ArrayList<>();
            builder.setMultiChoiceItems(names, null, (dialog, which, checked) -> {
                if (checked && chosen.size() < maxSize) chosen.add(paths.get(which)); else chosen.remove(paths.get(which));
            }).setPositiveButton(android.R.string.ok, (dialog, which) -> pick(chosen))
                    .setNegativeButton(android.R.string.cancel, null);
        } else {
            builder.setItems(names, (dialog, which) -> pick(paths.subList(which, which + 1)));
        }
        builder.show();
    }

    private List<String> findImages() {
        List<String> paths = new ArrayList<>();
        File[] own = b.imgSaveRxDir != null ? b.imgSaveRxDir.listFiles() : null;
        if (own != null) for (File file : own) if (file.isFile()) paths.add(file.getAbsolutePath());
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) if (cursor.getString(0) != null) paths.add(cursor.getString(0));
        } catch (RuntimeException ignored) {
            // no media store to read
        }
        return paths;
    }

    /** Hands picked image files to the gallery opened last (what its dialog does; a test may call it directly). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void pick(List<String> paths) {
        RxGalleryFinal gallery = opened;
        if (gallery == null || paths.isEmpty()) return;
        opened = null;
        try {
            if (gallery.multiple) {
                List<MediaBean> beans = new ArrayList<>();
                for (String path : paths.subList(0, Math.min(paths.size(), gallery.maxSize))) beans.add(new MediaBean(path));
                if (gallery.subscriber != null) ((RxBusResultDisposable) gallery.subscriber).onNext(new ImageMultipleResultEvent(beans));
                return;
            }
            if (gallery.subscriber != null) ((RxBusResultDisposable) gallery.subscriber).onNext(new ImageRadioResultEvent(new MediaBean(paths.get(0))));
            IRadioImageCheckedListener listener = RxGalleryListener.a().getRadioImageCheckedListener();
            // The crop is done without the user: the middle of the image is cut to the chosen
            // ratio and saved as a JPEG, where the library hands the image to uCrop for the user
            // to crop.
            if (gallery.crop && listener != null) listener.b(gallery.cropToRatio(new File(paths.get(0))));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Cuts the middle of the image to the chosen aspect ratio into the crop folder; the file as it is when it can't be read. */
    private File cropToRatio(File source) throws Exception {
        Bitmap bitmap = BitmapFactory.decodeFile(source.getAbsolutePath());
        if (bitmap == null || aspectRatios.length == 0) return source;
        AspectRatio ratio = aspectRatios[Math.max(0, Math.min(selectedRatio, aspectRatios.length - 1))];
        float wanted = ratio.getAspectRatioX() / Math.max(1f, ratio.getAspectRatioY());
        int width = bitmap.getWidth(), height = bitmap.getHeight();
        int cropWidth = Math.min(width, Math.round(height * wanted)), cropHeight = Math.min(height, Math.round(width / wanted));
        Bitmap cropped = Bitmap.createBitmap(bitmap, (width - cropWidth) / 2, (height - cropHeight) / 2, Math.max(1, cropWidth), Math.max(1, cropHeight));
        File dir = b.imgSaveRxCropDir != null ? b.imgSaveRxCropDir : context.getCacheDir();
        dir.mkdirs();
        File out = new File(dir, "crop_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, stream);
        }
        return out;
    }
}
