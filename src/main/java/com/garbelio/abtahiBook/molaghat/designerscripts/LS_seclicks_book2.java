/*
 * Lays out a designer screen in code by giving each named view a left, top, width and height
 * computed from the parent width and height passed in. The one exception is a thin label whose
 * height comes from scale. Seven rows share a column at 0.05 of the width, and each row after
 * labshowa takes its top from the previous row's top plus height, so they stack with no gaps and
 * must be placed in this order. Square icon labels end at 0.84 of the width, which is the row
 * width, and text labels fill a row's height from 0,0.
 */
package com.garbelio.abtahiBook.molaghat.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;
import anywheresoftware.b4a.objects.ViewWrapper;

import java.util.Map;

public class LS_seclicks_book2 {

    /**
     * Every view is looked up by name, so a name missing from the map makes views.get return null
     * and the .vw access throws NullPointerException. Each (int) cast truncates, so 0.03 times
     * 1080 is 32.4 and becomes 32.
     */
    public static void LS_general(BA ba, View view, LayoutValues lv, Map props, Map<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception {
        LayoutBuilder.setScaleRate(0.3d);

        // With width 1000 and height 2000, p_bala5 gets left 30, top 800, width 940 and height
        // 1500.
        views.get("p_bala5").vw.setLeft((int) (0.03d * (double) width));
        views.get("p_bala5").vw.setTop((int) (0.4d * (double) height));
        views.get("p_bala5").vw.setWidth((int) (0.94d * (double) width));
        views.get("p_bala5").vw.setHeight((int) (0.75d * (double) height));
        views.get("label1").vw.setLeft((int) (0.4d * (double) width));
        views.get("label1").vw.setTop((int) (0.01d * (double) height));
        views.get("label1").vw.setWidth((int) (0.14d * (double) width));
        // label1's height depends only on scale, so with scale 2 it is 6 pixels on any screen
        // size.
        views.get("label1").vw.setHeight((int) (3.0d * ((double) scale)));
        // labshowa anchors the column: with height 2000 its top is 60 and its height 120, so the
        // next row starts at 180.
        views.get("labshowa").vw.setLeft((int) (0.05d * (double) width));
        views.get("labshowa").vw.setTop((int) (0.03d * (double) height));
        views.get("labshowa").vw.setWidth((int) (0.84d * (double) width));
        views.get("labshowa").vw.setHeight((int) (0.06d * (double) height));
        views.get("p_bardasht").vw.setLeft((int) (0.05d * (double) width));
        // The row reads labshowa's top and height back from the view, so those must be set first,
        // or it stacks on the view's old values. With height 2000, p_bardasht spans 180 to 340,
        // and each later 0.08-height row adds 160.
        views.get("p_bardasht").vw.setTop(views.get("labshowa").vw.getTop() + views.get("labshowa").vw.getHeight());
        views.get("p_bardasht").vw.setWidth((int) (0.84d * (double) width));
        views.get("p_bardasht").vw.setHeight((int) (0.08d * (double) height));
        views.get("p_pdf").vw.setLeft((int) (0.05d * (double) width));
        views.get("p_pdf").vw.setTop(views.get("p_bardasht").vw.getTop() + views.get("p_bardasht").vw.getHeight());
        views.get("p_pdf").vw.setWidth((int) (0.84d * (double) width));
        views.get("p_pdf").vw.setHeight((int) (0.08d * (double) height));
        views.get("p_copy").vw.setLeft((int) (0.05d * (double) width));
        views.get("p_copy").vw.setTop(views.get("p_pdf").vw.getTop() + views.get("p_pdf").vw.getHeight());
        views.get("p_copy").vw.setWidth((int) (0.84d * (double) width));
        views.get("p_copy").vw.setHeight((int) (0.08d * (double) height));
        views.get("p_neshan").vw.setLeft((int) (0.05d * (double) width));
        views.get("p_neshan").vw.setTop(views.get("p_copy").vw.getTop() + views.get("p_copy").vw.getHeight());
        views.get("p_neshan").vw.setWidth((int) (0.84d * (double) width));
        views.get("p_neshan").vw.setHeight((int) (0.08d * (double) height));
        views.get("p_share").vw.setLeft((int) (0.05d * (double) width));
        views.get("p_share").vw.setTop(views.get("p_neshan").vw.getTop() + views.get("p_neshan").vw.getHeight());
        views.get("p_share").vw.setWidth((int) (0.84d * (double) width));
        views.get("p_share").vw.setHeight((int) (0.08d * (double) height));
        views.get("p_pavar").vw.setLeft((int) (0.05d * (double) width));
        // p_pavar closes the chain: with height 2000 it starts at 60 + 120 + 5 × 160 = 980.
        views.get("p_pavar").vw.setTop(views.get("p_share").vw.getTop() + views.get("p_share").vw.getHeight());
        views.get("p_pavar").vw.setWidth((int) (0.84d * (double) width));
        views.get("p_pavar").vw.setHeight((int) (0.08d * (double) height));
        // With width 1000 and height 2000 this 80-pixel square spans x 760 to 840 and y 40 to 120,
        // leaving 40 above and below inside a 160-tall row.
        views.get("l_pavar").vw.setLeft((int) (((0.84d * ((double) width)) - (0.04d * ((double) height)))));
        views.get("l_pavar").vw.setTop((int) (0.02d * (double) height));
        views.get("l_pavar").vw.setWidth((int) (0.04d * ((double) height)));
        views.get("l_pavar").vw.setHeight((int) (0.04d * ((double) height)));
        // The five icons below are 0.05 of the height square at top 0.015 of the height. With
        // height 2000 and width 1000 each spans y 30 to 130, centred in a 160 row, and x 740 to
        // 840.
        views.get("l_copy").vw.setLeft((int) (((0.84d * ((double) width)) - (0.05d * ((double) height)))));
        views.get("l_copy").vw.setTop((int) (0.015d * ((double) height)));
        views.get("l_copy").vw.setWidth((int) (0.05d * ((double) height)));
        views.get("l_copy").vw.setHeight((int) (0.05d * ((double) height)));
        views.get("l_neshan").vw.setLeft((int) (((0.84d * ((double) width)) - (0.05d * ((double) height)))));
        views.get("l_neshan").vw.setTop((int) (0.015d * ((double) height)));
        views.get("l_neshan").vw.setWidth((int) (0.05d * ((double) height)));
        views.get("l_neshan").vw.setHeight((int) (0.05d * ((double) height)));
        views.get("l_share").vw.setLeft((int) (((0.84d * ((double) width)) - (0.05d * ((double) height)))));
        views.get("l_share").vw.setTop((int) (0.015d * ((double) height)));
        views.get("l_share").vw.setWidth((int) (0.05d * ((double) height)));
        views.get("l_share").vw.setHeight((int) (0.05d * ((double) height)));
        views.get("l_bardasht").vw.setLeft((int) (((0.84d * ((double) width)) - (0.05d * ((double) height)))));
        views.get("l_bardasht").vw.setTop((int) (0.015d * ((double) height)));
        views.get("l_bardasht").vw.setWidth((int) (0.05d * ((double) height)));
        views.get("l_bardasht").vw.setHeight((int) (0.05d * ((double) height)));
        views.get("l_pdf").vw.setLeft((int) (((0.84d * ((double) width)) - (0.05d * ((double) height)))));
        views.get("l_pdf").vw.setTop((int) (0.015d * ((double) height)));
        views.get("l_pdf").vw.setWidth((int) (0.05d * ((double) height)));
        views.get("l_pdf").vw.setHeight((int) (0.05d * ((double) height)));
        views.get("l_pavar1").vw.setLeft(0);
        views.get("l_pavar1").vw.setTop(0);
        // The width stops short of the icons: with width 1000 and height 2000 it is 810 − 100 =
        // 710, ending 30 pixels before the icon at 740.
        views.get("l_pavar1").vw.setWidth((int) (((0.81d * ((double) width)) - (0.05d * ((double) height)))));
        views.get("l_pavar1").vw.setHeight((int) (0.08d * (double) height));
        views.get("l_bardasht1").vw.setLeft(0);
        views.get("l_bardasht1").vw.setTop(0);
        views.get("l_bardasht1").vw.setWidth((int) (((0.81d * ((double) width)) - (0.05d * ((double) height)))));
        views.get("l_bardasht1").vw.setHeight((int) (0.08d * (double) height));
        views.get("label5").vw.setLeft(0);
        views.get("label5").vw.setTop(0);
        views.get("label5").vw.setWidth((int) (((0.81d * ((double) width)) - (0.05d * ((double) height)))));
        views.get("label5").vw.setHeight((int) (0.08d * (double) height));
        views.get("l_neshan1").vw.setLeft(0);
        views.get("l_neshan1").vw.setTop(0);
        views.get("l_neshan1").vw.setWidth((int) (((0.81d * ((double) width)) - (0.05d * ((double) height)))));
        views.get("l_neshan1").vw.setHeight((int) (0.08d * (double) height));
        views.get("label7").vw.setLeft(0);
        views.get("label7").vw.setTop(0);
        views.get("label7").vw.setWidth((int) (((0.81d * ((double) width)) - (0.05d * ((double) height)))));
        views.get("label7").vw.setHeight((int) (0.08d * (double) height));
        views.get("label2").vw.setLeft(0);
        views.get("label2").vw.setTop(0);
        views.get("label2").vw.setWidth((int) (((0.81d * ((double) width)) - (0.05d * ((double) height)))));
        views.get("label2").vw.setHeight((int) (0.08d * (double) height));
    }
}
