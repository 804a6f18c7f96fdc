/*
 * Builds and runs a Glide bitmap load for B4A code. The constructor starts a builder from the BA
 * context, and option methods swap in the builder Glide returns. One of three terminal calls then
 * starts the load: into shows the bitmap in an ImageView, intoTarget raises a B4A event with it,
 * and getBitmap waits for it on the calling thread. Options must be chained before the terminal
 * call, since that call uses whatever builder is held at that moment.
 */
package com.pellerel.core;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ImageViewWrapper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Wraps a Glide bitmap request builder for B4A. Option methods keep the builder Glide returns (a
 * copy once autoClone is on) and return this wrapper, so calls chain.
 */
public class BitmapRequest extends AbsObjectWrapper<RequestBuilder<Bitmap>> {
    private BA ba;
    /**
     * This is the event prefix, already lowercased by PelleRel.With, so With("Cover") leads
     * intoTarget to raise cover_onresourceready.
     */
    private String event;


    public BitmapRequest(BA ba, String event) {
        this.ba = ba;
        this.event = event;
        // The BA is used here for its context and kept so intoTarget can raise events through it.
        setObject(Glide.with(ba.context).asBitmap());
    }

    public BitmapRequest timeout(int newTimeoutMs) {
        setObject(getObject().timeout(newTimeoutMs));
        return this;
    }

    public BitmapRequest autoClone() {
        setObject(getObject().autoClone());
        return this;
    }

    public BitmapRequest fitCenter() {
        setObject(getObject().fitCenter());
        return this;
    }

    public BitmapRequest preload(int width, int height) {
        // Unlike the option methods, this keeps the current builder: preload starts a load into
        // Glide's cache at the given size, and its returned target is dropped.
        getObject().preload(width, height);
        return this;
    }

    public BitmapRequest useAnimationPool(boolean toggle) {
        setObject(getObject().useAnimationPool(toggle));
        return this;
    }

    public BitmapRequest skipMemoryCache(boolean skip) {
        setObject(getObject().skipMemoryCache(skip));
        return this;
    }

    public void into(ImageViewWrapper imageView) {
        // Any tag on the view is cleared before Glide binds the load to it.
        imageView.setTag(null);
        getObject().into(imageView.getObject());
    }


    public void intoTarget() {

        // The anonymous target is passed to raiseEvent2 as the sender, and the bitmap is the
        // event's single argument. onLoadCleared has no body, so clearing raises no event.
        getObject().into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                ba.raiseEvent2(this, true, event + "_onresourceready", false, bitmap);
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {

            }
        });


    }
    public BitmapRequest centerCrop() {
        setObject(getObject().centerCrop());
        return this;
    }

    public BitmapRequest centerInside() {
        setObject(getObject().centerInside());
        return this;
    }

    public BitmapRequest thumbnail(float sizeMultiplier) {
        setObject(getObject().thumbnail(sizeMultiplier));
        return this;
    }

    public Bitmap getBitmap(int width, int height) throws Exception {
        // submit returns a future, and get blocks the calling thread until Glide finishes; a
        // failed load surfaces as an exception from get.
        return getObject().submit(width, height).get();
    }

    public BitmapRequest placeholder(int resourceId) {
        setObject(getObject().placeholder(resourceId));
        return this;
    }

    public BitmapRequest error(int resourceId) {
        setObject(getObject().error(resourceId));
        return this;
    }

    public BitmapRequest dontAnimate() {
        setObject(getObject().dontAnimate());
        return this;
    }

    public BitmapRequest dontTransform() {
        setObject(getObject().dontTransform());
        return this;
    }

    public BitmapRequest load(Object model) {
        // The model goes to Glide unchanged, so any source type Glide accepts works here.
        setObject(getObject().load(model));
        return this;
    }

    public BitmapRequest circleCrop() {
        setObject(getObject().circleCrop());
        return this;
    }

    public BitmapRequest override(int width, int height) {
        setObject(getObject().override(width, height));
        return this;
    }

    public BitmapRequest diskCacheStrategy(DiskCacheStrategy strategy) {
        // Expects one of the PelleRel.CacheStrategy_ constants, which are the Glide strategies
        // themselves.
        setObject(getObject().diskCacheStrategy(strategy));
        return this;
    }

    public BitmapRequest disallowHardwareConfig() {
        setObject(getObject().disallowHardwareConfig());
        return this;
    }
}
