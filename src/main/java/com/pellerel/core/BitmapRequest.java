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
 * Wraps a Glide bitmap request builder for B4A. Option methods apply to the builder made in the
 * constructor and return this wrapper, so calls chain.
 */
public class BitmapRequest extends AbsObjectWrapper<RequestBuilder<Bitmap>> {
    private BA ba;
    private String event;


    /**
     * The builder is tied to ba.context through Glide.with. event is the prefix of the event sub
     * raised by intoTarget.
     */
    public BitmapRequest(BA ba, String event) {
        this.ba = ba;
        this.event = event;
        setObject(Glide.with(ba.context).asBitmap());
    }

    public BitmapRequest timeout(int newTimeoutMs) {
        getObject().timeout(newTimeoutMs);
        return this;
    }

    public BitmapRequest autoClone() {
        getObject().autoClone();
        return this;
    }

    public BitmapRequest fitCenter() {
        getObject().fitCenter();
        return this;
    }

    public BitmapRequest preload(int width, int height) {
        getObject().preload(width, height);
        return this;
    }

    public BitmapRequest useAnimationPool(boolean toggle) {
        getObject().useAnimationPool(toggle);
        return this;
    }

    public BitmapRequest skipMemoryCache(boolean skip) {
        getObject().skipMemoryCache(skip);
        return this;
    }

    /**
     * Clears the view's plain tag before Glide takes the view over, so any tag the B4A code stored
     * there is lost.
     */
    public void into(ImageViewWrapper imageView) {
        imageView.setTag(null);
        getObject().into(imageView.getObject());
    }


    /**
     * Delivers the bitmap as the event "<event>_onresourceready", for example
     * "glide_onresourceready", with the bitmap as its only argument. It may be raised while paused
     * and gives no error if the sub is missing. A cleared load raises nothing.
     */
    public void intoTarget() {

        getObject().into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                ba.raiseEvent2(this, true, event + "_onResourceReady".toLowerCase(BA.cul), false, (Object) bitmap);
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {

            }
        });


    }
    public BitmapRequest centerCrop() {
        getObject().centerCrop();
        return this;
    }

    public BitmapRequest centerInside() {
        getObject().centerInside();
        return this;
    }

    public BitmapRequest thumbnail(float sizeMultiplier) {
        getObject().thumbnail(sizeMultiplier);
        return this;
    }

    /**
     * Blocks the calling thread until Glide finishes at the given size. A failed load comes out as
     * an exception from get().
     */
    public Bitmap getBitmap(int width, int height) throws Exception {
        return getObject().submit(width, height).get();
    }

    public BitmapRequest placeholder(int resourceId) {
        getObject().placeholder(resourceId);
        return this;
    }

    public BitmapRequest error(int resourceId) {
        getObject().error(resourceId);
        return this;
    }

    public BitmapRequest dontAnimate() {
        getObject().dontAnimate();
        return this;
    }

    public BitmapRequest dontTransform() {
        getObject().dontTransform();
        return this;
    }

    public BitmapRequest load(Object model) {
        getObject().load(model);
        return this;
    }

    public BitmapRequest circleCrop() {
        getObject().circleCrop();
        return this;
    }

    public BitmapRequest override(int width, int height) {
        getObject().override(width, height);
        return this;
    }

    public BitmapRequest diskCacheStrategy(DiskCacheStrategy strategy) {
        getObject().diskCacheStrategy(strategy);
        return this;
    }

    public BitmapRequest disallowHardwareConfig() {
        getObject().disallowHardwareConfig();
        return this;
    }
}
