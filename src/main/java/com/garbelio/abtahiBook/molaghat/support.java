/*
 * Runs a support chat screen: once the first layout pass gives the root view a nonzero width, it
 * builds a title bar, a message list and a bottom input bar, then asks the server for the message
 * history as JSON. The Android callbacks keep the current instance in mostCurrent and create
 * processBA once per process, and every static sub below works on that instance. Server replies
 * come back through the subs named with the event prefixes "skill" (history) and "skill1" (a sent
 * message). They fill five parallel lists that the recycler reads by row index. An attachment goes
 * from the content chooser into a copy in internal storage, is uploaded by classupload, and is
 * then sent as a message naming the uploaded file.
 */
package com.garbelio.abtahiBook.molaghat;

import aghajari.retrofit.Amir_Gson;
import aghajari.retrofit.Amir_ResponseBody;
import aghajari.retrofit.Amir_RetrofitManager;
import aghajari.retrofit.Builder;
import aghajari.retrofit.Retrofit;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.B4AApplication;
import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.ContentResolverWrapper;
import anywheresoftware.b4a.objects.IME;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.BitmapDrawable;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.sql.SQL;
import anywheresoftware.b4j.object.JavaObject;

import ariagp.amin.shahedi.progressdialog.AriaProgressDialog;

import b4a.example.dateutils;
import b4a.util.BClipboard;

import com.aghajari.rv.Amir_RecyclerView;

import de.amberhome.objects.appcompat.ACEditTextWrapper;
import de.amberhome.objects.appcompat.ACMenuItemWrapper;
import de.amberhome.objects.appcompat.ACPopupMenuWrapper;
import de.torviro.AVLoadingIndicatorViewWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Map;

public class support extends Activity implements B4AActivity{
	/**
	 * Instance that last ran onCreate or onResume. onPause clears it unless dontPause is set, and
	 * the static subs reach views and helpers only through it, so they fail if they run while it
	 * is null.
	 */
	public static support mostCurrent;
	/**
	 * Set by WaitForLayout once the current instance has a measured size. onCreate resets it, so
	 * each new instance goes through afterFirstLayout exactly once.
	 */
	static boolean afterFirstLayout;
	/**
	 * Passed to activity_create as its first-time flag; it is true only until the first create in
	 * this process has been raised.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide event context, created by the first onCreate and reused by later instances; it
	 * also carries the upload and retrofit events.
	 */
	public static BA processBA;
    /**
     * Per-instance context; it stays null from onCreate until afterFirstLayout, which is why
     * onResume tests it before posting a resume.
     */
    BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Instance that paused without finishing. The next onCreate finishes it if it is still alive,
     * and onDestroy of any instance clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but keeps processBA unpaused and leaves
     * mostCurrent set.
     */
    public static boolean dontPause;
/**
 * Message type sent after an upload: popup item 1 sets 4 (image), any other item sets 2 (video).
 * _upload_completed passes it to _sendmessage as text_or_file.
 */
public static int _uploadtype;
/**
 * True while the last IME height change shrank the usable height; _rcver_onbindviewholder then
 * adds extra space under the last row.
 */
public static boolean _keyboard_shown;
/**
 * Height left below the title bar after two 1%y gaps; the list panel takes this minus the 55dip
 * input bar.
 */
public static int _listheight;
/**
 * Directory and file of the local copy being uploaded; after a successful upload they are the
 * source copied into abtahi/support.
 */
public static String _selecteddir = "";
public static String _selectedfile = "";
public static boolean _pickvideo;
/**
 * Name given to the uploaded file; it is built in _aksgallery_result and later becomes both the
 * sent message text and the local file name.
 */
public static String _uploadfilename = "";
/**
 * Id of the last item in the most recent history reply; it is embedded in upload file names to
 * tell uploads apart.
 */
public static int _lastmessageid;
/**
 * Last y passed to _movepanabove; _ed_chat_textchanged reuses it to re-anchor the input bar after
 * resizing it.
 */
public static int _panankery;
/**
 * Text and type of the message in flight. They are kept from _sendmessage until _skill1_onnext,
 * which appends them as a new own row only after the server confirms.
 */
public static String _messagetext = "";
public static int _messagetype;
public Common __c = null;
public IME _ime = null;
public ACEditTextWrapper _ed_chat = null;
public PanelWrapper _pan_chat = null;
public LabelWrapper _l_send = null;
public LabelWrapper _l_peyvast = null;
public Retrofit _retrofit = null;
public Amir_RetrofitManager _manager_add = null;
public Builder _builder_add = null;
public Amir_Gson _gson = null;
public Amir_RecyclerView _rcver = null;
/**
 * Five parallel lists in which index i across all of them describes one row: sender type, shown
 * text or file name, full text or address, date, and file type. Every add or clear must touch all
 * five so the indexes stay aligned.
 */
public List _listtype_c = null;
public List _matnlist = null;
public List _textlist = null;
public List _datelist = null;
public List _filetypelist = null;
public PanelWrapper _pan = null;
public AVLoadingIndicatorViewWrapper _loadingindicator = null;
public classupload _uploader = null;
public classdownload _downloader = null;
public AriaProgressDialog _p_aria = null;
public ACPopupMenuWrapper _popupmenu = null;
public Phone.ContentChooser _contentchooser = null;
public permitclass _permitclass = null;
public dateutils _dateutils = null;
public main _main_2 = null;
public actapps _actapps = null;
public actbook _actbook = null;
public actguide _actguide = null;
public actnotific _actnotific = null;
public func _funcs = null;
public myservice _myservice = null;
public playservicebook _playservicebook = null;
public playsrds _playsrds = null;
public starter _starter = null;
public urls _urls = null;
public xuiviewsutils _xuiviewsutils = null;

    /**
     * Cached results of subExists, looked up on the first key event and reused for the life of the
     * instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	
	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // ActionBar methods are reached by reflection, so a missing method or class only
            // prints a stack trace instead of stopping menu creation.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that returns true takes over the menu, and none of the collected items are added.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		// Returning false with no items tells Android to show no options menu.
		if (menuItems == null)
			return false;
		for (final B4AMenuItem bmi : menuItems) {
			MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        // 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, so an item flagged addToBar goes
				        // into the action bar only when there is space.
				        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Each item raises "<event>_click" in lower case, using the fixed BA.cul locale so
			// case folding does not depend on the device language.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(MenuItem item) {
    // The action bar home button has its own event rather than a menu item click; other ids fall
    // through to the default handling.
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    } else
        return super.onOptionsItemSelected(item); 
}
@Override
public boolean onPrepareOptionsMenu(Menu menu) {
    super.onPrepareOptionsMenu(menu);
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
}
 /**
  * onStart and onStop do nothing except forward to hooks.
  */
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
@Override
public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
}
    /**
     * Menu click listener; it raises the item's event with the item title as sender and returns
     * true so Android takes no further action for that click.
     */
    private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
    	private final String eventName;
    	public B4AMenuItemsClickListener(String eventName) {
    		this.eventName = eventName;
    	}
    	public boolean onMenuItemClick(MenuItem item) {
    		processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
    		return true;
    	}
    }
    public static Class<?> getObject() {
		return support.class;
	}
	/**
	 * Runs the keypress event for one key code, either posted for Back or called directly for
	 * other keys.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// A null result (no value returned) counts as handled, just like true. Only an
			// explicit false lets Back finish the activity or lets other keys reach the default
			// handling.
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == KeyEvent.KEYCODE_BACK) {
				finish();
				return true;
			}
            return false;
		}
		
	}
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		// Looked up once per instance because subExists is consulted on every key press.
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			if (keyCode == KeyEvent.KEYCODE_BACK && android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				// Non-Back keys, and Back on older platforms, are handled synchronously, so the
				// sub's answer decides whether super.onKeyDown runs.
				if (new HandleKeyDelayed().runDirectly(keyCode))
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
        // Replacing the stored intent makes later getIntent calls see this intent rather than the
        // one that started the activity.
        this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // A stale instance, or one that never finished its first layout, skips the pause event
        // entirely.
        if (_activity == null || this != mostCurrent)
            return;
		Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (support) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (support) Pause event (activity is not paused). **");
        // UserClosed is isFinishing, so it is true when the activity is going away rather than
        // being covered.
        if (support.mostCurrent != null)
		    processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // Clearing mostCurrent here is what ResumeMessage and WaitForLayout check to drop work
        // queued for this instance.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // Only a paused, unfinished instance is remembered, so that a new instance created later
        // can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}
	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        // The resume right after creation is raised by afterFirstLayout instead, so it is not
        // raised twice.
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds the resuming instance weakly so a queued message does not keep a destroyed activity
     * alive.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            support current = mostCurrent;
            // The message is dropped if another instance became current or this one paused before
            // the handler ran it.
            if (current == null || current != activity.get())
                return;
		    processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (support) Resume **");
            if (current == mostCurrent)
		        processBA.raiseEvent(current._activity, "activity_resume", (Object[])null);
		}
    }
    @Override
	protected void onActivityResult(int requestCode, int resultCode, 
	    Intent data) {
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raising "globals" runs _globals, which gives this instance fresh view wrappers, lists and
	 * helpers before activity_create.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    /**
     * Each permission is raised as its own activity_permissionresult event; grantResults value 0
     * is PERMISSION_GRANTED, so the second argument is true when granted.
     */
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
            
        }
            
    }

/**
 * Sets up the root layout and starts polling for its size; the actual screen setup waits until
 * afterFirstLayout.
 */
public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mostCurrent = this;
	// The first instance in a process builds processBA and loads the sub table from this class;
	// later instances reuse them.
	if (processBA == null) {
		processBA = new BA(this.getApplicationContext(), null, null, "com.garbelio.abtahiBook.molaghat", "com.garbelio.abtahiBook.molaghat.support");	
        processBA.loadHtSubs(this.getClass());
        BALayout.setDeviceScale(this.getApplicationContext().getResources().getDisplayMetrics().density);
		
	}
	else if (previousOne != null) {
		// A previous instance that only paused is finished, so at most one such instance is kept
		// alive through previousOne.
		Activity p = previousOne.get();
		if (p != null && p != this) {
            BA.LogInfo("Killing previous instance (support).");
			p.finish();
		}
	}		
    // Stays paused until afterFirstLayout or ResumeMessage unpauses it, so events are not
    // delivered to a half-built screen.
    processBA.setActivityPaused(true);
    processBA.runHook("oncreate", this, null);
	
	        // Clears the weak reference to the old activity context; afterFirstLayout installs the
	        // new one.
	        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // wl is passed to StarterHelper.startFromActivity as well; only when that call returns
        // true is it posted here, after 5 ms.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout has a width, then fixes its layout params to the
	 * measured size. This keeps percentage-based positions in activity_create working against a
	 * stable size.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			// Stops when this create already completed its layout step or when no instance is
			// current, for example after a pause.
			if (afterFirstLayout || mostCurrent == null)
				return;
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5);
                return;
            }
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Order matters: activityBA and the activity wrapper first, then process globals, then
	 * per-instance globals, and only then activity_create. The subs raised there read fields that
	 * the earlier steps set.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.garbelio.abtahiBook.molaghat", "com.garbelio.abtahiBook.molaghat.support");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Restarts view id numbering for views created by this instance.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // Shell mode gets extra SHELL and CREATE events and reinitialises the activity wrapper
        // before the normal create.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.garbelio.abtahiBook.molaghat.support", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (support) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may finish or replace this instance, and then resume and menu
		// invalidation are skipped.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (support) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called by reflection so that menu items added during create
        // show up in the action bar.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
	}
		
	/**
	 * Process globals live in the app's main class and are called by reflection; any failure is
	 * rethrown as a RuntimeException.
	 */
	public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    }
/**
 * Builds the whole screen in code: background, title bar, back button, list panel, upload progress
 * dialog, bottom input bar, attach popup and send cover. It then configures the HTTP client and
 * asks for the history, so it must run after _globals has created the wrappers.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
// Prefix "CC" routes the chooser result to _cc_result.
mostCurrent._contentchooser.Initialize("CC");
mostCurrent._permitclass._initialize(mostCurrent.activityBA,support.getObject(),(PanelWrapper)(AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(mostCurrent._activity.getObject()))));
BitmapDrawable _bi = new BitmapDrawable();
_bi.Initialize((android.graphics.Bitmap)(Common.LoadBitmap(File.getDirAssets(),"bg_chat.jpg").getObject()));
_bi.setGravity(Common.Gravity.FILL);
mostCurrent._activity.setBackground((Drawable)(_bi.getObject()));
mostCurrent._ime.Initialize("ime");
// Prefix "upload" routes completion and progress to _upload_completed and
// _upload_onprogressupdate.
mostCurrent._uploader._initialize(processBA,support.getObject(),"upload");
mostCurrent._downloader._initialize(mostCurrent.activityBA,support.getObject(),"download",(PanelWrapper)(AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(mostCurrent._activity.getObject()))));
// The five row lists start empty, so the list shows no rows until the history reply arrives.
mostCurrent._listtype_c.Initialize();
mostCurrent._matnlist.Initialize();
mostCurrent._textlist.Initialize();
mostCurrent._datelist.Initialize();
mostCurrent._filetypelist.Initialize();
LabelWrapper _lbltil = new LabelWrapper();
LabelWrapper _lblbar = new LabelWrapper();
LabelWrapper _lblback = new LabelWrapper();
// top bar background
_lblbar.Initialize(mostCurrent.activityBA,"");
// Bar height is 4%y plus 35dip. For example, with a height of 800 and density 2 that is 32 + 70 =
// 102 pixels.
mostCurrent._activity.AddView((View)(_lblbar.getObject()),0,0,Common.PerXToCurrent(100.0F,mostCurrent.activityBA),Common.PerYToCurrent(4.0F,mostCurrent.activityBA)+Common.DipToCurrent(35));
_lblbar.setColor(-11756933);
// title
_lbltil.Initialize(mostCurrent.activityBA,"");
// Left edge is 8%x + 35dip and width is 100%x minus twice that, giving equal margins that keep the
// back button clear. At width 720 and density 2, left is 57 + 70 = 127 and width is 720 - 254 =
// 466.
mostCurrent._activity.AddView((View)(_lbltil.getObject()),Common.PerXToCurrent(8.0F,mostCurrent.activityBA)+Common.DipToCurrent(35),0,Common.PerXToCurrent(100.0F,mostCurrent.activityBA)-(Common.PerXToCurrent(8.0F,mostCurrent.activityBA)+Common.DipToCurrent(35))*2,Common.PerYToCurrent(4.0F,mostCurrent.activityBA)+Common.DipToCurrent(35));
Typeface _titlefont = TypefaceWrapper.LoadFromAssets(func._getfontname(mostCurrent.activityBA));
_lbltil.setTypeface(TypefaceWrapper.CreateNew(_titlefont,Typeface.BOLD));
_lbltil.setGravity(Bit.Or(Common.Gravity.CENTER,Common.Gravity.CENTER_VERTICAL));
_lbltil.setPadding(new int[]{0,0,0,Common.DipToCurrent(4)});
_lbltil.setTextColor(Common.Colors.White);
_lbltil.setTextSize(14.0F);
_lbltil.setText(BA.ObjectToCharSequence(func._getstringresource(mostCurrent.activityBA,375)));
// back button
_lblback.Initialize(mostCurrent.activityBA,"lab_back");
// Event name lab_back routes taps to _lab_back_click.
mostCurrent._activity.AddView((View)(_lblback.getObject()),Common.PerXToCurrent(7.0F,mostCurrent.activityBA),Common.PerYToCurrent(2.0F,mostCurrent.activityBA),Common.DipToCurrent(35),Common.DipToCurrent(35));
_lblback.setTypeface(TypefaceWrapper.getMATERIALICONS());
_lblback.setText(BA.ObjectToCharSequence(Character.valueOf(Common.Chr(58132))));
_lblback.setTextColor(Common.Colors.White);
_lblback.setTextSize(20.0F);
_lblback.setGravity(Bit.Or(Common.Gravity.CENTER,Common.Gravity.CENTER_VERTICAL));
func._setgradientstatebackground(mostCurrent.activityBA,(ConcreteViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(_lblback.getObject()))),864015281,-2008245637,16.0F);
// Example: height 800, bar bottom 102, 1%y = 8, so 800 - 110 - 8 = 682.
_listheight = mostCurrent._activity.getHeight()-(_lblbar.getTop()+_lblbar.getHeight()+Common.PerYToCurrent(1.0F,mostCurrent.activityBA))-Common.PerYToCurrent(1.0F,mostCurrent.activityBA);
PanelWrapper _pan2 = new PanelWrapper();
_pan2.Initialize(mostCurrent.activityBA,"pan");
// The list panel starts 1%y below the bar, and its height leaves 55dip at the bottom for the input
// bar.
mostCurrent._activity.AddView((View)(_pan2.getObject()),0,_lblbar.getTop()+_lblbar.getHeight()+Common.PerYToCurrent(1.0F,mostCurrent.activityBA),Common.PerXToCurrent(100.0F,mostCurrent.activityBA),_listheight-Common.DipToCurrent(55));
_pan2.LoadLayout("agahi_layout",mostCurrent.activityBA);
mostCurrent._rcver.setColor(Common.Colors.Transparent);
// Row count, row creation and binding come from the _rcver_getitemcount, _rcver_oncreateviewholder
// and _rcver_onbindviewholder subs.
mostCurrent._rcver.setAdapter((RecyclerView.Adapter)(mostCurrent._rcver.DefaultAdapter().getObject()));
// A horizontal dialog with a 0–100 range that cannot be dismissed by touch or Back. Upload
// progress feeds it, and the end of _upload_completed dismisses it.
mostCurrent._p_aria.initialize(mostCurrent.activityBA,"p_aria");
mostCurrent._p_aria.setTitle(func._getstringresource(mostCurrent.activityBA,376));
mostCurrent._p_aria.STYLE_Horizontal();
mostCurrent._p_aria.setCanceledOnTouchOutside(false);
mostCurrent._p_aria.setCancelable(false);
mostCurrent._p_aria.setMax(100);
mostCurrent._p_aria.setIndeterminate(false);
// bottom input bar
mostCurrent._pan_chat.Initialize(mostCurrent.activityBA,"");
// Input bar is 55dip tall at the bottom, so its top is 100%y - 55dip.
mostCurrent._activity.AddView((View)(mostCurrent._pan_chat.getObject()),0,Common.PerYToCurrent(100.0F,mostCurrent.activityBA)-Common.DipToCurrent(55),Common.PerXToCurrent(100.0F,mostCurrent.activityBA),Common.DipToCurrent(55));
mostCurrent._pan_chat.setColor(Common.Colors.Transparent);
mostCurrent._ed_chat.Initialize(mostCurrent.activityBA,"ed_chat");
// The edit field starts at 105dip, leaving room for the send label at 5dip and the attach label at
// 55dip, each 45dip wide. Its width of 100%x - 110dip leaves a 5dip margin on the right.
mostCurrent._pan_chat.AddView((View)(mostCurrent._ed_chat.getObject()),Common.DipToCurrent(105),Common.DipToCurrent(2),Common.PerXToCurrent(100.0F,mostCurrent.activityBA)-Common.DipToCurrent(110),Common.DipToCurrent(45));
Typeface _chatfont = TypefaceWrapper.LoadFromAssets(func._getfontname(mostCurrent.activityBA));
mostCurrent._ed_chat.setTypeface(TypefaceWrapper.CreateNew(_chatfont,Typeface.NORMAL));
mostCurrent._ed_chat.setGravity(Bit.Or(Common.Gravity.RIGHT,Common.Gravity.CENTER));
mostCurrent._ed_chat.setTextSize(14.0F);
mostCurrent._ed_chat.setPadding(new int[]{Common.DipToCurrent(5),0,Common.DipToCurrent(10),0});
mostCurrent._ed_chat.setWrap(true);
mostCurrent._ed_chat.setHint(func._getstringresource(mostCurrent.activityBA,377));
mostCurrent._ed_chat.setHintColor(Common.Colors.DarkGray);
mostCurrent._ed_chat.setTextColor(Common.Colors.Black);
func._color_border(mostCurrent.activityBA,(ConcreteViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(mostCurrent._ed_chat.getObject()))),Common.Colors.White,10);
mostCurrent._l_send.Initialize(mostCurrent.activityBA,"l_Send");
// Top is bar height - 52dip, i.e. 3dip into the 55dip bar; _ed_chat_textchanged reapplies the same
// rule when the bar grows.
mostCurrent._pan_chat.AddView((View)(mostCurrent._l_send.getObject()),Common.DipToCurrent(5),mostCurrent._pan_chat.getHeight()-Common.DipToCurrent(52),Common.DipToCurrent(45),Common.DipToCurrent(45));
mostCurrent._l_send.setTypeface(TypefaceWrapper.getMATERIALICONS());
mostCurrent._l_send.setText(BA.ObjectToCharSequence(Character.valueOf(Common.Chr(57699))));
mostCurrent._l_send.setTextColor(Common.Colors.Black);
mostCurrent._l_send.setTextSize(23.0F);
mostCurrent._l_send.setGravity(Bit.Or(Common.Gravity.CENTER,Common.Gravity.CENTER_VERTICAL));
func._color_border(mostCurrent.activityBA,(ConcreteViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(mostCurrent._l_send.getObject()))),-23296,1000);
func._setrotation(mostCurrent.activityBA,(ConcreteViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(mostCurrent._l_send.getObject()))),180.0F);
mostCurrent._l_peyvast.Initialize(mostCurrent.activityBA,"l_Peyvast");
mostCurrent._pan_chat.AddView((View)(mostCurrent._l_peyvast.getObject()),Common.DipToCurrent(55),mostCurrent._pan_chat.getHeight()-Common.DipToCurrent(52),Common.DipToCurrent(45),Common.DipToCurrent(45));
mostCurrent._l_peyvast.setTypeface(TypefaceWrapper.LoadFromAssets("fonticon.otf"));
mostCurrent._l_peyvast.setText(BA.ObjectToCharSequence(Character.valueOf(Common.Chr(61638))));
mostCurrent._l_peyvast.setTextColor(Common.Colors.Black);
mostCurrent._l_peyvast.setTextSize(22.0F);
mostCurrent._l_peyvast.setGravity(Bit.Or(Common.Gravity.CENTER,Common.Gravity.CENTER_VERTICAL));
func._color_border(mostCurrent.activityBA,(ConcreteViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(mostCurrent._l_peyvast.getObject()))),-23296,1000);
// Popup anchored on the attach label; item ids 1 and 2 are read in _popup1_itemclicked.
mostCurrent._popupmenu.Initialize(mostCurrent.activityBA,"popup1",mostCurrent._l_peyvast.getObject());
mostCurrent._popupmenu.AddMenuItem(1,BA.ObjectToCharSequence(func._getstringresource(mostCurrent.activityBA,378)),(Drawable)(Common.Null));
mostCurrent._popupmenu.AddMenuItem(2,BA.ObjectToCharSequence(func._getstringresource(mostCurrent.activityBA,379)),(Drawable)(Common.Null));
// cover panel shown over the input while a message is being sent
mostCurrent._pan.Initialize(mostCurrent.activityBA,"panCover");
// The cover has the same rectangle as the edit field, and its translucent fill blocks the field
// while a send is in progress.
mostCurrent._pan_chat.AddView((View)(mostCurrent._pan.getObject()),Common.DipToCurrent(105),Common.DipToCurrent(2),Common.PerXToCurrent(100.0F,mostCurrent.activityBA)-Common.DipToCurrent(110),Common.DipToCurrent(45));
mostCurrent._pan.setColor(((int)0xaaeeeeee));
mostCurrent._loadingindicator.Initialize(processBA,0);
// The indicator is 35dip square, so offsetting by 17dip from the centre places it roughly centred;
// _sendmessage recentres it vertically later.
mostCurrent._pan.AddView((View)(mostCurrent._loadingindicator.getObject()),(int) (mostCurrent._pan.getWidth()/(double)2-Common.DipToCurrent(17)),(int) (mostCurrent._pan.getHeight()/(double)2-Common.DipToCurrent(17)),Common.DipToCurrent(35),Common.DipToCurrent(35));
mostCurrent._loadingindicator.setIndicatorColor(-9806096);
mostCurrent._pan.setVisible(false);
// Keyboard show and hide are reported through _ime_heightchanged.
mostCurrent._ime.AddHeightChangedEvent(mostCurrent.activityBA);
mostCurrent._builder_add.Initialize(processBA);
// All requests use the root URL from urls as base and send a JSON content type header.
mostCurrent._builder_add.baseUrl(urls._getrooturl(mostCurrent.activityBA)).WithManager();
mostCurrent._gson = mostCurrent._builder_add.addGsonConverterFactory();
mostCurrent._builder_add.addHeader((Map)(Common.createMap(new Object[]{(Object)("Content-Type"),(Object)("application/json")}).getObject()));
mostCurrent._retrofit.Initialize(processBA,mostCurrent._builder_add);
// The manager is kept so _closeactivity can cancel pending requests.
mostCurrent._manager_add = mostCurrent._retrofit.getUtils().GetRetrofitManager(mostCurrent._retrofit);
_requestskill();
return "";
}
public static boolean  _activity_keypress(int _keycode) throws Exception{
// Back closes the screen. Returning true consumes Back, so the default back handling never runs;
// other keys keep their default actions.
if (_keycode==Common.KeyCodes.KEYCODE_BACK) { 
_closeactivity();
 };
return _keycode==Common.KeyCodes.KEYCODE_BACK;
}
/**
 * Pause and resume need no work for this screen.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Shows the progress dialog, remembers the source for the later local copy, and starts the upload.
 * Example: a video with now = 1234, last id 42 and extension mp4 gives "video_1234_42.mp4"; a
 * picture gets the "picture_" prefix instead.
 */
public static String  _aksgallery_result(String _dir,String _filename,String _extension) throws Exception{
mostCurrent._p_aria.Show();
_selecteddir = _dir;
_selectedfile = _filename;
Common.LogImpl("459441159","Dir: "+_dir,0);
Common.LogImpl("459441160","FileName: "+_filename,0);
if (_pickvideo) { 
_uploadfilename = "video_"+BA.NumberToString(DateTime.getNow())+"_"+BA.NumberToString(_lastmessageid)+"."+_extension;
 }else {
_uploadfilename = "picture_"+BA.NumberToString(DateTime.getNow())+"_"+BA.NumberToString(_lastmessageid)+"."+_extension;
 };
mostCurrent._uploader._uploadfile(_dir,_filename,_extension,_uploadfilename);
return "";
}
/**
 * The chooser result is handled as a resumable sub because copying the picked content has to wait
 * for an async copy.
 */
public static void  _cc_result(boolean _success,String _dir,String _filename) throws Exception{
ResumableSub_CC_Result rsub = new ResumableSub_CC_Result(null,_success,_dir,_filename);
rsub.resume(processBA, null);
}
/**
 * State machine for a chooser result. 0 logs, and 1 branches on success. On failure, 3 shows a
 * toast. On success, 6/8 ensure the folder exists, and 9 starts the copy and returns. 11 resumes
 * with the copy result and hands the copy to _aksgallery_result. 10 ends the sub.
 */
public static class ResumableSub_CC_Result extends BA.ResumableSub {
public ResumableSub_CC_Result(support parent,boolean _success,String _dir,String _filename) {
this.parent = parent;
this._success = _success;
this._dir = _dir;
this._filename = _filename;
}
support parent;
boolean _success;
String _dir;
String _filename;
String _mytype = "";
String[] _mytype1 = null;
String _folder = "";
String _newfilename = "";
File.OutputStreamWrapper _out = null;
File.InputStreamWrapper _input = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                return;
            case 0:
                this.state = 1;
                Common.LogImpl("459375618","SuccessFile: "+BA.ObjectToString(_success),0);
                continue;
            case 1:
                this.state = 10;
                if (Common.Not(_success)) { 
                    this.state = 3;
                    continue;
                }
                this.state = 5;
                continue;
            case 3:
                this.state = 10;
                func._showtoast(mostCurrent.activityBA,func._getstringresource(mostCurrent.activityBA,229));
                continue;
            case 5:
                this.state = 6;
                continue;
            case 6:
                this.state = 9;
                // The target folder is created only when missing, so repeated picks reuse it.
                if (!File.Exists(File.getDirInternal(),"anvarvahy2")) { 
                    this.state = 8;
                }
                continue;
            case 8:
                this.state = 9;
                File.MakeDir(File.getDirInternal(),"anvarvahy2");
                continue;
            case 9:
                this.state = 10;
                // _filename is used as a content URI here; the MIME type is read from the
                // provider's mime_type column.
                _mytype = _querycolumn("mime_type",_filename);
                // Only the subtype is kept, e.g. "image/jpeg" splits into ["image", "jpeg"],
                // giving "jpeg" as the copy's extension.
                _mytype1 = Regex.Split("/",_mytype);
                Common.LogImpl("459375633","myType: "+_mytype,0);
                _mytype = _mytype1[1];
                Common.LogImpl("459375635","myType: "+_mytype,0);
                _folder = File.getDirInternal()+"/anvarvahy2";
                _newfilename = "";
                // The copy has a fixed base name, so each pick overwrites the previous copy with
                // the same extension.
                _newfilename = "mmm."+_mytype;
                _out = new File.OutputStreamWrapper();
                _input = new File.InputStreamWrapper();
                _input = File.OpenInput(_dir,_filename);
                _out = File.OpenOutput(_folder,_newfilename,false);
                // Returns to the caller; the copy's "complete" event re-enters resume at state 11
                // with its success flag in result[0].
                Common.WaitFor("complete", processBA, this, File.Copy2Async(processBA,_input.getObject(),_out.getObject()));
                this.state = 11;
                return;
            case 10:
                this.state = -1;
                continue;
            case 11:
                this.state = 10;
                _success = (Boolean) result[0];
                // The output is closed before the copy is uploaded.
                _out.Close();
                _aksgallery_result(_folder,_newfilename,_mytype);
                continue;
            default:
                continue;
            }
        }
    }
}
/**
 * Asks for the full history of this device's messages. The body is
 * {"request_params":{"user":<android id>}} and the prefix "skill" routes the reply to
 * _skill_onnext or _skill_onerror, which both hide the dialog shown here.
 */
public static String  _requestskill() throws Exception{
Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence(func._getstringresource(mostCurrent.activityBA,2)),false);
anywheresoftware.b4a.objects.collections.Map _my = new anywheresoftware.b4a.objects.collections.Map();
anywheresoftware.b4a.objects.collections.Map _mym = new anywheresoftware.b4a.objects.collections.Map();
_my.Initialize();
_mym.Initialize();
_my.Put((Object)("user"),(Object)(func._android_id(mostCurrent.activityBA)));
_mym.Put((Object)("request_params"),(Object)(_my.getObject()));
mostCurrent._retrofit.Json("skill",urls._getchatsurl(mostCurrent.activityBA),mostCurrent._retrofit.toJson(_mym.getObject()));
return "";
}
/**
 * y is the bottom edge for the input bar, so its top is y minus its height; y is stored so a later
 * resize can re-anchor to it.
 */
public static String  _movepanabove(int _y) throws Exception{
_panankery = _y;
mostCurrent._pan_chat.setTop((int) (_y-mostCurrent._pan_chat.getHeight()));
return "";
}
/**
 * Pending requests are cancelled and the keyboard hidden before finishing, so no reply handler
 * runs on this screen after it closes.
 */
public static String  _closeactivity() throws Exception{
mostCurrent._manager_add.CancelAll(processBA);
mostCurrent._ime.HideKeyboard(mostCurrent.activityBA);
mostCurrent._activity.Finish();
return "";
}
public static String  _openbrowser(String _url) throws Exception{
Common.StartActivity(processBA,Phone.PhoneIntents.OpenBrowser(_url));
return "";
}
/**
 * Opens a file only when it already exists in abtahi/support; otherwise it just logs.
 */
public static String  _download_pakhsh(String _filename) throws Exception{
if (File.Exists(File.getDirInternal()+"/abtahi/support",_filename)) { 
_intent_openfile(File.getDirInternal()+"/abtahi/support",_filename);
 }else {
Common.LogImpl("458916869","notFound",0);
 };
return "";
}
/**
 * Resizes the input bar to the measured text height. Below 45dip it uses the default 55dip bar;
 * above that the bar is height + 10dip, with the height capped at 150dip. At density 2, a measured
 * 200 gives a 220 bar and anything above 300 is capped at 300.
 */
public static String  _ed_chat_textchanged(String _old,String _new) throws Exception{
int _hh = 0;
_hh = new StringUtils().MeasureMultilineTextHeight(mostCurrent._ed_chat.getObject(),BA.ObjectToCharSequence(_new));
if (_hh<Common.DipToCurrent(45)) { 
mostCurrent._pan_chat.setTop((int) (Common.PerYToCurrent(100.0F,mostCurrent.activityBA)-(Common.DipToCurrent(45)+Common.DipToCurrent(10))));
mostCurrent._ed_chat.setTop(Common.DipToCurrent(2));
mostCurrent._pan_chat.setHeight((int) (Common.DipToCurrent(45)+Common.DipToCurrent(10)));
mostCurrent._ed_chat.setHeight(Common.DipToCurrent(45));
 }else {
if (_hh>Common.DipToCurrent(150)) { 
_hh = Common.DipToCurrent(150);};
mostCurrent._pan_chat.setTop((int) (Common.PerYToCurrent(100.0F,mostCurrent.activityBA)-(Common.DipToCurrent(10)+_hh)));
mostCurrent._ed_chat.setTop(Common.DipToCurrent(2));
mostCurrent._pan_chat.setHeight((int) (Common.DipToCurrent(10)+_hh));
mostCurrent._ed_chat.setHeight(_hh);
 };
// The cover and both buttons follow the new size: the cover matches the field, and the buttons
// stay 52dip above the bar's bottom.
mostCurrent._pan.setTop(mostCurrent._ed_chat.getTop());
mostCurrent._pan.setHeight(mostCurrent._ed_chat.getHeight());
mostCurrent._l_peyvast.setTop((int) (mostCurrent._pan_chat.getHeight()-Common.DipToCurrent(52)));
mostCurrent._l_send.setTop((int) (mostCurrent._pan_chat.getHeight()-Common.DipToCurrent(52)));
// Re-anchors the bar over the keyboard edge last recorded, overriding the bottom-of-screen top set
// above.
_movepanabove(_panankery);
return "";
}
/**
 * Returns the named column of the first row for the URI, or "" when there are no rows or no column
 * has that name.
 */
public static String  _querycolumn(String _column,String _uri) throws Exception{
ContentResolverWrapper.UriWrapper _u = new ContentResolverWrapper.UriWrapper();
ContentResolverWrapper _cr = new ContentResolverWrapper();
String _result = "";
_cr.Initialize("");
SQL.CursorWrapper _cursor;
// For media URIs the last path segment is used as an _id filter, e.g. ".../images/media/17"
// queries _id = "17".
if (_uri.startsWith("content://media/")) { 
String _id = _uri.substring(_uri.lastIndexOf("/")+1);
_u.Parse(_uri);
_cursor = _cr.Query(_u,(String[])(Common.Null),"_id = ?",new String[]{_id},BA.ObjectToString(Common.Null));
 }else {
_u.Parse(_uri);
_cursor = _cr.Query(_u,(String[])(Common.Null),BA.ObjectToString(Common.Null),(String[])(Common.Null),BA.ObjectToString(Common.Null));
 };
_cursor.setPosition(0);
if (_cursor.getRowCount()!=0) { 
final int _last = _cursor.getColumnCount()-1;
for (int _i = 0; _i <= _last; _i++) {
if (_cursor.GetColumnName(_i)!=null && _cursor.GetColumnName(_i).equals(_column)) { 
_result = _cursor.GetString2(_i);
break;
 };
 }
 };
_cursor.Close();
return _result;
}
/**
 * Gives every per-instance field a fresh object; afterFirstLayout raises this for each new
 * instance before activity_create.
 */
public static String  _globals() throws Exception{
mostCurrent._ime = new IME();
mostCurrent._ed_chat = new ACEditTextWrapper();
mostCurrent._pan_chat = new PanelWrapper();
mostCurrent._l_send = new LabelWrapper();
mostCurrent._l_peyvast = new LabelWrapper();
_panankery = 0;
mostCurrent._retrofit = new Retrofit();
mostCurrent._manager_add = new Amir_RetrofitManager();
mostCurrent._builder_add = new Builder();
mostCurrent._gson = new Amir_Gson();
mostCurrent._rcver = new Amir_RecyclerView();
mostCurrent._listtype_c = new List();
mostCurrent._matnlist = new List();
mostCurrent._textlist = new List();
mostCurrent._datelist = new List();
mostCurrent._filetypelist = new List();
mostCurrent._pan = new PanelWrapper();
mostCurrent._loadingindicator = new AVLoadingIndicatorViewWrapper();
_listheight = 0;
mostCurrent._uploader = new classupload();
mostCurrent._downloader = new classdownload();
_uploadfilename = "";
_selecteddir = "";
_selectedfile = "";
_messagetext = "";
_messagetype = 0;
mostCurrent._p_aria = new AriaProgressDialog();
_lastmessageid = 0;
mostCurrent._popupmenu = new ACPopupMenuWrapper();
_keyboard_shown = false;
_pickvideo = false;
mostCurrent._contentchooser = new Phone.ContentChooser();
mostCurrent._permitclass = new permitclass();
return "";
}
/**
 * A shrinking height means the keyboard appeared. The refresh is deferred with CallSubDelayed so
 * rows rebind with the last row's extra space, and the bar moves to sit above the new height.
 */
public static String  _ime_heightchanged(int _newheight,int _oldheight) throws Exception{
_keyboard_shown = (_newheight<_oldheight);
Common.CallSubDelayed(processBA,support.getObject(),"RefUlv1");
_movepanabove(_newheight);
return "";
}
/**
 * Copies the file into the file provider's shared folder and opens it through a chooser; any error
 * is logged and swallowed.
 */
public static String  _intent_openfile(String _folder,String _namefile) throws Exception{
try {
// The extension is everything after the last dot; a name without a dot gives -1 + 1 = 0, so the
// whole name is used.
String _ext = _namefile.substring(_namefile.lastIndexOf(".")+1);
Common.LogImpl("459703302",_ext,0);
// copy into the shared folder so other apps can open it
File.Copy(_folder,_namefile,starter._fileprovider._shareddir,_namefile);
IntentWrapper _ii = new IntentWrapper();
if (Phone.getSdkVersion()>=24) { 
_ii.Initialize("android.intent.action.VIEW",BA.ObjectToString(starter._fileprovider._getfileuri(_namefile)));
_ii.setFlags(Bit.Or(_ii.getFlags(),Intent.FLAG_GRANT_READ_URI_PERMISSION));
 }else {
_ii.Initialize("android.intent.action.VIEW","file://"+File.Combine(starter._fileprovider._shareddir,_namefile));
_ii.SetType("application/vnd.android.package-archive");
anywheresoftware.b4a.objects.collections.Map _dd = new anywheresoftware.b4a.objects.collections.Map();
_dd.Initialize();
_dd.Put((Object)("apk"),(Object)("application/vnd.android.package-archive"));
_dd.Put((Object)("au"),(Object)("audio/basic"));
_dd.Put((Object)("avi"),(Object)("video/msvideo, video/avi, video/x-msvideo"));
_dd.Put((Object)("bmp"),(Object)("image/bmp"));
_dd.Put((Object)("bz2"),(Object)("Application/x-bzip2"));
_dd.Put((Object)("css"),(Object)("text/css"));
_dd.Put((Object)("dtd"),(Object)("Application/xml-dtd"));
_dd.Put((Object)("doc"),(Object)("Application/msword"));
_dd.Put((Object)("docx"),(Object)("Application/vnd.openxmlformats-officedocument.wordprocessingml.document"));
_dd.Put((Object)("dotx"),(Object)("Application/vnd.openxmlformats-officedocument.wordprocessingml.template"));
_dd.Put((Object)("es"),(Object)("Application/ecmascript"));
_dd.Put((Object)("exe"),(Object)("Application/octet-stream"));
_dd.Put((Object)("gif"),(Object)("image/gif"));
_dd.Put((Object)("gz"),(Object)("Application/x-gzip"));
_dd.Put((Object)("hqx"),(Object)("Application/mac-binhex40"));
_dd.Put((Object)("html"),(Object)("text/html"));
_dd.Put((Object)("jar"),(Object)("Application/java-archive"));
_dd.Put((Object)("jpg"),(Object)("image/jpeg"));
_dd.Put((Object)("js"),(Object)("Application/x-javascript"));
_dd.Put((Object)("midi"),(Object)("audio/x-midi"));
_dd.Put((Object)("mp3"),(Object)("audio/mpeg"));
_dd.Put((Object)("mpeg"),(Object)("video/mpeg"));
_dd.Put((Object)("ogg"),(Object)("audio/vorbis, Application/ogg"));
_dd.Put((Object)("pdf"),(Object)("Application/pdf"));
_dd.Put((Object)("pl"),(Object)("Application/x-perl"));
_dd.Put((Object)("png"),(Object)("image/png"));
_dd.Put((Object)("potx"),(Object)("Application/vnd.openxmlformats-officedocument.presentationml.template"));
_dd.Put((Object)("ppsx"),(Object)("Application/vnd.openxmlformats-officedocument.presentationml.slideshow"));
_dd.Put((Object)("ppt"),(Object)("Application/vnd.ms-powerpointtd>"));
_dd.Put((Object)("pptx"),(Object)("Application/vnd.openxmlformats-officedocument.presentationml.presentation"));
_dd.Put((Object)("psv"),(Object)("Application/postscript"));
_dd.Put((Object)("qt"),(Object)("video/quicktime"));
_dd.Put((Object)("ra"),(Object)("audio/x-pn-realaudio, audio/vnd.rn-realaudio"));
_dd.Put((Object)("ram"),(Object)("audio/x-pn-realaudio, audio/vnd.rn-realaudio"));
_dd.Put((Object)("rdf"),(Object)("Application/rdf, Application/rdf+xml"));
_dd.Put((Object)("rtf"),(Object)("Application/rtf"));
_dd.Put((Object)("sgml"),(Object)("text/sgml"));
_dd.Put((Object)("sit"),(Object)("Application/x-stuffit"));
_dd.Put((Object)("sldx"),(Object)("Application/vnd.openxmlformats-officedocument.presentationml.slide"));
_dd.Put((Object)("svg"),(Object)("image/svg+xml"));
_dd.Put((Object)("swf"),(Object)("Application/x-shockwave-flash"));
_dd.Put((Object)("tar.gz"),(Object)("Application/x-tar"));
_dd.Put((Object)("tgz"),(Object)("Application/x-tar"));
_dd.Put((Object)("tiff"),(Object)("image/tiff"));
_dd.Put((Object)("tsv"),(Object)("text/TAB-separated-values"));
_dd.Put((Object)("txt"),(Object)("text/plain"));
_dd.Put((Object)("wav"),(Object)("audio/wav, audio/x-wav"));
_dd.Put((Object)("xlam"),(Object)("Application/vnd.ms-excel.addin.macroEnabled.12"));
_dd.Put((Object)("xls"),(Object)("Application/vnd.ms-excel"));
_dd.Put((Object)("xlsb"),(Object)("Application/vnd.ms-excel.sheet.binary.macroEnabled.12"));
_dd.Put((Object)("xlsx"),(Object)("Application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"));
_dd.Put((Object)("xltx"),(Object)("Application/vnd.openxmlformats-officedocument.spreadsheetml.template"));
_dd.Put((Object)("xml"),(Object)("Application/xml"));
_dd.Put((Object)("zip"),(Object)("Application/zip, Application/x-compressed-zip"));
// The lookup is case-sensitive, so "JPG" does not match "jpg" and falls back to the default type.
if (_dd.ContainsKey((Object)(_ext))) { 
_ii.SetType(BA.ObjectToString(_dd.Get((Object)(_ext))));
 }else {
_ii.SetType("application/vnd.android.package-archive");
 };
 };
// createChooser is a static Intent method; calling it through the intent's JavaObject wraps the
// intent in a system chooser with an empty title.
JavaObject _chooserjo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _ii.getObject());
Common.StartActivity(processBA,_chooserjo.RunMethod("createChooser",new Object[]{(Object)(_ii.getObject()),(Object)("")}));
 } 
       catch (Exception e74) {
			processBA.setLastException(e74);
Common.LogImpl("459703387",BA.ObjectToString(Common.LastException(mostCurrent.activityBA)),0);
 };
return "";
}
public static String  _l_peyvast_click() throws Exception{
mostCurrent._popupmenu.Show();
return "";
}
/**
 * Only text that is non-blank after trimming is sent, with type 3; the text itself goes out
 * untrimmed.
 */
public static String  _l_send_click() throws Exception{
if (mostCurrent._ed_chat.getText().trim().length()>0) { 
_sendmessage(3,mostCurrent._ed_chat.getText());
 }else {
func._showtoast(mostCurrent.activityBA,func._getstringresource(mostCurrent.activityBA,381));
 };
return "";
}
public static String  _lab_back_click() throws Exception{
_closeactivity();
return "";
}
/**
 * The tag holds the row index set in _rcver_onbindviewholder. Type 3 rows are text and may open a
 * link; other rows open the local file named in _matnlist, or download it from the address in
 * _textlist.
 */
public static String  _pan_click() throws Exception{
PanelWrapper _mypan = (PanelWrapper)(AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(Common.Sender(mostCurrent.activityBA))));
int _idx = (int)(BA.ObjectToNumber(_mypan.getTag()));
if ((int)(BA.ObjectToNumber(mostCurrent._filetypelist.Get(_idx)))==3) { 
String _mat = BA.ObjectToString(mostCurrent._matnlist.Get(_idx));
if (!_mat.startsWith("http") && !_mat.startsWith("www")) { 
// a link may be embedded between two marker characters
if (_mat.contains("\ua7b4")) { 
int _x1 = _mat.indexOf("\ua7b4",0);
int _x2 = _mat.indexOf("\ua7b4",_x1+1);
if (_x1!=-1 && _x2!=-1) { 
_openbrowser(_mat.substring(_x1+1,_x2).trim());
 };
 };
 }else {
_openbrowser(_mat);
 };
 }else {
String _fname = BA.ObjectToString(mostCurrent._matnlist.Get(_idx));
String _url = BA.ObjectToString(mostCurrent._textlist.Get(_idx));
// Applies the same own-row test as the binder; rows that are not own and own rows both open a
// local copy first and download otherwise.
if (1.0!=BA.ObjectToNumber(mostCurrent._listtype_c.Get(_idx)) && !"1".equals(BA.ObjectToString(mostCurrent._listtype_c.Get(_idx)))) { 
if (File.Exists(File.getDirInternal()+"/abtahi/support",_fname)) { 
_intent_openfile(File.getDirInternal()+"/abtahi/support",_fname);
 }else {
mostCurrent._downloader._startdownload(_url,_fname);
 };
 }else {
if (File.Exists(File.getDirInternal()+"/abtahi/support",_fname)) { 
_intent_openfile(File.getDirInternal()+"/abtahi/support",_fname);
 }else {
Common.LogImpl("458785824","notFound",0);
mostCurrent._downloader._startdownload(_url,_fname);
 };
 };
 };
return "";
}
/**
 * Copies the row text with markers removed and digits converted by func._tolocaldigits, then
 * confirms with a toast.
 */
public static String  _pan_longclick() throws Exception{
PanelWrapper _mypan = (PanelWrapper)(AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(Common.Sender(mostCurrent.activityBA))));
int _idx = (int)(BA.ObjectToNumber(_mypan.getTag()));
BClipboard.setText(mostCurrent.activityBA,func._tolocaldigits(mostCurrent.activityBA,BA.ObjectToString(mostCurrent._matnlist.Get(_idx))).replace("\ua7b4",""));
func._showtoast(mostCurrent.activityBA,func._getstringresource(mostCurrent.activityBA,88));
return "";
}
public static String  _pancover_touch(int _action,float _x,float _y) throws Exception{
return "";
}
/**
 * Opens the content chooser for video or images depending on _pickvideo; the chosen item comes
 * back to _cc_result.
 */
public static String  _permit_ref() throws Exception{
if (_pickvideo) { 
mostCurrent._contentchooser.Show(processBA,"video/*","Choose video");
 }else {
mostCurrent._contentchooser.Show(processBA,"image/*","Choose image");
 };
return "";
}
/**
 * Records the media kind and the message type for the upload, then asks for permissions through
 * permitclass.
 */
public static String  _popup1_itemclicked(ACMenuItemWrapper _item) throws Exception{
if (_item.getId()==1) { 
_pickvideo = false;
_uploadtype = 4;
 }else {
_pickvideo = true;
_uploadtype = 2;
 };
mostCurrent._permitclass._requestpermissions();
return "";
}
/**
 * Runs once per process, unlike _globals, so _uploadtype resets only when the process starts.
 */
public static String  _process_globals() throws Exception{
_uploadtype = 0;
return "";
}
public static String  _ptar_touch(int _action,float _x,float _y) throws Exception{
return "";
}
/**
 * The row count comes from the sender-type list alone, so the other four lists must hold at least
 * as many entries.
 */
public static int  _rcver_getitemcount() throws Exception{
return mostCurrent._listtype_c.getSize();
}
/**
 * Fills a row built by _rcver_oncreateviewholder, reading its three labels by position: text,
 * date, icon. Its heights depend on the measured text, so every bind recalculates the layout.
 */
public static String  _rcver_onbindviewholder(PanelWrapper _holder,int _index) throws Exception{
PanelWrapper _mypan = (PanelWrapper)(AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(_holder.GetView(0).getObject())));
LabelWrapper _lbltext = (LabelWrapper)(AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(_mypan.GetView(0).getObject())));
LabelWrapper _lbldate = (LabelWrapper)(AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(_mypan.GetView(1).getObject())));
LabelWrapper _lblicon = (LabelWrapper)(AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(_mypan.GetView(2).getObject())));
// The row index is stored for the click handlers.
_mypan.setTag((Object)(_index));
// own messages (type 1) sit on the right, the others on the left
if (1.0!=BA.ObjectToNumber(mostCurrent._listtype_c.Get(_index)) && !"1".equals(BA.ObjectToString(mostCurrent._listtype_c.Get(_index)))) { 
// Sender type may be the string from the server or the integer 1 added after a send, and both
// count as own. Other rows sit at 5%x; own rows start at 35%x, so with 60%x width they end at
// 95%x.
_mypan.setLeft(Common.PerXToCurrent(5.0F,mostCurrent.activityBA));
func._setgradientstatebackground(mostCurrent.activityBA,(ConcreteViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(_mypan.getObject()))),Common.Colors.White,-2894893,5.0F);
 }else {
_mypan.setLeft(Common.PerXToCurrent(35.0F,mostCurrent.activityBA));
func._setgradientstatebackground(mostCurrent.activityBA,(ConcreteViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(_mypan.getObject()))),-16711775,-16268162,5.0F);
 };
String _tmp = BA.ObjectToString(mostCurrent._matnlist.Get(_index));
_lbltext.setTypeface(TypefaceWrapper.LoadFromAssets(func._getfontname(mostCurrent.activityBA)));
_lbltext.setGravity(Bit.Or(Common.Gravity.CENTER_VERTICAL,Common.Gravity.RIGHT));
_lbltext.setTextSize(14.0F);
// Text that is not a link is drawn through func._colorword with the marker character; links are
// shown plainly in blue.
if (!_tmp.startsWith("http") && !_tmp.startsWith("www")) { 
_lbltext.setTextColor(Common.Colors.Black);
_lbltext.setText(BA.ObjectToCharSequence(func._colorword(mostCurrent.activityBA,_tmp,"\ua7b4").getObject()));
 }else {
_lbltext.setTextColor(Common.Colors.Blue);
_lbltext.setText(BA.ObjectToCharSequence(_tmp));
 };
// Label height is the measured text plus 5dip, and the date and icon are placed 5dip below it, so
// long messages grow the row.
_lbltext.setHeight((int) (func._measuretextheight(mostCurrent.activityBA,_lbltext,_lbltext.getText())+Common.DipToCurrent(5)));
_lbldate.setTop((int) (_lbltext.getTop()+_lbltext.getHeight()+Common.DipToCurrent(5)));
_lblicon.setTop(_lbldate.getTop());
_lbldate.setTypeface(TypefaceWrapper.LoadFromAssets(func._getfontname(mostCurrent.activityBA)));
_lbldate.setGravity(Bit.Or(Common.Gravity.CENTER_VERTICAL,Common.Gravity.LEFT));
_lbldate.setText(BA.ObjectToCharSequence(mostCurrent._datelist.Get(_index)));
_lbldate.setTextSize(12.0F);
_lbldate.setTextColor(Common.Colors.DarkGray);
_lblicon.setTypeface(TypefaceWrapper.LoadFromAssets("fonticon.otf"));
_lblicon.setGravity(Bit.Or(Common.Gravity.CENTER,Common.Gravity.CENTER_VERTICAL));
_lblicon.setTextSize(18.0F);
_lblicon.setTextColor(Common.Colors.White);
// File types 1 to 4 each get their own icon and colour; any other value, including 0, gets the
// default icon on red.
int _filetype = (int)(BA.ObjectToNumber(mostCurrent._filetypelist.Get(_index)));
if (_filetype==1) {
_lblicon.setText(BA.ObjectToCharSequence(Character.valueOf(Common.Chr(61744))));
func._color_border(mostCurrent.activityBA,(ConcreteViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(_lblicon.getObject()))),-15150432,Common.DipToCurrent(10));
 }else if (_filetype==2) {
_lblicon.setText(BA.ObjectToCharSequence(Character.valueOf(Common.Chr(61501))));
func._color_border(mostCurrent.activityBA,(ConcreteViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(_lblicon.getObject()))),-13261044,Common.DipToCurrent(10));
 }else if (_filetype==3) {
_lblicon.setText(BA.ObjectToCharSequence(Character.valueOf(Common.Chr(61788))));
func._color_border(mostCurrent.activityBA,(ConcreteViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(_lblicon.getObject()))),-12933154,Common.DipToCurrent(10));
 }else if (_filetype==4) {
_lblicon.setText(BA.ObjectToCharSequence(Character.valueOf(Common.Chr(61502))));
func._color_border(mostCurrent.activityBA,(ConcreteViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(_lblicon.getObject()))),-3396960,Common.DipToCurrent(10));
 }else {
_lblicon.setText(BA.ObjectToCharSequence(Character.valueOf(Common.Chr(57399))));
func._color_border(mostCurrent.activityBA,(ConcreteViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(_lblicon.getObject()))),Common.Colors.Red,Common.DipToCurrent(10));
 };
// Panel height is the date bottom plus 5dip, and the holder is sized from it below.
_mypan.setHeight((int) (_lbldate.getTop()+_lbldate.getHeight()+Common.DipToCurrent(5)));
if (_index==mostCurrent._listtype_c.getSize()-1) { 
// extra space below the last item while the keyboard is shown
if (_keyboard_shown) { 
// Extra 50%y under the last row when the keyboard is up lets the newest message scroll above it.
_holder.setHeight((int) (_mypan.getTop()+_mypan.getHeight()+Common.PerYToCurrent(50.0F,mostCurrent.activityBA)));
 }else {
_holder.setHeight((int) (_mypan.getTop()+_mypan.getHeight()));
 };
 }else {
_holder.setHeight((int) (_mypan.getTop()+_mypan.getHeight()));
 };
_holder.setWidth(Common.PerXToCurrent(100.0F,mostCurrent.activityBA));
return "";
}
/**
 * Row skeleton: one panel whose event name "pan" routes to _pan_click and _pan_longclick, then
 * text, date and icon labels. The binder depends on this add order.
 */
public static String  _rcver_oncreateviewholder(PanelWrapper _holder,int _v_type) throws Exception{
PanelWrapper _mypan = new PanelWrapper();
_mypan.Initialize(mostCurrent.activityBA,"pan");
_holder.AddView((View)(_mypan.getObject()),Common.PerXToCurrent(5.0F,mostCurrent.activityBA),Common.DipToCurrent(10),Common.PerXToCurrent(60.0F,mostCurrent.activityBA),Common.DipToCurrent(50));
LabelWrapper _lbltext = new LabelWrapper();
_lbltext.Initialize(mostCurrent.activityBA,"");
_mypan.AddView((View)(_lbltext.getObject()),Common.PerXToCurrent(5.0F,mostCurrent.activityBA),Common.DipToCurrent(2),Common.PerXToCurrent(50.0F,mostCurrent.activityBA),Common.DipToCurrent(35));
LabelWrapper _lbldate = new LabelWrapper();
_lbldate.Initialize(mostCurrent.activityBA,"");
_mypan.AddView((View)(_lbldate.getObject()),Common.PerXToCurrent(4.0F,mostCurrent.activityBA)+Common.DipToCurrent(35),_lbltext.getTop()+_lbltext.getHeight()+Common.DipToCurrent(2),Common.PerXToCurrent(50.0F,mostCurrent.activityBA),Common.DipToCurrent(35));
LabelWrapper _lblicon = new LabelWrapper();
_lblicon.Initialize(mostCurrent.activityBA,"");
_mypan.AddView((View)(_lblicon.getObject()),Common.PerXToCurrent(2.0F,mostCurrent.activityBA),_lbltext.getTop()+_lbltext.getHeight()+Common.DipToCurrent(2),Common.DipToCurrent(35),Common.DipToCurrent(35));
return "";
}
/**
 * Rebinds all rows, then scrolls to the newest row at index size - 1.
 */
public static String  _refulv1() throws Exception{
mostCurrent._rcver.getAdapter2().NotifyDataSetChanged();
mostCurrent._rcver.getAdapter2().NotifyItemRemoved(0);
mostCurrent._rcver.ScrollToPosition(mostCurrent._listtype_c.getSize()-1);
return "";
}
/**
 * Shows the cover, recentred because the field may have grown, and posts the message with the
 * prefix "skill1". info_mobile joins manufacturer, model, product and SDK with ";;", and
 * version_app joins the code and the name the same way.
 */
public static String  _sendmessage(int _textorfile,String _matn) throws Exception{
mostCurrent._loadingindicator.setTop((int) (mostCurrent._pan.getHeight()/(double)2-Common.DipToCurrent(17)));
mostCurrent._pan.setVisible(true);
anywheresoftware.b4a.objects.collections.Map _my = new anywheresoftware.b4a.objects.collections.Map();
anywheresoftware.b4a.objects.collections.Map _mym = new anywheresoftware.b4a.objects.collections.Map();
_my.Initialize();
_mym.Initialize();
_messagetype = _textorfile;
_messagetext = _matn;
_my.Put((Object)("user"),(Object)(func._android_id(mostCurrent.activityBA)));
_my.Put((Object)("matn"),(Object)(_messagetext));
_my.Put((Object)("text_or_file"),(Object)(_messagetype));
_my.Put((Object)("info_mobile"),(Object)(Phone.getManufacturer()+";;"+Phone.getModel()+";;"+Phone.getProduct()+";;"+BA.NumberToString(Phone.getSdkVersion())));
_my.Put((Object)("version_app"),(Object)(BA.NumberToString(B4AApplication.getVersionCode())+";;"+B4AApplication.getVersionName()));
_mym.Put((Object)("request_params"),(Object)(_my.getObject()));
mostCurrent._retrofit.Json("skill1",urls._send_chats(mostCurrent.activityBA),mostCurrent._retrofit.toJson(_mym.getObject()));
return "";
}
/**
 * Hides the dialog from _requestskill and shows a generic error toast.
 */
public static String  _skill_onerror(String _errormsg) throws Exception{
Common.ProgressDialogHide();
Common.LogImpl("458327044",_errormsg,0);
func._showtoast(mostCurrent.activityBA,func._getstringresource(mostCurrent.activityBA,3));
return "";
}
/**
 * Expects {"response":{"code":..,"message":[...]}}. With code 200 all five lists are replaced,
 * even if the message is not a valid list. Any other code, or a parse error, leaves the lists
 * unchanged and shows a toast.
 */
public static String  _skill_onnext(Amir_ResponseBody _response) throws Exception{
Common.ProgressDialogHide();
try {
JSONParser _jp = new JSONParser();
_jp.Initialize(_response.getString());
anywheresoftware.b4a.objects.collections.Map _my2 = _jp.NextObject();
anywheresoftware.b4a.objects.collections.Map _my = (anywheresoftware.b4a.objects.collections.Map)(AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (Map)(_my2.Get((Object)("response")))));
if ((int)(BA.ObjectToNumber(_my.Get((Object)("code"))))==200) { 
mostCurrent._listtype_c.Clear();
mostCurrent._matnlist.Clear();
mostCurrent._textlist.Clear();
mostCurrent._datelist.Clear();
mostCurrent._filetypelist.Clear();
Object _message = _my.Get((Object)("message"));
if (func._islistvalid(mostCurrent.activityBA,_message)) { 
List _data = (List)(AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(_message)));
final int _size = _data.getSize();
for (int _i = 0; _i < _size; _i++) {
anywheresoftware.b4a.objects.collections.Map _mym = (anywheresoftware.b4a.objects.collections.Map)(AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (Map)(_data.Get(_i))));
String _textorfile = BA.ObjectToString(_mym.Get((Object)("text_or_file")));
String _date_fa = BA.ObjectToString(_mym.Get((Object)("date_fa")));
String _type = BA.ObjectToString(_mym.Get((Object)("type")));
String _matn2 = BA.ObjectToString(_mym.Get((Object)("matn")));
int _id = (int)(BA.ObjectToNumber(_mym.Get((Object)("id"))));
// The full value goes to _textlist, which _pan_click uses as the download address.
mostCurrent._textlist.Add((Object)(_matn2));
// for files keep only the file name of the address
if (!_textorfile.equals(BA.NumberToString(3))) { 
// Keeps only the last path segment as the display and local file name, e.g. "a/b/c.mp3" becomes
// "c.mp3".
String[] _uu = Regex.Split("/",_matn2);
_matn2 = _uu[_uu.length-1];
 };
mostCurrent._filetypelist.Add((Object)(_textorfile));
mostCurrent._datelist.Add((Object)(_date_fa));
mostCurrent._listtype_c.Add((Object)(_type));
mostCurrent._matnlist.Add((Object)(_matn2));
// Overwritten on each item, so it ends as the id of the last entry in the reply.
_lastmessageid = _id;
 }
 };
// The list refresh is deferred with CallSubDelayed rather than done inline.
Common.CallSubDelayed(processBA,support.getObject(),"RefUlv1");
 }else {
func._showtoast(mostCurrent.activityBA,func._getstringresource(mostCurrent.activityBA,3));
 };
 } 
       catch (Exception e93) {
			processBA.setLastException(e93);
func._showtoast(mostCurrent.activityBA,func._getstringresource(mostCurrent.activityBA,3));
Common.LogImpl("458261566",BA.ObjectToString(Common.LastException(mostCurrent.activityBA)),0);
 };
return "";
}
/**
 * Hides the cover. The message is not added, and the typed text stays in the field.
 */
public static String  _skill1_onerror(String _errormsg) throws Exception{
mostCurrent._pan.setVisible(false);
Common.LogImpl("460030980",_errormsg,0);
func._showtoast(mostCurrent.activityBA,func._getstringresource(mostCurrent.activityBA,3));
return "";
}
/**
 * On code 200 the reply's message field holds the date, and the stored text and type are appended
 * as an own row (sender type 1). The input is then cleared and the bar returns to its default
 * 55dip layout, as in the short branch of _ed_chat_textchanged.
 */
public static String  _skill1_onnext(Amir_ResponseBody _response) throws Exception{
mostCurrent._pan.setVisible(false);
try {
JSONParser _jp = new JSONParser();
_jp.Initialize(_response.getString());
anywheresoftware.b4a.objects.collections.Map _my2 = _jp.NextObject();
anywheresoftware.b4a.objects.collections.Map _my = (anywheresoftware.b4a.objects.collections.Map)(AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (Map)(_my2.Get((Object)("response")))));
if ((int)(BA.ObjectToNumber(_my.Get((Object)("code"))))==200) { 
String _date_fa = BA.ObjectToString(_my.Get((Object)("message")));
mostCurrent._filetypelist.Add((Object)(_messagetype));
mostCurrent._listtype_c.Add((Object)(1));
mostCurrent._matnlist.Add((Object)(_messagetext));
mostCurrent._textlist.Add((Object)(_messagetext));
mostCurrent._datelist.Add((Object)(_date_fa));
mostCurrent._ime.HideKeyboard(mostCurrent.activityBA);
mostCurrent._ed_chat.setText(BA.ObjectToCharSequence(""));
mostCurrent._pan_chat.setTop((int) (Common.PerYToCurrent(100.0F,mostCurrent.activityBA)-(Common.DipToCurrent(45)+Common.DipToCurrent(10))));
mostCurrent._ed_chat.setTop(Common.DipToCurrent(2));
mostCurrent._pan_chat.setHeight((int) (Common.DipToCurrent(45)+Common.DipToCurrent(10)));
mostCurrent._ed_chat.setHeight(Common.DipToCurrent(45));
mostCurrent._pan.setTop(mostCurrent._ed_chat.getTop());
mostCurrent._pan.setHeight(mostCurrent._ed_chat.getHeight());
mostCurrent._l_peyvast.setTop((int) (mostCurrent._pan_chat.getHeight()-Common.DipToCurrent(52)));
mostCurrent._l_send.setTop((int) (mostCurrent._pan_chat.getHeight()-Common.DipToCurrent(52)));
Common.CallSubDelayed(processBA,support.getObject(),"RefUlv1");
 }else {
func._showtoast(mostCurrent.activityBA,func._getstringresource(mostCurrent.activityBA,3));
 };
 } 
       catch (Exception e) {
			processBA.setLastException(e);
func._showtoast(mostCurrent.activityBA,func._getstringresource(mostCurrent.activityBA,3));
Common.LogImpl("459965488",BA.ObjectToString(Common.LastException(mostCurrent.activityBA)),0);
 };
return "";
}
/**
 * Upload completion is handled as a resumable sub because the local copy is asynchronous.
 */
public static void  _upload_completed(String _s1) throws Exception{
ResumableSub_upload_completed rsub = new ResumableSub_upload_completed(null,_s1);
rsub.resume(processBA, null);
}
/**
 * State machine for upload completion. "successfull" leads to 4/6, which ensure abtahi/support
 * exists, then 7 starts the copy and returns. 11 sends the message. Any other status goes to 9 for
 * a toast. Every path ends in state 10, which dismisses the progress dialog.
 */
public static class ResumableSub_upload_completed extends BA.ResumableSub {
public ResumableSub_upload_completed(support parent,String _s1) {
this.parent = parent;
this._s1 = _s1;
}
support parent;
String _s1;
boolean _success = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                return;
            case 0:
                this.state = 1;
                continue;
            case 1:
                this.state = 10;
                if (_s1.equals("successfull")) { 
                    this.state = 3;
                    continue;
                }
                this.state = 9;
                continue;
            case 3:
                this.state = 4;
                continue;
            case 4:
                this.state = 7;
                if (!File.Exists(File.getDirInternal(),"abtahi/support")) { 
                    this.state = 6;
                }
                continue;
            case 6:
                this.state = 7;
                File.MakeDir(File.getDirInternal(),"abtahi/support");
                continue;
            case 7:
                this.state = 10;
                // keep a local copy of the uploaded file
                Common.WaitFor("complete", processBA, this, File.CopyAsync(processBA,_selecteddir,_selectedfile,File.getDirInternal()+"/abtahi/support",_uploadfilename));
                // The copy is stored under _uploadfilename, the same name the sent row holds in
                // _matnlist, so tapping that row later finds the file locally.
                this.state = 11;
                return;
            case 9:
                this.state = 10;
                func._showtoast(mostCurrent.activityBA,func._getstringresource(mostCurrent.activityBA,380));
                continue;
            case 10:
                this.state = -1;
                mostCurrent._p_aria.dismiss();
                continue;
            case 11:
                this.state = 10;
                _success = (Boolean) result[0];
                Common.LogImpl("459572232","Success: "+BA.ObjectToString(_success),0);
                _sendmessage(_uploadtype,_uploadfilename);
                continue;
            default:
                continue;
            }
        }
    }
}
/**
 * Progress arrives as text and is truncated, e.g. "57.8" shows 57 on the 0–100 dialog.
 */
public static String  _upload_onprogressupdate(String _progress) throws Exception{
mostCurrent._p_aria.setProgress((int)(Double.parseDouble(_progress)));
return "";
}
public static void  _complete(boolean _success) throws Exception{
}
}
