/*
 * Stacks five equal panels, each 0.86 of the width, down the screen and then a full-width bottom
 * view, and lays out the same group in each panel: a square block near the right, an image view
 * centred in a 0.15-width square, a small square view and two text rows on the left. Sizes inside
 * the panels use only width, while the gaps between panels use height. Each panel's top is read
 * from the one above it, so the panels must be set in this order; the inner views depend on no
 * earlier step.
 */
package com.garbelio.abtahiBook.molaghat.designerscripts;

import java.util.Map;

public class LS_menuquranlayout {

	public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View parent, anywheresoftware.b4a.keywords.LayoutValues LV,
			Map<String, Object> props, Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception {
		anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
		// Margins of 0.07 on both sides give 0.07 + 0.86 + 0.07 = 1, and a height of 0.2 of the
		// width keeps the panel's shape the same whatever the screen height.
		views.get("panfehrest").vw.setLeft((int)(0.07d*width));
		views.get("panfehrest").vw.setTop((int)(0));
		views.get("panfehrest").vw.setWidth((int)(0.86d*width));
		views.get("panfehrest").vw.setHeight((int)(0.2d*width));
		// The square ends at 0.81 of the width, 0.05 short of 0.86; in a band 0.2 of the width
		// high, top 0.025 and height 0.15 leave 0.025 above and below.
		views.get("panel1").vw.setLeft((int)(0.66d*width));
		views.get("panel1").vw.setTop((int)(0.025d*width));
		views.get("panel1").vw.setWidth((int)(0.15d*width));
		views.get("panel1").vw.setHeight((int)(0.15d*width));
		// An offset of 0.04 with size 0.07 leaves 0.04 on each side of a 0.15 square (0.04 + 0.07
		// + 0.04), centring the image in it.
		views.get("imageview2").vw.setLeft((int)(0.04d*width));
		views.get("imageview2").vw.setTop((int)(0.04d*width));
		views.get("imageview2").vw.setWidth((int)(0.07d*width));
		views.get("imageview2").vw.setHeight((int)(0.07d*width));
		views.get("label6").vw.setLeft((int)(0.03d*width));
		views.get("label6").vw.setTop((int)(0.055d*width));
		views.get("label6").vw.setWidth((int)(0.09d*width));
		views.get("label6").vw.setHeight((int)(0.09d*width));
		// The two text rows are each 0.09 high, at 0.005 and 0.105, so they fill a 0.2 band with
		// 0.01 between them; with left 0.12 and width 0.46 they end at 0.58, before the square
		// block at 0.66.
		views.get("label7").vw.setLeft((int)(0.12d*width));
		views.get("label7").vw.setTop((int)(0.005d*width));
		views.get("label7").vw.setWidth((int)(0.46d*width));
		views.get("label7").vw.setHeight((int)(0.09d*width));
		views.get("label8").vw.setLeft((int)(0.12d*width));
		views.get("label8").vw.setTop((int)(0.105d*width));
		views.get("label8").vw.setWidth((int)(0.46d*width));
		views.get("label8").vw.setHeight((int)(0.09d*width));
		views.get("panneshan").vw.setLeft((int)(0.07d*width));
		// Each following panel starts 0.02 of the height below the previous one's bottom; at 1080
		// by 1920 the first ends at 216, so this one starts at int(216 + 38.4) = 254. The sum is
		// truncated once per panel, and each later top reads the stored integer.
		views.get("panneshan").vw.setTop((int)((views.get("panfehrest").vw.getTop() + views.get("panfehrest").vw.getHeight()) + (0.02d*height)));
		views.get("panneshan").vw.setWidth((int)(0.86d*width));
		views.get("panneshan").vw.setHeight((int)(0.2d*width));
		views.get("panel3").vw.setLeft((int)(0.66d*width));
		views.get("panel3").vw.setTop((int)(0.025d*width));
		views.get("panel3").vw.setWidth((int)(0.15d*width));
		views.get("panel3").vw.setHeight((int)(0.15d*width));
		// This image is narrower than it is high; left 0.0475 plus half of 0.055 puts its centre
		// at 0.075, the middle of the 0.15 square.
		views.get("imageview3").vw.setLeft((int)(0.0475d*width));
		views.get("imageview3").vw.setTop((int)(0.04d*width));
		views.get("imageview3").vw.setWidth((int)(0.055d*width));
		views.get("imageview3").vw.setHeight((int)(0.07d*width));
		views.get("label11").vw.setLeft((int)(0.03d*width));
		views.get("label11").vw.setTop((int)(0.055d*width));
		views.get("label11").vw.setWidth((int)(0.09d*width));
		views.get("label11").vw.setHeight((int)(0.09d*width));
		views.get("label9").vw.setLeft((int)(0.12d*width));
		views.get("label9").vw.setTop((int)(0.005d*width));
		views.get("label9").vw.setWidth((int)(0.46d*width));
		views.get("label9").vw.setHeight((int)(0.09d*width));
		views.get("label10").vw.setLeft((int)(0.12d*width));
		views.get("label10").vw.setTop((int)(0.105d*width));
		views.get("label10").vw.setWidth((int)(0.46d*width));
		views.get("label10").vw.setHeight((int)(0.09d*width));
		views.get("pandownload").vw.setLeft((int)(0.07d*width));
		// Same chain: 254 + 216 = 470, plus 38.4 truncates to 508 in the 1080 by 1920 example.
		views.get("pandownload").vw.setTop((int)((views.get("panneshan").vw.getTop() + views.get("panneshan").vw.getHeight()) + (0.02d*height)));
		views.get("pandownload").vw.setWidth((int)(0.86d*width));
		views.get("pandownload").vw.setHeight((int)(0.2d*width));
		views.get("panel5").vw.setLeft((int)(0.66d*width));
		views.get("panel5").vw.setTop((int)(0.025d*width));
		views.get("panel5").vw.setWidth((int)(0.15d*width));
		views.get("panel5").vw.setHeight((int)(0.15d*width));
		views.get("imageview4").vw.setLeft((int)(0.04d*width));
		views.get("imageview4").vw.setTop((int)(0.04d*width));
		views.get("imageview4").vw.setWidth((int)(0.07d*width));
		views.get("imageview4").vw.setHeight((int)(0.07d*width));
		views.get("label14").vw.setLeft((int)(0.03d*width));
		views.get("label14").vw.setTop((int)(0.055d*width));
		views.get("label14").vw.setWidth((int)(0.09d*width));
		views.get("label14").vw.setHeight((int)(0.09d*width));
		views.get("label12").vw.setLeft((int)(0.12d*width));
		views.get("label12").vw.setTop((int)(0.005d*width));
		views.get("label12").vw.setWidth((int)(0.46d*width));
		views.get("label12").vw.setHeight((int)(0.09d*width));
		views.get("label13").vw.setLeft((int)(0.12d*width));
		views.get("label13").vw.setTop((int)(0.105d*width));
		views.get("label13").vw.setWidth((int)(0.46d*width));
		views.get("label13").vw.setHeight((int)(0.09d*width));
		views.get("pansearch").vw.setLeft((int)(0.07d*width));
		// Continuing the example, int(508 + 216 + 38.4) gives 762.
		views.get("pansearch").vw.setTop((int)((views.get("pandownload").vw.getTop() + views.get("pandownload").vw.getHeight()) + (0.02d*height)));
		views.get("pansearch").vw.setWidth((int)(0.86d*width));
		views.get("pansearch").vw.setHeight((int)(0.2d*width));
		views.get("panel7").vw.setLeft((int)(0.66d*width));
		views.get("panel7").vw.setTop((int)(0.025d*width));
		views.get("panel7").vw.setWidth((int)(0.15d*width));
		views.get("panel7").vw.setHeight((int)(0.15d*width));
		views.get("imageview5").vw.setLeft((int)(0.035d*width));
		views.get("imageview5").vw.setTop((int)(0.035d*width));
		views.get("imageview5").vw.setWidth((int)(0.09d*width));
		views.get("imageview5").vw.setHeight((int)(0.09d*width));
		views.get("label17").vw.setLeft((int)(0.03d*width));
		views.get("label17").vw.setTop((int)(0.055d*width));
		views.get("label17").vw.setWidth((int)(0.09d*width));
		views.get("label17").vw.setHeight((int)(0.09d*width));
		views.get("label15").vw.setLeft((int)(0.12d*width));
		views.get("label15").vw.setTop((int)(0.005d*width));
		views.get("label15").vw.setWidth((int)(0.46d*width));
		views.get("label15").vw.setHeight((int)(0.09d*width));
		views.get("label16").vw.setLeft((int)(0.12d*width));
		views.get("label16").vw.setTop((int)(0.105d*width));
		views.get("label16").vw.setWidth((int)(0.46d*width));
		views.get("label16").vw.setHeight((int)(0.09d*width));
		views.get("panbardasht").vw.setLeft((int)(0.07d*width));
		// The fifth panel starts at int(762 + 216 + 38.4) = 1016 in the example and ends at 1232.
		views.get("panbardasht").vw.setTop((int)((views.get("pansearch").vw.getTop() + views.get("pansearch").vw.getHeight()) + (0.02d*height)));
		views.get("panbardasht").vw.setWidth((int)(0.86d*width));
		views.get("panbardasht").vw.setHeight((int)(0.2d*width));
		views.get("panel4").vw.setLeft((int)(0.66d*width));
		views.get("panel4").vw.setTop((int)(0.025d*width));
		views.get("panel4").vw.setWidth((int)(0.15d*width));
		views.get("panel4").vw.setHeight((int)(0.15d*width));
		views.get("imageview6").vw.setLeft((int)(0.04d*width));
		views.get("imageview6").vw.setTop((int)(0.04d*width));
		views.get("imageview6").vw.setWidth((int)(0.07d*width));
		views.get("imageview6").vw.setHeight((int)(0.07d*width));
		views.get("label20").vw.setLeft((int)(0.03d*width));
		views.get("label20").vw.setTop((int)(0.055d*width));
		views.get("label20").vw.setWidth((int)(0.09d*width));
		views.get("label20").vw.setHeight((int)(0.09d*width));
		views.get("label18").vw.setLeft((int)(0.12d*width));
		views.get("label18").vw.setTop((int)(0.005d*width));
		views.get("label18").vw.setWidth((int)(0.46d*width));
		views.get("label18").vw.setHeight((int)(0.09d*width));
		views.get("label19").vw.setLeft((int)(0.12d*width));
		views.get("label19").vw.setTop((int)(0.105d*width));
		views.get("label19").vw.setWidth((int)(0.46d*width));
		views.get("label19").vw.setHeight((int)(0.09d*width));
		// The last view spans the full width with no side margins and starts below the fifth
		// panel, at int(1232 + 38.4) = 1270 in the example.
		views.get("panapp").vw.setLeft((int)(0));
		views.get("panapp").vw.setTop((int)((views.get("panbardasht").vw.getTop() + views.get("panbardasht").vw.getHeight()) + (0.02d*height)));
		views.get("panapp").vw.setWidth((int)(1d*width));
		// Its height mixes a fixed scaled part and a width part: at scale 3 and width 1080, 210 +
		// 324 = 534, so it ends at 1804.
		views.get("panapp").vw.setHeight((int)((70d)*scale + 0.3d*width));
		
	}
}
