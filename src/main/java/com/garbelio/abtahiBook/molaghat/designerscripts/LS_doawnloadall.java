/*
 * Stacks a screen from top to bottom. A header row holds lab_back and a centred label1 over the
 * labposht bar, followed by a search panel, the l_file line, then panel1, l_cancel and the
 * recsooreh list running to the bottom. Each lower view's top is computed from the top and height
 * already set on a view above, so the steps must keep this order.
 */
package com.garbelio.abtahiBook.molaghat.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

public class LS_doawnloadall {

    public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View rootPanel, anywheresoftware.b4a.keywords.LayoutValues LV, java.util.Map Props,
                                  java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views,
                                  int width, int height, float scale) throws Exception{
LayoutBuilder.setScaleRate(0.300);
views.get("lab_back").vw.setLeft((int)((0 + width)*0.070));
views.get("lab_back").vw.setTop((int)((0 + height)*0.020));
views.get("lab_back").vw.setWidth((int)(scale*35d));
views.get("lab_back").vw.setHeight((int)(scale*35d));
views.get("label1").vw.setLeft((int)((0d*0.0 + scale*35d) + (0 + width)*0.080));
views.get("label1").vw.setTop((int)((0 + height)*0.020));
// Subtracting the left offset twice gives equal margins on both sides. With width 1000 and scale
// 2, the left is 70+80=150 and the width is 700.
views.get("label1").vw.setWidth((int)((0 + width)*1.0 - ((0d*0.0 + scale*35d) + (0 + width)*0.080)*2));
views.get("label1").vw.setHeight((int)(scale*35d));
views.get("labposht").vw.setLeft((int)(0));
views.get("labposht").vw.setTop((int)(0));
views.get("labposht").vw.setWidth(((int)((0 + width)*1.0)));
views.get("labposht").vw.setHeight((int)((0 + height)*0.040 + (0+scale*35d)));
views.get("panserch").vw.setLeft((int)((0 + width)*0.050));
// With height 2000 and scale 2 this is 40+70+60=170, which places the search panel 3% of the
// height below lab_back.
views.get("panserch").vw.setTop((int)((views.get("lab_back").vw.getTop())+views.get("lab_back").vw.getHeight() + (0 + height)*0.030));
views.get("panserch").vw.setWidth((int)((0 + width)*0.900));
views.get("panserch").vw.setHeight((int)(scale*55d));
views.get("ed_search").vw.setLeft((int)(scale*55d));
views.get("ed_search").vw.setTop((int)(scale*2.5d));
// Starting at scale*55, this width ends scale*10 short of the panel's 90% width, the same inset
// that lab_search uses on its left.
views.get("ed_search").vw.setWidth((int)((0 + width)*0.900 - scale*65d));
views.get("ed_search").vw.setHeight((int)(scale*50d));
views.get("lab_search").vw.setLeft((int)(scale*10.0));
views.get("lab_search").vw.setTop((int)(scale*10.0));
views.get("lab_search").vw.setWidth((int)(scale*35d));
views.get("lab_search").vw.setHeight((int)(scale*35d));
views.get("l_file").vw.setLeft((int)((0 + width)*0.010));
views.get("l_file").vw.setTop((int)((views.get("panserch").vw.getTop())+views.get("panserch").vw.getHeight() + scale*10.0));
views.get("l_file").vw.setWidth((int)((0 + width)*0.980));
views.get("l_file").vw.setHeight((int)(scale*35d));
views.get("panel1").vw.setLeft((int)((0 + width)*0.020));
views.get("panel1").vw.setTop((int)((views.get("l_file").vw.getTop())+views.get("l_file").vw.getHeight() + scale*2.5d));
views.get("panel1").vw.setWidth((int)((0 + width)*0.960));
views.get("panel1").vw.setHeight((int)(scale*45d));
views.get("l_cancel").vw.setLeft((int)((0 + width)*0.050));
views.get("l_cancel").vw.setTop((int)((views.get("l_file").vw.getTop())+views.get("l_file").vw.getHeight() + scale*5d));
views.get("l_cancel").vw.setWidth((int)(scale*40d));
views.get("l_cancel").vw.setHeight((int)(scale*40d));
views.get("recsooreh").vw.setLeft((int)((0 + width)*0.0));
// Leaves a fixed gap of scale*50 below l_file. Panel1 ends 47.5*scale below l_file and l_cancel
// ends 45*scale below it, so both fit inside that gap above the list.
views.get("recsooreh").vw.setTop((int)((views.get("l_file").vw.getTop())+views.get("l_file").vw.getHeight() + scale*50d));
views.get("recsooreh").vw.setWidth((int)((0 + width)*1.0));
// Fills the remaining height. With the numbers above, the top is 300+70+100=470 and the height is
// 2000-470=1530.
views.get("recsooreh").vw.setHeight((int)((0 + height)*1.0-(views.get("recsooreh").vw.getTop())));
;
    }
}
