/*
 * Shows a searchable list of books from a local SQLite database inside a panel handed in by the
 * host, using a RecyclerView grid. _oncreateview starts a resumable routine that shows a loading
 * label, yields briefly, builds the layout, opens the database if needed and fills four parallel
 * lists from the book table, filtered by a language preference. Typing in the search field refills
 * those lists with a LIKE query and schedules ref_rec to refresh the adapter. The RecyclerView
 * callbacks read the lists by position. Tapping an item, the back label or back key, or the share
 * label each hands a fragment action to actbook's show_hide_frag.
 */
package com.garbelio.abtahiBook.molaghat;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

public class fragprv_book1 extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so the sub map is loaded by the first instance and reused by every later one.
     */
    private static HashMap<String, Method> htSubs;
    /**
     * Builds the BA only once per instance. class_globals then runs on every call, through
     * reflection in shell mode and as an event otherwise, and must run before any other sub
     * because it creates the wrappers they use.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.garbelio.abtahiBook.molaghat.fragprv_book1");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba))
            this.getClass().getMethod("_class_globals", fragprv_book1.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.sql.SQL _database = null;
public anywheresoftware.b4a.sql.SQL.ResultSetWrapper _cursor = null;
/**
 * Holds the book's id column, shown as the item number. The four lists are filled row by row
 * together, so one index points at the same book in each; the adapter reads them by that shared
 * position.
 */
public anywheresoftware.b4a.objects.collections.List _list_idfake = null;
/**
 * Holds idindex, which orders the query and is saved as a preference when an item is tapped.
 */
public anywheresoftware.b4a.objects.collections.List _list_id = null;
public anywheresoftware.b4a.objects.collections.List _list_arabic_name = null;
public anywheresoftware.b4a.objects.collections.List _list_en_name = null;
public com.aghajari.rv.Amir_RecyclerView _recneshan = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel = null;
public anywheresoftware.b4a.objects.LabelWrapper _lab_back = null;
public anywheresoftware.b4a.objects.LabelWrapper _lab_share = null;
public anywheresoftware.b4a.objects.LabelWrapper _label1 = null;
public de.amberhome.objects.appcompat.ACEditTextWrapper _ed_search = null;
public anywheresoftware.b4a.objects.IME _ime = null;
public b4a.example.dateutils _dateutils = null;
public com.garbelio.abtahiBook.molaghat.main _main_2 = null;
public com.garbelio.abtahiBook.molaghat.actapps _actapps = null;
public com.garbelio.abtahiBook.molaghat.actbook _actbook = null;
public com.garbelio.abtahiBook.molaghat.actguide _actguide = null;
public com.garbelio.abtahiBook.molaghat.actnotific _actnotific = null;
public com.garbelio.abtahiBook.molaghat.func _func = null;
public com.garbelio.abtahiBook.molaghat.myservice _myservice = null;
public com.garbelio.abtahiBook.molaghat.playservicebook _playservicebook = null;
public com.garbelio.abtahiBook.molaghat.playsrds _playsrds = null;
public com.garbelio.abtahiBook.molaghat.starter _starter = null;
public com.garbelio.abtahiBook.molaghat.support _support = null;
public com.garbelio.abtahiBook.molaghat.urls _urls = null;
public com.garbelio.abtahiBook.molaghat.xuiviewsutils _xuiviewsutils = null;
public String  _hidekeyboard() throws Exception{
_ime.HideKeyboard(ba);
return "";
}
/**
 * Hides the keyboard itself and returns True to the action handler registered in onCreateView.
 */
public boolean  _ime_handleaction() throws Exception{
_hidekeyboard();
return anywheresoftware.b4a.keywords.Common.True;
}
/**
 * Needs _panel to be set first, which the resumable routine does before calling this.
 */
public String  _initlayout() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pan_share = null;
anywheresoftware.b4a.objects.LabelWrapper _lab_icon = null;
anywheresoftware.b4a.objects.drawable.BitmapDrawable _icon = null;
_panel.LoadLayout("gridelayout",ba);
// Gives the back label a gradient background from two fixed colours with a corner radius of 16.
func._setgradientstatebackground(ba,(anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_lab_back.getObject())),864015281,-2008245637,(float)(16));
 // lab_share is covered by a bordered panel of the same bounds that shows an icon
_lab_share.setText(BA.ObjectToCharSequence(""));
_lab_share.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
// The overlay panel uses the event prefix lab_share, so its clicks reach _lab_share_click just
// like the label's.
_pan_share = new anywheresoftware.b4a.objects.PanelWrapper();
_pan_share.Initialize(ba,"lab_share");
// Placed at the label's own bounds so it covers it. This must follow LoadLayout, since it reads
// the label's position and size.
_panel.AddView((android.view.View)(_pan_share.getObject()),_lab_share.getLeft(),_lab_share.getTop(),_lab_share.getWidth(),_lab_share.getHeight());
func._color_border(ba,(anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_pan_share.getObject())),864015281,16);
_lab_icon = new anywheresoftware.b4a.objects.LabelWrapper();
_lab_icon.Initialize(ba,"");
// Insets the icon by 4dip on each side: for a 48dip wide label the icon is 40dip wide at x = 4dip.
_pan_share.AddView((android.view.View)(_lab_icon.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4)),(int) (_lab_share.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8))),(int) (_lab_share.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8))));
_icon = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_icon.Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.objects.streams.File.getDirAssets(),"file-transfer.png").getObject()));
_icon.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_lab_icon.setBackground((android.graphics.drawable.Drawable)(_icon.getObject()));
_label1.setText(BA.ObjectToCharSequence(func._getstringresource(ba,(int) (143))));
_ed_search.RequestFocus();
_ed_search.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_ed_search.setHint(func._getstringresource(ba,(int) (64)));
_label1.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.CreateNew(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets(func._getfontname(ba)),anywheresoftware.b4a.keywords.Common.Typeface.STYLE_BOLD));
_ed_search.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets(func._getfontname(ba)));
func._fittextsize(ba,_label1,14);
return "";
}
/**
 * The lists are created here but not initialized until the resumable routine's state 4, and
 * _ed_search_textchanged relies on that gap.
 */
public String  _class_globals() throws Exception{
_database = new anywheresoftware.b4a.sql.SQL();
_cursor = new anywheresoftware.b4a.sql.SQL.ResultSetWrapper();
_list_idfake = new anywheresoftware.b4a.objects.collections.List();
_list_id = new anywheresoftware.b4a.objects.collections.List();
_list_arabic_name = new anywheresoftware.b4a.objects.collections.List();
_list_en_name = new anywheresoftware.b4a.objects.collections.List();
_recneshan = new com.aghajari.rv.Amir_RecyclerView();
_panel = new anywheresoftware.b4a.objects.PanelWrapper();
_lab_back = new anywheresoftware.b4a.objects.LabelWrapper();
_lab_share = new anywheresoftware.b4a.objects.LabelWrapper();
_label1 = new anywheresoftware.b4a.objects.LabelWrapper();
_ed_search = new de.amberhome.objects.appcompat.ACEditTextWrapper();
_ime = new anywheresoftware.b4a.objects.IME();
return "";
}
/**
 * With an empty search field this leaves through action 14. Otherwise it only clears the field, so
 * one back press empties the search and the next one leaves.
 */
public String  _handleback() throws Exception{
if (_ed_search.getText().equals("")) { 
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,actbook.getObject(),"show_hide_frag",func._fragmentaction(ba,14,this,""));
 }else {
_hidekeyboard();
// Clearing the text raises the text-changed event, which reruns the query with an empty term and
// so lists every book again.
_ed_search.setText(BA.ObjectToCharSequence(""));
 };
return "";
}
/**
 * Does nothing until the lists are initialized in onCreateView, so text events raised while the
 * layout loads are ignored.
 */
public String  _ed_search_textchanged(String _old,String _new) throws Exception{
if (_list_idfake.IsInitialized()) { 
_list_idfake.Clear();
_list_id.Clear();
_list_arabic_name.Clear();
_list_en_name.Clear();
// Uses the same language filter as onCreateView, with "1" as the default, and binds the search
// term as a parameter wrapped in wildcards, so typing "ab" matches names containing "ab" anywhere.
_cursor = (anywheresoftware.b4a.sql.SQL.ResultSetWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.ResultSetWrapper(), _database.ExecQuery2("SELECT idindex,name,id,enname FROM book where lang = '"+func._getpreference(ba,"lan2FaEn",BA.NumberToString(1))+"' and name LIKE ? order by idindex asc",new String[]{"%"+_new+"%"}));
while (_cursor.NextRow()) {
_list_arabic_name.Add((Object)(_cursor.GetString("name")));
_list_idfake.Add((Object)(_cursor.GetInt("id")));
_list_id.Add((Object)(_cursor.GetInt("idindex")));
_list_en_name.Add((Object)(_cursor.GetString("enname")));
 }
;
_cursor.Close();
// The refresh is queued rather than called, so it runs through callSub after this event finishes.
anywheresoftware.b4a.keywords.Common.CallSubDelayed(ba,this,"ref_rec");
 };
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
return "";
}
public String  _lab_back_click() throws Exception{
_handleback();
return "";
}
public String  _lab_share_click() throws Exception{
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,actbook.getObject(),"show_hide_frag",func._fragmentaction(ba,33,this,""));
return "";
}
public String  _onkeydown(int _keycode) throws Exception{
switch (_keycode) {
case anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK:
_handleback();
 break;
}
;
return "";
}
/**
 * The sender is the tapped item panel, whose tag holds its position as set in onbindviewholder.
 */
public String  _pan_click() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pnl2 = null;
int _index = 0;
_pnl2 = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl2.setObject((android.view.ViewGroup)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
_index = 0;
// The tag is stored as an Integer and converted back through a number to an int index.
_index = (int)(BA.ObjectToNumber(_pnl2.getTag()));
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,actbook.getObject(),"show_hide_frag",func._fragmentaction(ba,32,this,""));
// Saves idindex, name and enname of the tapped book as strings under three preference keys.
func._setpreference(ba,"idIndBop",BA.ObjectToString(_list_id.Get(_index)));
func._setpreference(ba,"nameBookP",BA.ObjectToString(_list_arabic_name.Get(_index)));
func._setpreference(ba,"ennameBP",BA.ObjectToString(_list_en_name.Get(_index)));
return "";
}
/**
 * The item count comes from _list_idfake alone, so any list shorter than it would fail when bound.
 */
public int  _recneshan_getitemcount() throws Exception{
return _list_idfake.getSize();
}
/**
 * Finds the view built in oncreateviewholder: the holder's first child is the item panel and that
 * panel's first child is the label.
 */
public String  _recneshan_onbindviewholder(anywheresoftware.b4a.objects.PanelWrapper _vh,int _index) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
anywheresoftware.b4a.objects.LabelWrapper _lab = null;
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl.setObject((android.view.ViewGroup)(_vh.GetView((int) (0)).getObject()));
_lab = new anywheresoftware.b4a.objects.LabelWrapper();
_lab.setObject((android.widget.TextView)(_pnl.GetView((int) (0)).getObject()));
// Shows id and name joined by "- ", for example id 12 gives "12- " followed by the name.
_lab.setText(BA.ObjectToCharSequence(BA.ObjectToString(_list_idfake.Get(_index))+"- "+BA.ObjectToString(_list_arabic_name.Get(_index))));
_lab.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets(func._getfontname(ba)));
_lab.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_lab.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
func._fittextsize(ba,_lab,14);
// The tag gives _pan_click the position of the item that was tapped.
_pnl.setTag((Object)(_index));
_pnl.setElevation((float)(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4))));
func._setgradientstatebackground(ba,(anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_pnl.getObject())),anywheresoftware.b4a.keywords.Common.Colors.White,(int) (0x99eeeeee),(float)(25));
// Sizes match oncreateviewholder: a 1.25% margin plus the 30% panel plus another 1.25% gives the
// 32.5% holder width, and 5dip plus 60dip plus 15dip gives the 80dip height.
_pnl.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float)(30),ba));
_vh.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float)(32.5),ba));
_pnl.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)));
_vh.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (80)));
return "";
}
/**
 * The item panel uses the event prefix pan, so its clicks reach _pan_click.
 */
public String  _recneshan_oncreateviewholder(anywheresoftware.b4a.objects.PanelWrapper _vh,int _viewtype) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
anywheresoftware.b4a.objects.LabelWrapper _lab = null;
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl.Initialize(ba,"pan");
_vh.AddView((android.view.View)(_pnl.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float)(1.25),ba),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float)(30),ba),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)));
_lab = new anywheresoftware.b4a.objects.LabelWrapper();
_lab.Initialize(ba,"");
// The label sits 1% in from the panel's left edge, is 28% of the screen wide and 50dip tall,
// leaving 5dip at the top and 5dip at the bottom of the 60dip panel.
_pnl.AddView((android.view.View)(_lab.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float)(1),ba),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float)(28),ba),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
return "";
}
public String  _ref_rec() throws Exception{
// Asks the adapter to rebind everything, since the lists were replaced in full.
_recneshan.getAdapter2().NotifyDataSetChanged();
return "";
}
// Shows a loading label, then builds the layout and loads the book list from the database.
public static class ResumableSub_onCreateView extends BA.ResumableSub {
public ResumableSub_onCreateView(com.garbelio.abtahiBook.molaghat.fragprv_book1 parent,anywheresoftware.b4a.objects.PanelWrapper _panel_) {
this.parent = parent;
this._panel_ = _panel_;
}
com.garbelio.abtahiBook.molaghat.fragprv_book1 parent;
anywheresoftware.b4a.objects.PanelWrapper _panel_;
/**
 * A field rather than a local, so the loading label survives from state 0 to state 9 across the
 * sleep.
 */
anywheresoftware.b4a.objects.LabelWrapper _l2n = null;

/**
 * Each case sets the next state before doing its work, and the loop runs until a case returns. The
 * order is 0, a sleep, 9, 1, then 3 when needed, 4, the 5 and 7 read loop, 8, and finally -1.
 */
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
return;

case 0:
this.state = 1;
// _panel must be set here because _initlayout loads the layout into it.
parent._panel = _panel_;
parent._panel.setColor((int) (0xfffbfdff));
_l2n = new anywheresoftware.b4a.objects.LabelWrapper();
_l2n.Initialize(ba,"");
// Centres the label vertically, with its top at half the screen height minus 30dip and a height of
// 60dip; on an 800px screen at density 1 it spans 370 to 430.
parent._panel.AddView((android.view.View)(_l2n.getObject()),(int) (0),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float)(50),ba)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30))),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float)(100),ba),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)));
_l2n.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.CreateNew(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets(func._getfontname(ba)),anywheresoftware.b4a.keywords.Common.Typeface.STYLE_BOLD));
_l2n.setText(BA.ObjectToCharSequence(func._getstringresource(ba,(int) (54))));
_l2n.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_l2n.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_l2n.setTextSize((float)(14));
_l2n.setVisible(anywheresoftware.b4a.keywords.Common.True);
// Returns to the message loop for 5ms so the loading label can appear before the layout work. The
// routine re-enters at state 9.
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (5));
this.state = 9;
return;
case 9:
this.state = 1;
parent._initlayout();
_l2n.setVisible(anywheresoftware.b4a.keywords.Common.False);
// The IME uses the event prefix ime, so the search field's action key calls _ime_handleaction.
parent._ime.Initialize("ime");
parent._ime.AddHandleActionEvent((android.widget.EditText)(parent._ed_search.getObject()),ba);
break;
case 1:
this.state = 4;
// The database is opened once per instance and reused on later calls to onCreateView.
if (!parent._database.IsInitialized()) {
this.state = 3;
}
break;
case 3:
this.state = 4;
// The true flag tells the SQL library to create the file in the internal folder if it is missing.
parent._database.Initialize(anywheresoftware.b4a.objects.streams.File.getDirInternal(),"quransooreh.db",true);
break;
case 4:
this.state = 5;
// Initializing the lists resets them and also lets _ed_search_textchanged run from now on.
parent._list_idfake.Initialize();
parent._list_id.Initialize();
parent._list_arabic_name.Initialize();
parent._list_en_name.Initialize();
parent._cursor = (anywheresoftware.b4a.sql.SQL.ResultSetWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.ResultSetWrapper(), parent._database.ExecQuery("SELECT id,idindex,name,enname FROM book where lang = '"+func._getpreference(ba,"lan2FaEn",BA.NumberToString(1))+"' order by idindex asc"));
break;
case 5:
this.state = 8;
// States 5 and 7 form the row loop: 7 adds one row to all four lists and goes back to 5 until
// NextRow reports no more rows, then 8 follows.
if (parent._cursor.NextRow()) {
this.state = 7;
}
break;
case 7:
this.state = 5;
parent._list_arabic_name.Add((Object)(parent._cursor.GetString("name")));
parent._list_idfake.Add((Object)(parent._cursor.GetInt("id")));
parent._list_id.Add((Object)(parent._cursor.GetInt("idindex")));
parent._list_en_name.Add((Object)(parent._cursor.GetString("enname")));
break;
case 8:
this.state = -1;
// Closes the cursor and sets state -1, so the next pass of the loop returns.
parent._cursor.Close();
break;

        default:
            break;
            }
        }
    }
}
/**
 * Returns at the first Sleep, so the caller continues before the layout is built and the lists are
 * loaded.
 */
public void  _oncreateview(anywheresoftware.b4a.objects.PanelWrapper _panel) throws Exception{
ResumableSub_onCreateView rsub = new ResumableSub_onCreateView(this,_panel);
rsub.resume(ba, null);
}
/**
 * Records the sender and dispatches only REF_REC, which the delayed call in _ed_search_textchanged
 * depends on. Any other name returns SubNotFound.
 */
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "REF_REC"))
	return _ref_rec();
return BA.SubDelegator.SubNotFound;
}
}
