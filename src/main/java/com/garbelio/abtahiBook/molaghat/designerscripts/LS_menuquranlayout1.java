/*
 * Lays out a screen from width, height and scale: a header row with square views at both ends and
 * a title between them, a view below it, a panel whose height is recomputed from its lowest view,
 * and a view filling what is left. Steps that read a top or height must follow the steps that set
 * it.
 */
package com.garbelio.abtahiBook.molaghat.designerscripts;

import java.util.Map;

public class LS_menuquranlayout1 {

	public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View parent, anywheresoftware.b4a.keywords.LayoutValues LV,
			Map<String, Object> props, Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception {
		anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
		// The right edge lands at 0.93 of the width, mirroring lab_lan's left edge at 0.07.
		views.get("lab_menu").vw.setLeft((int)((0.93d*width) - (40d)*scale));
		views.get("lab_menu").vw.setTop((int)(0.015d*height));
		views.get("lab_menu").vw.setWidth((int)((40d)*scale));
		views.get("lab_menu").vw.setHeight((int)((40d)*scale));
		views.get("label1").vw.setLeft((int)((0.08d*width) + (40d)*scale));
		views.get("label1").vw.setTop((int)(0.015d*height));
		// Doubling the left offset gives label1 equal margins; it starts 0.01 of the width after
		// lab_lan and ends 0.01 before lab_menu, e.g. int(1080 - 2*(86.4 + 120)) = 667 pixels at
		// width 1080 and scale 3.
		views.get("label1").vw.setWidth((int)((1d*width) - ((0.08d*width) + (40d)*scale)*2));
		views.get("label1").vw.setHeight((int)((40d)*scale));
		views.get("label2").vw.setLeft((int)(0.07d*width));
		views.get("label2").vw.setTop((int)((views.get("label1").vw.getTop() + views.get("label1").vw.getHeight()) + (0.01d*height)));
		views.get("label2").vw.setWidth((int)(0.86d*width));
		views.get("label2").vw.setHeight((int)((50d)*scale));
		// At width 1080 and scale 3 this spans 981 to 1056, overlapping the right end of lab_menu
		// (884 to 1004) at the same top.
		views.get("labbdg").vw.setLeft((int)((0.95d*width) - (15d)*scale));
		views.get("labbdg").vw.setTop((int)(0.015d*height));
		views.get("labbdg").vw.setWidth((int)((25d)*scale));
		views.get("labbdg").vw.setHeight((int)((25d)*scale));
		views.get("lab_lan").vw.setLeft((int)(0.07d*width));
		views.get("lab_lan").vw.setTop((int)(0.015d*height));
		views.get("lab_lan").vw.setWidth((int)((40d)*scale));
		views.get("lab_lan").vw.setHeight((int)((40d)*scale));
		views.get("panlast").vw.setLeft((int)(0.07d*width));
		views.get("panlast").vw.setTop((int)(views.get("label2").vw.getTop() + views.get("label2").vw.getHeight()));
		views.get("panlast").vw.setWidth((int)(0.86d*width));
		// This height is provisional and is replaced once cpm1 has been placed.
		views.get("panlast").vw.setHeight((int)(0.38d*width));
		views.get("imageview1").vw.setLeft((int)(0.52d*width));
		views.get("imageview1").vw.setTop((int)(0.06d*width));
		views.get("imageview1").vw.setWidth((int)(0.29d*width));
		views.get("imageview1").vw.setHeight((int)(0.2d*width));
		views.get("label3").vw.setLeft((int)(0.01d*width));
		views.get("label3").vw.setTop((int)(0.06d*width));
		views.get("label3").vw.setWidth((int)(0.48d*width));
		views.get("label3").vw.setHeight((int)(0.08d*width));
		views.get("label4").vw.setLeft((int)(0.01d*width));
		views.get("label4").vw.setTop((int)(0.15d*width));
		views.get("label4").vw.setWidth((int)(0.48d*width));
		views.get("label4").vw.setHeight((int)(0.08d*width));
		views.get("label5").vw.setLeft((int)(0.05d*width));
		// At 2.5 scale below 0.26 of the width and 45 scale high, this view is vertically centred
		// on cpm1's 50-scale row.
		views.get("label5").vw.setTop((int)((0.26d*width) + (2.5)*scale));
		views.get("label5").vw.setWidth((int)(0.25d*width));
		views.get("label5").vw.setHeight((int)((45d)*scale));
		views.get("l_asas").vw.setLeft((int)(0.52d*width));
		views.get("l_asas").vw.setTop((int)((0.26d*width) + (2.5)*scale));
		views.get("l_asas").vw.setWidth((int)(0.29d*width));
		views.get("l_asas").vw.setHeight((int)((45d)*scale));
		views.get("cpm1").vw.setLeft((int)((0.51d*width) - (50d)*scale));
		views.get("cpm1").vw.setTop((int)(0.26d*width));
		views.get("cpm1").vw.setWidth((int)((50d)*scale));
		views.get("cpm1").vw.setHeight((int)((50d)*scale));
		// Offsets of 7.5 scale on each side (7.5 + 35 + 7.5 = 50) centre labcpm1 on cpm1.
		views.get("labcpm1").vw.setLeft((int)((0.51d*width) - (42.5d)*scale));
		views.get("labcpm1").vw.setTop((int)((0.26d*width) + (7.5)*scale));
		views.get("labcpm1").vw.setWidth((int)((35d)*scale));
		views.get("labcpm1").vw.setHeight((int)((35d)*scale));
		// Resizes panlast to end 0.02 of the width below cpm1: int(280 + 150 + 21.6) = 451 at
		// width 1080 and scale 3, instead of 410 from the first setting. panscr reads this height,
		// so this step must come before it.
		views.get("panlast").vw.setHeight((int)((views.get("cpm1").vw.getTop() + views.get("cpm1").vw.getHeight()) + 0.02d*width));
		views.get("panscr").vw.setLeft((int)(0));
		views.get("panscr").vw.setTop((int)(views.get("panlast").vw.getTop() + views.get("panlast").vw.getHeight()));
		views.get("panscr").vw.setWidth((int)(1d*width));
		views.get("panscr").vw.setHeight((int)((1d*height) - (views.get("panscr").vw.getTop())));
		
	}
}
