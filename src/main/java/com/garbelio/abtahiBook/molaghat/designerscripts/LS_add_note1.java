/*
 * Lays out a header strip, a title label, a back icon, a wide bottom view and a row of three small
 * views beneath it, by setting absolute bounds on views fetched by name from vw using the parent
 * size and scale factor.
 */
package com.garbelio.abtahiBook.molaghat.designerscripts;

import anywheresoftware.b4a.keywords.LayoutValues;

public class LS_add_note1 {

public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View parent, LayoutValues lv,final java.util.Map fonts, final java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> vw, final int width, final int height, final float scale) throws Exception
{
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
 vw.get("lab_back").vw.setLeft((int)((0.07d*width)));
vw.get("lab_back").vw.setTop((int)((0.02d*height)));
vw.get("lab_back").vw.setWidth((int)((35d*scale)));
vw.get("lab_back").vw.setHeight((int)((35d*scale)));
vw.get("label1").vw.setLeft((int)((35d*scale+0.08d*width)));
vw.get("label1").vw.setTop((int)((0.02d*height)));
// Subtracts the same margin on both sides, so the title stays centred even with no icon on the
// right.
vw.get("label1").vw.setWidth((int)((1d*width-2*((35d*scale+0.08d*width)))));
vw.get("label1").vw.setHeight((int)((35d*scale)));
vw.get("labposht").vw.setLeft((int)((0)));
vw.get("labposht").vw.setTop((int)((0)));
vw.get("labposht").vw.setWidth((int)((1d*width)));
vw.get("labposht").vw.setHeight((int)((35d*scale+0.04d*height)));
vw.get("lbtn").vw.setLeft((int)((0.05d*width)));
vw.get("lbtn").vw.setTop((int)((0.96d*height-100d*scale)));
vw.get("lbtn").vw.setWidth((int)((0.9d*width)));
vw.get("lbtn").vw.setHeight((int)((50d*scale)));
// The row reads lbtn's bounds, so lbtn must be placed first; it is centred on l_background at half
// the width, and width 1000 with scale 2 gives l_mine 320–420, l_background 450–550 and l_plus
// 580–680, a 30-unit gap each side.
vw.get("l_mine").vw.setLeft((int)((0.47d*width-25d*scale-50d*scale)));
vw.get("l_mine").vw.setTop((int)((vw.get("lbtn").vw.getTop()+vw.get("lbtn").vw.getHeight()+0.02d*height)));
vw.get("l_mine").vw.setWidth((int)((50d*scale)));
vw.get("l_mine").vw.setHeight((int)((50d*scale)));
vw.get("l_plus").vw.setLeft((int)((0.53d*width+25d*scale)));
vw.get("l_plus").vw.setTop((int)((vw.get("lbtn").vw.getTop()+vw.get("lbtn").vw.getHeight()+0.02d*height)));
vw.get("l_plus").vw.setWidth((int)((50d*scale)));
vw.get("l_plus").vw.setHeight((int)((50d*scale)));
vw.get("l_background").vw.setLeft((int)((0.5d*width-25d*scale)));
vw.get("l_background").vw.setTop((int)((vw.get("lbtn").vw.getTop()+vw.get("lbtn").vw.getHeight()+0.02d*height)));
vw.get("l_background").vw.setWidth((int)((50d*scale)));
vw.get("l_background").vw.setHeight((int)((50d*scale)));
}
}
