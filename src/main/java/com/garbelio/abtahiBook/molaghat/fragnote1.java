/*
 * Shows the notes kept in the ybook table of note_book.db for the book named by the ennameBook
 * setting, as a recycler list with a delete button on each row and a round add button. When given
 * a panel, onCreateView shows a loading label, yields briefly, builds the layout, then opens the
 * database if needed and fills three parallel lists (id, title, matn), newest first. The recycler
 * callbacks read those lists by position. Each row's panel and delete label carry that position as
 * a tag so the click handlers can map back to a row. Clicks and the back key hand control to
 * actbook's show_hide_frag with a fragment action code.
 */
package com.garbelio.abtahiBook.molaghat;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;

import com.aghajari.rv.Amir_RecyclerView;

import java.lang.reflect.Method;
import java.util.HashMap;

public class fragnote1 extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    /**
     * Static, so every instance shares one sub map, which the first innerInitialize fills.
     */
    private static HashMap<String, Method> htSubs;
    public Common __c = null;
    public PanelWrapper _mainpanel = null;
    public LabelWrapper _lab_back = null;
    public Amir_RecyclerView _recneshan = null;
    public LabelWrapper _label1 = null;
    public SQL _db = null;
    public SQL.ResultSetWrapper _cursor = null;
    /**
     * Parallel lists: index i in all three describes the same ybook row, ordered by id descending,
     * so they must always be filled and cleared together.
     */
    public List _list_id = null;
    public List _list_title = null;
    public List _list_matn = null;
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

    /**
     * Creates the BA only on the first call, so repeated initialization keeps the same BA. In
     * shell-mode runtime it runs class_globals through reflection; otherwise it raises the
     * class_globals event through BA.
     */
    private void innerInitialize(BA ba) throws Exception {
        if (this.ba == null) {
            this.ba = new BA(ba, this, htSubs, "com.garbelio.abtahiBook.molaghat.fragnote1");
            if (htSubs == null) {
                this.ba.loadHtSubs(getClass());
                htSubs = this.ba.htSubs;
            }
        }
        if (BA.isShellModeRuntimeCheck(this.ba)) {
            getClass().getMethod("_class_globals", fragnote1.class).invoke(this, new Object[]{null});
            return;
        }
        this.ba.raiseEvent2(null, true, "class_globals", false);
    }

    /**
     * Needs _mainpanel to be the panel set by onCreateView. _lab_back and _label1 are used right
     * after LoadLayout without being created here, so they must be views from that layout.
     */
    public String _buildlayout() throws Exception {
        _mainpanel.LoadLayout("neshanlayout", ba);
        func._setgradientstatebackground(ba,
                (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                (View) _lab_back.getObject()), 864015281, -2008245637, 16.0F);
        _label1.setText(BA.ObjectToCharSequence(func._getstringresource(ba, 137)));
        Typeface typeface = TypefaceWrapper.LoadFromAssets(func._getfontname(ba));
        _label1.setTypeface(TypefaceWrapper.CreateNew(typeface, Typeface.BOLD));
        func._fittextsize(ba, _label1, 14);

        // round "add" button at the bottom of the panel
        PanelWrapper lpn = new PanelWrapper();
        lpn.Initialize(ba, "");
        // Places a 60dip square 5% in from the left, with its bottom edge at 97% of the height:
        // top = 97%y - 60dip.
        _mainpanel.AddView(lpn.getObject(), Common.PerXToCurrent(5.0F, ba),
                Common.PerYToCurrent(97.0F, ba) - Common.DipToCurrent(60), Common.DipToCurrent(60),
                Common.DipToCurrent(60));
        func._color_border(ba,
                (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                (View) lpn.getObject()), -2065825, 2000);
        LabelWrapper lplus = new LabelWrapper();
        // The event prefix lplus routes this label's clicks to _lplus_click.
        lplus.Initialize(ba, "lplus");
        lpn.AddView(lplus.getObject(), 0, 0, Common.DipToCurrent(60), Common.DipToCurrent(60));
        lplus.setText(BA.ObjectToCharSequence(Common.Chr(57669)));
        lplus.setTextSize(30.0F);
        lplus.setTextColor(Colors.White);
        lplus.setGravity(Bit.Or(Gravity.CENTER_VERTICAL, Gravity.CENTER));
        lplus.setTypeface(TypefaceWrapper.getMATERIALICONS());
        func._setgradientstatebackground(ba,
                (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                (View) lplus.getObject()), -11756933, -12026522, 1000.0F);
        return "";
    }

    /**
     * Creates fresh wrappers for every global; the three lists are only created here and are
     * initialized later, in onCreateView.
     */
    public String _class_globals() throws Exception {
        _mainpanel = new PanelWrapper();
        _lab_back = new LabelWrapper();
        _recneshan = new Amir_RecyclerView();
        _label1 = new LabelWrapper();
        _db = new SQL();
        _cursor = new SQL.ResultSetWrapper();
        _list_id = new List();
        _list_title = new List();
        _list_matn = new List();
        return "";
    }

    public String _hidefragment() throws Exception {
        // Asks actbook to run show_hide_frag with action code 21 for this instance;
        // _lab_back_click and the back key both come here.
        Common.CallSubNew2(ba, actbook.getObject(), "show_hide_frag", func._fragmentaction(ba, 21, this, ""));
        return "";
    }

    public String _initialize(BA ba) throws Exception {
        innerInitialize(ba);
        return "";
    }

    /**
     * Deletes the row whose list position is in the clicked label's tag, then rebuilds all three
     * lists from the database rather than removing one entry.
     */
    public String _l_delete_click() throws Exception {
        LabelWrapper l = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                (TextView) Common.Sender(ba));
        // Example: a tag of 2 picks _list_id.Get(2), the id of the third newest note, and deletes
        // the ybook row with that id.
        _db.ExecNonQuery("DELETE FROM ybook where id = '"
                + BA.ObjectToString(_list_id.Get((int) BA.ObjectToNumber(l.getTag()))) + "' ");
        // Clearing first keeps the reload from appending rows after the old ones.
        _list_title.Clear();
        _list_id.Clear();
        _list_matn.Clear();
        _cursor = (SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(),
                _db.ExecQuery2("SELECT id,title,matn FROM ybook where en_book=? order by id desc",
                new String[]{func._getstoredsetting(ba, "ennameBook")}));
        // Same query and order as onCreateView, so positions after the reload match what the
        // adapter will show.
        while (_cursor.NextRow()) {
            _list_id.Add(_cursor.GetInt("id"));
            _list_title.Add(_cursor.GetString("title"));
            _list_matn.Add(_cursor.GetString("matn"));
        }
        _cursor.Close();
        // Delayed, so the refresh runs after this click event has finished; it is received through
        // callSub as REFRECBOOK.
        Common.CallSubDelayed(ba, this, "refRecBook");
        return "";
    }

    public String _lab_back_click() throws Exception {
        _hidefragment();
        return "";
    }

    public String _lplus_click() throws Exception {
        // Stores 1 under the preference key sdfsd before asking actbook for action code 28.
        func._setpreference(ba, "sdfsd", BA.NumberToString(1));
        Common.CallSubNew2(ba, actbook.getObject(), "show_hide_frag", func._fragmentaction(ba, 28, this, ""));
        return "";
    }

    public void _oncreateview(PanelWrapper parent) throws Exception {
        // Starts the resumable sub at state 0; it returns at its first Sleep and finishes on a
        // later resume.
        new ResumableSub_onCreateView(this, parent).resume(ba, null);
    }

    public String _onkeydown(int keyCode) throws Exception {
        // Other key codes are ignored.
        if (keyCode == KeyCodes.KEYCODE_BACK) {
            _hidefragment();
        }
        return "";
    }

    /**
     * Handles clicks on row panels created with the pan event prefix; the tag is the row position
     * set in onBindViewHolder.
     */
    public String _pan_click() throws Exception {
        PanelWrapper p = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
                (ViewGroup) Common.Sender(ba));
        Common.LogImpl("427787267", BA.ObjectToString(p.getTag()), 0);
        // Copies the row's id, title and text into preferences before asking actbook for action
        // code 29.
        func._setpreference(ba, "idBookY", BA.ObjectToString(_list_id.Get((int) BA.ObjectToNumber(p.getTag()))));
        func._setpreference(ba, "titleBookY", BA.ObjectToString(_list_title.Get((int) BA.ObjectToNumber(p.getTag()))));
        func._setpreference(ba, "matnBookY",
                BA.ObjectToString(_list_matn.Get((int) BA.ObjectToNumber(p.getTag()))));
        Common.CallSubNew2(ba, actbook.getObject(), "show_hide_frag", func._fragmentaction(ba, 29, this, ""));
        return "";
    }

    public int _recneshan_getitemcount() throws Exception {
        // The adapter's item count follows _list_id, so all three lists must have the same length
        // or binding a position could read past the end of the shorter list.
        return _list_id.getSize();
    }

    /**
     * Reuses the views built in onCreateViewHolder: child 0 of the item is the row panel holding
     * the title label, and child 1 is the delete label.
     */
    public String _recneshan_onbindviewholder(PanelWrapper item, int position) throws Exception {
        PanelWrapper p = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
                (ViewGroup) item.GetView(0).getObject());
        LabelWrapper l = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                (TextView) p.GetView(0).getObject());
        LabelWrapper l2 = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                (TextView) item.GetView(1).getObject());
        // Both the panel and the delete label carry the position, read back by _pan_click and
        // _l_delete_click.
        p.setTag(position);
        p.setElevation(Common.DipToCurrent(2));
        func._setgradientstatebackground(ba,
                (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                (View) p.getObject()), Colors.White, -1712394514, 25.0F);
        func._setgradientstatebackground(ba,
                (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                (View) p.getObject()), Colors.White, -1427181842, 20.0F);

        // delete icon
        l2.setText(BA.ObjectToCharSequence(Common.Chr(59506)));
        func._setgradientstatebackground(ba,
                (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                (View) l2.getObject()), -11756933, -16093112, 16.0F);
        l2.setTypeface(TypefaceWrapper.getMATERIALICONS());
        l2.setGravity(Bit.Or(Gravity.CENTER, Gravity.CENTER_VERTICAL));
        l2.setTextSize(25.0F);
        l2.setTextColor(Colors.White);
        l2.setTag(position);

        // title
        func._setmarquee(ba, l, "END");
        // The title comes from _list_title at the same index as the tag.
        l.setText(BA.ObjectToCharSequence(_list_title.Get(position)));
        l.setTypeface(TypefaceWrapper.LoadFromAssets(func._getfontname(ba)));
        l.setGravity(Bit.Or(Gravity.RIGHT, Gravity.CENTER_VERTICAL));
        l.setTextColor(-11589632);
        l.setTextSize(14.0F);
        p.setHeight(Common.DipToCurrent(60));
        // The item height covers the panel's 5dip top offset, its 60dip height and a 5dip gap,
        // giving 70dip per row.
        item.setHeight(p.getTop() + p.getHeight() + Common.DipToCurrent(5));
        return "";
    }

    /**
     * Builds each row once: a row panel on the right and a 45dip delete label on the left.
     */
    public String _recneshan_oncreateviewholder(PanelWrapper item, int viewType) throws Exception {
        PanelWrapper p = new PanelWrapper();
        // The event prefix pan routes row clicks to _pan_click.
        p.Initialize(ba, "pan");
        // The panel starts at 5%x + 60dip and is 90%x - 60dip wide, so its right edge sits at
        // 95%x. Example: at 400px wide and 60dip = 60px, it spans 80 to 380.
        item.AddView(p.getObject(), Common.DipToCurrent(60) + Common.PerXToCurrent(5.0F, ba), Common.DipToCurrent(5),
                Common.PerXToCurrent(90.0F, ba) - Common.DipToCurrent(60), Common.DipToCurrent(60));
        LabelWrapper l = new LabelWrapper();
        l.Initialize(ba, "");
        // The title label leaves 5dip on the left and 15dip on the right inside the panel.
        p.AddView(l.getObject(), Common.DipToCurrent(5), Common.DipToCurrent(5),
                p.getWidth() - Common.DipToCurrent(20), Common.DipToCurrent(50));
        LabelWrapper l2 = new LabelWrapper();
        // The event prefix L_Delete routes clicks to _l_delete_click.
        l2.Initialize(ba, "L_Delete");
        // Placed at 5%x, so with 45dip width it sits in the 60dip gap left of the row panel.
        item.AddView(l2.getObject(), Common.PerXToCurrent(5.0F, ba), Common.DipToCurrent(12),
                Common.DipToCurrent(45), Common.DipToCurrent(45));
        return "";
    }

    public String _refrecbook() throws Exception {
        // Tells the adapter its data changed so it calls getItemCount and onBindViewHolder again.
        _recneshan.getAdapter2().NotifyDataSetChanged();
        _recneshan.getAdapter2().NotifyItemRemoved(0);
        return "";
    }

    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        BA.senderHolder.set(sender);
        if (BA.fastSubCompare(sub, "REFRECBOOK")) {
            return _refrecbook();
        }
        return BA.SubDelegator.SubNotFound;
    }

    /**
     * onCreateView as a state machine: state holds where to continue after each step or Sleep.
     */
    public static class ResumableSub_onCreateView extends BA.ResumableSub {
        LabelWrapper _l2n = null;
        fragnote1 parent;
        PanelWrapper _parent;

        public ResumableSub_onCreateView(fragnote1 parent, PanelWrapper wrapper) {
            this.parent = parent;
            _parent = wrapper;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            // Each case sets the next state and uses continue to run it in the same call. Reaching
            // the return after the switch ends this call, either at Sleep (state 0) or when
            // finished (state -1).
            while (true) {
                switch (state) {
                    case -1:
                        break;
                    case 0:
                        {
                            state = 1;
                            this.parent._mainpanel = _parent;
                            this.parent._mainpanel.setColor(-262657);
                            // loading label shown while the layout is built
                            (_l2n = new LabelWrapper()).Initialize(ba, "");
                            this.parent._mainpanel.AddView(_l2n.getObject(), 0,
                                    Common.PerYToCurrent(50.0F, ba) - Common.DipToCurrent(30),
                                    Common.PerXToCurrent(100.0F, ba), Common.DipToCurrent(60));
                            Typeface typeface = TypefaceWrapper.LoadFromAssets(func._getfontname(ba));
                            _l2n.setTypeface(TypefaceWrapper.CreateNew(typeface, Typeface.BOLD));
                            _l2n.setText(BA.ObjectToCharSequence(func._getstringresource(ba, 54)));
                            _l2n.setGravity(Bit.Or(Gravity.CENTER, Gravity.CENTER_VERTICAL));
                            _l2n.setTextColor(Colors.Black);
                            _l2n.setTextSize(14.0F);
                            _l2n.setVisible(true);
                            // Sleep resumes this object at state 19 later, so the loading label
                            // can be shown before the layout is built and the database is read.
                            Common.Sleep(ba, this, 5);
                            state = 19;
                            break;
                        }
                    case 1:
                        state = 4;
                        // The database is opened only when not yet initialized, so later
                        // onCreateView calls reuse the open connection.
                        if (!this.parent._db.IsInitialized()) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        state = 4;
                        // The true argument creates note_book.db in internal storage if it is
                        // missing.
                        this.parent._db.Initialize(File.getDirInternal(), "note_book.db", true);
                        continue;
                    case 4:
                        state = 5;
                        this.parent._cursor = (SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(
                                new SQL.ResultSetWrapper(),
                                this.parent._db.ExecQuery2("SELECT id,title,matn FROM ybook where en_book=? order by id desc",
                                new String[]{func._getstoredsetting(ba, "ennameBook")}));
                        continue;
                    case 5:
                        state = 18;
                        // With rows, states 7, 8 and 10 loop NextRow and fill the lists, then 11
                        // closes the cursor. With no rows, 13 closes the cursor and 14 checks
                        // backNOB.
                        if (this.parent._cursor.getRowCount() > 0) {
                            state = 7;
                            continue;
                        }
                        state = 13;
                        continue;
                    case 7:
                        state = 8;
                        continue;
                    case 8:
                        state = 11;
                        if (this.parent._cursor.NextRow()) {
                            state = 10;
                        }
                        continue;
                    case 10:
                        state = 8;
                        this.parent._list_id.Add(this.parent._cursor.GetInt("id"));
                        this.parent._list_title.Add(this.parent._cursor.GetString("title"));
                        this.parent._list_matn.Add(this.parent._cursor.GetString("matn"));
                        continue;
                    case 11:
                        state = 18;
                        this.parent._cursor.Close();
                        continue;
                    case 13:
                        state = 14;
                        this.parent._cursor.Close();
                        continue;
                    case 14:
                        state = 17;
                        // Only when there are no notes and backNOB equals "-1" does it run
                        // _lplus_click, the same code as the add button.
                        if (func._getstoredsetting(ba, "backNOB").equals(BA.NumberToString(-1))) {
                            state = 16;
                        }
                        continue;
                    case 16:
                        state = 17;
                        this.parent._lplus_click();
                        continue;
                    case 17:
                        state = 18;
                        continue;
                    case 18:
                        state = -1;
                        continue;
                    case 19:
                        state = 1;
                        // The layout is built before the lists and query, so the recycler and
                        // labels already exist when the data loads.
                        this.parent._buildlayout();
                        _l2n.setVisible(false);
                        // Reinitializing empties the lists, so creating the view again does not
                        // append duplicate rows.
                        this.parent._list_title.Initialize();
                        this.parent._list_id.Initialize();
                        this.parent._list_matn.Initialize();
                        continue;
                    default:
                        continue;
                }
                return;
            }
        }
    }
}
