/*
 * Lays out a settings screen of five card panels stacked top to bottom. Each card has a title bar,
 * a thin divider and a column of rows. The method writes left, top, width and height onto views it
 * looks up by name in the views map. Horizontal sizes mostly come from fractions of the screen
 * width, and vertical sizes from design units multiplied by scale. Later views read the geometry
 * already set on earlier ones, so statement order is the dependency order: each card gets a
 * placeholder height, its rows are stacked, then the card is shrunk to fit before the next card's
 * top is computed from it.
 */
package com.garbelio.abtahiBook.molaghat.designerscripts;

/**
 * Has no fields, so nothing is shared between calls except the views passed in. The whole layout
 * is one pass through its single static method.
 */
public class LS_settings{

// Positions and sizes the views of the settings layout relative to the screen size and scale.
public static void LS_general(anywheresoftware.b4a.BA ba,android.view.View activity, 
		anywheresoftware.b4a.keywords.LayoutValues LV, 
		java.util.Map designValues,
		java.util.Map<String,anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception{
// Called before any view is measured. Every statement below converts design units with the scale
// argument and screen fractions with the width argument.
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
// First card: its left is 5% of the screen width and its width is 90%, leaving equal margins, so
// at width 1000 it runs from 50 to 950. Each lookup uses views.get, so a name missing from the map
// gives null, and the .vw access then throws out of this method.
views.get("p_setting").vw.setLeft((int)(0d + (double)(width)*0.05));

// The top also uses width rather than height, so the gap above the first card scales with screen
// width, e.g. 40 at width 1000.
views.get("p_setting").vw.setTop((int)(0d + (double)(width)*0.04));

views.get("p_setting").vw.setWidth((int)(0d + (double)(width)*0.9));

// Twice the screen height is only a placeholder. Nothing in this method reads p_setting's height
// before it is replaced by the fitted value once the last row is placed.
views.get("p_setting").vw.setHeight((int)(0d + (double)(height)*(2)));

// Title bar: a strip 15*scale below the card's top edge and 41*scale tall. Its width copies
// p_setting's width, so p_setting must be sized before this line.
views.get("p_onvan_set").vw.setLeft((int)(0d + (double)(0)*(scale)));

views.get("p_onvan_set").vw.setTop((int)(0d + (double)(15)*(scale)));

views.get("p_onvan_set").vw.setWidth((int)(0d + views.get("p_setting").vw.getWidth()));

views.get("p_onvan_set").vw.setHeight((int)(0d + (double)(41)*(scale)));

// The title icon is right-aligned 43*scale in from the bar's right edge. With a 30*scale height at
// top 5.5*scale it is vertically centred in the 41*scale bar, since (41-30)/2 = 5.5.
views.get("img_onvan_set").vw.setLeft((int)(0d + views.get("p_onvan_set").vw.getWidth() - (double)(43)*(scale)));

views.get("img_onvan_set").vw.setTop((int)(0d + (double)(5.5)*(scale)));

views.get("img_onvan_set").vw.setWidth((int)(0d + (double)(30)*(scale)));

views.get("img_onvan_set").vw.setHeight((int)(0d + (double)(30)*(scale)));

// The back label occupies 15 to 50 scaled units at the bar's left end. Top 3 with height 35 also
// centres it, because 3 + 35/2 = 20.5, which is half of 41.
views.get("lab_back").vw.setLeft((int)(0d + (double)(15)*(scale)));

views.get("lab_back").vw.setTop((int)(0d + (double)(3)*(scale)));

views.get("lab_back").vw.setWidth((int)(0d + (double)(35)*(scale)));

views.get("lab_back").vw.setHeight((int)(0d + (double)(35)*(scale)));

// The title text starts at 60*scale, 10 past the back label's right edge.
views.get("lb_onvan_set").vw.setLeft((int)(0d + (double)(60)*(scale)));

views.get("lb_onvan_set").vw.setTop((int)(0d + (double)(0)*(scale)));

// The title text stops 10*scale before the icon, hence the subtraction of 43, 10 and 60. With a
// bar of 900 and scale 2: 900-86-20-120 = 674, so the text ends at 794 and the icon starts at 814.
views.get("lb_onvan_set").vw.setWidth((int)(0d + views.get("p_onvan_set").vw.getWidth() - (double)(43)*(scale) - (double)(10)*(scale) - (double)(60)*(scale)));

views.get("lb_onvan_set").vw.setHeight((int)(0d + views.get("p_onvan_set").vw.getHeight()));

// Divider line, 1*scale thick, 10*scale below the title bar's bottom. Its left is 5% of the screen
// width and its width is the bar width minus 10%, so it is inset equally on both sides: a 900 bar
// at width 1000 gives 50 to 850.
views.get("lb_div_set").vw.setLeft((int)(0d + (double)(0.05)*(width)));

views.get("lb_div_set").vw.setTop((int)(0d + views.get("p_onvan_set").vw.getHeight() + views.get("p_onvan_set").vw.getTop() + (double)(10)*(scale)));

views.get("lb_div_set").vw.setWidth((int)(0d + views.get("p_onvan_set").vw.getWidth() - (double)(0.1)*(width)));

views.get("lb_div_set").vw.setHeight((int)(0d + (double)(1)*(scale)));

views.get("p_pakhsh").vw.setLeft((int)(0d + (double)(0)*(scale)));

// Rows start flush under the divider with no gap. Each later row adds 5*scale below the previous
// row's final top plus height, so rows must be placed in this order.
views.get("p_pakhsh").vw.setTop((int)(0d + views.get("lb_div_set").vw.getTop() + views.get("lb_div_set").vw.getHeight()));

views.get("p_pakhsh").vw.setWidth((int)(0d + views.get("p_setting").vw.getWidth()));

// Rows are a fixed 50*scale tall. The icons, switches and square labels inside them pick their top
// so they sit centred in this height.
views.get("p_pakhsh").vw.setHeight((int)(0d + (double)(50)*(scale)));

// Every value is cast to int at the end of its expression, which truncates toward zero: with row
// 900 and scale 1.5 this gives 900-54.75 = 845.25, stored as 845. A 20*scale icon placed
// 36.5*scale in has its centre 26.5*scale from the right edge.
views.get("img_pakhsh").vw.setLeft((int)(0d + views.get("p_pakhsh").vw.getWidth() - (double)(36.5)*(scale)));

// Top 15 with height 20 centres the icon in the 50*scale row, since (50-20)/2 = 15.
views.get("img_pakhsh").vw.setTop((int)(0d + (double)(15)*(scale)));

views.get("img_pakhsh").vw.setWidth((int)(0d + (double)(20)*(scale)));

views.get("img_pakhsh").vw.setHeight((int)(0d + (double)(20)*(scale)));

// The left caption starts 10*scale from the left, takes a fixed 40% of the screen width and fills
// the row's height.
views.get("lb_set_pakhsh").vw.setLeft((int)(0d + (double)(10)*(scale)));

views.get("lb_set_pakhsh").vw.setTop((int)(0d + (double)(0)*(scale)));

views.get("lb_set_pakhsh").vw.setWidth((int)(0d + (double)(0.4)*(width)));

views.get("lb_set_pakhsh").vw.setHeight((int)(0d + views.get("p_pakhsh").vw.getHeight()));

// The value label starts 1*scale past the caption's right edge, read from the caption just placed.
views.get("lb_pakhsh").vw.setLeft((int)(0d + views.get("lb_set_pakhsh").vw.getLeft() + views.get("lb_set_pakhsh").vw.getWidth() + (double)(1)*(scale)));

views.get("lb_pakhsh").vw.setTop((int)(0d + (double)(0)*(scale)));

// The width is whatever remains up to 53*scale (40+13) from the row's right edge. The icon starts
// 36.5*scale from that edge, leaving 16.5*scale clear. Example, width 1000, scale 2, row 900:
// caption 20..420, value left 422, width 900-422-106 = 372, ending at 794, icon at 827. If the
// caption is too wide, this expression goes negative.
views.get("lb_pakhsh").vw.setWidth((int)(0d + views.get("p_pakhsh").vw.getWidth() - (views.get("lb_set_pakhsh").vw.getLeft() + views.get("lb_set_pakhsh").vw.getWidth() + (double)(1)*(scale)) - (double)(40)*(scale) - (double)(13)*(scale)));

views.get("lb_pakhsh").vw.setHeight((int)(0d + views.get("p_pakhsh").vw.getHeight()));

views.get("p_repeat").vw.setLeft((int)(0d + (double)(0)*(scale)));

// The repeat row sits 5*scale below the first row's bottom. The same pattern continues for every
// later row of the card.
views.get("p_repeat").vw.setTop((int)(0d + views.get("p_pakhsh").vw.getTop() + views.get("p_pakhsh").vw.getHeight() + (double)(5)*(scale)));

views.get("p_repeat").vw.setWidth((int)(0d + views.get("p_setting").vw.getWidth()));

views.get("p_repeat").vw.setHeight((int)(0d + (double)(50)*(scale)));

views.get("img_repeat").vw.setLeft((int)(0d + views.get("p_repeat").vw.getWidth() - (double)(36.5)*(scale)));

// The icon is 17.75*scale tall, and (50-17.75)/2 = 16.125 keeps it centred. Width 20 at 36.5 keeps
// the 26.5*scale centre line used by the row above.
views.get("img_repeat").vw.setTop((int)(0d + (double)(16.125)*(scale)));

views.get("img_repeat").vw.setWidth((int)(0d + (double)(20)*(scale)));

views.get("img_repeat").vw.setHeight((int)(0d + (double)(17.75)*(scale)));

views.get("lb_set_repeat").vw.setLeft((int)(0d + (double)(10)*(scale)));

views.get("lb_set_repeat").vw.setTop((int)(0d + (double)(0)*(scale)));

// This caption is narrower than the first row's caption, at 25% of the screen width. The value
// label below adapts through the same remaining-width rule.
views.get("lb_set_repeat").vw.setWidth((int)(0d + (double)(0.25)*(width)));

views.get("lb_set_repeat").vw.setHeight((int)(0d + views.get("p_repeat").vw.getHeight()));

views.get("lb_repeat").vw.setLeft((int)(0d + views.get("lb_set_repeat").vw.getLeft() + views.get("lb_set_repeat").vw.getWidth() + (double)(1)*(scale)));

views.get("lb_repeat").vw.setTop((int)(0d + (double)(0)*(scale)));

// Same rule as the first row: the row width minus the caption's right edge plus 1, minus 53*scale.
views.get("lb_repeat").vw.setWidth((int)(0d + views.get("p_repeat").vw.getWidth() - (views.get("lb_set_repeat").vw.getLeft() + views.get("lb_set_repeat").vw.getWidth() + (double)(1)*(scale)) - (double)(40)*(scale) - (double)(13)*(scale)));

views.get("lb_repeat").vw.setHeight((int)(0d + views.get("p_repeat").vw.getHeight()));

views.get("p_sleep").vw.setLeft((int)(0d + (double)(0)*(scale)));

views.get("p_sleep").vw.setTop((int)(0d + views.get("p_repeat").vw.getTop() + views.get("p_repeat").vw.getHeight() + (double)(5)*(scale)));

views.get("p_sleep").vw.setWidth((int)(0d + views.get("p_setting").vw.getWidth()));

views.get("p_sleep").vw.setHeight((int)(0d + (double)(50)*(scale)));

// The 30*scale wide icon at 41.5 in also has its centre at 26.5*scale from the right, matching the
// rows above. Height 15 at top 17.5 is centred, since (50-15)/2 = 17.5.
views.get("img_sleep").vw.setLeft((int)(0d + views.get("p_sleep").vw.getWidth() - (double)(41.5)*(scale)));

views.get("img_sleep").vw.setTop((int)(0d + (double)(17.5)*(scale)));

views.get("img_sleep").vw.setWidth((int)(0d + (double)(30)*(scale)));

views.get("img_sleep").vw.setHeight((int)(0d + (double)(15)*(scale)));

// In this row a switch takes the caption's place: 10*scale from the left, 25% of the screen width
// wide, and 30*scale tall at top 10, which centres it in the 50 row.
views.get("acswitch2").vw.setLeft((int)(0d + (double)(10)*(scale)));

views.get("acswitch2").vw.setTop((int)(0d + (double)(10)*(scale)));

views.get("acswitch2").vw.setWidth((int)(0d + (double)(0.25)*(width)));

views.get("acswitch2").vw.setHeight((int)(0d + (double)(30)*(scale)));

// The label's left and width are measured from the switch's right edge, so the switch must be
// placed first.
views.get("lb_sleep").vw.setLeft((int)(0d + views.get("acswitch2").vw.getLeft() + views.get("acswitch2").vw.getWidth() + (double)(1)*(scale)));

views.get("lb_sleep").vw.setTop((int)(0d + (double)(0)*(scale)));

views.get("lb_sleep").vw.setWidth((int)(0d + views.get("p_sleep").vw.getWidth() - (views.get("acswitch2").vw.getLeft() + views.get("acswitch2").vw.getWidth() + (double)(1)*(scale)) - (double)(40)*(scale) - (double)(13)*(scale)));

views.get("lb_sleep").vw.setHeight((int)(0d + views.get("p_sleep").vw.getHeight()));

views.get("p_auto").vw.setLeft((int)(0d + (double)(0)*(scale)));

views.get("p_auto").vw.setTop((int)(0d + views.get("p_sleep").vw.getTop() + views.get("p_sleep").vw.getHeight() + (double)(5)*(scale)));

views.get("p_auto").vw.setWidth((int)(0d + views.get("p_setting").vw.getWidth()));

views.get("p_auto").vw.setHeight((int)(0d + (double)(50)*(scale)));

// A 25*scale wide icon at 39 in keeps the 26.5*scale centre line. Height 16 at top 17 is centred,
// since 17 + 8 = 25.
views.get("img_auto").vw.setLeft((int)(0d + views.get("p_auto").vw.getWidth() - (double)(39)*(scale)));

views.get("img_auto").vw.setTop((int)(0d + (double)(17)*(scale)));

views.get("img_auto").vw.setWidth((int)(0d + (double)(25)*(scale)));

views.get("img_auto").vw.setHeight((int)(0d + (double)(16)*(scale)));

views.get("acswitch3").vw.setLeft((int)(0d + (double)(10)*(scale)));

views.get("acswitch3").vw.setTop((int)(0d + (double)(10)*(scale)));

views.get("acswitch3").vw.setWidth((int)(0d + (double)(0.25)*(width)));

views.get("acswitch3").vw.setHeight((int)(0d + (double)(30)*(scale)));

views.get("lb_auto").vw.setLeft((int)(0d + views.get("acswitch3").vw.getLeft() + views.get("acswitch3").vw.getWidth() + (double)(1)*(scale)));

views.get("lb_auto").vw.setTop((int)(0d + (double)(0)*(scale)));

views.get("lb_auto").vw.setWidth((int)(0d + views.get("p_auto").vw.getWidth() - (views.get("acswitch3").vw.getLeft() + views.get("acswitch3").vw.getWidth() + (double)(1)*(scale)) - (double)(40)*(scale) - (double)(13)*(scale)));

views.get("lb_auto").vw.setHeight((int)(0d + views.get("p_auto").vw.getHeight()));

// The night row repeats the switch-row pattern exactly, with its icon on the same centre line.
views.get("p_night").vw.setLeft((int)(0d + (double)(0)*(scale)));

views.get("p_night").vw.setTop((int)(0d + views.get("p_auto").vw.getTop() + views.get("p_auto").vw.getHeight() + (double)(5)*(scale)));

views.get("p_night").vw.setWidth((int)(0d + views.get("p_setting").vw.getWidth()));

views.get("p_night").vw.setHeight((int)(0d + (double)(50)*(scale)));

views.get("img_night").vw.setLeft((int)(0d + views.get("p_night").vw.getWidth() - (double)(36.5)*(scale)));

views.get("img_night").vw.setTop((int)(0d + (double)(15)*(scale)));

views.get("img_night").vw.setWidth((int)(0d + (double)(20)*(scale)));

views.get("img_night").vw.setHeight((int)(0d + (double)(20)*(scale)));

views.get("acswitch4").vw.setLeft((int)(0d + (double)(10)*(scale)));

views.get("acswitch4").vw.setTop((int)(0d + (double)(10)*(scale)));

views.get("acswitch4").vw.setWidth((int)(0d + (double)(0.25)*(width)));

views.get("acswitch4").vw.setHeight((int)(0d + (double)(30)*(scale)));

views.get("lb_night").vw.setLeft((int)(0d + views.get("acswitch4").vw.getLeft() + views.get("acswitch4").vw.getWidth() + (double)(1)*(scale)));

views.get("lb_night").vw.setTop((int)(0d + (double)(0)*(scale)));

views.get("lb_night").vw.setWidth((int)(0d + views.get("p_night").vw.getWidth() - (views.get("acswitch4").vw.getLeft() + views.get("acswitch4").vw.getWidth() + (double)(1)*(scale)) - (double)(40)*(scale) - (double)(13)*(scale)));

views.get("lb_night").vw.setHeight((int)(0d + views.get("p_night").vw.getHeight()));

// The auto2 row is the card's last row. Its top and height alone decide the card's fitted height
// below.
views.get("p_auto2").vw.setLeft((int)(0d + (double)(0)*(scale)));

views.get("p_auto2").vw.setTop((int)(0d + views.get("p_night").vw.getTop() + views.get("p_night").vw.getHeight() + (double)(5)*(scale)));

views.get("p_auto2").vw.setWidth((int)(0d + views.get("p_setting").vw.getWidth()));

views.get("p_auto2").vw.setHeight((int)(0d + (double)(50)*(scale)));

views.get("img_auto2").vw.setLeft((int)(0d + views.get("p_auto2").vw.getWidth() - (double)(39)*(scale)));

views.get("img_auto2").vw.setTop((int)(0d + (double)(17)*(scale)));

views.get("img_auto2").vw.setWidth((int)(0d + (double)(25)*(scale)));

views.get("img_auto2").vw.setHeight((int)(0d + (double)(16)*(scale)));

views.get("acswitch5").vw.setLeft((int)(0d + (double)(10)*(scale)));

views.get("acswitch5").vw.setTop((int)(0d + (double)(10)*(scale)));

views.get("acswitch5").vw.setWidth((int)(0d + (double)(0.25)*(width)));

views.get("acswitch5").vw.setHeight((int)(0d + (double)(30)*(scale)));

views.get("lb_auto2").vw.setLeft((int)(0d + views.get("acswitch5").vw.getLeft() + views.get("acswitch5").vw.getWidth() + (double)(1)*(scale)));

views.get("lb_auto2").vw.setTop((int)(0d + (double)(0)*(scale)));

views.get("lb_auto2").vw.setWidth((int)(0d + views.get("p_auto2").vw.getWidth() - (views.get("acswitch5").vw.getLeft() + views.get("acswitch5").vw.getWidth() + (double)(1)*(scale)) - (double)(40)*(scale) - (double)(13)*(scale)));

views.get("lb_auto2").vw.setHeight((int)(0d + views.get("p_auto2").vw.getHeight()));

// Shrinks p_setting to end 15*scale below its last row. This must come after every row and before
// p_size, whose top reads p_setting's top and height. Example at scale 2: title top 30, height 82;
// divider at 132; rows at 134, 244, 354, 464, 574 and 684, each 100 tall; so the height is
// 684+100+30 = 814.
views.get("p_setting").vw.setHeight((int)(0d + views.get("p_auto2").vw.getHeight() + views.get("p_auto2").vw.getTop() + (double)(15)*(scale)));

// Second card: the same 5% left and 90% width as the first card, so the cards line up vertically.
views.get("p_size").vw.setLeft((int)(0d + (double)(0.05)*(width)));

// Its top is the first card's bottom plus a gap of 5% of the screen width. At width 1000: top 40
// plus height 814 plus 50 gives 904.
views.get("p_size").vw.setTop((int)(0d + views.get("p_setting").vw.getHeight() + views.get("p_setting").vw.getTop() + (double)(0.05)*(width)));

views.get("p_size").vw.setWidth((int)(0d + (double)(width)*0.9));

// Placeholder again. It is replaced once the last size row is fitted, and nothing reads it before
// then.
views.get("p_size").vw.setHeight((int)(0d + (double)(height)*(2)));

// The title bar, icon, title text and divider follow the first card's pattern, sized from p_size.
views.get("p_onvan_size").vw.setLeft((int)(0d + (double)(0)*(scale)));

views.get("p_onvan_size").vw.setTop((int)(0d + (double)(15)*(scale)));

views.get("p_onvan_size").vw.setWidth((int)(0d + views.get("p_size").vw.getWidth()));

views.get("p_onvan_size").vw.setHeight((int)(0d + (double)(41)*(scale)));

views.get("img_onvan_size").vw.setLeft((int)(0d + views.get("p_onvan_size").vw.getWidth() - (double)(38.66)*(scale)));

views.get("img_onvan_size").vw.setTop((int)(0d + (double)(6.65)*(scale)));

views.get("img_onvan_size").vw.setWidth((int)(0d + (double)(23.66)*(scale)));

views.get("img_onvan_size").vw.setHeight((int)(0d + (double)(30)*(scale)));

views.get("lb_onvan_size").vw.setLeft((int)(0d + (double)(0)*(scale)));

views.get("lb_onvan_size").vw.setTop((int)(0d + (double)(0)*(scale)));

// This card has no back label, so the title text starts at 0 and only the 43 icon offset and the
// 10 gap are subtracted.
views.get("lb_onvan_size").vw.setWidth((int)(0d + views.get("p_onvan_size").vw.getWidth() - (double)(43)*(scale) - (double)(10)*(scale)));

views.get("lb_onvan_size").vw.setHeight((int)(0d + views.get("p_onvan_size").vw.getHeight()));

views.get("lb_div_size").vw.setLeft((int)(0d + (double)(0.05)*(width)));

views.get("lb_div_size").vw.setTop((int)(0d + views.get("p_onvan_size").vw.getHeight() + views.get("p_onvan_size").vw.getTop() + (double)(10)*(scale)));

views.get("lb_div_size").vw.setWidth((int)(0d + views.get("p_onvan_size").vw.getWidth() - (double)(0.1)*(width)));

views.get("lb_div_size").vw.setHeight((int)(0d + (double)(1)*(scale)));

// The row starts at 50*scale only provisionally. After the seek strip under its labels is placed,
// the row grows to reach that strip's bottom.
views.get("p_size_fa").vw.setLeft((int)(0d + (double)(0)*(scale)));

views.get("p_size_fa").vw.setTop((int)(0d + views.get("lb_div_size").vw.getTop() + views.get("lb_div_size").vw.getHeight()));

views.get("p_size_fa").vw.setWidth((int)(0d + views.get("p_size").vw.getWidth()));

views.get("p_size_fa").vw.setHeight((int)(0d + (double)(50)*(scale)));

// In the size and color rows the 20*scale icon sits 35.5*scale in, so its centre is 25.5*scale
// from the right rather than 26.5.
views.get("img_size_fa").vw.setLeft((int)(0d + views.get("p_size_fa").vw.getWidth() - (double)(35.5)*(scale)));

views.get("img_size_fa").vw.setTop((int)(0d + (double)(15)*(scale)));

views.get("img_size_fa").vw.setWidth((int)(0d + (double)(20)*(scale)));

views.get("img_size_fa").vw.setHeight((int)(0d + (double)(20)*(scale)));

// The right-hand label is anchored to the icon. Its left is 35.5*scale plus 25% of the screen
// width in from the right, and it is 23% wide, leaving 2% before the icon. Width 1000, scale 2,
// row 900: left 900-71-250 = 579, width 230, ending at 809, with the icon at 829.
views.get("lb_size_fa").vw.setLeft((int)(0d + views.get("p_size_fa").vw.getWidth() - (double)(35.5)*(scale) - (double)(0.25)*(width)));

views.get("lb_size_fa").vw.setTop((int)(0d + (double)(0)*(scale)));

views.get("lb_size_fa").vw.setWidth((int)(0d + (double)(0.23)*(width)));

views.get("lb_size_fa").vw.setHeight((int)(0d + (double)(50)*(scale)));

// A 40*scale label centred on the point 9% of the screen width from the left. At width 1000, scale
// 2 it covers 50 to 130, around 90.
views.get("lb_size_fa1").vw.setLeft((int)(0d + (double)(0.09)*(width) - (double)(20)*(scale)));

views.get("lb_size_fa1").vw.setTop((int)(0d + (double)(0)*(scale)));

views.get("lb_size_fa1").vw.setWidth((int)(0d + (double)(40)*(scale)));

views.get("lb_size_fa1").vw.setHeight((int)(0d + (double)(50)*(scale)));

// The middle label starts 20*scale past 10% of the screen width, which is 140 in the running
// example. That leaves 10 after the label before it, which ends at 130.
views.get("lb_size_fa2").vw.setLeft((int)(0d + (double)(0.1)*(width) + (double)(20)*(scale)));

views.get("lb_size_fa2").vw.setTop((int)(0d + (double)(0)*(scale)));

// The width subtracts this view's own left, so setLeft must run first. The label then ends 26% of
// the width plus 35.5*scale from the right, 1% short of lb_size_fa. Example: 900-71-260-140 = 429,
// ending at 569, 10 before 579.
views.get("lb_size_fa2").vw.setWidth((int)(0d + views.get("p_size_fa").vw.getWidth() - (double)(35.5)*(scale) - (double)(0.26)*(width) - views.get("lb_size_fa2").vw.getLeft()));

views.get("lb_size_fa2").vw.setHeight((int)(0d + (double)(50)*(scale)));

// The seek strip's left leaves room for the minus button: 3% of the width plus 40*scale, i.e. 110
// at width 1000, scale 2.
views.get("p_seek_fa").vw.setLeft((int)(0d + (double)(0.03)*(width) + (double)(40)*(scale)));

// The strip sits 5*scale below the labels, whose top is 0 and height 50*scale, so its top is
// 55*scale.
views.get("p_seek_fa").vw.setTop((int)(0d + views.get("lb_size_fa").vw.getTop() + views.get("lb_size_fa").vw.getHeight() + (double)(5)*(scale)));

// Subtracting the strip's own left twice gives equal margins on both sides of the card, and it
// depends on the left set just above. Example: 900-220 = 680, so the strip spans 110 to 790.
views.get("p_seek_fa").vw.setWidth((int)(0d + views.get("p_size").vw.getWidth() - views.get("p_seek_fa").vw.getLeft()*(2)));

views.get("p_seek_fa").vw.setHeight((int)(0d + (double)(42)*(scale)));

// The bar inside the strip keeps 3% of the screen width on each side (left 30, width 620 in the
// example). At 32*scale tall and 5*scale down, it leaves 5*scale below it in the 42*scale strip.
views.get("seek_fa").vw.setLeft((int)(0d + (double)(0.03)*(width)));

views.get("seek_fa").vw.setTop((int)(0d + (double)(5)*(scale)));

views.get("seek_fa").vw.setWidth((int)(0d + views.get("p_seek_fa").vw.getWidth() - (double)(0.06)*(width)));

views.get("seek_fa").vw.setHeight((int)(0d + (double)(32)*(scale)));

// The plus button begins 1.5% of the width past the strip's right edge: 110+680+15 = 805. It ends
// at 885, 15 short of the 900 card. This mirrors the minus button at 15..95, which has a 15 gap
// before the strip.
views.get("lb_plus_fa").vw.setLeft((int)(0d + views.get("p_seek_fa").vw.getLeft() + views.get("p_seek_fa").vw.getWidth() + (double)(0.015)*(width)));

// Top is the label bottom plus 6*scale, one unit below the strip's top. A 40*scale height then
// stays inside the strip's 55..97 span.
views.get("lb_plus_fa").vw.setTop((int)(0d + views.get("lb_size_fa").vw.getHeight() + views.get("lb_size_fa").vw.getTop() + (double)(6)*(scale)));

views.get("lb_plus_fa").vw.setWidth((int)(0d + (double)(40)*(scale)));

views.get("lb_plus_fa").vw.setHeight((int)(0d + (double)(40)*(scale)));

// The minus button has a fixed left of 1.5% of the width and shares the plus button's top formula.
views.get("lb_minu_fa").vw.setLeft((int)(0d + (double)(0.015)*(width)));

views.get("lb_minu_fa").vw.setTop((int)(0d + views.get("lb_size_fa").vw.getHeight() + views.get("lb_size_fa").vw.getTop() + (double)(6)*(scale)));

views.get("lb_minu_fa").vw.setWidth((int)(0d + (double)(40)*(scale)));

views.get("lb_minu_fa").vw.setHeight((int)(0d + (double)(40)*(scale)));

// Grows the row to end at the seek strip's bottom: 55+42 = 97 scaled units, replacing the
// provisional 50. This must follow the strip's placement and come before p_size_ar, whose top
// reads this height.
views.get("p_size_fa").vw.setHeight((int)(0d + views.get("p_seek_fa").vw.getHeight() + views.get("p_seek_fa").vw.getTop()));

// The second size row repeats the first one's geometry with the _ar views, starting 5*scale below
// the first row's fitted bottom.
views.get("p_size_ar").vw.setLeft((int)(0d + (double)(0)*(scale)));

views.get("p_size_ar").vw.setTop((int)(0d + views.get("p_size_fa").vw.getTop() + views.get("p_size_fa").vw.getHeight() + (double)(5)*(scale)));

views.get("p_size_ar").vw.setWidth((int)(0d + views.get("p_size").vw.getWidth()));

views.get("p_size_ar").vw.setHeight((int)(0d + (double)(50)*(scale)));

views.get("img_size_ar").vw.setLeft((int)(0d + views.get("p_size_ar").vw.getWidth() - (double)(35.5)*(scale)));

views.get("img_size_ar").vw.setTop((int)(0d + (double)(15)*(scale)));

views.get("img_size_ar").vw.setWidth((int)(0d + (double)(20)*(scale)));

views.get("img_size_ar").vw.setHeight((int)(0d + (double)(20)*(scale)));

views.get("lb_size_ar").vw.setLeft((int)(0d + views.get("p_size_ar").vw.getWidth() - (double)(35.5)*(scale) - (double)(0.25)*(width)));

views.get("lb_size_ar").vw.setTop((int)(0d + (double)(0)*(scale)));

views.get("lb_size_ar").vw.setWidth((int)(0d + (double)(0.23)*(width)));

views.get("lb_size_ar").vw.setHeight((int)(0d + (double)(50)*(scale)));

views.get("lb_size_ar1").vw.setLeft((int)(0d + (double)(0.09)*(width) - (double)(20)*(scale)));

views.get("lb_size_ar1").vw.setTop((int)(0d + (double)(0)*(scale)));

views.get("lb_size_ar1").vw.setWidth((int)(0d + (double)(40)*(scale)));

views.get("lb_size_ar1").vw.setHeight((int)(0d + (double)(50)*(scale)));

views.get("lb_size_ar2").vw.setLeft((int)(0d + (double)(0.1)*(width) + (double)(20)*(scale)));

views.get("lb_size_ar2").vw.setTop((int)(0d + (double)(0)*(scale)));

// As before, the width reads lb_size_ar2's own left, set on the previous statement.
views.get("lb_size_ar2").vw.setWidth((int)(0d + views.get("p_size_ar").vw.getWidth() - (double)(35.5)*(scale) - (double)(0.26)*(width) - views.get("lb_size_ar2").vw.getLeft()));

views.get("lb_size_ar2").vw.setHeight((int)(0d + (double)(50)*(scale)));

views.get("p_seek_ar").vw.setLeft((int)(0d + (double)(0.03)*(width) + (double)(40)*(scale)));

views.get("p_seek_ar").vw.setTop((int)(0d + views.get("lb_size_ar").vw.getTop() + views.get("lb_size_ar").vw.getHeight() + (double)(5)*(scale)));

// Equal side margins, again computed from the strip's own left and p_size's width.
views.get("p_seek_ar").vw.setWidth((int)(0d + views.get("p_size").vw.getWidth() - views.get("p_seek_ar").vw.getLeft()*(2)));

views.get("p_seek_ar").vw.setHeight((int)(0d + (double)(42)*(scale)));

views.get("seek_ar").vw.setLeft((int)(0d + (double)(0.03)*(width)));

views.get("seek_ar").vw.setTop((int)(0d + (double)(5)*(scale)));

views.get("seek_ar").vw.setWidth((int)(0d + views.get("p_seek_ar").vw.getWidth() - (double)(0.06)*(width)));

views.get("seek_ar").vw.setHeight((int)(0d + (double)(32)*(scale)));

views.get("lb_plus_ar").vw.setLeft((int)(0d + views.get("p_seek_ar").vw.getLeft() + views.get("p_seek_ar").vw.getWidth() + (double)(0.015)*(width)));

views.get("lb_plus_ar").vw.setTop((int)(0d + views.get("lb_size_ar").vw.getHeight() + views.get("lb_size_ar").vw.getTop() + (double)(6)*(scale)));

views.get("lb_plus_ar").vw.setWidth((int)(0d + (double)(40)*(scale)));

views.get("lb_plus_ar").vw.setHeight((int)(0d + (double)(40)*(scale)));

views.get("lb_minu_ar").vw.setLeft((int)(0d + (double)(0.015)*(width)));

views.get("lb_minu_ar").vw.setTop((int)(0d + views.get("lb_size_ar").vw.getHeight() + views.get("lb_size_ar").vw.getTop() + (double)(6)*(scale)));

views.get("lb_minu_ar").vw.setWidth((int)(0d + (double)(40)*(scale)));

views.get("lb_minu_ar").vw.setHeight((int)(0d + (double)(40)*(scale)));

// Fits the second size row to its seek strip, 97 scaled units tall, in the same way as the first.
views.get("p_size_ar").vw.setHeight((int)(0d + views.get("p_seek_ar").vw.getHeight() + views.get("p_seek_ar").vw.getTop()));

// Fits the size card 15*scale below its second row. At scale 2: rows at 134 and 338 (134+194+10),
// each 194 tall, give 338+194+30 = 562.
views.get("p_size").vw.setHeight((int)(0d + views.get("p_size_ar").vw.getHeight() + views.get("p_size_ar").vw.getTop() + (double)(15)*(scale)));

views.get("p_color").vw.setLeft((int)(0d + (double)(0.05)*(width)));

// The third card starts one gap of 5% of the width below the fitted size card, so the size card
// must be fitted first.
views.get("p_color").vw.setTop((int)(0d + views.get("p_size").vw.getHeight() + views.get("p_size").vw.getTop() + (double)(0.05)*(width)));

views.get("p_color").vw.setWidth((int)(0d + (double)(width)*0.9));

// Placeholder height again, replaced after the active-color row is placed.
views.get("p_color").vw.setHeight((int)(0d + (double)(height)*(2)));

views.get("p_onvan_color").vw.setLeft((int)(0d + (double)(0)*(scale)));

views.get("p_onvan_color").vw.setTop((int)(0d + (double)(15)*(scale)));

views.get("p_onvan_color").vw.setWidth((int)(0d + views.get("p_color").vw.getWidth()));

views.get("p_onvan_color").vw.setHeight((int)(0d + (double)(41)*(scale)));

// The title icon uses the same 43*scale right offset as the first card. It is 27.7 wide and 30
// tall at top 6.65.
views.get("img_onvan_color").vw.setLeft((int)(0d + views.get("p_onvan_color").vw.getWidth() - (double)(43)*(scale)));

views.get("img_onvan_color").vw.setTop((int)(0d + (double)(6.65)*(scale)));

views.get("img_onvan_color").vw.setWidth((int)(0d + (double)(27.7)*(scale)));

views.get("img_onvan_color").vw.setHeight((int)(0d + (double)(30)*(scale)));

views.get("lb_onvan_color").vw.setLeft((int)(0d + (double)(0)*(scale)));

views.get("lb_onvan_color").vw.setTop((int)(0d + (double)(0)*(scale)));

views.get("lb_onvan_color").vw.setWidth((int)(0d + views.get("p_onvan_color").vw.getWidth() - (double)(43)*(scale) - (double)(10)*(scale)));

views.get("lb_onvan_color").vw.setHeight((int)(0d + views.get("p_onvan_color").vw.getHeight()));

views.get("lb_div_color").vw.setLeft((int)(0d + (double)(0.05)*(width)));

views.get("lb_div_color").vw.setTop((int)(0d + views.get("p_onvan_color").vw.getHeight() + views.get("p_onvan_color").vw.getTop() + (double)(10)*(scale)));

views.get("lb_div_color").vw.setWidth((int)(0d + views.get("p_onvan_color").vw.getWidth() - (double)(0.1)*(width)));

views.get("lb_div_color").vw.setHeight((int)(0d + (double)(1)*(scale)));

views.get("p_color_fa").vw.setLeft((int)(0d + (double)(0)*(scale)));

views.get("p_color_fa").vw.setTop((int)(0d + views.get("lb_div_color").vw.getTop() + views.get("lb_div_color").vw.getHeight()));

views.get("p_color_fa").vw.setWidth((int)(0d + views.get("p_color").vw.getWidth()));

views.get("p_color_fa").vw.setHeight((int)(0d + (double)(50)*(scale)));

views.get("img_color_fa").vw.setLeft((int)(0d + views.get("p_color_fa").vw.getWidth() - (double)(35.5)*(scale)));

views.get("img_color_fa").vw.setTop((int)(0d + (double)(15)*(scale)));

views.get("img_color_fa").vw.setWidth((int)(0d + (double)(20)*(scale)));

views.get("img_color_fa").vw.setHeight((int)(0d + (double)(20)*(scale)));

// A 30*scale square label 15*scale from the left. Top 10 centres it in the 50 row, since 10 + 15 =
// 25.
views.get("lb_set_color_fa").vw.setLeft((int)(0d + (double)(15)*(scale)));

views.get("lb_set_color_fa").vw.setTop((int)(0d + (double)(10)*(scale)));

views.get("lb_set_color_fa").vw.setWidth((int)(0d + (double)(30)*(scale)));

views.get("lb_set_color_fa").vw.setHeight((int)(0d + (double)(30)*(scale)));

// The value label uses the shared remaining-width rule after the square. Row 900, scale 2: square
// 30..90, value left 92, width 900-92-106 = 702.
views.get("lb_color_fa").vw.setLeft((int)(0d + views.get("lb_set_color_fa").vw.getLeft() + views.get("lb_set_color_fa").vw.getWidth() + (double)(1)*(scale)));

views.get("lb_color_fa").vw.setTop((int)(0d + (double)(0)*(scale)));

views.get("lb_color_fa").vw.setWidth((int)(0d + views.get("p_color_fa").vw.getWidth() - (views.get("lb_set_color_fa").vw.getLeft() + views.get("lb_set_color_fa").vw.getWidth() + (double)(1)*(scale)) - (double)(40)*(scale) - (double)(13)*(scale)));

views.get("lb_color_fa").vw.setHeight((int)(0d + views.get("p_color_fa").vw.getHeight()));

views.get("p_color_ar").vw.setLeft((int)(0d + (double)(0)*(scale)));

views.get("p_color_ar").vw.setTop((int)(0d + views.get("p_color_fa").vw.getTop() + views.get("p_color_fa").vw.getHeight() + (double)(5)*(scale)));

views.get("p_color_ar").vw.setWidth((int)(0d + views.get("p_color").vw.getWidth()));

views.get("p_color_ar").vw.setHeight((int)(0d + (double)(50)*(scale)));

views.get("img_color_ar").vw.setLeft((int)(0d + views.get("p_color_ar").vw.getWidth() - (double)(35.5)*(scale)));

views.get("img_color_ar").vw.setTop((int)(0d + (double)(15)*(scale)));

views.get("img_color_ar").vw.setWidth((int)(0d + (double)(20)*(scale)));

views.get("img_color_ar").vw.setHeight((int)(0d + (double)(20)*(scale)));

views.get("lb_set_color_ar").vw.setLeft((int)(0d + (double)(15)*(scale)));

views.get("lb_set_color_ar").vw.setTop((int)(0d + (double)(10)*(scale)));

views.get("lb_set_color_ar").vw.setWidth((int)(0d + (double)(30)*(scale)));

views.get("lb_set_color_ar").vw.setHeight((int)(0d + (double)(30)*(scale)));

views.get("lb_color_ar").vw.setLeft((int)(0d + views.get("lb_set_color_ar").vw.getLeft() + views.get("lb_set_color_ar").vw.getWidth() + (double)(1)*(scale)));

views.get("lb_color_ar").vw.setTop((int)(0d + (double)(0)*(scale)));

views.get("lb_color_ar").vw.setWidth((int)(0d + views.get("p_color_ar").vw.getWidth() - (views.get("lb_set_color_ar").vw.getLeft() + views.get("lb_set_color_ar").vw.getWidth() + (double)(1)*(scale)) - (double)(40)*(scale) - (double)(13)*(scale)));

views.get("lb_color_ar").vw.setHeight((int)(0d + views.get("p_color_ar").vw.getHeight()));

// The third color row, stacked 5*scale under the second, again with a square label and a value
// label.
views.get("p_active_color").vw.setLeft((int)(0d + (double)(0)*(scale)));

views.get("p_active_color").vw.setTop((int)(0d + views.get("p_color_ar").vw.getTop() + views.get("p_color_ar").vw.getHeight() + (double)(5)*(scale)));

views.get("p_active_color").vw.setWidth((int)(0d + views.get("p_color").vw.getWidth()));

views.get("p_active_color").vw.setHeight((int)(0d + (double)(50)*(scale)));

views.get("img_active_color").vw.setLeft((int)(0d + views.get("p_active_color").vw.getWidth() - (double)(35.5)*(scale)));

views.get("img_active_color").vw.setTop((int)(0d + (double)(15)*(scale)));

views.get("img_active_color").vw.setWidth((int)(0d + (double)(20)*(scale)));

views.get("img_active_color").vw.setHeight((int)(0d + (double)(20)*(scale)));

views.get("lb_set_active_color").vw.setLeft((int)(0d + (double)(15)*(scale)));

views.get("lb_set_active_color").vw.setTop((int)(0d + (double)(10)*(scale)));

views.get("lb_set_active_color").vw.setWidth((int)(0d + (double)(30)*(scale)));

views.get("lb_set_active_color").vw.setHeight((int)(0d + (double)(30)*(scale)));

views.get("lb_active_color").vw.setLeft((int)(0d + views.get("lb_set_active_color").vw.getLeft() + views.get("lb_set_active_color").vw.getWidth() + (double)(1)*(scale)));

views.get("lb_active_color").vw.setTop((int)(0d + (double)(0)*(scale)));

views.get("lb_active_color").vw.setWidth((int)(0d + views.get("p_active_color").vw.getWidth() - (views.get("lb_set_active_color").vw.getLeft() + views.get("lb_set_active_color").vw.getWidth() + (double)(1)*(scale)) - (double)(40)*(scale) - (double)(13)*(scale)));

views.get("lb_active_color").vw.setHeight((int)(0d + views.get("p_active_color").vw.getHeight()));

// Fits the color card to its last row. At scale 2: rows at 134, 244 and 354, so 354+100+30 = 484.
views.get("p_color").vw.setHeight((int)(0d + views.get("p_active_color").vw.getHeight() + views.get("p_active_color").vw.getTop() + (double)(15)*(scale)));

views.get("p_line").vw.setLeft((int)(0d + (double)(0.05)*(width)));

// The fourth card's top is read from the fitted color card plus a 5%-of-width gap.
views.get("p_line").vw.setTop((int)(0d + views.get("p_color").vw.getHeight() + views.get("p_color").vw.getTop() + (double)(0.05)*(width)));

views.get("p_line").vw.setWidth((int)(0d + (double)(width)*0.9));

views.get("p_line").vw.setHeight((int)(0d + (double)(height)*(2)));

views.get("p_onvan_line").vw.setLeft((int)(0d + (double)(0)*(scale)));

views.get("p_onvan_line").vw.setTop((int)(0d + (double)(15)*(scale)));

views.get("p_onvan_line").vw.setWidth((int)(0d + views.get("p_line").vw.getWidth()));

views.get("p_onvan_line").vw.setHeight((int)(0d + (double)(41)*(scale)));

views.get("img_onvan_line").vw.setLeft((int)(0d + views.get("p_onvan_line").vw.getWidth() - (double)(43)*(scale)));

// The icon is 21.6*scale tall, and (41-21.6)/2 = 9.7 centres it in the title bar.
views.get("img_onvan_line").vw.setTop((int)(0d + (double)(9.7)*(scale)));

views.get("img_onvan_line").vw.setWidth((int)(0d + (double)(30)*(scale)));

views.get("img_onvan_line").vw.setHeight((int)(0d + (double)(21.6)*(scale)));

views.get("lb_onvan_line").vw.setLeft((int)(0d + (double)(0)*(scale)));

views.get("lb_onvan_line").vw.setTop((int)(0d + (double)(0)*(scale)));

views.get("lb_onvan_line").vw.setWidth((int)(0d + views.get("p_onvan_line").vw.getWidth() - (double)(43)*(scale) - (double)(10)*(scale)));

views.get("lb_onvan_line").vw.setHeight((int)(0d + views.get("p_onvan_line").vw.getHeight()));

views.get("lb_div_line").vw.setLeft((int)(0d + (double)(0.05)*(width)));

views.get("lb_div_line").vw.setTop((int)(0d + views.get("p_onvan_line").vw.getHeight() + views.get("p_onvan_line").vw.getTop() + (double)(10)*(scale)));

views.get("lb_div_line").vw.setWidth((int)(0d + views.get("p_onvan_line").vw.getWidth() - (double)(0.1)*(width)));

views.get("lb_div_line").vw.setHeight((int)(0d + (double)(1)*(scale)));

views.get("p_taraz").vw.setLeft((int)(0d + (double)(0)*(scale)));

views.get("p_taraz").vw.setTop((int)(0d + views.get("lb_div_line").vw.getTop() + views.get("lb_div_line").vw.getHeight()));

views.get("p_taraz").vw.setWidth((int)(0d + views.get("p_line").vw.getWidth()));

views.get("p_taraz").vw.setHeight((int)(0d + (double)(50)*(scale)));

// A 12.2*scale wide icon at 32.6 in keeps its centre 26.5*scale from the right, like the first
// card's row icons.
views.get("img_taraz").vw.setLeft((int)(0d + views.get("p_taraz").vw.getWidth() - (double)(32.6)*(scale)));

views.get("img_taraz").vw.setTop((int)(0d + (double)(15)*(scale)));

views.get("img_taraz").vw.setWidth((int)(0d + (double)(12.2)*(scale)));

views.get("img_taraz").vw.setHeight((int)(0d + (double)(20)*(scale)));

// This switch has a fixed 60*scale width, whereas the switches in the first card use 25% of the
// screen width.
views.get("acswitch1").vw.setLeft((int)(0d + (double)(15)*(scale)));

views.get("acswitch1").vw.setTop((int)(0d + (double)(10)*(scale)));

views.get("acswitch1").vw.setWidth((int)(0d + (double)(60)*(scale)));

views.get("acswitch1").vw.setHeight((int)(0d + (double)(30)*(scale)));

// The label starts 1*scale past the switch and uses the same remaining-width rule.
views.get("lb_taraz").vw.setLeft((int)(0d + views.get("acswitch1").vw.getLeft() + views.get("acswitch1").vw.getWidth() + (double)(1)*(scale)));

views.get("lb_taraz").vw.setTop((int)(0d + (double)(0)*(scale)));

views.get("lb_taraz").vw.setWidth((int)(0d + views.get("p_taraz").vw.getWidth() - (views.get("acswitch1").vw.getLeft() + views.get("acswitch1").vw.getWidth() + (double)(1)*(scale)) - (double)(40)*(scale) - (double)(13)*(scale)));

// The height is set from 50*scale directly rather than read from the row. It matches the row
// because both truncate the same expression.
views.get("lb_taraz").vw.setHeight((int)(0d + (double)(50)*(scale)));

// Below the switch row sit two 45*scale panels side by side, 5*scale under it. Each is 35% of the
// width: this one spans 5% to 40%, and the other 50% to 85%.
views.get("p_taraz_center").vw.setLeft((int)(0d + (double)(0.05)*(width)));

views.get("p_taraz_center").vw.setTop((int)(0d + views.get("p_taraz").vw.getHeight() + views.get("p_taraz").vw.getTop() + (double)(5)*(scale)));

views.get("p_taraz_center").vw.setWidth((int)(0d + (double)(0.35)*(width)));

views.get("p_taraz_center").vw.setHeight((int)(0d + (double)(45)*(scale)));

// A 30*scale square placed 5*scale in from the panel's right edge. Top 7.5 centres it in 45, since
// 7.5 + 15 = 22.5.
views.get("lg_taraz_center").vw.setLeft((int)(0d + views.get("p_taraz_center").vw.getWidth() - (double)(35)*(scale)));

views.get("lg_taraz_center").vw.setTop((int)(0d + (double)(7.5)*(scale)));

views.get("lg_taraz_center").vw.setWidth((int)(0d + (double)(30)*(scale)));

views.get("lg_taraz_center").vw.setHeight((int)(0d + (double)(30)*(scale)));

views.get("lb_taraz_center").vw.setLeft((int)(0d + (double)(0)*(scale)));

views.get("lb_taraz_center").vw.setTop((int)(0d + (double)(0)*(scale)));

// The label fills from the panel's left to 5*scale short of the square, so the square must be
// placed first. At width 1000, scale 2: panel 350, square left 280, label width 270.
views.get("lb_taraz_center").vw.setWidth((int)(0d + views.get("lg_taraz_center").vw.getLeft() - (double)(5)*(scale)));

views.get("lb_taraz_center").vw.setHeight((int)(0d + (double)(45)*(scale)));

// The right-hand panel shares the left one's top formula, so the two always line up.
views.get("p_taraz_right").vw.setLeft((int)(0d + (double)(0.5)*(width)));

views.get("p_taraz_right").vw.setTop((int)(0d + views.get("p_taraz").vw.getHeight() + views.get("p_taraz").vw.getTop() + (double)(5)*(scale)));

views.get("p_taraz_right").vw.setWidth((int)(0d + (double)(0.35)*(width)));

views.get("p_taraz_right").vw.setHeight((int)(0d + (double)(45)*(scale)));

views.get("lg_taraz_right").vw.setLeft((int)(0d + views.get("p_taraz_right").vw.getWidth() - (double)(35)*(scale)));

views.get("lg_taraz_right").vw.setTop((int)(0d + (double)(7.5)*(scale)));

views.get("lg_taraz_right").vw.setWidth((int)(0d + (double)(30)*(scale)));

views.get("lg_taraz_right").vw.setHeight((int)(0d + (double)(30)*(scale)));

views.get("lb_taraz_right").vw.setLeft((int)(0d + (double)(0)*(scale)));

views.get("lb_taraz_right").vw.setTop((int)(0d + (double)(0)*(scale)));

// Same rule as the left panel: the label ends 5*scale before the square.
views.get("lb_taraz_right").vw.setWidth((int)(0d + views.get("lg_taraz_right").vw.getLeft() - (double)(5)*(scale)));

views.get("lb_taraz_right").vw.setHeight((int)(0d + (double)(45)*(scale)));

// Fits the line card below the side panels. Both share a top and height, so reading either gives
// the same bottom. At scale 2: p_taraz at 134, panels at 244 with height 90, so 244+90+30 = 364.
views.get("p_line").vw.setHeight((int)(0d + views.get("p_taraz_right").vw.getHeight() + views.get("p_taraz_right").vw.getTop() + (double)(15)*(scale)));

views.get("p_font").vw.setLeft((int)(0d + (double)(0.05)*(width)));

// The last card starts one 5%-of-width gap below the fitted line card.
views.get("p_font").vw.setTop((int)(0d + views.get("p_line").vw.getHeight() + views.get("p_line").vw.getTop() + (double)(0.05)*(width)));

views.get("p_font").vw.setWidth((int)(0d + (double)(width)*0.9));

// Placeholder height, replaced after the second font row.
views.get("p_font").vw.setHeight((int)(0d + (double)(height)*(2)));

views.get("p_onvan_font").vw.setLeft((int)(0d + (double)(0)*(scale)));

views.get("p_onvan_font").vw.setTop((int)(0d + (double)(15)*(scale)));

views.get("p_onvan_font").vw.setWidth((int)(0d + views.get("p_font").vw.getWidth()));

views.get("p_onvan_font").vw.setHeight((int)(0d + (double)(41)*(scale)));

views.get("img_onvan_font").vw.setLeft((int)(0d + views.get("p_onvan_font").vw.getWidth() - (double)(43)*(scale)));

views.get("img_onvan_font").vw.setTop((int)(0d + (double)(5.5)*(scale)));

views.get("img_onvan_font").vw.setWidth((int)(0d + (double)(30)*(scale)));

views.get("img_onvan_font").vw.setHeight((int)(0d + (double)(30)*(scale)));

views.get("lb_onvan_font").vw.setLeft((int)(0d + (double)(0)*(scale)));

views.get("lb_onvan_font").vw.setTop((int)(0d + (double)(0)*(scale)));

views.get("lb_onvan_font").vw.setWidth((int)(0d + views.get("p_onvan_font").vw.getWidth() - (double)(43)*(scale) - (double)(10)*(scale)));

views.get("lb_onvan_font").vw.setHeight((int)(0d + views.get("p_onvan_font").vw.getHeight()));

views.get("lb_div_font").vw.setLeft((int)(0d + (double)(0.05)*(width)));

views.get("lb_div_font").vw.setTop((int)(0d + views.get("p_onvan_font").vw.getHeight() + views.get("p_onvan_font").vw.getTop() + (double)(10)*(scale)));

views.get("lb_div_font").vw.setWidth((int)(0d + views.get("p_onvan_font").vw.getWidth() - (double)(0.1)*(width)));

views.get("lb_div_font").vw.setHeight((int)(0d + (double)(1)*(scale)));

views.get("p_font_fa").vw.setLeft((int)(0d + (double)(0)*(scale)));

views.get("p_font_fa").vw.setTop((int)(0d + views.get("lb_div_font").vw.getTop() + views.get("lb_div_font").vw.getHeight()));

views.get("p_font_fa").vw.setWidth((int)(0d + views.get("p_font").vw.getWidth()));

views.get("p_font_fa").vw.setHeight((int)(0d + (double)(50)*(scale)));

views.get("img_font_fa").vw.setLeft((int)(0d + views.get("p_font_fa").vw.getWidth() - (double)(36.5)*(scale)));

views.get("img_font_fa").vw.setTop((int)(0d + (double)(15)*(scale)));

views.get("img_font_fa").vw.setWidth((int)(0d + (double)(20)*(scale)));

views.get("img_font_fa").vw.setHeight((int)(0d + (double)(20)*(scale)));

// The caption is 35% of the screen width at 10*scale from the left, filling the row height.
views.get("lb_set_font_fa").vw.setLeft((int)(0d + (double)(10)*(scale)));

views.get("lb_set_font_fa").vw.setTop((int)(0d + (double)(0)*(scale)));

views.get("lb_set_font_fa").vw.setWidth((int)(0d + (double)(0.35)*(width)));

views.get("lb_set_font_fa").vw.setHeight((int)(0d + views.get("p_font_fa").vw.getHeight()));

views.get("lb_font_fa").vw.setLeft((int)(0d + views.get("lb_set_font_fa").vw.getLeft() + views.get("lb_set_font_fa").vw.getWidth() + (double)(1)*(scale)));

views.get("lb_font_fa").vw.setTop((int)(0d + (double)(0)*(scale)));

// Remaining-width rule again. Row 900, scale 2, width 1000: caption 20..370, value left 372, width
// 900-372-106 = 422.
views.get("lb_font_fa").vw.setWidth((int)(0d + views.get("p_font_fa").vw.getWidth() - (views.get("lb_set_font_fa").vw.getLeft() + views.get("lb_set_font_fa").vw.getWidth() + (double)(1)*(scale)) - (double)(40)*(scale) - (double)(13)*(scale)));

views.get("lb_font_fa").vw.setHeight((int)(0d + views.get("p_font_fa").vw.getHeight()));

// The second font row, 5*scale below the first, with identical geometry.
views.get("p_font_ar").vw.setLeft((int)(0d + (double)(0)*(scale)));

views.get("p_font_ar").vw.setTop((int)(0d + views.get("p_font_fa").vw.getTop() + views.get("p_font_fa").vw.getHeight() + (double)(5)*(scale)));

views.get("p_font_ar").vw.setWidth((int)(0d + views.get("p_font").vw.getWidth()));

views.get("p_font_ar").vw.setHeight((int)(0d + (double)(50)*(scale)));

views.get("img_font_ar").vw.setLeft((int)(0d + views.get("p_font_ar").vw.getWidth() - (double)(36.5)*(scale)));

views.get("img_font_ar").vw.setTop((int)(0d + (double)(15)*(scale)));

views.get("img_font_ar").vw.setWidth((int)(0d + (double)(20)*(scale)));

views.get("img_font_ar").vw.setHeight((int)(0d + (double)(20)*(scale)));

views.get("lb_set_font_ar").vw.setLeft((int)(0d + (double)(10)*(scale)));

views.get("lb_set_font_ar").vw.setTop((int)(0d + (double)(0)*(scale)));

views.get("lb_set_font_ar").vw.setWidth((int)(0d + (double)(0.35)*(width)));

views.get("lb_set_font_ar").vw.setHeight((int)(0d + views.get("p_font_ar").vw.getHeight()));

views.get("lb_font_ar").vw.setLeft((int)(0d + views.get("lb_set_font_ar").vw.getLeft() + views.get("lb_set_font_ar").vw.getWidth() + (double)(1)*(scale)));

views.get("lb_font_ar").vw.setTop((int)(0d + (double)(0)*(scale)));

views.get("lb_font_ar").vw.setWidth((int)(0d + views.get("p_font_ar").vw.getWidth() - (views.get("lb_set_font_ar").vw.getLeft() + views.get("lb_set_font_ar").vw.getWidth() + (double)(1)*(scale)) - (double)(40)*(scale) - (double)(13)*(scale)));

views.get("lb_font_ar").vw.setHeight((int)(0d + views.get("p_font_ar").vw.getHeight()));

// Final fit. No view is positioned after this in the method, so the bottom of this card is the
// lowest edge of the layout. At scale 2: rows at 134 and 244 give 244+100+30 = 374.
views.get("p_font").vw.setHeight((int)(0d + views.get("p_font_ar").vw.getHeight() + views.get("p_font_ar").vw.getTop() + (double)(15)*(scale)));
}
}
