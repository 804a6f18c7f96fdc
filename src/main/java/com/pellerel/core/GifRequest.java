/*
 * Configures and runs a Glide animated-GIF load for B4A code, where each option replaces the held
 * builder with Glide's result and returns this wrapper. It keeps no BA or event name, so it has no
 * event callback. Its only ways to start a load are into, which shows the GIF in an ImageView, and
 * preload, which fills the cache.
 */
package com.pellerel.core;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ImageViewWrapper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.gif.GifDrawable;

public class GifRequest extends AbsObjectWrapper<RequestBuilder<GifDrawable>> {

    public GifRequest(BA ba) {
        // asGif makes the builder decode to GifDrawable; the BA serves only to supply the context
        // here and is not stored.
        setObject(Glide.with(ba.context).asGif());
    }

    public GifRequest timeout(int newTimeoutMs) {
        setObject(getObject().timeout(newTimeoutMs));
        return this;
    }

    public GifRequest autoClone() {
        setObject(getObject().autoClone());
        return this;
    }

    public GifRequest preload(int width, int height) {
        // The held builder is kept as is; preload only starts a cache fill at the given size.
        getObject().preload(width, height);
        return this;
    }

    public GifRequest useAnimationPool(boolean toggle) {
        setObject(getObject().useAnimationPool(toggle));
        return this;
    }

    public GifRequest fitCenter() {
        setObject(getObject().fitCenter());
        return this;
    }
    public void into(ImageViewWrapper imageView) {
        // The view's tag is cleared, then Glide binds the GIF load to that view.
        imageView.setTag(null);
        getObject().into(imageView.getObject());
    }

    public GifRequest centerCrop() {
        setObject(getObject().centerCrop());
        return this;
    }

    public GifRequest centerInside() {
        setObject(getObject().centerInside());
        return this;
    }

    public GifRequest thumbnail(float sizeMultiplier) {
        setObject(getObject().thumbnail(sizeMultiplier));
        return this;
    }

    public GifRequest placeholder(int resourceId) {
        setObject(getObject().placeholder(resourceId));
        return this;
    }

    public GifRequest error(int resourceId) {
        setObject(getObject().error(resourceId));
        return this;
    }

    public GifRequest dontAnimate() {
        setObject(getObject().dontAnimate());
        return this;
    }

    public GifRequest dontTransform() {
        setObject(getObject().dontTransform());
        return this;
    }

    public GifRequest load(Object model) {
        // Glide gets the model unchanged; a source that is not a GIF makes the asGif load fail.
        setObject(getObject().load(model));
        return this;
    }

    public GifRequest circleCrop() {
        setObject(getObject().circleCrop());
        return this;
    }

    public GifRequest override(int width, int height) {
        setObject(getObject().override(width, height));
        return this;
    }

    public GifRequest diskCacheStrategy(DiskCacheStrategy strategy) {
        // Pass one of the PelleRel.CacheStrategy_ constants here.
        setObject(getObject().diskCacheStrategy(strategy));
        return this;
    }

    public GifRequest disallowHardwareConfig() {
        setObject(getObject().disallowHardwareConfig());
        return this;
    }
}
