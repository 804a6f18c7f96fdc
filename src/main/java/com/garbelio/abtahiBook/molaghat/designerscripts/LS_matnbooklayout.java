/*
 * Places each named view of one screen by writing absolute bounds into its wrapper from vwa: a
 * header row of five pieces, a page counter, a loading strip, a bottom bar with a seek row and
 * seven equal buttons, an exit button, and a strip of three buttons. Values are fractions of w or
 * h or multiples of r, and several are read back from views set earlier, so statement order
 * matters. p_bala is set in two steps: its width comes first, and its height only after im_set is
 * placed. A key missing from vwa makes get return null, and the next field access throws.
 */
package com.garbelio.abtahiBook.molaghat.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_matnbooklayout {

    /**
     * Uses only vwa, w, h and r; the other parameters are not read, and the results go into the
     * views' bounds.
     */
    public static void LS_general(BA ba, View view, LayoutValues lv, Map pva, Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> vwa, int w, int h, float r) throws Exception {
        LayoutBuilder.setScaleRate(0.3d);
        vwa.get("p_bala").vw.setLeft(0);
        vwa.get("p_bala").vw.setTop(0);
        vwa.get("p_bala").vw.setWidth((int)(1.0d*w));
        // In the header row, with w=1000, h=2000 and r=2, im_set spans 30..100, im_boroayeh
        // 115..185, l_name 200..800, l_zoom 815..885 and im_boroayeh2 900..970. Every gap is
        // 0.015*w, so the row mirrors around the centre.
        vwa.get("im_boroayeh2").vw.setLeft((int)(0.97d*w-35d*r));
        vwa.get("im_boroayeh2").vw.setTop((int)(0.02d*h));
        vwa.get("im_boroayeh2").vw.setWidth((int)(35d*r));
        vwa.get("im_boroayeh2").vw.setHeight((int)(35d*r));
        vwa.get("im_boroayeh").vw.setLeft((int)(0.045d*w+35d*r));
        vwa.get("im_boroayeh").vw.setTop((int)(0.02d*h));
        vwa.get("im_boroayeh").vw.setWidth((int)(35d*r));
        vwa.get("im_boroayeh").vw.setHeight((int)(35d*r));
        vwa.get("im_set").vw.setLeft((int)(0.03d*w));
        vwa.get("im_set").vw.setTop((int)(0.02d*h));
        vwa.get("im_set").vw.setWidth((int)(35d*r));
        vwa.get("im_set").vw.setHeight((int)(35d*r));
        vwa.get("l_zoom").vw.setLeft((int)(0.955d*w-70d*r));
        vwa.get("l_zoom").vw.setTop((int)(0.02d*h));
        vwa.get("l_zoom").vw.setWidth((int)(35d*r));
        vwa.get("l_zoom").vw.setHeight((int)(35d*r));
        vwa.get("l_name").vw.setLeft((int)(0.06d*w+70d*r));
        vwa.get("l_name").vw.setTop((int)(0.02d*h));
        // The width reads back l_name's own left, set just above, which keeps it symmetric:
        // 1000-2*200=600.
        vwa.get("l_name").vw.setWidth((int)(1.0d*w-2*(vwa.get("l_name").vw.getLeft())));
        vwa.get("l_name").vw.setHeight((int)(35d*r));
        vwa.get("p_page").vw.setLeft((int)(0.03d*w));
        vwa.get("p_page").vw.setTop((int)(10d*r+0.04d*h));
        // The width is exactly two 35*r labels plus a 0.015*w gap, which lab_page (at 0) and
        // lab_page2 (at 0.015*w+35*r) fill completely: 70+15+70=155.
        vwa.get("p_page").vw.setWidth((int)((2.0d*(35.0d*r)+0.015d*w)));
        vwa.get("p_page").vw.setHeight((int)(25d*r));
        vwa.get("lab_page").vw.setLeft(0);
        vwa.get("lab_page").vw.setTop(0);
        vwa.get("lab_page").vw.setWidth((int)(35.0d*r));
        vwa.get("lab_page").vw.setHeight((int)(25d*r));
        vwa.get("lab_page2").vw.setLeft((int)(0.015d*w+(35.0d*r)));
        vwa.get("lab_page2").vw.setTop(0);
        vwa.get("lab_page2").vw.setWidth((int)(35.0d*r));
        vwa.get("lab_page2").vw.setHeight((int)(25d*r));
        // This height depends on im_set's top and height, so it must come after im_set's lines:
        // 40+70+40=150, leaving 0.02*h below the header icons.
        vwa.get("p_bala").vw.setHeight((int)(vwa.get("im_set").vw.getTop() + vwa.get("im_set").vw.getHeight() + 0.02d*h));
        // p_loading is a 45*r strip at top 0 spanning 0.03*w to 0.97*w.
        vwa.get("p_loading").vw.setLeft((int)(0.03d*w));
        vwa.get("p_loading").vw.setTop(0);
        vwa.get("p_loading").vw.setWidth((int)(0.94d*w));
        vwa.get("p_loading").vw.setHeight((int)(45d*r));
        vwa.get("p_play").vw.setLeft((int)(0.0d*w));
        // The top is h minus the bar's height, so the bottom is flush with h: 240 tall at top 1760
        // in the example.
        vwa.get("p_play").vw.setTop((int)(1.0d*h-(50d*r + 0.14d*w)));
        vwa.get("p_play").vw.setWidth((int)(1.0d*w));
        vwa.get("p_play").vw.setHeight((int)(50d*r + 0.14d*w));
        vwa.get("lab_dl").vw.setLeft((int)(0.02d*w));
        vwa.get("lab_dl").vw.setTop(0);
        vwa.get("lab_dl").vw.setWidth((int)(35d*r));
        vwa.get("lab_dl").vw.setHeight((int)(35d*r));
        // seek_play's left plus its width comes to 0.98*w, matching the right end of the button
        // row below. lb_monde and lb_kol split 0.075*w..0.925*w evenly at 0.5*w.
        vwa.get("seek_play").vw.setLeft((int)(0.04d*w+30d*r));
        vwa.get("seek_play").vw.setTop((int)(5d*r));
        vwa.get("seek_play").vw.setWidth((int)(0.94d*w-30d*r));
        vwa.get("seek_play").vw.setHeight((int)(30d*r));
        vwa.get("lb_monde").vw.setLeft((int)(0.075d*w));
        vwa.get("lb_monde").vw.setTop((int)(30d*r));
        vwa.get("lb_monde").vw.setWidth((int)(0.425d*w));
        vwa.get("lb_monde").vw.setHeight((int)(25d*r));
        vwa.get("lb_kol").vw.setLeft((int)(0.5d*w));
        vwa.get("lb_kol").vw.setTop((int)(30d*r));
        vwa.get("lb_kol").vw.setWidth((int)(0.425d*w));
        vwa.get("lb_kol").vw.setHeight((int)(25d*r));
        // Seven 0.12*w squares sit at lefts 0.02 to 0.86 of w in 0.14*w steps, leaving 0.02*w gaps
        // and ending at 0.98*w. The others copy l_speed's top, so it must be set first.
        vwa.get("l_speed").vw.setLeft((int)(0.02d*w));
        // The row stacks below seek_play: 10+60+20+20=110. Its bottom at 45*r+0.14*w leaves 5*r of
        // the 50*r+0.14*w bar.
        vwa.get("l_speed").vw.setTop((int)(vwa.get("seek_play").vw.getTop() + vwa.get("seek_play").vw.getHeight() + 10d*r + 0.02d*w));
        vwa.get("l_speed").vw.setWidth((int)(0.12d*w));
        vwa.get("l_speed").vw.setHeight((int)(0.12d*w));
        vwa.get("l_search").vw.setLeft((int)(0.16d*w));
        vwa.get("l_search").vw.setTop(vwa.get("l_speed").vw.getTop());
        vwa.get("l_search").vw.setWidth((int)(0.12d*w));
        vwa.get("l_search").vw.setHeight((int)(0.12d*w));
        vwa.get("l_mine").vw.setLeft((int)(0.3d*w));
        vwa.get("l_mine").vw.setTop(vwa.get("l_speed").vw.getTop());
        vwa.get("l_mine").vw.setWidth((int)(0.12d*w));
        vwa.get("l_mine").vw.setHeight((int)(0.12d*w));
        vwa.get("l_play").vw.setLeft((int)(0.44d*w));
        // l_play alone sits 0.01*w higher than the rest of the row.
        vwa.get("l_play").vw.setTop((int)(vwa.get("l_speed").vw.getTop() - 0.01d*w));
        vwa.get("l_play").vw.setWidth((int)(0.12d*w));
        vwa.get("l_play").vw.setHeight((int)(0.12d*w));
        vwa.get("l_plus").vw.setLeft((int)(0.58d*w));
        vwa.get("l_plus").vw.setTop(vwa.get("l_speed").vw.getTop());
        vwa.get("l_plus").vw.setWidth((int)(0.12d*w));
        vwa.get("l_plus").vw.setHeight((int)(0.12d*w));
        vwa.get("l_lock").vw.setLeft((int)(0.72d*w));
        vwa.get("l_lock").vw.setTop(vwa.get("l_speed").vw.getTop());
        vwa.get("l_lock").vw.setWidth((int)(0.12d*w));
        vwa.get("l_lock").vw.setHeight((int)(0.12d*w));
        vwa.get("l_background").vw.setLeft((int)(0.86d*w));
        vwa.get("l_background").vw.setTop(vwa.get("l_speed").vw.getTop());
        vwa.get("l_background").vw.setWidth((int)(0.12d*w));
        vwa.get("l_background").vw.setHeight((int)(0.12d*w));
        // lab_exit is scaled by w only, with its right edge at 0.95*w and its top at 0.05*w.
        vwa.get("lab_exit").vw.setLeft((int)(1.0d*w-0.15d*w));
        vwa.get("lab_exit").vw.setTop((int)(0.05d*w));
        vwa.get("lab_exit").vw.setWidth((int)(0.1d*w));
        vwa.get("lab_exit").vw.setHeight((int)(0.1d*w));
        vwa.get("panscr").vw.setLeft((int)(0.58d*w));
        // panscr's top equals h, which places it wholly below the bottom edge; its width runs from
        // 0.58*w to w.
        vwa.get("panscr").vw.setTop((int)(1.0d*h));
        vwa.get("panscr").vw.setWidth((int)(0.42d*w));
        vwa.get("panscr").vw.setHeight((int)(0.15d*w));
        // labam, labas and labap are 0.13*w squares at 0.005, 0.145 and 0.285 of w, 0.01*w apart,
        // ending at 0.415*w inside panscr's 0.42*w width. The statements set them in the order am,
        // ap, as, not left to right.
        vwa.get("labam").vw.setLeft((int)(w*0.005d));
        vwa.get("labam").vw.setTop((int)(0.01d*w));
        vwa.get("labam").vw.setWidth((int)(0.13d*w));
        vwa.get("labam").vw.setHeight((int)(0.13d*w));
        vwa.get("labap").vw.setLeft((int)(0.285d*w));
        vwa.get("labap").vw.setTop((int)(0.01d*w));
        vwa.get("labap").vw.setWidth((int)(0.13d*w));
        vwa.get("labap").vw.setHeight((int)(0.13d*w));
        vwa.get("labas").vw.setLeft((int)(0.145d*w));
        vwa.get("labas").vw.setTop((int)(0.01d*w));
        vwa.get("labas").vw.setWidth((int)(0.13d*w));
        vwa.get("labas").vw.setHeight((int)(0.13d*w));
        
    }

}
