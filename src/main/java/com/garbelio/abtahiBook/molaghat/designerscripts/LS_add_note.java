/*
 * Lays out the note-entry screen by setting absolute left, top, width and height on views looked
 * up by name in the vw map, all computed from the parent width and height and the scale factor.
 * The steps run top to bottom because later views read the already-set top and height of earlier
 * ones: edphon goes below labposht, edmsg below edphon, and the three small views below lbtn. Each
 * named view must be in the map, since a missing key makes vw.get return null and the chained .vw
 * access throw.
 */
package com.garbelio.abtahiBook.molaghat.designerscripts;

import anywheresoftware.b4a.keywords.LayoutValues;

public class LS_add_note {

public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View parent, LayoutValues lv,final java.util.Map fonts, final java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> vw, final int width, final int height, final float scale) throws Exception
{
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
 vw.get("lab_back").vw.setLeft((int)((0.07d*width)));
vw.get("lab_back").vw.setTop((int)((0.02d*height)));
vw.get("lab_back").vw.setWidth((int)((35d*scale)));
vw.get("lab_back").vw.setHeight((int)((35d*scale)));
// Left is 0.93*width minus its own width, so its right edge lands at 0.93 of the width, mirroring
// lab_back's 0.07 left margin.
vw.get("lab_confirm").vw.setLeft((int)((0.93d*width-35d*scale)));
vw.get("lab_confirm").vw.setTop((int)((0.02d*height)));
vw.get("lab_confirm").vw.setWidth((int)((35d*scale)));
vw.get("lab_confirm").vw.setHeight((int)((35d*scale)));
vw.get("label1").vw.setLeft((int)((35d*scale+0.08d*width)));
vw.get("label1").vw.setTop((int)((0.02d*height)));
// Fills the gap between the two 35-unit icons, leaving a 0.08-width margin on each side; width
// 1000 and scale 2 give left 150 and width 700.
vw.get("label1").vw.setWidth((int)((1d*width-2*((35d*scale+0.08d*width)))));
vw.get("label1").vw.setHeight((int)((35d*scale)));
vw.get("labposht").vw.setLeft((int)((0)));
vw.get("labposht").vw.setTop((int)((0)));
vw.get("labposht").vw.setWidth((int)((1d*width)));
vw.get("labposht").vw.setHeight((int)((35d*scale+0.04d*height)));
vw.get("edphon").vw.setLeft((int)((0.05d*width)));
vw.get("edphon").vw.setTop((int)((vw.get("labposht").vw.getTop()+vw.get("labposht").vw.getHeight()+0.03d*height)));
vw.get("edphon").vw.setWidth((int)((0.9d*width)));
vw.get("edphon").vw.setHeight((int)((50d*scale)));
vw.get("edmsg").vw.setLeft((int)((0.05d*width)));
vw.get("edmsg").vw.setTop((int)((vw.get("edphon").vw.getTop()+vw.get("edphon").vw.getHeight()+0.03d*height)));
vw.get("edmsg").vw.setWidth((int)((0.9d*width)));
// Stretches down to 10 scaled units above lbtn, whose top is 0.96*height-100*scale.
vw.get("edmsg").vw.setHeight((int)((0.96d*height-vw.get("edmsg").vw.getTop()-110d*scale)));
vw.get("lbtn").vw.setLeft((int)((0.05d*width)));
vw.get("lbtn").vw.setTop((int)((0.96d*height-100d*scale)));
vw.get("lbtn").vw.setWidth((int)((0.9d*width)));
vw.get("lbtn").vw.setHeight((int)((50d*scale)));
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
