/*
 * Lays out a header strip. Both panbalas and labposht take the full width and a height of 4% of
 * the screen height plus scale*35. A square lab_back sits near the left, and l_name is centred
 * between equal margins.
 */
package com.garbelio.abtahiBook.molaghat.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

public class LS_bardashtlayout {

    public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View rootPanel, anywheresoftware.b4a.keywords.LayoutValues LV, java.util.Map Props,
                                  java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views,
                                  int width, int height, float scale) throws Exception{
LayoutBuilder.setScaleRate(0.300);
views.get("panbalas").vw.setLeft((int)(0));
views.get("panbalas").vw.setTop((int)(0));
views.get("panbalas").vw.setWidth((int)((0 + width)*1.0));
views.get("panbalas").vw.setHeight((int)((0 + height)*0.040 + (0+scale*35d)));
views.get("lab_back").vw.setLeft((int)((0 + width)*0.030));
views.get("lab_back").vw.setTop((int)((0 + height)*0.020));
views.get("lab_back").vw.setWidth((int)(scale*35d));
views.get("lab_back").vw.setHeight((int)(scale*35d));
views.get("l_name").vw.setLeft((int)((0d*0.0 + scale*35d) + (0 + width)*0.040));
views.get("l_name").vw.setTop((int)((0 + height)*0.020));
// Reads back the left value set just above, so this line must come after it. With width 1000,
// height 2000 and scale 2, the left is 70+40=110 and the width is 1000-220=780, which leaves equal
// 110 margins.
views.get("l_name").vw.setWidth((int)(((int)((0 + width)*1.0))-(((int)(views.get("l_name").vw.getLeft())))*2));
views.get("l_name").vw.setHeight((int)(scale*35d));
views.get("labposht").vw.setLeft((int)(0));
views.get("labposht").vw.setTop((int)(0));
views.get("labposht").vw.setWidth(((int)((0 + width)*1.0)));
views.get("labposht").vw.setHeight((int)((0 + height)*0.040 + (0+scale*35d)));
;
    }
}
