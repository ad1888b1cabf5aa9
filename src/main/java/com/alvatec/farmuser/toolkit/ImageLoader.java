/*
 * Wraps Glide image loading behind a single shared instance whose placeholder, error and fallback
 * drawables and application context are held in static fields. A Builder collects these settings;
 * build() copies them into the statics and returns that instance. Each load method starts Glide
 * from the stored context, so a build() that set a context must run before any load. Most load
 * methods catch IllegalArgumentException and load a stored or passed drawable into the same view
 * instead.
 */
package com.alvatec.farmuser.toolkit;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.alvatec.farmuser.R;

/**
 * description: 加载图片，兼顾缓存
 */

public class ImageLoader {

    /**
     * Created lazily in getInstance, with double-checked locking on lock.
     */
    @SuppressLint("StaticFieldLeak")
    private static ImageLoader instance;
    private static final Object lock = new Object();

    /**
     * Written only by applyBuilder; most exception paths load this as their replacement image.
     */
    @DrawableRes
    private static int placeholderRes;

    /**
     * Shown on failure by loadWithTransform and loadWithConfig.
     */
    @DrawableRes
    private static int errorRes;

    /**
     * Used as the loading placeholder by loadWithTransform and loadWithConfig.
     */
    @DrawableRes
    private static int fallbackRes;

    @SuppressLint("StaticFieldLeak")
    private static Context appContext;

    private ImageLoader() {
    }

    /**
     * The second null check inside the lock stops two threads from both creating an instance.
     */
    public static ImageLoader getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new ImageLoader();
                }
            }
        }
        return instance;
    }

    /**
     * Copies every drawable id from the builder, so any id left unset resets the stored value to
     * 0.
     */
    private static ImageLoader applyBuilder(Builder builder) {
        placeholderRes = builder.placeholderRes;
        errorRes = builder.errorRes;
        fallbackRes = builder.fallbackRes;
        final String cacheKey = builder.cacheKey;
        final boolean circleCrop = builder.circleCrop;
        // appContext is set only here. It stays null until a build() runs on a builder that called
        // setContext, and a build() without a context keeps the one already set.
        if (builder.context != null) {
            appContext = builder.context;
        }
        return ImageLoader.getInstance();
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        String cacheKey;
        Context context;

        @DrawableRes
        int placeholderRes;

        @DrawableRes
        int errorRes;

        @DrawableRes
        int fallbackRes;
        boolean circleCrop;

        public Builder setCacheKey(String cacheKey) {
            this.cacheKey = cacheKey;
            return this;
        }

        public Builder setCircleCrop(boolean circleCrop) {
            this.circleCrop = circleCrop;
            return this;
        }

        public Builder setContext(Context context) {
            // Keeps the application context rather than the one passed in; a null argument throws
            // here.
            this.context = context.getApplicationContext();
            return this;
        }

        /**
         * 设置加载占位图资源ID
         *
         * @param placeholderRes 占位图
         * @return 返回当前Builder实例
         */
        public Builder setPlaceholderRes(@DrawableRes int placeholderRes) {
            this.placeholderRes = placeholderRes;
            return this;
        }

        /**
         * 设置加载失败时显示的错误图像资源ID。
         *
         * @param errorRes 错误图像的资源ID
         * @return 返回当前Builder对象
         */
        public Builder setErrorRes(@DrawableRes int errorRes) {
            this.errorRes = errorRes;
            return this;
        }

        /**
         * 设置图片加载时的备用资源ID
         *
         * @param fallbackRes 备用资源的ID
         * @return 当前Builder实例
         */
        public Builder setFallbackRes(@DrawableRes int fallbackRes) {
            this.fallbackRes = fallbackRes;
            return this;
        }

        public ImageLoader build() {
            // Returns the shared instance, not a new loader.
            return applyBuilder(this);
        }
    }

    //--------------------------------------------------------------------------------------------------------

    /**
     * 使用默认配置加载图片
     */
    public void loadWithDefaults(ImageView imageView, String url) {
        // Ignores the builder's drawables: bg_logo serves as both placeholder and error image,
        // scaled with centerInside.
        Glide.with(appContext)
                .load(url)
                .error(R.drawable.bg_logo)
                .placeholder(R.drawable.bg_logo)
                .centerInside()
                .into(imageView);
    }

    /**
     * 加载带有占位图的图片
     *
     * @param imageView 目标ImageView组件，用于显示加载的图片
     * @param url       图片的URL地址
     */
    public void loadWithPlaceholder(ImageView imageView, String url) {
        // bg_logo becomes both the error and the loading image; the stored placeholderRes serves
        // only as the exception fallback.
        loadWithPlaceholders(imageView, url, R.drawable.bg_logo, R.drawable.bg_logo);
    }

    /**
     * 根据配置加载图片到指定的ImageView中。
     *
     * @param imageView 用于显示加载图片的ImageView组件。
     * @param url       图片的URL地址。
     */
    public void loadWithConfig(ImageView imageView, String url) {
        // The arguments are crossed: stored fallbackRes becomes the loading placeholder, errorRes
        // the error image and placeholderRes the exception fallback. With both flags true,
        // DiskCacheStrategy.ALL ends up applied.
        loadWithOptions(imageView, url, fallbackRes, errorRes, placeholderRes, true, true);
    }

    /**
     * 使用指定的配置加载图片
     */
    public void loadWithTransform(ImageView imageView, String url, int transformType) {
        try {
            // Uses the stored fallbackRes as the loading placeholder and errorRes as the error
            // image.
            Glide
                    .with(appContext)
                    .load(url)
                    // 将多个转换组合在一起
                    .transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new RoundedCorners(transformType))
                    .placeholder(fallbackRes)
                    .error(errorRes)
                    .into(imageView);
        } catch (IllegalArgumentException e) {
            // 处理异常，如日志记录
            com.blankj.utilcode.util.LogUtils.e(ImageLoader.class.getSimpleName() + " : loadImage" + e.getMessage());
            // Fallback loads the stored placeholderRes with no transform or error image.
            Glide
                    .with(appContext)
                    .load(placeholderRes)
                    .into(imageView);

        }
    }

    /**
     * 加载带有占位图的图片
     *
     * @param imageView  要加载图片的ImageView
     * @param url        图片的URL地址
     * @param errorRes   加载失败时显示的图片资源ID
     * @param placeholder 加载中显示的图片资源ID
     */
    public void loadWithPlaceholders(ImageView imageView, String url, @DrawableRes int errorRes, @DrawableRes int placeholder) {
        // The stored placeholderRes, not the placeholder argument, is passed as the exception
        // fallback.
        loadWithOptions(imageView, url, placeholder, errorRes, placeholderRes, true, true);
    }

    /**
     * 使用指定的配置加载图片到指定的ImageView中
     *
     * @param imageView           目标ImageView组件
     * @param url                 图片的URL地址
     * @param placeholderResId    加载时显示的占位图资源ID
     * @param errorResId          加载失败时显示的错误图资源ID
     * @param fallbackResId       加载出错时显示的后备图资源ID
     * @param diskCacheStrategy   是否应用缓存策略 DiskCacheStrategy.NONE
     * @param memoryCacheStrategy 是否应用缓存策略 DiskCacheStrategy.ALL
     */
    public void loadWithOptions(ImageView imageView, String url, @DrawableRes int placeholderResId, @DrawableRes int errorResId, @DrawableRes int fallbackResId, boolean diskCacheStrategy, boolean memoryCacheStrategy) {
        try {
            // 创建请求选项
            com.bumptech.glide.request.BaseRequestOptions options = new RequestOptions();
            // An id of 0 means unset, so no placeholder is applied.
            if (placeholderResId != 0) {
                options = ((RequestOptions) options).placeholder(placeholderResId);
            }

            if (errorResId != 0) {
                options = options.error(errorResId);
            }

            // 配置缓存
            if (diskCacheStrategy)
                options = options.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE);
            // This uses the same setter as the disk flag. When both flags are true, NONE is applied
            // first and ALL second.
            if (memoryCacheStrategy)
                options = options.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL);

            // The memory cache is skipped only when both flags are false; the disk strategy then
            // stays at Glide's default.
            if (!(diskCacheStrategy || memoryCacheStrategy)) {
                options = ((RequestOptions) options).skipMemoryCache(true);
            }

            // fitCenter is applied in every case.
            options = ((RequestOptions) options).fitCenter();

            // 开始加载
            Glide.with(appContext)
                    .load(url)
                    .apply((RequestOptions) options)
                    .into(imageView);

        } catch (IllegalArgumentException e) {
            // 处理异常，如日志记录
            com.blankj.utilcode.util.LogUtils.e(ImageLoader.class.getSimpleName() + " : loadImage" + e.getMessage());
            // With a fallback id of 0, the view is left as it was after the failure.
            if (fallbackResId != 0)
                Glide
                        .with(appContext)
                        .load(fallbackResId)
                        .into(imageView);

        }
    }

    /**
     * 加载图片，出错时显示占位图
     *
     * @param imageView 目标ImageView组件，用于显示加载的图片
     * @param url       图片的URL地址
     */
    public void loadWithCache(ImageView imageView, String url) {
        try {
            // 设置图片加载选项
            com.bumptech.glide.request.BaseRequestOptions options = new RequestOptions()
                    .fitCenter();

            // 开始加载图片并应用选项
            Glide.with(appContext)
                    .load(url)
                    .apply((RequestOptions) options)
                    .into(imageView);
        } catch (IllegalArgumentException e) {
            com.blankj.utilcode.util.LogUtils.e(ImageLoader.class.getSimpleName() + " : loadImage" + e.getMessage());

            // Fallback loads the stored placeholderRes, also fit-centred.
            Glide
                    .with(appContext)
                    .load(placeholderRes)
                    .apply(RequestOptions.fitCenterTransform())
                    .into(imageView);

        }
    }

    /**
     * 加载图片，出错时显示占位图
     *
     * @param imageView 要加载图片的ImageView组件
     * @param url       图片的URL地址
     */
    public void loadWithoutPlaceholder(ImageView imageView, String url) {
        try {
            // Center-crops the image; no placeholder or error image is set.
            Glide
                    .with(appContext)
                    .load(url)
                    .apply(RequestOptions.centerCropTransform())
                    .into(imageView);
        } catch (IllegalArgumentException e) {
            // 处理异常，如日志记录
            com.blankj.utilcode.util.LogUtils.e(ImageLoader.class.getSimpleName() + " : loadImage" + e.getMessage());
            Glide
                    .with(appContext)
                    .load(placeholderRes)
                    .apply(RequestOptions.centerCropTransform())
                    .into(imageView);
        }
    }

    /**
     * 加载图片到指定ImageView中并应用变换，出错时显示占位图。
     *
     * @param imageView    目标ImageView组件
     * @param url          图片的URL地址
     * @param fallbackResId 传给变换 RoundedCorners 的参数
     */
    public void loadWithFallback(ImageView imageView, String url, int fallbackResId) {
        try {
            Glide
                    .with(appContext)
                    .load(url)
                    // 将多个转换组合在一起
                    .transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new RoundedCorners(fallbackResId))
                    .into(imageView);
        } catch (IllegalArgumentException e) {
            // 处理异常，如日志记录
            com.blankj.utilcode.util.LogUtils.e(ImageLoader.class.getSimpleName() + " : loadImage" + e.getMessage());
            Glide
                    .with(appContext)
                    .load(placeholderRes)
                    .apply(RequestOptions.centerCropTransform())
                    .into(imageView);
        }
    }

    /**
     * 加载图片到指定的ImageView中，并设置图片加载回调。
     *
     * @param imageView 图片将被加载到的ImageView组件
     * @param url       图片的URL地址
     * @param callback  图片加载完成后的回调函数
     */
    public void loadWithCallback(ImageView imageView, String url, RequestListener<Drawable> callback) {
        // The listener is told of both success and failure; no placeholder, error image or
        // exception fallback is set here.
        Glide
                .with(appContext)
                .load(url)
                .centerCrop()
                .listener(callback)  // 设置回调
                .into(imageView);
    }
}
