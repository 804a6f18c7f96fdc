/*
 * Holds the event prefix and creates the typed request. asGif drops the prefix, since GifRequest
 * raises no events.
 */
package com.pellerel.core;

import anywheresoftware.b4a.BA;

public class TypeRequest {
    private String event;

    public TypeRequest(final String event) {
        this.event = event;
    }

    public BitmapRequest asBitmap(BA ba) {
        return new BitmapRequest(ba, this.event);
    }

    public DrawableRequest asDrawable(BA ba) {
        return new DrawableRequest(ba, this.event);
    }

    public GifRequest asGif(BA ba) {
        return new GifRequest(ba);
    }
}
