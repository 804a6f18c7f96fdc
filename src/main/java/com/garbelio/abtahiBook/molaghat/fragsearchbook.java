/*
 * Runs a search screen over book databases. It lists the books of the chosen language in one
 * recycler and the matching rows of a text search in another. onCreateView must run first: it
 * loads the layout into the host panel, opens the book database picked by the "lan2FaEn"
 * preference and reads the book catalog from quransooreh.db into three parallel lists. A tap on a
 * book or on the all-books label sets _selectedbook and the "idBookSearch" preference.
 * lab_search_click then runs LIKE queries on the farsi1 column and fills six parallel result
 * lists, which the search recycler binds by position. Tapping a result writes its details to
 * preferences and asks actbook, by name, to switch fragments.
 */
package com.garbelio.abtahiBook.molaghat;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.IME;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;

import com.aghajari.rv.Amir_RecyclerView;

import de.amberhome.objects.appcompat.ACEditTextWrapper;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Implements SubDelegator so that subs called by name, such as the CallSubDelayed targets
 * "refRecBook" and "showKey", reach this object through callSub.
 */
public class fragsearchbook extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Shared by all instances: filled by reflection over the class during the first
     * innerInitialize and then reused by later instances.
     */
    private static HashMap<String, Method> htSubs;
    /**
     * Creates the BA context once per instance, then runs _class_globals so that every field holds
     * a fresh wrapper. In shell mode it calls that method by reflection; otherwise it raises it as
     * the "class_globals" event.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.garbelio.abtahiBook.molaghat.fragsearchbook");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", fragsearchbook.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }
public Common __c = null;
public Amir_RecyclerView _recsearch = null;
public ACEditTextWrapper _ed_search = null;
public LabelWrapper _lab_search = null;
public LabelWrapper _l_number = null;
/**
 * Opened once in onCreateView from a file chosen by language. Each book is a table in it, named by
 * an entry of _list_pic.
 */
public SQL _bookdb = null;
/**
 * Shared by the catalog query and both search paths. Each path closes it after it has read all
 * rows.
 */
public SQL.ResultSetWrapper _bookcursor = null;
public SQL _qurandb = null;
/**
 * The six result lists from here through _list_farsi_book are parallel, and index i in each
 * describes the same matched row: page, row id, farsi text, farsi1 text, table name and book
 * display name. They are cleared together at the start of every search.
 */
public List _list_aye = null;
public List _list_id1 = null;
public List _list_tfob_asli = null;
public List _list_tfob_faree = null;
public List _list_name_faree = null;
public List _list_farsi_book = null;
/**
 * With _list_doaa_name and _list_pic, forms the book catalog read in idindex order: the id, the
 * display name and the table name share one index.
 */
public List _list_id2 = null;
public List _list_doaa_name = null;
public List _list_pic = null;
/**
 * The normalized key of the last search. Binding uses it to find the match and highlight it, and
 * it is emptied when a search runs with an empty box.
 */
public String _searchtext = "";
public Amir_RecyclerView _recbook = null;
/**
 * Holds either "all_book" or a table name from _list_pic, and that choice decides whether a search
 * queries one table or every table.
 */
public String _selectedbook = "";
public PanelWrapper _rootpanel = null;
public LabelWrapper _lab_back = null;
public LabelWrapper _laball = null;
public LabelWrapper _label1 = null;
/**
 * Set by the IME height event. While it is true, the last row of each recycler gets extra padding
 * of half the screen height so it can scroll above the keyboard.
 */
public boolean _keyboardup = false;
public IME _ime = null;
public dateutils _dateutils = null;
public main _main_2 = null;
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

/**
 * Loads the "searchlayoutbd" layout into _rootpanel, which binds the designer views to their
 * fields, so it needs _rootpanel set first. The rest styles those views with string resources and
 * the font returned by func.
 */
public String  _initlayout() throws Exception{
_rootpanel.LoadLayout("searchlayoutbd", ba);
func._setgradientstatebackground(ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) _lab_back.getObject()),864015281,-2008245637,16.0F);
// Focus goes to the search box so that the keyboard opened later by showKey types there.
_ed_search.RequestFocus();
_ed_search.setColor(Colors.Transparent);
_ed_search.setHint(func._getstringresource(ba,64));
_laball.setText(BA.ObjectToCharSequence(func._getstringresource(ba,154)));
_label1.setText(BA.ObjectToCharSequence(func._getstringresource(ba,73)));
func._color_border(ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) _lab_search.getObject()),847238065,Common.DipToCurrent(15));
_ed_search.setTypeface(TypefaceWrapper.LoadFromAssets(func._getfontname(ba)));
_laball.setTypeface(TypefaceWrapper.CreateNew(TypefaceWrapper.LoadFromAssets(func._getfontname(ba)),TypefaceWrapper.STYLE_BOLD));
_label1.setTypeface(TypefaceWrapper.CreateNew(TypefaceWrapper.LoadFromAssets(func._getfontname(ba)),TypefaceWrapper.STYLE_BOLD));
_l_number.setTypeface(TypefaceWrapper.LoadFromAssets(func._getfontname(ba)));
func._fittextsize(ba,_label1,14);
return "";
}
/**
 * Replaces every view, database and list field with a new, uninitialized wrapper. The lists only
 * become usable when onCreateView initializes them.
 */
public String  _class_globals() throws Exception{
_recsearch = new Amir_RecyclerView();
_ed_search = new ACEditTextWrapper();
_lab_search = new LabelWrapper();
_l_number = new LabelWrapper();
_bookdb = new SQL();
_bookcursor = new SQL.ResultSetWrapper();
_qurandb = new SQL();
_list_aye = new List();
_list_id1 = new List();
_list_tfob_asli = new List();
_list_tfob_faree = new List();
_list_name_faree = new List();
_list_farsi_book = new List();
_list_id2 = new List();
_list_doaa_name = new List();
_list_pic = new List();
_searchtext = "";
_recbook = new Amir_RecyclerView();
_selectedbook = "";
_rootpanel = new PanelWrapper();
_lab_back = new LabelWrapper();
_laball = new LabelWrapper();
_label1 = new LabelWrapper();
_keyboardup = false;
_ime = new IME();
return "";
}
/**
 * Asks actbook, by sub name "show_hide_frag", to act on this fragment with action code 14; opening
 * a result uses code 16 instead.
 */
public String  _hidefragment() throws Exception{
Common.CallSubNew2(ba,actbook.getObject(),"show_hide_frag",func._fragmentaction(ba,14,this,""));
return "";
}
public String  _hidekeyboard() throws Exception{
_ime.HideKeyboard(ba);
return "";
}
/**
 * The keyboard's action key on the search box runs the same search as tapping the search label.
 */
public boolean  _ime_handleaction() throws Exception{
_lab_search_click();
return true;
}
/**
 * A shrinking height means the keyboard has appeared: for example 1200 < 1800 gives true. Both
 * recyclers are rebound later through delayed calls so that the last-row padding follows.
 */
public String  _ime_heightchanged(int _newheight,int _oldheight) throws Exception{
_keyboardup = _newheight<_oldheight;
Common.CallSubDelayed(ba,this,"refRecBook");
Common.CallSubDelayed(ba,this,"refRecSearch");
return "";
}
public String  _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
return "";
}
/**
 * Scrolls the book strip so that item _ndx sits 100 dip from the start. onCreateView calls it
 * delayed, after the adapter has been set.
 */
public String  _jumprecycler(int _ndx) throws Exception{
_recbook.ScrollToPositionWithOffset(_ndx,Common.DipToCurrent(100));
return "";
}
public String  _lab_back_click() throws Exception{
_hidefragment();
return "";
}
/**
 * Runs the search as a resumable sub, because the all-books path sleeps between tables. This call
 * returns at the first Sleep, before the results exist.
 */
public void  _lab_search_click() throws Exception{
ResumableSub_lab_search_Click rsub = new ResumableSub_lab_search_Click(this);
rsub.resume(ba, null);
}
public String  _laball_click() throws Exception{
// 9999 selects every book
func._setpreference(ba,"idBookSearch",BA.NumberToString(9999));
// The selection scope changes, so the strip is redrawn and a search that is already typed is rerun
// over every book.
_selectedbook = "all_book";
func._color_border1(ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) _laball.getObject()),-2824757,Common.DipToCurrent(10),Common.DipToCurrent(1),-6435707);
Common.CallSubDelayed(ba,this,"refRecBook");
if (_ed_search.getText().length()>0) { 
_lab_search_click();
 };
return "";
}
/**
 * Must receive the host panel before any other sub touches views. The setup continues in
 * ResumableSub_onCreateView across a short sleep.
 */
public void  _oncreateview(PanelWrapper _parentpanel) throws Exception{
ResumableSub_onCreateView rsub = new ResumableSub_onCreateView(this,_parentpanel);
rsub.resume(ba, null);
}
public String  _onkeyup(int _keycode) throws Exception{
if (_keycode==KeyCodes.KEYCODE_BACK) { 
_hidefragment();
 };
return "";
}
/**
 * Handles a tap on a result row: stores the match's page, row id, search text, table, book id and
 * book name in preferences, then asks actbook to switch with action code 16.
 */
public String  _p_grid_asli_click() throws Exception{
PanelWrapper _p = null;
int _i = 0;
int _bookid = 0;
_hidekeyboard();
_p = new PanelWrapper();
_p = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup) Common.Sender(ba));
// The tag is the row position set by _recsearch_onbindviewholder, so _i indexes all six result
// lists.
_i = (int)(BA.ObjectToNumber(_p.getTag()));
// Remembering the tapped position lets the rebind give that row its own background.
func._setpreference(ba,"posSeQur",BA.NumberToString(_i));
Common.CallSubDelayed(ba,this,"refRecSearch");
func._setpreference(ba,"search",BA.ObjectToString(_list_aye.Get(_i)));
func._setpreference(ba,"searchID",BA.ObjectToString(_list_id1.Get(_i)));
func._setpreference(ba,"txtSearchbd",_searchtext);
func._setpreference(ba,"ennameBook",BA.ObjectToString(_list_name_faree.Get(_i)));
// Results keep the table name, not the id, so the name's position in _list_pic is looked up and
// the id at that same position in _list_id2 is read. For example, a table found third in _list_pic
// gives _list_id2 item 2.
_bookid = (int)(BA.ObjectToNumber(_list_id2.Get(_list_pic.IndexOf(_list_name_faree.Get(_i)))));
func._setpreference(ba,"idBook",BA.NumberToString(_bookid));
func._setpreference(ba,"NameBook",BA.ObjectToString(_list_farsi_book.Get(_i)));
Common.CallSubNew2(ba,actbook.getObject(),"show_hide_frag",func._fragmentaction(ba,16,this,""));
return "";
}
/**
 * Handles a tap on a book chip: the tag is the catalog index. It stores that book's id and table
 * name, redraws the strip so the highlight moves, reruns a typed search within that book, and
 * resets the all-books label's border.
 */
public String  _p_grid_asli1_click() throws Exception{
PanelWrapper _p = null;
int _i = 0;
_hidekeyboard();
_p = new PanelWrapper();
_p = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup) Common.Sender(ba));
_i = (int)(BA.ObjectToNumber(_p.getTag()));
func._setpreference(ba,"idBookSearch",BA.ObjectToString(_list_id2.Get(_i)));
_selectedbook = BA.ObjectToString(_list_pic.Get(_i));
Common.CallSubDelayed(ba,this,"refRecBook");
if (_ed_search.getText().length()>0) { 
_lab_search_click();
 };
func._color_border1(ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) _laball.getObject()),Colors.White,Common.DipToCurrent(10),Common.DipToCurrent(1),-6435707);
return "";
}
/**
 * One book chip per catalog entry.
 */
public int  _recbook_getitemcount() throws Exception{
return _list_id2.getSize();
}
/**
 * Fills a chip with the book's display name. It gives the chip a distinct border when its id
 * equals the stored "idBookSearch", which compares as strings.
 */
public String  _recbook_onbindviewholder(PanelWrapper _holder,int _position) throws Exception{
PanelWrapper _p = null;
LabelWrapper _label1 = null;
_p = new PanelWrapper();
_p = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup) _holder.GetView(0).getObject());
_label1 = new LabelWrapper();
_label1 = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView) _p.GetView(0).getObject());
_p.setElevation((float) (Common.DipToCurrent(0)));
_label1.setTypeface(TypefaceWrapper.CreateNew(TypefaceWrapper.LoadFromAssets(func._getfontname(ba)),TypefaceWrapper.STYLE_BOLD));
_label1.setText(BA.ObjectToCharSequence(_list_doaa_name.Get(_position)));
_label1.setGravity(Bit.Or(Gravity.CENTER,Gravity.CENTER_VERTICAL));
_label1.setTextColor(Colors.Black);
_label1.setTextSize((float) (12));
// highlight the currently selected book
if (func._getstoredsetting(ba,"idBookSearch").equals(BA.ObjectToString(_list_id2.Get(_position)))) { 
func._color_border1(ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) _p.getObject()),-2824757,Common.DipToCurrent(10),Common.DipToCurrent(1),-6435707);
 }else {
func._color_border1(ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) _p.getObject()),Colors.White,Common.DipToCurrent(10),Common.DipToCurrent(1),-6435707);
 };
// The panel ends at the label's bottom: 2 dip top plus 48 dip height gives 50 dip, and the holder
// adds 5 dip of spacing.
_p.setHeight((int) (_label1.getTop()+_label1.getHeight()));
// the last item gets extra space while the keyboard is shown
if (_position==_list_id2.getSize()-1) { 
if (_keyboardup) { 
_holder.setHeight((int) (_p.getHeight()+Common.DipToCurrent(5)+Common.PerYToCurrent((float) (50),ba)));
 }else {
_holder.setHeight((int) (_p.getHeight()+Common.DipToCurrent(5)));
 };
 }else {
_holder.setHeight((int) (_p.getHeight()+Common.DipToCurrent(5)));
 };
// p_grid_asli1_click reads this tag to find the catalog index.
_p.setTag((Object)(_position));
return "";
}
/**
 * Each holder gets a single panel, 32% of the width, with event prefix "p_grid_asli1" so taps
 * reach p_grid_asli1_click. The bind step finds its label as child 0.
 */
public String  _recbook_oncreateviewholder(PanelWrapper _holder,int _viewtype) throws Exception{
PanelWrapper _p = null;
LabelWrapper _label = null;
_p = new PanelWrapper();
_p.Initialize(ba,"p_grid_asli1");
_holder.AddView((View)(_p.getObject()),Common.PerXToCurrent((float) (1),ba),(int) (0),Common.PerXToCurrent((float) (32),ba),Common.DipToCurrent(50));
_label = new LabelWrapper();
_label.Initialize(ba,"");
_p.AddView((View)(_label.getObject()),Common.PerXToCurrent((float) (0),ba),Common.DipToCurrent(2),Common.PerXToCurrent((float) (32),ba),Common.DipToCurrent(48));
return "";
}
/**
 * One row per match found by the last search.
 */
public int  _recsearch_getitemcount() throws Exception{
return _list_aye.getSize();
}
/**
 * The title reads "n- <resource 121> page - <resource 115> book", with n counted from 1. label2
 * shows the farsi1 text with the key highlighted, and label3 holds the farsi text but stays
 * hidden.
 */
public String  _recsearch_onbindviewholder(PanelWrapper _holder,int _position) throws Exception{
PanelWrapper _p = null;
LabelWrapper _label1 = null;
LabelWrapper _label2 = null;
LabelWrapper _label3 = null;
String _tc = "";
String _td = "";
int _in = 0;
_p = new PanelWrapper();
_p = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup) _holder.GetView(0).getObject());
_label1 = new LabelWrapper();
_label1 = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView) _p.GetView(0).getObject());
_label2 = new LabelWrapper();
_label2 = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView) _p.GetView(1).getObject());
_label3 = new LabelWrapper();
_label3 = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView) _p.GetView(2).getObject());
_label1.setTop(Common.DipToCurrent(5));
_label1.setTypeface(TypefaceWrapper.CreateNew(TypefaceWrapper.LoadFromAssets(func._getfontname(ba)),TypefaceWrapper.STYLE_BOLD));
func._setmarquee(ba,_label1,"END");
_label1.setText(BA.ObjectToCharSequence(BA.NumberToString(_position+1)+"- "+func._getstringresource(ba,121)+" "+BA.ObjectToString(_list_aye.Get(_position))+" - "+func._getstringresource(ba,115)+" "+BA.ObjectToString(_list_farsi_book.Get(_position))));
_label1.setGravity(Bit.Or(Gravity.RIGHT,Gravity.CENTER_VERTICAL));
_label1.setTextColor(Colors.Black);
_label1.setTextSize((float) (14));
_label2.setTop((int) (_label1.getTop()+_label1.getHeight()));
_label2.setTypeface(TypefaceWrapper.LoadFromAssets(func._getfontname(ba)));
_label3.setTop((int) (_label1.getTop()+_label1.getHeight()));
_label3.setTypeface(TypefaceWrapper.LoadFromAssets(func._getfontname(ba)));
_tc = BA.ObjectToString(_list_tfob_asli.Get(_position));
_td = BA.ObjectToString(_list_tfob_faree.Get(_position));
// start the shown text shortly before the match
_in = (int) (_td.indexOf(_searchtext)-40);
// The cut applies only when the match starts at least 40 characters in. A match at index 100 cuts
// both texts from 60. A match at 25 gives -15, and a missing key gives -41; in both cases the full
// text is shown.
if (_in>=0) { 
_td = _td.substring(_in,_td.length());
_tc = _tc.substring(_in,_tc.length());
 };
_label2.setText(BA.ObjectToCharSequence(func._highlightword(ba,_td,_searchtext).getObject()));
func._setmarquee(ba,_label2,"END");
_label2.setGravity(Bit.Or(Gravity.RIGHT,Gravity.CENTER_VERTICAL));
_label2.setTextSize((float) (14));
func._setmarquee(ba,_label3,"END");
_label3.setGravity(Bit.Or(Gravity.RIGHT,Gravity.CENTER_VERTICAL));
_label3.setTextSize((float) (14));
_label3.setText(BA.ObjectToCharSequence(_tc));
_label3.setColor(Colors.Transparent);
_label3.setTextColor(Colors.Gray);
_label2.setTextColor(Colors.Gray);
_label3.setVisible(false);
// "posSeQur" is stored as a string, so it is parsed before comparing. Each search resets it to -1,
// so no row is marked until a tap. Other rows alternate backgrounds by even and odd position.
if (_position==Double.parseDouble(func._getstoredsetting(ba,"posSeQur"))) { 
func._setgradientstatebackground(ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) _p.getObject()),-3276839,866757033,0.0F);
 }else {
if (_position%2==0) { 
func._setgradientstatebackground(ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) _p.getObject()),Colors.White,866757033,0.0F);
 }else {
func._setgradientstatebackground(ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) _p.getObject()),(int) (0xffeeeeee),872415231,0.0F);
 };
 };
// The row ends 2 dip below label2, which was moved under label1 above.
_p.setHeight((int) (_label2.getTop()+_label2.getHeight()+Common.DipToCurrent(2)));
// the last item gets extra space while the keyboard is shown
if (_position==_list_aye.getSize()-1) { 
if (_keyboardup) { 
_holder.setHeight((int) (_p.getHeight()+Common.DipToCurrent(5)+Common.PerYToCurrent((float) (50),ba)));
 }else {
_holder.setHeight((int) (_p.getHeight()+Common.DipToCurrent(5)));
 };
 }else {
_holder.setHeight((int) (_p.getHeight()+Common.DipToCurrent(5)));
 };
// p_grid_asli_click reads this position to index the result lists.
_p.setTag((Object)(_position));
return "";
}
/**
 * Each holder gets a panel 65% wide and 85 dip high, with event prefix "p_grid_asli". label1 and
 * label3 share the same top and label2 sits below them; bind uses the child order 0, 1, 2.
 */
public String  _recsearch_oncreateviewholder(PanelWrapper _holder,int _viewtype) throws Exception{
PanelWrapper _p = null;
LabelWrapper _label1 = null;
LabelWrapper _label2 = null;
LabelWrapper _label3 = null;
_p = new PanelWrapper();
_p.Initialize(ba,"p_grid_asli");
_holder.AddView((View)(_p.getObject()),Common.PerXToCurrent((float) (0),ba),(int) (0),Common.PerXToCurrent((float) (65),ba),Common.DipToCurrent(85));
_label1 = new LabelWrapper();
_label1.Initialize(ba,"");
_p.AddView((View)(_label1.getObject()),Common.PerXToCurrent((float) (1),ba),Common.DipToCurrent(5),Common.PerXToCurrent((float) (63),ba),Common.DipToCurrent(40));
_label2 = new LabelWrapper();
_label2.Initialize(ba,"");
_p.AddView((View)(_label2.getObject()),Common.PerXToCurrent((float) (1),ba),(int) (_label1.getTop()+_label1.getHeight()+Common.DipToCurrent(5)),Common.PerXToCurrent((float) (63),ba),Common.DipToCurrent(40));
_label3 = new LabelWrapper();
_label3.Initialize(ba,"");
_p.AddView((View)(_label3.getObject()),Common.PerXToCurrent((float) (1),ba),Common.DipToCurrent(5),Common.PerXToCurrent((float) (63),ba),Common.DipToCurrent(40));
return "";
}
/**
 * Makes the adapter rebind every chip. It is reached through CallSubDelayed, so it runs after the
 * current event finishes.
 */
public String  _refrecbook() throws Exception{
_recbook.getAdapter2().NotifyDataSetChanged();
_recbook.getAdapter2().NotifyItemRemoved(0);
return "";
}
/**
 * Rebinds every result row, so binding picks up new lists, the marked position and the keyboard
 * padding.
 */
public String  _refrecsearch() throws Exception{
_recsearch.getAdapter2().NotifyDataSetChanged();
_recsearch.getAdapter2().NotifyItemRemoved(0);
return "";
}
/**
 * Opens the keyboard on the search box. onCreateView calls it delayed, once the screen is built.
 */
public String  _showkey() throws Exception{
_ime.ShowKeyboard(_ed_search.getObject());
return "";
}
/**
 * Routes the four subs called by name here. The sender is saved first so that Common.Sender works
 * inside them, and any other name returns SubNotFound.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "JUMPRECYCLER"))
	return _jumprecycler(((Number)args[0]).intValue());
if (BA.fastSubCompare(sub, "REFRECBOOK"))
	return _refrecbook();
if (BA.fastSubCompare(sub, "REFRECSEARCH"))
	return _refrecsearch();
if (BA.fastSubCompare(sub, "SHOWKEY"))
	return _showkey();
return BA.SubDelegator.SubNotFound;
}
/**
 * Runs as a state machine: each case sets the next state, and Sleep returns from resume until the
 * framework calls resume again at the saved state. That is why locals such as _i and _count are
 * fields.
 */
public static class ResumableSub_lab_search_Click extends BA.ResumableSub {
public ResumableSub_lab_search_Click(fragsearchbook parent) {
this.parent = parent;
}
fragsearchbook parent;
String _searchkey = "";
int _count = 0;
int _step = 0;
int _limit = 0;
int _i = 0;
String _name = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

// The result lists and the marked row are reset before the text is checked, so even an empty
// search clears old results.
case 0:
this.state = 1;
parent._hidekeyboard();
parent._list_aye.Clear();
parent._list_id1.Clear();
parent._list_tfob_asli.Clear();
parent._list_tfob_faree.Clear();
parent._list_name_faree.Clear();
parent._list_farsi_book.Clear();
func._setpreference(ba,"posSeQur",BA.NumberToString(-1));
break;

case 1:
this.state = 24;
if (parent._ed_search.getText().length()>0) { 
this.state = 3;
}else {
this.state = 23;
}
break;

case 3:
this.state = 4;
// The text is normalized by func._format_farsi and kept in _searchtext so that binding highlights
// the same key that was queried.
_searchkey = func._format_farsi(ba,parent._ed_search.getText());
parent._searchtext = _searchkey;
break;

case 4:
this.state = 21;
if (parent._selectedbook.equals("all_book")) { 
this.state = 6;
}else {
this.state = 16;
}
break;

case 6:
this.state = 7;
// The progress dialog is shown and a 1 ms Sleep follows, so the dialog can draw before the first
// query; execution resumes at state 25.
Common.ProgressDialogShow(ba,BA.ObjectToCharSequence(func._getstringresource(ba,146)));
Common.Sleep(ba,this,1);
this.state = 25;
return;

case 25:
this.state = 7;
_count = 0;
break;

case 7:
// loop over every book table
this.state = 14;
_step = 1;
// Loops over every catalog index: with 5 books, _i runs from 0 to 4. With an empty catalog, _limit
// is -1 and the loop is skipped.
_limit = parent._list_pic.getSize()-1;
_i = 0;
this.state = 26;
break;

case 26:
this.state = 14;
// The loop test covers both step directions; here the step is always 1.
if (_step > 0 && _i <= _limit || _step < 0 && _i >= _limit) this.state = 9;
break;

case 9:
this.state = 10;
// Sleeping 1 ms before each table gives the UI a turn between queries.
Common.Sleep(ba,this,1);
this.state = 28;
return;

case 28:
this.state = 10;
_name = BA.ObjectToString(parent._list_pic.Get(_i));
// Matches rows whose farsi1 contains the key anywhere, with the key passed as a query argument.
// The table's row count is added to the total before its rows are read.
parent._bookcursor = (SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(), parent._bookdb.ExecQuery2("SELECT page,farsi,farsi1,id FROM '"+_name+"' where farsi1 LIKE ? ",new String[] {"%"+_searchkey+"%"}));
_count += parent._bookcursor.getRowCount();
break;

case 10:
this.state = 13;
if (parent._bookcursor.NextRow()) { 
this.state = 12;
}
break;

case 12:
this.state = 10;
parent._list_id1.Add(parent._bookcursor.GetInt("id"));
parent._list_aye.Add(parent._bookcursor.GetInt("page"));
parent._list_tfob_asli.Add(parent._bookcursor.GetString("farsi"));
parent._list_tfob_faree.Add(parent._bookcursor.GetString("farsi1"));
parent._list_name_faree.Add(_name);
// The display name comes from the table name's position in _list_pic, so it matches the catalog
// entry.
parent._list_farsi_book.Add(parent._list_doaa_name.Get(parent._list_pic.IndexOf(_name)));
break;

case 13:
this.state = 27;
// Closes this table's cursor, then state 27 advances _i and returns to the loop test.
parent._bookcursor.Close();
break;

case 27:
this.state = 26;
_i += _step;
break;

case 14:
this.state = 21;
// Shows the total number of matches over all tables.
parent._l_number.setText(BA.ObjectToCharSequence(Integer.valueOf(_count)));
break;

case 16:
this.state = 17;
// The single-book path runs the same query on _selectedbook and shows its row count at once,
// without a dialog or sleeps.
parent._bookcursor = (SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(), parent._bookdb.ExecQuery2("SELECT page,farsi,farsi1,id FROM '"+parent._selectedbook+"' where farsi1 LIKE ? ",new String[] {"%"+_searchkey+"%"}));
parent._l_number.setText(BA.ObjectToCharSequence(Integer.valueOf(parent._bookcursor.getRowCount())));
break;

case 17:
this.state = 20;
if (parent._bookcursor.NextRow()) { 
this.state = 19;
}
break;

case 19:
this.state = 17;
parent._list_id1.Add(parent._bookcursor.GetInt("id"));
parent._list_aye.Add(parent._bookcursor.GetInt("page"));
parent._list_tfob_asli.Add(parent._bookcursor.GetString("farsi"));
parent._list_tfob_faree.Add(parent._bookcursor.GetString("farsi1"));
parent._list_name_faree.Add(parent._selectedbook);
parent._list_farsi_book.Add(parent._list_doaa_name.Get(parent._list_pic.IndexOf(parent._selectedbook)));
break;

case 20:
this.state = 21;
parent._bookcursor.Close();
break;

// Both paths end here: the list is shown, rebound after the current event, and the progress dialog
// is dismissed.
case 21:
this.state = 24;
parent._recsearch.setVisible(true);
Common.CallSubDelayed(ba,parent,"refRecSearch");
Common.ProgressDialogHide();
break;

// With an empty box, the key is cleared and a message from string resource 78 is shown.
case 23:
this.state = 24;
parent._searchtext = "";
func._showmessage(ba,func._getstringresource(ba,78));
break;

case 24:
this.state = -1;
break;

default:
break;
}
}
}
}
/**
 * Builds the screen in steps, using a state machine like the search sub. Its fields keep values
 * across the 5 ms Sleep.
 */
public static class ResumableSub_onCreateView extends BA.ResumableSub {
public ResumableSub_onCreateView(fragsearchbook parent,PanelWrapper _parentpanel) {
this.parent = parent;
this._parentpanel = _parentpanel;
}
fragsearchbook parent;
PanelWrapper _parentpanel;
LabelWrapper _l = null;
String _namedb = "";
String _tx = "";
int _bookid = 0;
int _index = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// Stored first because _initlayout loads the layout into _rootpanel.
parent._rootpanel = _parentpanel;
parent._rootpanel.setColor(-262657);
// temporary label shown while the layout loads
_l = new LabelWrapper();
_l.Initialize(ba,"");
parent._rootpanel.AddView((View)(_l.getObject()),(int) (0),(int) (Common.PerYToCurrent((float) (50),ba)-Common.DipToCurrent(30)),Common.PerXToCurrent((float) (100),ba),Common.DipToCurrent(60));
_l.setTypeface(TypefaceWrapper.CreateNew(TypefaceWrapper.LoadFromAssets(func._getfontname(ba)),TypefaceWrapper.STYLE_BOLD));
_l.setText(BA.ObjectToCharSequence(func._getstringresource(ba,54)));
_l.setGravity(Bit.Or(Gravity.CENTER,Gravity.CENTER_VERTICAL));
_l.setTextColor(Colors.Black);
_l.setTextSize((float) (14));
_l.setVisible(true);
// The 5 ms Sleep lets the temporary label draw before the layout and database work; execution
// resumes at state 33.
Common.Sleep(ba,this,5);
this.state = 33;
return;

case 33:
this.state = 1;
parent._initlayout();
_l.setVisible(false);
// Registers the IME under prefix "ime", so ime_heightchanged fires on keyboard changes and
// ime_handleaction fires on the search box's action key.
parent._ime.Initialize("ime");
parent._ime.AddHeightChangedEvent(ba);
parent._ime.AddHandleActionEvent(parent._ed_search.getObject(),ba);
func._setpreference(ba,"posSeQur",BA.NumberToString(-1));
// The catalog lists start empty each time the view is created.
parent._list_id2.Initialize();
parent._list_doaa_name.Initialize();
parent._list_pic.Initialize();
_namedb = "";
// The language preference defaults to "1".
_tx = func._getpreference(ba,"lan2FaEn",BA.NumberToString(1));
break;

case 1:
// database file by language
this.state = 10;
// "1", and any value other than "2" or "3", opens book.db; "3" opens book_eng.db and "2" opens
// book_arabi.db.
if (_tx.equals(BA.NumberToString(1))) { 
this.state = 3;
}else if (_tx.equals(BA.NumberToString(3))) { 
this.state = 5;
}else if (_tx.equals(BA.NumberToString(2))) { 
this.state = 7;
}else {
this.state = 9;
}
break;

case 3:
this.state = 10;
_namedb = "book.db";
break;

case 5:
this.state = 10;
_namedb = "book_eng.db";
break;

case 7:
this.state = 10;
_namedb = "book_arabi.db";
break;

case 9:
this.state = 10;
_namedb = "book.db";
break;

case 10:
this.state = 13;
// Each database is opened only when not yet initialized, so a later onCreateView reuses the open
// connection.
if (!parent._bookdb.IsInitialized()) { 
this.state = 12;
}
break;

case 12:
this.state = 13;
parent._bookdb.Initialize(File.getDirInternal(),_namedb,true);
break;

case 13:
this.state = 16;
if (!parent._qurandb.IsInitialized()) { 
this.state = 15;
}
break;

case 15:
this.state = 16;
parent._qurandb.Initialize(File.getDirInternal(),"quransooreh.db",true);
break;

case 16:
this.state = 17;
// The catalog is filtered by the same language preference and ordered by idindex, so the three
// catalog lists stay aligned by position.
parent._bookcursor = (SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(), parent._qurandb.ExecQuery("SELECT idindex,name,enname FROM book  where lang = '"+func._getpreference(ba,"lan2FaEn",BA.NumberToString(1))+"' order by idindex asc"));
break;

case 17:
this.state = 20;
if (parent._bookcursor.NextRow()) { 
this.state = 19;
}
break;

case 19:
this.state = 17;
parent._list_doaa_name.Add(parent._bookcursor.GetString("name"));
parent._list_pic.Add(parent._bookcursor.GetString("enname"));
parent._list_id2.Add(parent._bookcursor.GetInt("idindex"));
break;

case 20:
this.state = 21;
parent._bookcursor.Close();
// The adapter is attached only after the catalog is loaded, so the first item count is already
// right.
parent._recbook.setAdapter((RecyclerView.Adapter)(parent._recbook.DefaultAdapter().getObject()));
func._color_border1(ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) parent._laball.getObject()),Colors.White,Common.DipToCurrent(10),Common.DipToCurrent(1),-6435707);
break;

case 21:
this.state = 32;
// A stored value of "-1" means no choice was made yet, so the first catalog book becomes the
// selection.
if (func._getstoredsetting(ba,"idBookSearch").equals(BA.NumberToString(-1))) { 
this.state = 23;
}else {
this.state = 25;
}
break;

case 23:
this.state = 32;
func._setpreference(ba,"idBookSearch",BA.ObjectToString(parent._list_id2.Get(0)));
parent._selectedbook = BA.ObjectToString(parent._list_pic.Get(0));
break;

case 25:
this.state = 26;
// The preference holds a string, so it is parsed as a number before comparing with 9999.
_bookid = (int)(Double.parseDouble(func._getstoredsetting(ba,"idBookSearch")));
Common.LogImpl("434996297",BA.NumberToString(_bookid),0);
break;

case 26:
// 9999 means every book is selected
this.state = 31;
if (_bookid==9999) { 
this.state = 28;
}else {
this.state = 30;
}
break;

case 28:
this.state = 31;
func._color_border1(ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) parent._laball.getObject()),-2824757,Common.DipToCurrent(10),Common.DipToCurrent(1),-6435707);
parent._selectedbook = "all_book";
break;

case 30:
this.state = 31;
func._color_border1(ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) parent._laball.getObject()),Colors.White,Common.DipToCurrent(10),Common.DipToCurrent(1),-6435707);
// Finds the stored id's position in the catalog, takes the table name at that position and scrolls
// the strip there once layout has run.
_index = parent._list_id2.IndexOf(_bookid);
parent._selectedbook = BA.ObjectToString(parent._list_pic.Get(_index));
Common.CallSubDelayed2(ba,parent,"JumpRecycler",_index);
break;

case 31:
this.state = 32;
break;

case 32:
this.state = -1;
// The result lists are initialized empty, the keyboard is opened by a delayed call, and the book
// strip is shown.
parent._list_id1.Initialize();
parent._list_aye.Initialize();
parent._list_tfob_asli.Initialize();
parent._list_tfob_faree.Initialize();
parent._list_name_faree.Initialize();
parent._list_farsi_book.Initialize();
Common.CallSubDelayed(ba,parent,"showKey");
parent._recbook.setVisible(true);
break;

default:
break;
}
}
}
}
}
