/*
 * Lays out a searchable list screen. A header row has lab_back on the left, lab_share on the right
 * and label1 centred between them over the full-width labposht bar. A search panel sits below the
 * bar, and the recneshan list fills the rest of the height. Later tops are computed from views
 * placed earlier, so the order of the steps matters.
 */
package com.garbelio.abtahiBook.molaghat.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

public class LS_gridelayout {

    public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View rootPanel, anywheresoftware.b4a.keywords.LayoutValues LV, java.util.Map Props,
                                  java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views,
                                  int width, int height, float scale) throws Exception{
LayoutBuilder.setScaleRate(0.300);
views.get("lab_back").vw.setLeft((int)((0 + width)*0.070));
views.get("lab_back").vw.setTop((int)((0 + height)*0.020));
views.get("lab_back").vw.setWidth((int)(scale*35d));
views.get("lab_back").vw.setHeight((int)(scale*35d));
// Putting the right edge at 93% of the width mirrors lab_back's 7% left inset. With width 1000 and
// scale 2, the left is 930-70=860.
views.get("lab_share").vw.setLeft((int)((0 + width)*0.930-(scale*35d)));
views.get("lab_share").vw.setTop((int)((0 + height)*0.020));
views.get("lab_share").vw.setWidth((int)(scale*35d));
views.get("lab_share").vw.setHeight((int)(scale*35d));
views.get("label1").vw.setLeft((int)((0d*0.0 + scale*35d) + (0 + width)*0.080));
views.get("label1").vw.setTop((int)((0 + height)*0.020));
views.get("label1").vw.setWidth((int)((0 + width)*1.0 - ((0d*0.0 + scale*35d) + (0 + width)*0.080)*2));
views.get("label1").vw.setHeight((int)(scale*35d));
views.get("labposht").vw.setLeft((int)(0));
views.get("labposht").vw.setTop((int)(0));
views.get("labposht").vw.setWidth(((int)((0 + width)*1.0)));
views.get("labposht").vw.setHeight((int)((0 + height)*0.040 + (0+scale*35d)));
views.get("panserch").vw.setLeft((int)((0 + width)*0.050));
// With height 2000 and scale 2, labposht is 80+70=150 high, so the panel starts at 0+150+40=190.
views.get("panserch").vw.setTop((int)((views.get("labposht").vw.getTop())+views.get("labposht").vw.getHeight() + (0 + height)*0.020));
views.get("panserch").vw.setWidth((int)((0 + width)*0.900));
views.get("panserch").vw.setHeight((int)(scale*55d));
views.get("ed_search").vw.setLeft((int)(scale*55d));
views.get("ed_search").vw.setTop((int)(scale*2.5d));
views.get("ed_search").vw.setWidth((int)((0 + width)*0.900 - scale*65d));
views.get("ed_search").vw.setHeight((int)(scale*50d));
views.get("lab_search").vw.setLeft((int)(scale*10.0));
views.get("lab_search").vw.setTop((int)(scale*10.0));
views.get("lab_search").vw.setWidth((int)(scale*35d));
views.get("lab_search").vw.setHeight((int)(scale*35d));
views.get("recneshan").vw.setLeft((int)((0 + width)*0.0));
views.get("recneshan").vw.setTop((int)((views.get("panserch").vw.getTop())+views.get("panserch").vw.getHeight() + (0 + height)*0.010));
views.get("recneshan").vw.setWidth((int)((0 + width)*1.0));
// With those numbers the list starts at 190+110+20=320 and takes the remaining 2000-320=1680.
views.get("recneshan").vw.setHeight((int)((0 + height)*1.0-(views.get("recneshan").vw.getTop())));
;
    }
}
