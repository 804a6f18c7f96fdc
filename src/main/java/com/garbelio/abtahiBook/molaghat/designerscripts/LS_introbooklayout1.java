/*
 * Places each named view of one screen by writing its left, top, width and height into the
 * wrappers held in vwa. Horizontal values are fractions of w, and vertical values mix fractions of
 * h with fixed multiples of r. Many tops are read back from views placed earlier, so the
 * statements form a chain from the header band down to the bottom bar, and their order is
 * required: moving a view's lines above a view it reads gives it that view's old bounds. Each key
 * must be present in vwa, or get returns null and the field access throws.
 */
package com.garbelio.abtahiBook.molaghat.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_introbooklayout1 {

    /**
     * Uses only vwa, w, h and r; ba, view, lv and pva are not read, and the results go into the
     * views' bounds rather than a return value.
     */
    public static void LS_general(BA ba, View view, LayoutValues lv, Map pva, Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> vwa, int w, int h, float r) throws Exception {
        LayoutBuilder.setScaleRate(0.3d);
        // The examples below use w=1000, h=2000 and r=2, which make lab_back a 70 by 70 square at
        // left 70, top 40.
        vwa.get("lab_back").vw.setLeft((int)(0.07d*w));
        vwa.get("lab_back").vw.setTop((int)(0.02d*h));
        vwa.get("lab_back").vw.setWidth((int)(35d*r));
        vwa.get("lab_back").vw.setHeight((int)(35d*r));
        // label1t starts 0.01*w right of lab_back's right edge (0.07*w+35*r), and its width
        // removes that offset from both sides to centre it: left 150, width 1000-2*150=700.
        vwa.get("label1t").vw.setLeft((int)((0.08d*w+35d*r)));
        vwa.get("label1t").vw.setTop((int)(0.02d*h));
        vwa.get("label1t").vw.setWidth((int)((1.0d*w)-2*((0.08d*w+35d*r))));
        vwa.get("label1t").vw.setHeight((int)(35d*r));
        vwa.get("labposht").vw.setLeft(0);
        vwa.get("labposht").vw.setTop(0);
        vwa.get("labposht").vw.setWidth((int)(1.0d*w));
        // The band's height is the 35*r row plus 0.02*h above and below it, which is 150 in the
        // example; later tops are built on this value.
        vwa.get("labposht").vw.setHeight((int)(35d*r+0.04d*h));
        vwa.get("imageview1").vw.setLeft((int)(0.6d*w));
        // These tops read labposht back, so its lines must stay above them: 0+150+40 gives 190.
        // imageview1 and imageview2 get identical bounds and overlap exactly, and their height
        // follows w rather than h (500).
        vwa.get("imageview1").vw.setTop((int)(vwa.get("labposht").vw.getTop() + vwa.get("labposht").vw.getHeight() + 0.02d*h));
        vwa.get("imageview1").vw.setWidth((int)(0.36d*w));
        vwa.get("imageview1").vw.setHeight((int)(0.5d*w));
        vwa.get("imageview2").vw.setLeft((int)(0.6d*w));
        vwa.get("imageview2").vw.setTop((int)(vwa.get("labposht").vw.getTop() + vwa.get("labposht").vw.getHeight() + 0.02d*h));
        vwa.get("imageview2").vw.setWidth((int)(0.36d*w));
        vwa.get("imageview2").vw.setHeight((int)(0.5d*w));
        vwa.get("l_title").vw.setLeft((int)(0.05d*w));
        vwa.get("l_title").vw.setTop((int)(vwa.get("labposht").vw.getTop() + vwa.get("labposht").vw.getHeight() + 0.03d*h));
        vwa.get("l_title").vw.setWidth((int)(0.5d*w));
        vwa.get("l_title").vw.setHeight((int)(35d*r));
        vwa.get("l_full").vw.setLeft((int)(0.575d*w));
        vwa.get("l_full").vw.setTop((int)(vwa.get("labposht").vw.getTop() + vwa.get("labposht").vw.getHeight() + 0.01d*h));
        vwa.get("l_full").vw.setWidth((int)(40d*r));
        vwa.get("l_full").vw.setHeight((int)(40d*r));
        // l_fav, p_yad and l_shere form a row of 40*r squares with 0.02*w gaps, lefts 270, 370 and
        // 470 in the example, ending at 0.55*w, short of the image at 0.6*w. Each bottom is 5*r
        // above the image's bottom, giving a top of 190+500-90=600.
        vwa.get("l_shere").vw.setLeft((int)(0.55d*w-40d*r));
        vwa.get("l_shere").vw.setTop((int)(vwa.get("imageview1").vw.getTop() + vwa.get("imageview1").vw.getHeight() - 45d*r));
        vwa.get("l_shere").vw.setWidth((int)(40d*r));
        vwa.get("l_shere").vw.setHeight((int)(40d*r));
        vwa.get("p_yad").vw.setLeft((int)(0.53d*w-80d*r));
        vwa.get("p_yad").vw.setTop((int)(vwa.get("imageview1").vw.getTop() + vwa.get("imageview1").vw.getHeight() - 45d*r));
        vwa.get("p_yad").vw.setWidth((int)(40d*r));
        vwa.get("p_yad").vw.setHeight((int)(40d*r));
        vwa.get("l_fav").vw.setLeft((int)(0.51d*w-120d*r));
        vwa.get("l_fav").vw.setTop((int)(vwa.get("imageview1").vw.getTop() + vwa.get("imageview1").vw.getHeight() - 45d*r));
        vwa.get("l_fav").vw.setWidth((int)(40d*r));
        vwa.get("l_fav").vw.setHeight((int)(40d*r));
        vwa.get("l_time").vw.setLeft((int)(0.05d*w));
        // l_time must follow l_shere because it sits 45*r above it (510). Its width ends 1*r
        // before l_time1, whose 30*r square sits 2.5*r lower to centre on the 35*r row.
        vwa.get("l_time").vw.setTop((int)(vwa.get("l_shere").vw.getTop() - 45d*r));
        vwa.get("l_time").vw.setWidth((int)(0.5d*w-31d*r));
        vwa.get("l_time").vw.setHeight((int)(35d*r));
        vwa.get("l_time1").vw.setLeft((int)(0.55d*w-30d*r));
        vwa.get("l_time1").vw.setTop((int)(vwa.get("l_shere").vw.getTop() - 45d*r+2.5d*r));
        vwa.get("l_time1").vw.setWidth((int)(30d*r));
        vwa.get("l_time1").vw.setHeight((int)(30d*r));
        vwa.get("l_tal").vw.setLeft((int)(0.05d*w));
        // l_tal stacks a further 40*r above l_time, giving 430 in the example.
        vwa.get("l_tal").vw.setTop((int)(vwa.get("l_time").vw.getTop() - 40d*r));
        vwa.get("l_tal").vw.setWidth((int)(0.5d*w));
        vwa.get("l_tal").vw.setHeight((int)(35d*r));
        vwa.get("l_conti").vw.setLeft((int)(0.2d*w));
        // l_conti, l_fehrest and panel1a chain downward from the image's bottom with 0.01*h gaps,
        // giving tops of 710, 860 and 1010 in the example.
        vwa.get("l_conti").vw.setTop((int)(vwa.get("imageview1").vw.getTop() + vwa.get("imageview1").vw.getHeight() + 0.01d*h));
        vwa.get("l_conti").vw.setWidth((int)(0.6d*w));
        vwa.get("l_conti").vw.setHeight((int)(0.13d*w));
        vwa.get("l_fehrest").vw.setLeft((int)(0.2d*w));
        vwa.get("l_fehrest").vw.setTop((int)(vwa.get("l_conti").vw.getTop() + vwa.get("l_conti").vw.getHeight() + 0.01d*h));
        vwa.get("l_fehrest").vw.setWidth((int)(0.6d*w));
        vwa.get("l_fehrest").vw.setHeight((int)(0.13d*w));
        vwa.get("panel1a").vw.setLeft((int)(0.03d*w));
        vwa.get("panel1a").vw.setTop((int)(vwa.get("l_fehrest").vw.getTop() + vwa.get("l_fehrest").vw.getHeight() + 0.01d*h));
        vwa.get("panel1a").vw.setWidth((int)(0.94d*w));
        // The height reads panel1a's own top, set just above, so its bottom lands at 1.05*h, past
        // h: 2100-1010=1090.
        vwa.get("panel1a").vw.setHeight((int)(1.05d*h-vwa.get("panel1a").vw.getTop()));
        vwa.get("p_play").vw.setLeft((int)(0.0d*w));
        // p_play is a 50*r bar whose bottom is flush with h, top 1900 in the example.
        vwa.get("p_play").vw.setTop((int)(1.0d*h-50d*r));
        vwa.get("p_play").vw.setWidth((int)(1.0d*w));
        vwa.get("p_play").vw.setHeight((int)(50d*r));
        // Three 45*r buttons are centred at 0.165, 0.495 and 0.825 of w by subtracting half their
        // size. The 2.5*r top centres them in a 50*r band, matching p_play's height. l_background
        // and l_plus copy l_mine's top, so l_mine must be set first.
        vwa.get("l_mine").vw.setLeft((int)(0.165d*w-22.5d*r));
        vwa.get("l_mine").vw.setTop((int)(2.5d*r));
        vwa.get("l_mine").vw.setWidth((int)(45d*r));
        vwa.get("l_mine").vw.setHeight((int)(45d*r));
        vwa.get("l_background").vw.setLeft((int)(0.495d*w-22.5d*r));
        vwa.get("l_background").vw.setTop(vwa.get("l_mine").vw.getTop());
        vwa.get("l_background").vw.setWidth((int)(45d*r));
        vwa.get("l_background").vw.setHeight((int)(45d*r));
        vwa.get("l_plus").vw.setLeft((int)(0.825d*w-22.5d*r));
        vwa.get("l_plus").vw.setTop(vwa.get("l_mine").vw.getTop());
        vwa.get("l_plus").vw.setWidth((int)(45d*r));
        vwa.get("l_plus").vw.setHeight((int)(45d*r));
        
    }

}
