/*
 * Builds and runs a Glide Drawable load for B4A code in the same chained style as the bitmap
 * wrapper. The constructor binds a builder to the BA context, options replace it with Glide's
 * result, and a terminal call starts the load. into shows the result in an ImageView, and
 * intoTarget raises a B4A event carrying the Drawable. Set every option and load first, since the
 * terminal call uses the builder held at that moment.
 */
package com.pellerel.core;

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
 * Wraps a Glide Drawable request builder for B4A. Option methods keep the builder Glide returns (a
 * copy once autoClone is on) and return this wrapper, so calls chain.
 */
public class DrawableRequest extends AbsObjectWrapper<RequestBuilder<Drawable>> {
    private BA ba;
    /**
     * Holds the lowercased prefix from PelleRel.With; intoTarget adds _onresourceready, so
     * With("Photo") raises photo_onresourceready.
     */
    private String event;

    public DrawableRequest(BA ba, String event) {
        this.ba = ba;
        this.event = event;
        // asDrawable makes Glide decode to a Drawable, so an animated source can arrive as an
        // animated drawable rather than a single frame.
        setObject(Glide.with(ba.context).asDrawable());
    }

    public DrawableRequest fitCenter() {
        setObject(getObject().fitCenter());
        return this;
    }

    public DrawableRequest preload(int width, int height) {
        // preload only warms Glide's cache at the given size and leaves the held builder as it
        // was.
        getObject().preload(width, height);
        return this;
    }

    public DrawableRequest useAnimationPool(boolean toggle) {
        setObject(getObject().useAnimationPool(toggle));
        return this;
    }

    public DrawableRequest timeout(int newTimeoutMs) {
        setObject(getObject().timeout(newTimeoutMs));
        return this;
    }

    public DrawableRequest autoClone() {
        setObject(getObject().autoClone());
        return this;
    }

    public DrawableRequest skipMemoryCache(boolean skip) {
        setObject(getObject().skipMemoryCache(skip));
        return this;
    }

    public void into(ImageViewWrapper imageView) {
        // The view's tag is cleared before Glide attaches the load to the view.
        imageView.setTag(null);
        getObject().into(imageView.getObject());
    }


    public void intoTarget() {
        // The target itself is the event sender, and the Drawable is the sole argument. Nothing
        // happens when Glide clears the load.
        getObject().into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                ba.raiseEvent2(this, true, event + "_onresourceready", false, resource);
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {

            }
        });
    }


    public DrawableRequest centerCrop() {
        setObject(getObject().centerCrop());
        return this;
    }

    public DrawableRequest centerInside() {
        setObject(getObject().centerInside());
        return this;
    }

    public DrawableRequest thumbnail(float sizeMultiplier) {
        setObject(getObject().thumbnail(sizeMultiplier));
        return this;
    }

    public DrawableRequest placeholder(int resourceId) {
        setObject(getObject().placeholder(resourceId));
        return this;
    }

    public DrawableRequest error(int resourceId) {
        setObject(getObject().error(resourceId));
        return this;
    }

    public DrawableRequest dontAnimate() {
        setObject(getObject().dontAnimate());
        return this;
    }

    public DrawableRequest dontTransform() {
        setObject(getObject().dontTransform());
        return this;
    }

    public DrawableRequest load(Object model) {
        // The model is passed through untouched, and whatever Glide accepts as a source can be
        // given here.
        setObject(getObject().load(model));
        return this;
    }

    public DrawableRequest circleCrop() {
        setObject(getObject().circleCrop());
        return this;
    }

    public DrawableRequest override(int width, int height) {
        setObject(getObject().override(width, height));
        return this;
    }

    public DrawableRequest diskCacheStrategy(DiskCacheStrategy strategy) {
        setObject(getObject().diskCacheStrategy(strategy));
        return this;
    }

    public DrawableRequest disallowHardwareConfig() {
        setObject(getObject().disallowHardwareConfig());
        return this;
    }
}
