/*
 * Entry point for B4A code: With starts a chain that picks the result type. The constants expose
 * Glide's disk cache strategies for diskCacheStrategy.
 */
package com.pellerel.core;

import anywheresoftware.b4a.BA;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

@BA.Version(1.00f)
@BA.ShortName("PelleRel")
public class PelleRel {
    public static final DiskCacheStrategy
            CacheStrategy_AUTOMATIC = DiskCacheStrategy.AUTOMATIC,
            CacheStrategy_ALL = DiskCacheStrategy.ALL,
            CacheStrategy_DATA = DiskCacheStrategy.DATA,
            CacheStrategy_NONE = DiskCacheStrategy.NONE,
            CacheStrategy_RESOURCE = DiskCacheStrategy.RESOURCE;

    public PelleRel() {
    }
    public TypeRequest With(String event) {
        // Lowercasing with BA.cul makes event names from intoTarget lowercase whatever case the
        // caller used.
        return new TypeRequest(event.toLowerCase(BA.cul));
    }
}
