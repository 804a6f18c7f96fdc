/*
 * Sizes two named views, rcver and panpish, to fill the whole given width and height from the
 * top-left corner, so they overlap exactly. Each name must be present in the views map, because a
 * missing key gives null and the vw access throws.
 */
package com.garbelio.abtahiBook.molaghat.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

public class LS_agahi_layout {

    public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View rootPanel, anywheresoftware.b4a.keywords.LayoutValues LV, java.util.Map Props,
                                  java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views,
                                  int width, int height, float scale) throws Exception{
LayoutBuilder.setScaleRate(0.300);
views.get("rcver").vw.setLeft((int)(0d));
views.get("rcver").vw.setTop((int)(0d));
views.get("rcver").vw.setWidth((int)((width)*1.0));
views.get("rcver").vw.setHeight((int)((height)*1.0));
views.get("panpish").vw.setLeft((int)(0));
views.get("panpish").vw.setTop((int)(0));
views.get("panpish").vw.setWidth(((int)((width)*1.0)));
views.get("panpish").vw.setHeight(((int)((height)*1.0)));
;
    }
}
