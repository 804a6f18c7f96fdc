/*
 * Lists rows of the favebook table from the SQLite file fav.db in a recycler view placed on a
 * panel supplied by the host, and lets the user open or delete a row. _oncreateview runs as a
 * resumable sub. It shows a placeholder label, pauses, loads the layout, opens the database if
 * needed and fills seven parallel lists from a query. The recycler callbacks read those lists by
 * position. A row click stores that row's values as preferences and hands control to actbook,
 * while a delete removes the row, re-runs the query and schedules ref_rec so the adapter redraws.
 */
package com.garbelio.abtahiBook.molaghat;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class fragneshanbook extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so it is shared by every instance: the first innerInitialize fills it from this
     * class's methods and later instances reuse it.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    public anywheresoftware.b4a.keywords.Common __c = null;
    public anywheresoftware.b4a.sql.SQL _database = null;
    public anywheresoftware.b4a.sql.SQL.ResultSetWrapper _resultcursor = null;
    /**
     * _id and the six lists after it are parallel: index i of each holds one column of the same
     * row (_sureh position, _booksen name, _maan mattn, _enbook number, _enname enname, _page
     * page), so they must always be cleared and filled together.
     */
    public anywheresoftware.b4a.objects.collections.List _id = null;
    public anywheresoftware.b4a.objects.collections.List _sureh = null;
    public anywheresoftware.b4a.objects.collections.List _booksen = null;
    public anywheresoftware.b4a.objects.collections.List _maan = null;
    public anywheresoftware.b4a.objects.collections.List _enbook = null;
    public anywheresoftware.b4a.objects.collections.List _enname = null;
    public anywheresoftware.b4a.objects.collections.List _page = null;
    public com.aghajari.rv.Amir_RecyclerView _recneshan = null;
    public anywheresoftware.b4a.objects.PanelWrapper _pan = null;
    public anywheresoftware.b4a.objects.LabelWrapper _lab_back = null;
    /**
     * Read from the stored setting "booklAs"; 1 selects the query by language only and action 14
     * in show_hide_frag, any other value adds the ennameBook filter and action 21.
     */
    public int _lanu = 0;
    public anywheresoftware.b4a.objects.LabelWrapper _label1 = null;
    /**
     * Language value from the preference "lan2FaEn" (default "1"), bound as the lang parameter of
     * every query.
     */
    public String _l_l = "";
    public b4a.example.dateutils _dateutils = null;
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

    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws java.lang.Exception {
			BA.senderHolder.set(sender);
			if (BA.fastSubCompare(sub, "REF_REC"))
				return _ref_rec();
            return BA.SubDelegator.SubNotFound;
		}

/**
 * Creates the BA only once per instance, then resets the globals either by reflection in shell
 * mode or through raiseEvent2, so every field starts as a fresh empty wrapper.
 */
private void innerInitialize(BA _ba) throws Exception {
    if (ba == null) {
        ba = new BA(_ba, this, htSubs, "com.garbelio.abtahiBook.molaghat.fragneshanbook");
        if (htSubs == null) {
            ba.loadHtSubs(this.getClass());
            htSubs = ba.htSubs;
        }
     }
        if (BA.isShellModeRuntimeCheck(ba)) {
			this.getClass().getMethod("_class_globals", com.garbelio.abtahiBook.molaghat.fragneshanbook.class).invoke(this, new Object[] {null});
		}
        else {
            ba.raiseEvent2(null, true, "class_globals", false);
        }
    }

 /**
  * Needs _pan to be set already, which onCreateView does before pausing; _lab_back and _label1 are
  * used straight after the load, so the layout has to provide them.
  */
 public String loadLayout() throws Exception{
_pan.LoadLayout("neshanlayout",ba);
func._setgradientstatebackground(ba,(anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_lab_back.getObject())),(int) (864015281),(int) (-2008245637),(float) (16));
_label1.setText(BA.ObjectToCharSequence(func._getstringresource(ba,(int) (77))));
_label1.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.CreateNew(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets(func._getfontname(ba)),anywheresoftware.b4a.keywords.Common.Typeface.STYLE_BOLD));
func._fittextsize(ba,_label1,14);
return "";
}
/**
 * The lists are created here but not initialized; onCreateView initializes them before the first
 * query fills them.
 */
public String  _class_globals() throws Exception{
_database = new anywheresoftware.b4a.sql.SQL();
_resultcursor = new anywheresoftware.b4a.sql.SQL.ResultSetWrapper();
_id = new anywheresoftware.b4a.objects.collections.List();
_sureh = new anywheresoftware.b4a.objects.collections.List();
_booksen = new anywheresoftware.b4a.objects.collections.List();
_maan = new anywheresoftware.b4a.objects.collections.List();
_enbook = new anywheresoftware.b4a.objects.collections.List();
_enname = new anywheresoftware.b4a.objects.collections.List();
_page = new anywheresoftware.b4a.objects.collections.List();
_recneshan = new com.aghajari.rv.Amir_RecyclerView();
_pan = new anywheresoftware.b4a.objects.PanelWrapper();
_lab_back = new anywheresoftware.b4a.objects.LabelWrapper();
_lanu = 0;
_label1 = new anywheresoftware.b4a.objects.LabelWrapper();
_l_l = "";
return "";
}
/**
 * Both branches ask actbook to run show_hide_frag with an action built by func._fragmentaction for
 * this fragment; only the action code differs, chosen by _lanu.
 */
public String  _show_hide_frag() throws Exception{
if (_lanu==1) { 
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,actbook.getObject(),"show_hide_frag",func._fragmentaction(ba,(int) (14),fragneshanbook.this,""));
 }else {
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,actbook.getObject(),"show_hide_frag",func._fragmentaction(ba,(int) (21),fragneshanbook.this,""));
 };
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
return "";
}
/**
 * Fired by the delete label of a row (event prefix L_Delete). It removes the row from the table,
 * rebuilds all lists with the same query as _reload_books, and then shows a toast. For example,
 * with ids [9,5,2] a delete at position 1 removes id 5, and after the reload the lists hold [9,2]
 * and the item count is 2.
 */
public String  _l_delete_click() throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _sa = null;
int _index = 0;
_sa = new anywheresoftware.b4a.objects.LabelWrapper();
_sa = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
_index = 0;
//the tag holds the row position set when binding
_index = (int) (BA.ObjectToNumber(_sa.getTag()));
// Looks up the id from _id at the tagged position, so the lists must still match what was on
// screen when the tap happened.
_database.ExecNonQuery("DELETE FROM favebook where id = '"+BA.ObjectToString(_id.Get(_index))+"' ");
_id.Clear();
_sureh.Clear();
_booksen.Clear();
_maan.Clear();
_enbook.Clear();
_enname.Clear();
_page.Clear();
if (_lanu==1) { 
// Rows come back newest id first because of "order by id desc"; this order sets the positions used
// by the tags.
_resultcursor = (anywheresoftware.b4a.sql.SQL.ResultSetWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.ResultSetWrapper(), _database.ExecQuery2("SELECT id,name,number,position,mattn,enname,page FROM favebook where lang = ? order by id desc",new String[]{_l_l}));
 }else {
// The extra enname filter uses the "ennameBook" setting, the same key that _pan_click writes.
_resultcursor = (anywheresoftware.b4a.sql.SQL.ResultSetWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.ResultSetWrapper(), _database.ExecQuery2("SELECT id,name,number,position,mattn,enname,page FROM favebook where enname=? and lang = ? order by id desc",new String[]{func._getstoredsetting(ba,"ennameBook"),_l_l}));
 };
while (_resultcursor.NextRow()) {
_id.Add((Object)(_resultcursor.GetInt("id")));
_sureh.Add((Object)(_resultcursor.GetString("position")));
_booksen.Add((Object)(_resultcursor.GetString("name")));
_maan.Add((Object)(_resultcursor.GetString("mattn")));
_enbook.Add((Object)(_resultcursor.GetString("number")));
_enname.Add((Object)(_resultcursor.GetString("enname")));
_page.Add((Object)(_resultcursor.GetString("page")));
 }
;
// The cursor is closed once every row has been copied into the lists, so nothing later reads from
// it.
_resultcursor.Close();
// Delayed, so the adapter refresh runs after this click handler has returned rather than in the
// middle of it.
anywheresoftware.b4a.keywords.Common.CallSubDelayed(ba,this,"ref_rec");
func._showtoast(ba,func._getstringresource(ba,(int) (81)));
return "";
}
public String  _lab_back_click() throws Exception{
_show_hide_frag();
return "";
}
/**
 * Returns as soon as the resumable sub reaches its Sleep; the rest of the setup runs later, when
 * the sub resumes.
 */
public void  _oncreateview(final anywheresoftware.b4a.objects.PanelWrapper _parent) throws Exception{
ResumableSub_onCreateView rsub = new ResumableSub_onCreateView(this,_parent);
rsub.resume(ba, null);
}
/**
 * State machine for onCreateView: each resume call runs cases in a loop from state until it
 * returns. State 0 pauses and resumes at 14 (layout), then goes through 1/3 (open database), 4
 * (lists and _lanu), 5 into 7 or 9 (query), loops 10/12 over the rows, and ends at 13, where state
 * -1 stops it.
 */
public static class ResumableSub_onCreateView extends BA.ResumableSub {
public ResumableSub_onCreateView(com.garbelio.abtahiBook.molaghat.fragneshanbook parent,anywheresoftware.b4a.objects.PanelWrapper _parent) {
this.parent = parent;
this._parent = _parent;
}
com.garbelio.abtahiBook.molaghat.fragneshanbook parent;
anywheresoftware.b4a.objects.PanelWrapper _parent;
anywheresoftware.b4a.objects.LabelWrapper _l2n = null;

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
parent._pan = _parent;
parent._pan.setColor((int) (-262657));
parent._l_l = func._getpreference(ba,"lan2FaEn",BA.NumberToString(1));
//temporary label shown while the layout is loading
_l2n = new anywheresoftware.b4a.objects.LabelWrapper();
_l2n.Initialize(ba,"");
// Full width and 60dip tall, centered on the vertical middle: on an 800px panel at density 1 its
// top is 400-30 = 370.
parent._pan.AddView((android.view.View)(_l2n.getObject()),(int) (0),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (50),ba)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)));
_l2n.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.CreateNew(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets(func._getfontname(ba)),anywheresoftware.b4a.keywords.Common.Typeface.STYLE_BOLD));
_l2n.setText(BA.ObjectToCharSequence(func._getstringresource(ba,(int) (54))));
_l2n.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_l2n.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_l2n.setTextSize((float) (14));
_l2n.setVisible(anywheresoftware.b4a.keywords.Common.True);
// Yields for 5 ms so the placeholder can appear before the layout load; state is set to 14 just
// below, so the resume goes to the layout step, not to case 1.
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (5));
this.state = 14;
return;
case 1:
this.state = 4;
// The database is opened only once per instance; on later runs of onCreateView the existing
// connection is reused.
if (parent._database.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
// The last argument lets the library create fav.db in the internal folder if it does not exist
// yet.
parent._database.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"fav.db",anywheresoftware.b4a.keywords.Common.True);
 if (true) break;

case 4:
this.state = 5;
parent._id.Initialize();
parent._sureh.Initialize();
parent._booksen.Initialize();
parent._maan.Initialize();
parent._enbook.Initialize();
parent._enname.Initialize();
parent._page.Initialize();
// Double.parseDouble throws on an empty or non-numeric setting; "1" parses to 1.0 and is truncated
// to the int 1.
parent._lanu = (int) (Double.parseDouble(func._getstoredsetting(ba,"booklAs")));
if (true) break;

case 5:
this.state = 10;
if (parent._lanu==1) { 
this.state = 7;
}else {
this.state = 9;
}if (true) break;

case 7:
this.state = 10;
parent._resultcursor = (anywheresoftware.b4a.sql.SQL.ResultSetWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.ResultSetWrapper(), parent._database.ExecQuery2("SELECT id,name,number,position,mattn,enname,page FROM favebook where lang = ? order by id desc",new String[]{parent._l_l}));
 if (true) break;

case 9:
this.state = 10;
parent._resultcursor = (anywheresoftware.b4a.sql.SQL.ResultSetWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.ResultSetWrapper(), parent._database.ExecQuery2("SELECT id,name,number,position,mattn,enname,page FROM favebook where enname=? and lang = ? order by id desc",new String[]{func._getstoredsetting(ba,"ennameBook"),parent._l_l}));
 if (true) break;

// NextRow returning true leads to case 12, which copies one row and comes back here; false leads
// to case 13.
case 10:
this.state = 13;
if (parent._resultcursor.NextRow()) { 
this.state = 12;
}if (true) break;

case 12:
this.state = 10;
parent._id.Add((Object)(parent._resultcursor.GetInt("id")));
parent._sureh.Add((Object)(parent._resultcursor.GetString("position")));
parent._booksen.Add((Object)(parent._resultcursor.GetString("name")));
parent._maan.Add((Object)(parent._resultcursor.GetString("mattn")));
parent._enbook.Add((Object)(parent._resultcursor.GetString("number")));
parent._enname.Add((Object)(parent._resultcursor.GetString("enname")));
parent._page.Add((Object)(parent._resultcursor.GetString("page")));
 if (true) break;

case 13:
this.state = -1;
// Closing the cursor at state 13 also ends the sub, since state -1 makes the next loop pass
// return.
parent._resultcursor.Close();
 if (true) break;

case 14:
this.state = 1;
parent.loadLayout();
_l2n.setVisible(anywheresoftware.b4a.keywords.Common.False);
 if (true) break;

    }
}
}
}
/**
 * Rebuilds the lists with the query chosen by _lanu and schedules ref_rec. It relies on _database
 * being open and the lists being initialized by onCreateView.
 */
public String  _reload_books() throws Exception{
_id.Clear();
_sureh.Clear();
_booksen.Clear();
_maan.Clear();
_enbook.Clear();
_enname.Clear();
_page.Clear();
if (_lanu==1) { 
_resultcursor = (anywheresoftware.b4a.sql.SQL.ResultSetWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.ResultSetWrapper(), _database.ExecQuery2("SELECT id,name,number,position,mattn,enname,page FROM favebook where lang = ? order by id desc",new String[]{_l_l}));
 }else {
_resultcursor = (anywheresoftware.b4a.sql.SQL.ResultSetWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.ResultSetWrapper(), _database.ExecQuery2("SELECT id,name,number,position,mattn,enname,page FROM favebook where enname=? and lang = ? order by id desc",new String[]{func._getstoredsetting(ba,"ennameBook"),_l_l}));
 };
while (_resultcursor.NextRow()) {
_id.Add((Object)(_resultcursor.GetInt("id")));
_sureh.Add((Object)(_resultcursor.GetString("position")));
_booksen.Add((Object)(_resultcursor.GetString("name")));
_maan.Add((Object)(_resultcursor.GetString("mattn")));
_enbook.Add((Object)(_resultcursor.GetString("number")));
_enname.Add((Object)(_resultcursor.GetString("enname")));
_page.Add((Object)(_resultcursor.GetString("page")));
 }
;
_resultcursor.Close();
anywheresoftware.b4a.keywords.Common.CallSubDelayed(ba,this,"ref_rec");
return "";
}
/**
 * Only the back key is handled; every other key code falls through and changes nothing.
 */
public String  _onkeypress(int _keycode) throws Exception{
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
_show_hide_frag();
 };
return "";
}
/**
 * Fired by a row panel (event prefix "pan"), whose tag is the row position. It stores that row's
 * position, name, number and enname columns as preferences, sets "sooreh_Last_NeshanBook" to "3",
 * then asks actbook to run show_hide_frag with action 16.
 */
public String  _pan_click() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _sa = null;
int _index = 0;
_sa = new anywheresoftware.b4a.objects.PanelWrapper();
_sa = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
_index = 0;
_index = (int) (BA.ObjectToNumber(_sa.getTag()));
func._setpreference(ba,"sooreh_Last_NeshanBook",BA.NumberToString(3));
func._setpreference(ba,"neshan",BA.ObjectToString(_sureh.Get(_index)));
func._setpreference(ba,"NameBook",BA.ObjectToString(_booksen.Get(_index)));
func._setpreference(ba,"idBook",BA.ObjectToString(_enbook.Get(_index)));
func._setpreference(ba,"ennameBook",BA.ObjectToString(_enname.Get(_index)));
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,actbook.getObject(),"show_hide_frag",func._fragmentaction(ba,(int) (16),fragneshanbook.this,""));
return "";
}
/**
 * The count comes from _id alone; this is correct only while all seven lists are filled together.
 */
public int  _recneshan_getitemcount() throws Exception{
return _id.getSize();
}
/**
 * Relies on the child order from _recneshan_oncreateviewholder: holder child 0 is the row panel,
 * whose child 0 is the text label, and holder child 1 is the delete label. Both clickable views
 * get the position as their tag, so the click handlers can index the lists.
 */
public String  _recneshan_onbindviewholder(final anywheresoftware.b4a.objects.PanelWrapper _holder,final int _position) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _tree = null;
anywheresoftware.b4a.objects.LabelWrapper _filna = null;
anywheresoftware.b4a.objects.LabelWrapper _d = null;
String _rowtext = "";
//the holder contains the item panel and the delete label
_tree = new anywheresoftware.b4a.objects.PanelWrapper();
_tree = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_holder.GetView((int) (0)).getObject()));
_filna = new anywheresoftware.b4a.objects.LabelWrapper();
_filna = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_tree.GetView((int) (0)).getObject()));
_d = new anywheresoftware.b4a.objects.LabelWrapper();
_d = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_holder.GetView((int) (1)).getObject()));
_tree.setTag((Object)(_position));
_tree.setElevation(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
func._setgradientstatebackground(ba,(anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_tree.getObject())),anywheresoftware.b4a.keywords.Common.Colors.White,(int) (-1712394514),(float) (25));
// Numbers count down: with 5 rows, position 0 shows "5- " and position 4 shows "1- ". The name,
// page and mattn columns are joined with two string resources.
_rowtext = BA.NumberToString(_booksen.getSize()-_position)+"- "+func._getstringresource(ba,(int) (115))+" -"+BA.ObjectToString(_booksen.Get(_position))+" "+func._getstringresource(ba,(int) (121))+" ,"+BA.ObjectToString(_page.Get(_position))+"_ "+BA.ObjectToString(_maan.Get(_position));
// A single character in the Material Icons typeface set just below, so the label shows an icon
// rather than text.
_d.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe872))));
func._setgradientstatebackground(ba,(anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_d.getObject())),(int) (-11756933),(int) (-16093112),(float) (16));
_d.setTypeface(anywheresoftware.b4a.keywords.constants.TypefaceWrapper.getMATERIALICONS());
_d.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_d.setTextSize((float) (25));
_d.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_d.setTag((Object)(_position));
func._setmarquee(ba,_filna,"END");
_filna.setText(BA.ObjectToCharSequence(_rowtext));
_filna.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets(func._getfontname(ba)));
_filna.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.RIGHT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_filna.setTextColor((int) (-11589632));
_filna.setTextSize((float) (14));
_tree.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)));
// The holder's height is the panel's top (5dip) plus 60dip plus a 5dip gap, which gives 70dip per
// row.
_holder.setHeight((int) (_tree.getTop()+_tree.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))));
return "";
}
/**
 * Builds each row once: the delete label at 5%x from the left, 45dip square and 12dip down; the
 * row panel starts at 5%x+60dip and is 90%x-60dip wide, ending at 95%x. On a 400px-wide screen at
 * density 1 that puts the label at 20 to 65 and the panel at 80 to 380.
 */
public String  _recneshan_oncreateviewholder(final anywheresoftware.b4a.objects.PanelWrapper _holder,final int _viewtype) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _tree = null;
anywheresoftware.b4a.objects.LabelWrapper _filna = null;
anywheresoftware.b4a.objects.LabelWrapper _d = null;
_tree = new anywheresoftware.b4a.objects.PanelWrapper();
// The event prefix "pan" routes clicks on this panel to _pan_click.
_tree.Initialize(ba,"pan");
_holder.AddView((android.view.View)(_tree.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (5),ba)+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (90),ba)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)));
_filna = new anywheresoftware.b4a.objects.LabelWrapper();
_filna.Initialize(ba,"");
// The text label is sized from the panel's width minus 20dip, leaving a margin inside the row.
_tree.AddView((android.view.View)(_filna.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),_tree.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
_d = new anywheresoftware.b4a.objects.LabelWrapper();
// The event prefix "L_Delete" routes clicks to _l_delete_click.
_d.Initialize(ba,"L_Delete");
_holder.AddView((android.view.View)(_d.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (5),ba),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (45)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (45)));
return "";
}
/**
 * Makes the adapter rebind every row from the current lists. It is reached through CallSubDelayed
 * and callSub after a reload or a delete.
 */
public String  _ref_rec() throws Exception{
_recneshan.getAdapter2().NotifyDataSetChanged();
return "";
}
}
