/*
 * Shows the book catalogue from a local SQLite database as a searchable recycler list, and lets
 * the user open, queue for download or delete each book. onCreateView runs a resumable sequence
 * that shows a loading label, builds the layout and progress bar, opens quransooreh.db and fills
 * four parallel lists (idindex, name, hagm, enname) for the language stored in the lan2FaEn
 * preference. Row binding reads those lists by position. A row click opens a downloaded book
 * through actBook, queues it in multiDownload, or asks through materialDialog whether to delete
 * it. downloadAll is started on one queued book id by selectItem, and _download_pakhsh drops an id
 * from the queue and starts the next one. List refreshes and the progress reset are posted with
 * CallSubDelayed as RefUlv and delEh, and callSub maps those names to _refulv and _deleh.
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

import ehsan.narmani.progressnumberview.EN_ProgressNumberView;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Implements BA.SubDelegator; its callSub at the end answers the sub names DELEH and REFULV.
 */
public class fragdownloadbook extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Sub-name table shared by every instance: the first innerInitialize fills it and later
     * instances reuse it.
     */
    private static HashMap<String, Method> htSubs;

    public Common __c;
    public Amir_RecyclerView _recsooreh;
    /**
     * Opened once per instance in onCreateView state 3 and reused by the initial load and every
     * search; cursor is reassigned for each query and closed after each pass.
     */
    public SQL db;
    public SQL.ResultSetWrapper cursor;
    /**
     * _list_id, _list_doaa_name, _list_hagm and _list_pic are parallel. Index i in each belongs to
     * the same row, and i is the row position used by the adapter and the view tags, so they are
     * always cleared together and appended one row at a time.
     */
    public List _list_id;
    public List _list_doaa_name;
    public List _list_hagm;
    public List _list_pic;
    public LabelWrapper _lab_search;
    public ACEditTextWrapper _ed_search;
    public IME ime;
    public PanelWrapper mainPanel;
    public LabelWrapper _lab_back;
    public LabelWrapper _label1;
    public EN_ProgressNumberView progressView;
    public LabelWrapper _l_file;
    public downloadalldoaa downloadAll;
    /**
     * Row position, not book id, of the book waiting for delete confirmation; _dialog_positive
     * looks it up in _list_id only when the user confirms.
     */
    public int selectedIndex;
    public LabelWrapper _l_cancel;
    /**
     * Queue of book ids waiting to download, kept in table book with key column id_book (set in
     * onCreateView state 9); queued rows are drawn with a different background and cannot be
     * opened.
     */
    public multidownload multiDownload;
    public custommaterialdialog materialDialog;
    public dateutils dateUtils;
    public main main2;
    public actapps actApps;
    public actbook actBook;
    public actguide actGuide;
    public actnotific actNotific;
    public func funcs;
    public myservice myService;
    public playservicebook playServiceBook;
    public playsrds playSrds;
    public starter starter;
    public support support;
    public urls urls;
    public xuiviewsutils xuiViewsUtils;

    /**
     * Only clears fields; the working objects are created in _class_globals, which runs from
     * _initialize through innerInitialize.
     */
    public fragdownloadbook() {
        __c = null;
        _recsooreh = null;
        db = null;
        cursor = null;
        _list_id = null;
        _list_doaa_name = null;
        _list_hagm = null;
        _list_pic = null;
        _lab_search = null;
        _ed_search = null;
        ime = null;
        mainPanel = null;
        _lab_back = null;
        _label1 = null;
        progressView = null;
        _l_file = null;
        downloadAll = null;
        selectedIndex = 0;
        _l_cancel = null;
        multiDownload = null;
        materialDialog = null;
        dateUtils = null;
        main2 = null;
        actApps = null;
        actBook = null;
        actGuide = null;
        actNotific = null;
        funcs = null;
        myService = null;
        playServiceBook = null;
        playSrds = null;
        starter = null;
        support = null;
        urls = null;
        xuiViewsUtils = null;
    }

    private void innerInitialize(BA ba) throws Exception {
        // The BA is built once per instance, so a repeated _initialize keeps it but still reruns
        // the globals step below.
        if (this.ba == null) {
            this.ba = new BA(ba, this, htSubs, "com.garbelio.abtahiBook.molaghat.fragdownloadbook");
            if (htSubs == null) {
                this.ba.loadHtSubs(getClass());
                htSubs = this.ba.htSubs;
            }
        }
        // In shell mode the globals sub is called by reflection; otherwise it is raised as an
        // event. Either way every field listed there is replaced with a fresh object.
        if (BA.isShellModeRuntimeCheck(this.ba))
            this.getClass().getMethod("_class_globals", fragdownloadbook.class).invoke(this, new Object[]{null});
        else
            this.ba.raiseEvent2(null, true, "class_globals", false);
    }

    /**
     * Loads the layout that supplies the label and edit fields used below, so nothing may read
     * those views before this runs; onCreateView calls it once, after the loading label has been
     * shown.
     */
    public String buildUi() throws Exception{
        mainPanel.LoadLayout("doawnloadall", ba);
        func._setgradientstatebackground(ba, (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)_lab_back.getObject()) ,(int) (864015281),(int) (-2008245637), 16);
        _ed_search.RequestFocus();
        _ed_search.setColor(Colors.Transparent);
        _label1.setText(BA.ObjectToCharSequence(func._getstringresource(ba, 107)));
        _l_file.setText(BA.ObjectToCharSequence(func._getstringresource(ba, 56)));
        _ed_search.setHint(func._getstringresource(ba,64));
        _label1.setTypeface(Common.Typeface.CreateNew(Common.Typeface.LoadFromAssets(func._getfontname(ba)),Typeface.BOLD));
        _l_file.setTypeface(Common.Typeface.LoadFromAssets(func._getfontname(ba)));
        _ed_search.setTypeface(Common.Typeface.LoadFromAssets(func._getfontname(ba)));
        func._fittextsize(ba, _l_file, (int)14);
        func._fittextsize(ba, _label1, (int)14);
        func._setgradientstatebackground(ba, (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)_l_cancel.getObject()) ,(int) (Colors.Transparent),(int) (-1427181842), (float) 5);
        progressView.Initialize(ba,"");
        // Bar is centred under _l_file, with a margin of 7%x + 40dip on each side. Example: a
        // 400px-wide screen at density 1 gives left = 28 + 40 = 68 and width = 400 - 2*68 = 264,
        // placed 5dip below the bottom of _l_file.
        mainPanel.AddView((View)(progressView.getObject()),Common.PerXToCurrent((float)(7),ba)+Common.DipToCurrent((int)(40)),_l_file.getTop()+_l_file.getHeight()+Common.DipToCurrent((int)(5)),Common.PerXToCurrent((float)(100),ba)-(Common.PerXToCurrent((float)(7),ba)+Common.DipToCurrent((int)(40)))*2,Common.DipToCurrent((int)(40)));
        progressView.SetProgressColor(-16711915);
        progressView.SetProgressTextColor(Colors.Black);
        progressView.SetProgressTextSize((int) (40));
        progressView.SetUnreachedBarColor(-1427181842);
        // progressView is handed to downloadAll in onCreateView state 8, so it must already be
        // initialized and added here.
        progressView.SetProgress((int) (0));
        return "";
    }
    /**
     * Creates empty wrappers only. The lists still need Initialize, done in onCreateView state 9,
     * and the view wrappers get their views from the layout loaded in buildUi.
     */
    public String _class_globals() throws Exception{
        _recsooreh = new Amir_RecyclerView();
        db = new SQL();
        cursor = new SQL.ResultSetWrapper();
        _list_id = new List();
        _list_doaa_name = new List();
        _list_hagm = new List();
        _list_pic = new List();
        _lab_search = new LabelWrapper();
        _ed_search = new ACEditTextWrapper();
        ime = new IME();
        mainPanel = new PanelWrapper();
        _lab_back = new LabelWrapper();
        _label1 = new LabelWrapper();
        progressView = new EN_ProgressNumberView();
        _l_file = new LabelWrapper();
        downloadAll = new downloadalldoaa();
        selectedIndex = 0;
        _l_cancel = new LabelWrapper();
        multiDownload = new multidownload();
        materialDialog = new custommaterialdialog();
        return "";
    }

    /**
     * Back works in two steps. With search text present it only hides the keyboard and empties the
     * text. With empty text it cancels any running download and asks actBook to apply fragment
     * action 14.
     */
    public String handleBack() throws Exception{
        if (_ed_search.getText().equals("")) {
            // downloadAll is initialized only at the end of onCreateView, so a back press during
            // loading skips the cancel.
            if (downloadAll.IsInitialized()){
                downloadAll._canceldownload();
            }
            Common.CallSubNew2(ba, actBook.getObject(), "show_hide_frag",   func._fragmentaction(ba,14,this,""));
        }else{
            hideKeyboard();
            _ed_search.setText(BA.ObjectToCharSequence(""));
        }
        return "";
    }
    /**
     * Reached as delEh; zeroes the bar once the queue has emptied or been cancelled.
     */
    public String _deleh() throws Exception{
        progressView.SetProgress((int) 0);
        return "";
    }
    /**
     * selectedIndex is a row position, so the book id is read from the lists as they are now. The
     * deleted path is that book's folder under abtahi/Book in internal storage. The posted refresh
     * redraws rows, and the book then fails the 1.mp3 check.
     */
    public String _dialog_positive() throws Exception{
        func._deletefile(ba,File.getDirInternal() +"/abtahi/Book"  + "/" + BA.ObjectToString(_list_id.Get(selectedIndex)));
        Common.CallSubDelayed(ba, this, "RefUlv");
        return "";
    }
    /**
     * _index_removed is a book id, the key of the queue row to drop. Example: queue 12 and 15,
     * removing 12 leaves one row, 15, which selectFirstItem starts; removing the last id instead
     * restores the idle label text and posts delEh to zero the bar.
     */
    public String _download_pakhsh(int _index_removed) throws Exception{
        multiDownload._deleterow(BA.NumberToString(_index_removed));
        List queue = new List();
        queue = multiDownload._getallvalues();
        if (queue.getSize()>0){
            selectFirstItem(queue);
            Common.CallSubDelayed(ba, this, "RefUlv");
        }else{
            _l_file.setText(BA.ObjectToCharSequence(func._getstringresource(ba, 56)));
            _l_file.setTextColor(Colors.Black);
            Common.CallSubDelayed(ba, this, "RefUlv");
            Common.CallSubDelayed(ba, this, "delEh");
        }
        return "";
    }
    /**
     * The argument is a book id, not a row position. The label shows the book's name from the
     * catalogue, so a search that hides the book from the list does not matter.
     */
    public String selectItem(int indexBook) throws Exception {
        // Starts downloadAll on this id before showing its name in red; the lang value falls back
        // to 1 when the preference is unset.
        downloadAll._startat(indexBook);
        _l_file.setText(BA.ObjectToCharSequence(db.ExecQuerySingleResult2("SELECT name FROM book where lang = ? and idindex = ?", new String[]{func._getpreference(ba,"lan2FaEn",BA.NumberToString(1)), BA.NumberToString(indexBook)})));
        _l_file.setTextColor(Colors.Red);
        return "";
    }
    /**
     * Rebuilds the four lists from a LIKE search on name within the current language, in idindex
     * order. The guard skips searches until onCreateView state 9 has initialized the lists.
     * Example: text "ab" becomes the pattern %ab%, and empty text gives %%, which matches every
     * non-null name and restores the full list.
     */
    public String _ed_search_textchanged(String _old, String _new) throws Exception{
        if (_list_id.IsInitialized()){
            // All four are cleared before refilling so the positions stay aligned.
            _list_id.Clear();;
            _list_doaa_name.Clear();;
            _list_hagm.Clear();;
            _list_pic.Clear();;
            cursor =(SQL.ResultSetWrapper) (AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(), db.ExecQuery2("SELECT idindex,name,hagm,enname FROM book " +  " where lang = ? and name LIKE ? " + " order by idindex asc", new String[]{func._getpreference(ba,"lan2FaEn",BA.NumberToString(1)), "%"+_new+"%"})));
            while (cursor.NextRow()) {
                _list_doaa_name.Add(cursor.GetString("name"));
                _list_pic.Add(cursor.GetString("enname"));
                _list_id.Add(cursor.GetInt("idindex"));
                _list_hagm.Add(cursor.GetInt("hagm"));
            }
            // Closed before the refresh is posted; the adapter then reads the new sizes through
            // _recsooreh_getitemcount.
            cursor.Close();
            Common.CallSubDelayed(ba, this, "RefUlv");
        }
        return "";
    }
    public String hideKeyboard() throws Exception{
        ime.HideKeyboard(ba);
        return "";
    }
    public boolean _ime_handleaction() throws Exception{
        hideKeyboard();
        return true;
    }
    /**
     * Must run before onCreateView, since the BA and all field objects come from innerInitialize.
     */
    public String _initialize(BA ba) throws Exception {
        innerInitialize(ba);
        return "";
    }
    /**
     * Takes a row position, unlike selectItem. A book still in the download queue is refused with
     * toast string 249. Otherwise its enname, name and id are written as preferences before
     * actBook is asked to apply fragment action 16.
     */
    public String openBookAt(int indexBook) throws Exception{
        if ((multiDownload._rowexists(BA.ObjectToString(_list_id.Get((int) (indexBook)))) == true)) {
            func._showtoast(ba,func._getstringresource(ba, 249));
            return "";
        }
        func._setpreference(ba,"ennameBook",BA.ObjectToString(_list_pic.Get((int) (indexBook))));
        func._setpreference(ba,"NameBook",BA.ObjectToString(_list_doaa_name.Get((int) (indexBook))));
        func._setpreference(ba,"idBook",BA.ObjectToString(_list_id.Get((int) (indexBook))));
        Common.CallSubNew2(ba, actBook.getObject(), "show_hide_frag",   func._fragmentaction(ba,16,this,""));
        return "";
    }
    /**
     * Cancels downloadAll and empties the whole queue. The refresh and delEh posts run only after
     * this method returns, so by then _cleartable has run and the rows redraw without the queued
     * background.
     */
    public String _l_cancel_click() throws Exception{
        downloadAll._canceldownload();
        _l_file.setText(BA.ObjectToCharSequence(func._getstringresource(ba, 56)));
        _l_file.setTextColor(Colors.Black);
        Common.CallSubDelayed(ba, this, "RefUlv");
        Common.CallSubDelayed(ba, this, "delEh");
        multiDownload._cleartable();
        return "";
    }
    public String _lab_back_click() throws Exception{
        handleBack();
        return "";
    }
    /**
     * The tapped label's tag is the row position set in _recsooreh_onbindviewholder. Only a row
     * whose 1.mp3 exists gets the dialog; for other rows the tap does nothing beyond hiding the
     * keyboard.
     */
    public String _ldelete_click() throws Exception{
        hideKeyboard();
        LabelWrapper label = new LabelWrapper();
        label = (LabelWrapper)(AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView) (Common.Sender(ba))));
        if ((File.Exists(File.getDirInternal() ,"abtahi/Book"  + "/" + BA.ObjectToString(_list_id.Get((int) (BA.ObjectToNumber(label.getTag())))) + "/1.mp3"))){
            selectedIndex = (int)(BA.ObjectToNumber(label.getTag()));
            showDeleteDialog();
        }
        return "";
    }
    /**
     * The sequence returns at its Sleep and continues later, so code that runs right after this
     * call cannot assume the lists are loaded.
     */
    public void onCreateView(PanelWrapper Parent) throws Exception {
        new ResumableSub_onCreateView(this, Parent).resume(ba, null);
    }
    /**
     * Only the back key is handled; any other code returns without effect.
     */
    public String onKeyPress(int keyCode) throws Exception{
        if (keyCode == KeyCodes.KEYCODE_BACK) {
            handleBack();
        }
        return "";
    }
    /**
     * Row click; the panel tag is the row position. Checks run in this order: a zero hagm shows
     * toast 110, a downloaded book (1.mp3 present) opens, and anything else is queued. Example:
     * with an empty queue, tapping id 12 gives size 1 and starts 12; tapping id 15 while 12 is
     * queued gives size 2, nothing new starts, and 15 waits.
     */
    public String _pan_click() throws Exception{
        hideKeyboard();
        PanelWrapper panel = new PanelWrapper();
        panel = (PanelWrapper)(AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup) (Common.Sender(ba))));
        if ((0 ==BA.ObjectToNumber(_list_hagm.Get((int) (BA.ObjectToNumber(panel.getTag())))))){
            func._showtoast(ba,func._getstringresource(ba, 110));
        }else{
            if ((File.Exists(File.getDirInternal() ,"abtahi/Book"  + "/" + BA.ObjectToString(_list_id.Get((int) (BA.ObjectToNumber(panel.getTag())))) + "/1.mp3"))){
                openBookAt((int)(BA.ObjectToNumber(panel.getTag())));
            }else{
                // Insert-if-absent keeps ids unique, so a second tap on the only queued book
                // leaves the size at 1 and calls selectFirstItem again.
                multiDownload._insertifabsent(BA.ObjectToString(_list_id.Get((int) (BA.ObjectToNumber(panel.getTag())))));
                List queue = new List();
                queue = multiDownload._getallvalues();
                // start right away when this is the only queued book
                if (queue.getSize()==1){
                    selectFirstItem(queue);
                }
                Common.CallSubDelayed(ba, this, "RefUlv");
            }
        }
        return "";
    }
    /**
     * State machine behind onCreateView. state holds the next step, each pass of the loop runs one
     * case, and a return leaves the object to be resumed later from the saved state. Path: 0, then
     * 9 after Sleep, then 1, 3 only if the database is closed, 4, a 5/7 row loop, 8, and -1 to
     * finish.
     */
    public static class ResumableSub_onCreateView extends BA.ResumableSub {
        public ResumableSub_onCreateView(fragdownloadbook parent, PanelWrapper Parent) {
            this.parent = parent;
            this._parent = Parent;
        }
        fragdownloadbook parent;
        PanelWrapper _parent;
        /**
         * Loading label shown during the Sleep and hidden in state 9.
         */
        LabelWrapper _l2n = null;

        @Override
        public void resume(BA ba, Object[] result) throws Exception{
            while (true) {
                switch (this.state) {
                case -1:
                    return;
                case 0:
                    // The panel passed in becomes mainPanel, which buildUi loads its layout into
                    // and which downloadAll and materialDialog receive later.
                    parent.mainPanel = _parent;
                    parent.mainPanel.setColor(-262657);
                    _l2n = new LabelWrapper();
                    _l2n.Initialize(ba,"");
                    // Full width, 60dip tall, with its top at 50%y minus 30dip, so it is
                    // vertically centred.
                    parent.mainPanel.AddView((View)(_l2n.getObject()),(int) (0),Common.PerYToCurrent((float)(50),ba)-Common.DipToCurrent((int)(30)),Common.PerXToCurrent((float)(100),ba),Common.DipToCurrent((int)(60)));
                    _l2n.setTypeface(Common.Typeface.CreateNew(Common.Typeface.LoadFromAssets(parent.funcs._getfontname(ba)),Typeface.BOLD));
                    _l2n.setText(BA.ObjectToCharSequence(parent.funcs._getstringresource(ba,54)));;
                    _l2n.setGravity(Bit.Or(Gravity.CENTER,Gravity.CENTER_VERTICAL));;
                    _l2n.setTextColor(Colors.Black);_l2n.setTextSize((float) (14));;
                    _l2n.setVisible(true);;
                    // continues at state 9 once the short sleep is over
                    Common.Sleep(ba,this,5);
                    this.state = 9;
                    return;
                case 9:
                    this.state = 1;
                    // state is already 1, so after this case the loop goes on to the database
                    // check.
                    parent.buildUi();
                    _l2n.setVisible(false);;
                    parent.multiDownload._initialize(ba,"book","id_book");
                    parent._list_id.Initialize();
                    parent._list_doaa_name.Initialize();
                    parent._list_hagm.Initialize();
                    parent._list_pic.Initialize();
                    break;
                case 1:
                    this.state = 4;
                    // Goes through state 3 only when db is still closed; otherwise it jumps
                    // straight to the query.
                    if (parent.db.IsInitialized()  == false) {
                        this.state = 3; }
                    break;
                case 3:
                    this.state = 4;
                    // The third argument true lets the database file be created if it does not
                    // exist.
                    parent.db.Initialize(File.getDirInternal() ,"quransooreh.db",true);
                    break;
                case 4:
                    this.state = 5;
                    // Same language rule as the search (lan2FaEn, default 1) and the same idindex
                    // order, so positions line up with the search results.
                    parent.cursor = (SQL.ResultSetWrapper)(AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(), parent.db.ExecQuery("SELECT idindex,name,hagm,enname FROM book " +  " where lang = '"+parent.funcs._getpreference(ba,"lan2FaEn",BA.NumberToString(1))+"' order by idindex asc")));
                    break;
                case 5:
                    this.state = 8;
                    // States 5 and 7 form the row loop: 7 appends one row to every list and
                    // returns to 5 until NextRow is false, then state 8 runs.
                    if (parent.cursor.NextRow()) {
                        this.state = 7;
                    }
                    break;
                case 7:
                    this.state = 5;
                    parent._list_doaa_name.Add(parent.cursor.GetString("name"));
                    parent._list_pic.Add(parent.cursor.GetString("enname"));
                    parent._list_id.Add(parent.cursor.GetInt("idindex"));
                    parent._list_hagm.Add(parent.cursor.GetInt("hagm"));
                    break;
                case 8:
                    this.state = -1;
                    parent.cursor.Close();
                    // downloadAll receives this class, mainPanel and progressView, which is why it
                    // is set up only after buildUi.
                    parent.downloadAll._initialize(ba,parent,"download",parent.mainPanel,parent.progressView,"book");
                    parent.ime.Initialize("ime");
                    // The search box's IME action then raises the ime handle-action event,
                    // answered by _ime_handleaction.
                    parent.ime.AddHandleActionEvent(parent._ed_search.getObject(),ba);
                    parent.materialDialog._initialize(ba,parent.mainPanel,parent);
                    break;
                default:
                    break;
                }
            }
        }
    }
    /**
     * Row count for the recycler; all four lists share this size.
     */
    public int _recsooreh_getitemcount() throws Exception{
        return _list_id.getSize();
    }
    /**
     * lista holds queue values, which are book ids, so element 0 is passed to selectItem as an id,
     * not a position.
     */
    public String selectFirstItem(List lista) throws Exception {
        selectItem((int) (BA.ObjectToNumber(lista.Get((int) (0)))));
        return "";
    }
    /**
     * The local names here are the ones _recsooreh_oncreateviewholder gives the same views.
     * Holder child 0 is the row panel and Holder child 1 is the 60dip "lDelete" label, which is
     * held here in _lquestion. Panel child 0 is the title, child 1 is the 34dip square label (held
     * here in _l_pic), and child 2 is the size text. Reordering any AddView there breaks these
     * lookups.
     */
    public String _recsooreh_onbindviewholder(PanelWrapper Holder,int Position) throws Exception{
        PanelWrapper _pan_items = new PanelWrapper();
        _pan_items = (PanelWrapper)(AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup) (Holder.GetView((int) (0)).getObject())));
        LabelWrapper _l_doaa = new LabelWrapper();
        _l_doaa = (LabelWrapper)(AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView) (_pan_items.GetView((int) (0)).getObject())));
        LabelWrapper _l_pic = new LabelWrapper();
        _l_pic = (LabelWrapper)(AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView) (_pan_items.GetView((int) (1)).getObject())));
        LabelWrapper _l_text = new LabelWrapper();
        _l_text = (LabelWrapper)(AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView) (_pan_items.GetView((int) (2)).getObject())));
        LabelWrapper _lquestion = new LabelWrapper();
        _lquestion = (LabelWrapper)(AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView) (Holder.GetView((int) (1)).getObject())));
        // Position tag read back by _pan_click.
        _pan_items.setTag((int) (Position));
        _pan_items.setElevation((float)(Common.DipToCurrent((int)(2))));
        // Queued books get a different start color for the background than other rows.
        if ((multiDownload._rowexists(BA.ObjectToString(_list_id.Get((int) (Position)))) == true)) {
            func._setgradientstatebackground(ba, (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)_pan_items.getObject()) ,(int) (-3276839),(int) (-1712394514), (float) (25));
        }else{
            func._setgradientstatebackground(ba, (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)_pan_items.getObject()) ,(int) (Colors.White),(int) (-1712394514), (float) (25));
        }
        func._setmarquee(ba,_l_doaa,"END");
        _l_doaa.setTypeface(Common.Typeface.LoadFromAssets(func._getfontname(ba)));
        _l_doaa.setText(BA.ObjectToCharSequence(BA.ObjectToString(_list_id.Get((int) (Position)))+"- "+BA.ObjectToString(_list_doaa_name.Get((int) (Position)))));
        _l_doaa.setGravity(Bit.Or(Gravity.RIGHT,Gravity.CENTER_VERTICAL));
        _l_doaa.setTextSize((float) (14));
        // A zero hagm draws the title in -4013631; _pan_click refuses these rows.
        if ((0 ==BA.ObjectToNumber(_list_hagm.Get((int) (Position))))){
            _l_doaa.setTextColor(-4013631);
        }else{
            _l_doaa.setTextColor(Colors.Black);
        }
        _lquestion.setText(BA.ObjectToCharSequence(Common.Chr((int) (61944))));;
        _lquestion.setTypeface(Common.Typeface.getFONTAWESOME());
        _lquestion.setGravity(Bit.Or(Gravity.CENTER,Gravity.CENTER_VERTICAL));;
        _lquestion.setTextSize((float) (25));;
        // Position tag read back by _ldelete_click.
        _lquestion.setTag((int) (Position));
        _l_pic.setText(BA.ObjectToCharSequence(Common.Chr((int) (61677))));;
        _l_pic.setTypeface(Common.Typeface.getFONTAWESOME());
        _l_pic.setGravity(Bit.Or(Gravity.CENTER,Gravity.CENTER_VERTICAL));;
        _l_pic.setTextSize((float) (25));;
        // Size line: resource 108, the hagm value, then resource 109. Example: hagm 25 gives
        // "<108>: 25 <109>".
        _l_text.setText(BA.ObjectToCharSequence(func._getstringresource(ba,108)+": "+BA.ObjectToString(_list_hagm.Get((int) (Position)))+" "+func._getstringresource(ba,109)));
        _l_text.setTypeface(Common.Typeface.LoadFromAssets(func._getfontname(ba)));
        _l_text.setGravity(Bit.Or(Gravity.LEFT,Gravity.CENTER_VERTICAL));
        func._fittextsize(ba, _l_text, (int)10);
        func._color_border(ba,(ConcreteViewWrapper)AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),(View)(_l_pic.getObject())),((int) 0),(int) (Common.DipToCurrent((int)(10))));
        // The presence of 1.mp3 in the book folder is the downloaded test, used the same way here,
        // in _pan_click and in _ldelete_click. Downloaded rows get their own colors for the icon,
        // delete label and size text; other rows use -4013631 for all three.
        if ((File.Exists(File.getDirInternal() ,"abtahi/Book"  + "/" + BA.ObjectToString(_list_id.Get((int) (Position))) + "/1.mp3"))){
            _l_pic.setTextColor(-13331728);
            func._setcolorstatebackground(ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)_lquestion.getObject()) , (int) (Colors.Transparent), (int) (2113863680), Common.DipToCurrent((int) (10)),1,Colors.Red);
            _lquestion.setTextColor(-3254679);
            _l_text.setTextColor(Colors.Black);
        }else{
            _l_pic.setTextColor(-4013631);
            func._setcolorstatebackground(ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)_lquestion.getObject()) , (int) (Colors.Transparent), (int) (-4013631), Common.DipToCurrent((int) (10)),1,-4013631);
            _lquestion.setTextColor(-4013631);
            _l_text.setTextColor(-4013631);
        }
        _pan_items.setHeight(Common.DipToCurrent((int) (60)));
        // Holder height = 5dip top + 60dip row + 10dip gap = 75dip.
        Holder.setHeight(_pan_items.getTop()+_pan_items.getHeight()+Common.DipToCurrent((int) (10)));
        return "";
    }
    /**
     * Builds the empty row views. The row panel (event pan) and lquestion (event lDelete) carry
     * event names, handled by _pan_click and _ldelete_click; the other three labels have none.
     * Content is filled later by _recsooreh_onbindviewholder.
     */
    public String _recsooreh_oncreateviewholder(PanelWrapper Holder,int Index) throws Exception{
        PanelWrapper _pan_items = new PanelWrapper();
        _pan_items.Initialize(ba,"pan");
        LabelWrapper _l_doaa = new LabelWrapper();
        LabelWrapper _lquestion = new LabelWrapper();
        LabelWrapper _l_pic = new LabelWrapper();
        LabelWrapper _l_text = new LabelWrapper();
        _l_doaa.Initialize(ba,"");
        _lquestion.Initialize(ba,"lDelete");
        _l_pic.Initialize(ba,"");
        _l_text.Initialize(ba,"");
        // Row panel spans from 5%x + 70dip to 95%x. Example: 400px wide at density 1 gives left 90
        // and width 360 - 70 = 290, so the right edge is at 380. The 60dip delete label at 5%x (20
        // to 80) leaves a 10dip gap.
        Holder.AddView((View)(_pan_items.getObject()),Common.PerXToCurrent((float)(5),ba)+Common.DipToCurrent((int)(70)),Common.DipToCurrent((int)(5)),Common.PerXToCurrent((float)(90),ba)-Common.DipToCurrent((int)(70)),Common.DipToCurrent((int)(60)));
        // Reads the panel's width, so it must come after the panel is added to Holder; the title
        // ends 20dip before the panel's right edge.
        _pan_items.AddView((View)(_l_doaa.getObject()),Common.DipToCurrent((int)(60)),Common.DipToCurrent((int)(7)),_pan_items.getWidth()-Common.DipToCurrent((int)(80)),Common.DipToCurrent((int)(45)));
        _pan_items.AddView((View)(_l_pic.getObject()),Common.DipToCurrent((int)(5)),Common.DipToCurrent((int)(3)),Common.DipToCurrent((int)(34)),Common.DipToCurrent((int)(34)));
        _pan_items.AddView((View)(_l_text.getObject()),Common.DipToCurrent((int)(5)),Common.DipToCurrent((int)(37)),Common.PerXToCurrent((float)(30),ba),Common.DipToCurrent((int)(18)));
        Holder.AddView((View)(_lquestion.getObject()),Common.PerXToCurrent((float)(5),ba),Common.DipToCurrent((int)(5)),Common.DipToCurrent((int)(60)),Common.DipToCurrent((int)(60)));
        return "";
    }
    /**
     * Redraws the recycler from the current lists; it is posted as RefUlv with CallSubDelayed, so
     * it runs after the posting method has finished.
     */
    public String _refulv() throws Exception{
        _recsooreh.getAdapter2().NotifyDataSetChanged();
        _recsooreh.getAdapter2().NotifyItemRemoved((int) (0));
        return "";
    }
    /**
     * Shown only from _ldelete_click, after selectedIndex has been set to the tapped row.
     */
    public String showDeleteDialog() throws Exception {
        materialDialog._show(func._getstringresource(ba, 58),
                func._getstringresource(ba, 59),
                func._getstringresource(ba, 30),
                func._getstringresource(ba, 29),"");
        return "";
    }
    /**
     * Stores the sender first so Common.Sender works inside the called sub; only DELEH and REFULV
     * are dispatched here, and any other name returns SubNotFound.
     */
    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        BA.senderHolder.set(sender);
        if (BA.fastSubCompare(sub, "DELEH") )
            return _deleh();
        if (BA.fastSubCompare(sub, "REFULV") )
            return _refulv();
        return BA.SubDelegator.SubNotFound;
    }
}
