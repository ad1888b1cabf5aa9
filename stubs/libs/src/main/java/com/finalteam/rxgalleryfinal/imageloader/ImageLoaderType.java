// Stand-in for RxGalleryFinal's ImageLoaderType (not served): which image loader the gallery uses.
package com.finalteam.rxgalleryfinal.imageloader;

public enum ImageLoaderType {
    GLIDE
}
