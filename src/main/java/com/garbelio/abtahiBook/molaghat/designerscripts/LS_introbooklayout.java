/*
 * Makes l_matn cover the whole given area at full width and height from the top-left corner, after
 * setting the layout builder's scale rate. The name must exist in the views map, or the vw access
 * throws.
 */
package com.garbelio.abtahiBook.molaghat.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

public class LS_introbooklayout {

    public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View rootPanel, anywheresoftware.b4a.keywords.LayoutValues LV, java.util.Map Props,
                                  java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views,
                                  int width, int height, float scale) throws Exception{
LayoutBuilder.setScaleRate(0.300);
views.get("l_matn").vw.setLeft((int)(0d));
views.get("l_matn").vw.setTop((int)(0));
views.get("l_matn").vw.setWidth((int)((width)*1.0));
views.get("l_matn").vw.setHeight((int)((height)*1.0));
;
    }
}
