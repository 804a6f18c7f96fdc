/*
 * Shows a dialog as an overlay panel inside a parent panel, with a title, a message and up to
 * three text buttons. _initialize must run before _show: it sets up the BA, recreates the view
 * wrappers through class_globals and stores the parent panel and the callback. _show builds the
 * views on its first call. On every call it refreshes the title and message, resizes the message,
 * moves the buttons under it and recenters the dialog. Touches on the overlay and clicks on any
 * button hide the overlay, and the positive and negative clicks first post a matching sub to the
 * callback when that sub exists.
 */
package com.garbelio.abtahiBook.molaghat;

import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

public class custommaterialdialog extends B4AClass.ImplB4AClass implements BA.SubDelegator {
/**
 * Static, so the first instance fills it by loading the sub table via reflection, and every later
 * instance reuses that table.
 */
private static HashMap<String, Method> htSubs;
public Common __c = null;
public PanelWrapper _scrimpane = null;
public PanelWrapper _dialog = null;
public PanelWrapper _rootpane = null;
/**
 * Object whose subs receive the _Positive and _Negative events; it is replaced by the value passed
 * to _initialize.
 */
public Object _mvarcallback = null;
/**
 * Prefix of the callback sub names, so "Dialog" gives Dialog_Positive and Dialog_Negative.
 */
public String _mvareventname = "";
/**
 * Set by _show after the first build and cleared again by _initialize, so a re-initialized
 * instance builds fresh views.
 */
public boolean _mvarbuilt = false;
public LabelWrapper _labmessage = null;
public LabelWrapper _labtitle = null;
public LabelWrapper _labpositive = null;
public LabelWrapper _labnegative = null;
public LabelWrapper _labneutral = null;
public dateutils _dateutils = null;
public main _main = null;
public actapps _actapps = null;
public actbook _actbook = null;
public actguide _actguide = null;
public actnotific _actnotific = null;
public func _func = null;
public myservice _myservice = null;
public playservicebook _playservicebook = null;
public playsrds _playsrds = null;
public starter _starter = null;
public support _support = null;
public urls _urls = null;
public xuiviewsutils _xuiviewsutils = null;

private void innerInitialize(BA ba) throws Exception {
// The BA is created only once per instance, while the globals below are reset on every call.
if (this.ba == null) {
this.ba = new BA(ba, this, htSubs, "com.garbelio.abtahiBook.molaghat.custommaterialdialog");
if (htSubs == null) {
this.ba.loadHtSubs(getClass());
htSubs = this.ba.htSubs;
}
}
if (BA.isShellModeRuntimeCheck(this.ba)) {
getClass().getMethod("_class_globals", custommaterialdialog.class).invoke(this, new Object[]{null});
return;
}
// Raising class_globals runs _class_globals, which replaces every panel and label wrapper with a
// new, uninitialized one.
this.ba.raiseEvent2(null, true, "class_globals", false);
}

public String _show(String _title, String _message, String _positive, String _negative, String _neutral) throws Exception {
// the views are built only on the first call and reused afterwards
if (Common.Not(_mvarbuilt)) {
// The event prefix routes touches on the overlay to _pantouch_touch.
_scrimpane.Initialize(this.ba, "panTouch");
// The overlay takes the root pane's size at the time of the first build and does not follow later
// size changes.
_rootpane.AddView(_scrimpane.getObject(), 0, 0, _rootpane.getWidth(), _rootpane.getHeight());
// A 20dip elevation lifts the overlay above sibling views in the root pane.
_scrimpane.setElevation(Common.DipToCurrent(20));
_scrimpane.setColor(-1427181842);
_dialog.Initialize(this.ba, "panClick");
// Left 5%x plus width 90%x leaves 5%x on each side, so the dialog is centered horizontally. The
// 100dip height is temporary until the dialog height is set further down.
_scrimpane.AddView(_dialog.getObject(), Common.PerXToCurrent(5.0F, this.ba), 0,
Common.PerXToCurrent(90.0F, this.ba), Common.DipToCurrent(100));
func._color_border(this.ba, (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
(View) _dialog.getObject()), Common.Colors.White, Common.DipToCurrent(5));
// Title and message get an empty event name because they handle no events.
_labtitle.Initialize(this.ba, "");
_labmessage.Initialize(this.ba, "");
_labpositive.Initialize(this.ba, "labPositive");
_labnegative.Initialize(this.ba, "labNegative");
_labneutral.Initialize(this.ba, "labNeutral");
_dialog.AddView(_labtitle.getObject(), Common.PerXToCurrent(5.0F, this.ba), 0,
Common.PerXToCurrent(80.0F, this.ba), Common.DipToCurrent(50));
_labtitle.setTypeface(TypefaceWrapper.CreateNew(TypefaceWrapper.LoadFromAssets(func._getfontname(this.ba)), Common.Typeface.STYLE_BOLD));
_labtitle.setText(BA.ObjectToCharSequence(_title));
_labtitle.setGravity(Bit.Or(func._gettextgravity(this.ba), Common.Gravity.CENTER_VERTICAL));
_labtitle.setTextColor(Common.Colors.Black);
_labtitle.setTextSize(14.0F);
// The message starts 1%y below the title, at 50dip plus 1%y.
_dialog.AddView(_labmessage.getObject(), Common.PerXToCurrent(5.0F, this.ba),
_labtitle.getTop() + _labtitle.getHeight() + Common.PerYToCurrent(1.0F, this.ba),
Common.PerXToCurrent(80.0F, this.ba), Common.DipToCurrent(50));
_labmessage.setTypeface(TypefaceWrapper.LoadFromAssets(func._getfontname(this.ba)));
_labmessage.setText(BA.ObjectToCharSequence(_message));
_labmessage.setGravity(Bit.Or(func._gettextgravity(this.ba), Common.Gravity.CENTER_VERTICAL));
_labmessage.setTextColor(Common.Colors.Black);
_labmessage.setTextSize(14.0F);
// The label grows to the measured height of the message, so the button row moves down for long
// messages.
_labmessage.setHeight(func._measuretextheight(this.ba, _labmessage, _message));
// The buttons sit at 1.5%x, 31%x and 60.5%x and are each 28%x wide, so there is a 1.5%x gap before
// and after every button: 1.5+28=29.5 and 31+28=59 inside the dialog's 90%x.
_dialog.AddView(_labpositive.getObject(), Common.PerXToCurrent(1.5F, this.ba),
_labmessage.getTop() + _labmessage.getHeight() + Common.DipToCurrent(20),
Common.PerXToCurrent(28.0F, this.ba), Common.DipToCurrent(45));
_dialog.AddView(_labnegative.getObject(), Common.PerXToCurrent(31.0F, this.ba),
_labmessage.getTop() + _labmessage.getHeight() + Common.DipToCurrent(20),
Common.PerXToCurrent(28.0F, this.ba), Common.DipToCurrent(45));
_dialog.AddView(_labneutral.getObject(), Common.PerXToCurrent(60.5F, this.ba),
_labmessage.getTop() + _labmessage.getHeight() + Common.DipToCurrent(20),
Common.PerXToCurrent(28.0F, this.ba), Common.DipToCurrent(45));
_labpositive.setTypeface(TypefaceWrapper.LoadFromAssets(func._getfontname(this.ba)));
_labpositive.setText(BA.ObjectToCharSequence(_positive));
_labpositive.setGravity(Bit.Or(Common.Gravity.CENTER, Common.Gravity.CENTER_VERTICAL));
_labpositive.setTextColor(Common.Colors.Black);
_labpositive.setTextSize(14.0F);
_labnegative.setTypeface(TypefaceWrapper.LoadFromAssets(func._getfontname(this.ba)));
_labnegative.setText(BA.ObjectToCharSequence(_negative));
_labnegative.setGravity(Bit.Or(Common.Gravity.CENTER, Common.Gravity.CENTER_VERTICAL));
_labnegative.setTextColor(Common.Colors.Black);
_labnegative.setTextSize(14.0F);
_labneutral.setTypeface(TypefaceWrapper.LoadFromAssets(func._getfontname(this.ba)));
_labneutral.setText(BA.ObjectToCharSequence(_neutral));
_labneutral.setGravity(Bit.Or(Common.Gravity.CENTER, Common.Gravity.CENTER_VERTICAL));
_labneutral.setTextColor(Common.Colors.Black);
_labneutral.setTextSize(14.0F);
func._setgradientstatebackground(this.ba,
(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
(View) _labpositive.getObject()), -286331154, -1427181842, Common.DipToCurrent(5));
func._setgradientstatebackground(this.ba,
(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
(View) _labnegative.getObject()), Common.Colors.Transparent, -1427181842, Common.DipToCurrent(5));
func._setgradientstatebackground(this.ba,
(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
(View) _labneutral.getObject()), Common.Colors.Transparent, -1427181842, Common.DipToCurrent(5));
}
// This block runs on every call, so a reused dialog shows the new title and message.
_labtitle.setText(BA.ObjectToCharSequence(_title));
_labmessage.setText(BA.ObjectToCharSequence(_message));
_labmessage.setHeight(func._measuretextheight(this.ba, _labmessage, _message));
// All three buttons get the same top, 20dip below the message.
_labpositive.setTop(_labmessage.getTop() + _labmessage.getHeight() + Common.DipToCurrent(20));
_labnegative.setTop(_labmessage.getTop() + _labmessage.getHeight() + Common.DipToCurrent(20));
_labneutral.setTop(_labmessage.getTop() + _labmessage.getHeight() + Common.DipToCurrent(20));
// a button with empty text is hidden
if (_positive.equals("")) {
_labpositive.setVisible(false);
} else {
_labpositive.setVisible(true);
}
if (_negative.equals("")) {
_labnegative.setVisible(false);
} else {
_labnegative.setVisible(true);
}
if (_neutral.equals("")) {
_labneutral.setVisible(false);
} else {
_labneutral.setVisible(true);
}
// The neutral button's bottom plus 10dip sets the height. This also holds when it is hidden, since
// all buttons share one top. For example, with 1%y = 8, a message height of 60 puts the buttons at
// 50+8+60+20=138, so the height is 138+45+10=193.
_dialog.setHeight(_labneutral.getTop() + _labneutral.getHeight() + Common.DipToCurrent(10));
// center the dialog vertically inside the overlay
_dialog.setTop((int) (_scrimpane.getHeight() / 2.0 - _dialog.getHeight() / 2.0));
_mvarbuilt = true;
_scrimpane.setVisible(true);
return "";
}

/**
 * Runs from innerInitialize, before _initialize assigns the parent and callback, which is why
 * those assignments come after it.
 */
public String _class_globals() throws Exception {
_scrimpane = new PanelWrapper();
_dialog = new PanelWrapper();
_rootpane = new PanelWrapper();
_mvarcallback = new Object();
_mvareventname = "Dialog";
_mvarbuilt = false;
_labmessage = new LabelWrapper();
_labtitle = new LabelWrapper();
_labpositive = new LabelWrapper();
_labnegative = new LabelWrapper();
_labneutral = new LabelWrapper();
return "";
}

public String _initialize(BA _ba, PanelWrapper _parent, Object _callback) throws Exception {
// The call has to come first because it resets _rootpane and _mvarcallback through class_globals,
// and the lines below would otherwise be overwritten.
innerInitialize(_ba);
_mvarbuilt = false;
_rootpane = _parent;
_mvarcallback = _callback;
return "";
}

public String _labnegative_click() throws Exception {
// With the default name this looks for "Dialog_Negative" on the callback. The delayed call runs
// after _hide has already hidden the overlay.
if (Common.SubExists(ba, _mvarcallback, _mvareventname + "_Negative")) {
Common.CallSubDelayed(ba, _mvarcallback, _mvareventname + "_Negative");
}
_hide();
return "";
}

public String _labneutral_click() throws Exception {
_hide();
return "";
}

/**
 * CallSubDelayed posts the call instead of running it now, so the overlay is already hidden when
 * the callback sub runs.
 */
public String _labpositive_click() throws Exception {
if (Common.SubExists(ba, _mvarcallback, _mvareventname + "_Positive")) {
Common.CallSubDelayed(ba, _mvarcallback, _mvareventname + "_Positive");
}
_hide();
return "";
}

// consumes touches on the dialog so they don't reach the overlay
public String _panclick_touch(int _action, float _x, float _y) throws Exception {
return "";
}

// touching outside the dialog closes it
public String _pantouch_touch(int _action, float _x, float _y) throws Exception {
_hide();
return "";
}

/**
 * Only the overlay is hidden; the views stay in place for the next _show.
 */
public String _hide() throws Exception {
_scrimpane.setVisible(false);
return "";
}

@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// The sender is recorded for the event sub, and SubNotFound is returned for every sub name.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
