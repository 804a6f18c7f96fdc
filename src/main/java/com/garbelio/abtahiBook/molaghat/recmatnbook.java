/*
 * Loads one book's pages from a per-language SQLite database into parallel lists and shows them in
 * a vertical recycler view. The view's create and bind callbacks build and fill each item card,
 * and stored settings supply the colors, fonts and the position to reopen at. Audio for the pages
 * is played from a local file or streamed through a playmatnbook instance, or downloaded through
 * downloadmatnbook when no local file exists. The timer tick and the player callbacks move the
 * highlighted card, and the owner module is told of changes through subs named after _eventName.
 * _initialize must run before _initlayout, and _initlayout must run before any list, database or
 * view method is used.
 */
package com.garbelio.abtahiBook.molaghat;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.ariagplib.ARIAlib;
import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;
import b4a.util.BClipboard;

import com.aghajari.rv.Amir_RecyclerView;
import com.nineoldandroids_b4a.animation.AnimatorSet;
import com.nineoldandroids_b4a.animation.ValueAnimator;

import de.amberhome.objects.appcompat.ACSeekBarWrapper;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Implements BA.SubDelegator so that callSub can dispatch the JUMPRECYCLER and REF_REC subs by
 * name.
 */
public class recmatnbook extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	/**
	 * Static and shared by all instances; the first innerInitialize fills it and later instances
	 * reuse it.
	 */
	private static HashMap<String, Method> htSubs;
	public Common __c = null;
	public Object _eventModule = null;
	public String _eventName = "";
	/**
	 * Created with the event prefix "rec_Quran", so the adapter and scroll callbacks arrive at the
	 * _rec_quran_* subs below.
	 */
	public Amir_RecyclerView _rec_quran = null;
	public boolean _bool_night = false;
	public boolean _bool_lock = false;
	/**
	 * _list_page, _list_farsi, _list_farsi1, _list_start and _list_id are filled in one loop, so
	 * index i in each of them describes the same database row and the same recycler item.
	 */
	public List _list_page = null;
	public List _list_farsi = null;
	public List _list_farsi1 = null;
	public List _list_start = null;
	public List _list_id = null;
	public SQL bookDb = null;
	public SQL.ResultSetWrapper bookResult = null;
	public String bookEnName = "";
	public int bookId = 0;
	/**
	 * Page number of the last row; rows are sorted by page, so it is the highest page loaded.
	 */
	public int lastPage = 0;
	public int pageCount = 0;
	/**
	 * These four settings are kept as strings and parsed with Double.parseDouble at each use, so
	 * the color and size values must hold numeric text.
	 */
	public String farsiColor = "";
	public String activeColor = "";
	public String farsiSize = "";
	public String farsiFont = "";
	/**
	 * Compared with the character Chr(0xE037) in _playorpause and _streamorpause to choose between
	 * starting and pausing; this class only resets it.
	 */
	public String _play_text = "";
	/**
	 * Set by _download_pakhsh and _play_streamready; gates seeking, the skip buttons and the
	 * playing-item highlight in the bind callback.
	 */
	public boolean isPlaybackActive = false;
	/**
	 * Index of the item currently being played; the bind callback draws the active border on this
	 * item only.
	 */
	public int currentIndex = 0;
	/**
	 * The two "up" animators move slidePanel to the top of the screen and grow it to full height;
	 * the two "down" animators reverse both changes.
	 */
	public ValueAnimator _noa_pan_up = null;
	public ValueAnimator _noa_pan_up1 = null;
	public ValueAnimator _noa_pan_down = null;
	public ValueAnimator _noa_pan_down1 = null;
	public AnimatorSet _noa_as = null;
	public AnimatorSet _noa_as1 = null;
	public SQL favDb = null;
	public SQL.ResultSetWrapper favResult = null;
	public PanelWrapper containerPanel = null;
	public PanelWrapper slidePanel = null;
	public int topOffset = 0;
	/**
	 * Starts at -1 in _class_globals, so the first _setplaytime call always jumps, even to item 0.
	 */
	public int lastLineIndex = 0;
	public int bottomOffset = 0;
	public String pendingText = "";
	public downloadmatnbook _download = null;
	public playmatnbook _play = null;
	/**
	 * Opening mode read from settings; "1" to "5" select the branches of _restoreposition.
	 */
	public String _sooreh_last_neshan = "";
	public String nameBook = "";
	public String searchText = "";
	/**
	 * Item that play starts from when no audio session is active; set by _restoreposition and
	 * _p_play_click.
	 */
	public int selectedIndex = 0;
	public String langCode = "";
	/**
	 * Last auto-scroll state, kept so that _rec_quran_onscrollstatechanged can resume it.
	 */
	public int stateCode = 0;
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
	 * Creates the BA context once per instance, then resets all fields through class_globals. In
	 * shell mode it calls _class_globals by reflection instead of raising the event. Until this
	 * runs, the list, SQL and wrapper fields are still null.
	 */
	private void innerInitialize(BA ba) throws Exception {
		if (this.ba == null) {
			this.ba = new BA(ba, this, htSubs, "com.garbelio.abtahiBook.molaghat.recmatnbook");
			if (htSubs == null) {
				this.ba.loadHtSubs(getClass());
				htSubs = this.ba.htSubs;
			}
		}
		if (BA.isShellModeRuntimeCheck(this.ba)) {
			getClass().getMethod("_class_globals", recmatnbook.class).invoke(this, new Object[]{null});
			return;
		}
		this.ba.raiseEvent2(null, true, "class_globals", false);
	}

	// Restores the last seen page, the bookmark or the search hit, depending on how the book was opened
	public String _restoreposition() throws Exception {
		// Branches that do not set selectedIndex leave it at 0, such as mode "1" with no saved
		// position.
		selectedIndex = 0;
		try {
			// Mode "4", or a search type of "1", takes the search branch at the else below; every
			// other mode reads its own stored position.
			if (!_sooreh_last_neshan.equals(BA.NumberToString(4))
					&& !func._getstoredsetting(ba, "typesSerchBk").equals(BA.NumberToString(1))) {
				if (_sooreh_last_neshan.equals(BA.NumberToString(2))) {
					// The stored value is already a recycler index; it is parsed as a double and
					// truncated, so "12.0" gives 12.
					int position = (int) Double.parseDouble(func._getstoredsetting(ba, "lastSeenBook"));
					_jumprecycler(position);
					selectedIndex = position;
				} else if (_sooreh_last_neshan.equals(BA.NumberToString(3))) {
					int position = (int) Double.parseDouble(func._getstoredsetting(ba, "neshan"));
					_jumprecycler(position);
					selectedIndex = position;
				} else if (_sooreh_last_neshan.equals(BA.NumberToString(1))) {
					// Read from the per-book key; "-1" means no saved position, so the list stays
					// at the top.
					String lastSeen = func._getstoredsetting(ba, "lastSeenBook_" + BA.NumberToString(bookId));
					if (!lastSeen.equals(BA.NumberToString(-1))) {
						int position = (int) Double.parseDouble(lastSeen);
						_jumprecycler(position);
						selectedIndex = position;
					}
				} else if (_sooreh_last_neshan.equals(BA.NumberToString(5))) {
					String lastSeen = func._getstoredsetting(ba, "lastSeenBook1_d");
					// Mode 5 stores a page number, which IndexOf maps to a list index. For
					// example, with pages [3, 4, 7] a stored 7 gives index 2. That index is also
					// saved under the per-book key, so reopening in mode 1 returns to it.
					int position = _list_page.IndexOf(func._parseint(ba, lastSeen));
					func._setpreference(ba, "lastSeenBook_" + BA.NumberToString(bookId),
							BA.NumberToString(position));
					_jumprecycler(position);
					selectedIndex = position;
				}
			} else {
				int page = (int) Double.parseDouble(func._getstoredsetting(ba, "search"));
				// The search setting holds a page number and is mapped to its index the same way
				// as in mode 5.
				int position = _list_page.IndexOf(page);
				// A non-blank searchText turns on the highlight overlay in
				// _rec_quran_onbindviewholder for every item bound afterwards.
				searchText = func._getstoredsetting(ba, "txtSearchbd");
				selectedIndex = position;
				_jumprecycler(position);
			}
		} catch (Exception e) {
			// Any failure, such as a non-numeric setting, falls back to item 0.
			ba.setLastException(e);
			selectedIndex = 0;
			_jumprecycler(0);
			Common.LogImpl("453936190", BA.ObjectToString(Common.LastException(ba)), 0);
		}
		return "";
	}

	public String _togglefavoriteandrefresh(int position) throws Exception {
		_togglefavorite(position);
		// The refresh is queued rather than called, so it runs after this event returns and the
		// rebind queries the updated favorites table.
		Common.CallSubDelayed(ba, this, "ref_rec");
		return "";
	}

	public String _initlayout(PanelWrapper _pn, int _posiy, int _posiyend_bottom) throws Exception {
		topOffset = _posiy;
		bottomOffset = _posiyend_bottom;
		// The lists start empty before the query fills them.
		_list_page.Initialize();
		_list_farsi.Initialize();
		_list_start.Initialize();
		_list_id.Initialize();
		_list_farsi1.Initialize();
		containerPanel = _pn;
		langCode = func._getpreference(ba, "lan2FaEn", BA.NumberToString(1));
		// Language code "3" selects book_eng.db, "2" selects book_arabi.db, and "1" or any other
		// value selects book.db.
		String dbName = "book.db";
		if (!langCode.equals(BA.NumberToString(1))) {
			if (langCode.equals(BA.NumberToString(3))) {
				dbName = "book_eng.db";
			} else if (langCode.equals(BA.NumberToString(2))) {
				dbName = "book_arabi.db";
			}
		}
		// Each database is opened only once per instance, so a later call keeps the file chosen
		// the first time.
		if (!bookDb.IsInitialized()) {
			bookDb.Initialize(File.getDirInternal(), dbName, true);
		}
		if (!favDb.IsInitialized()) {
			favDb.Initialize(File.getDirInternal(), "fav.db", true);
		}
		_sooreh_last_neshan = func._getstoredsetting(ba, "sooreh_Last_NeshanBook");
		nameBook = func._getstoredsetting(ba, "NameBook");
		bookId = (int) Double.parseDouble(func._getstoredsetting(ba, "idBook"));
		bookEnName = func._getstoredsetting(ba, "ennameBook");
		// The table name comes from the stored English book name. Rows of type 1 are skipped and
		// the rest are ordered by ascending page.
		bookResult = (SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(),
				bookDb.ExecQuery("SELECT  page,farsi,start,farsi2,id from '" + bookEnName
						+ "' where type != 1 order by page asc"));
		while (bookResult.NextRow()) {
			_list_page.Add(bookResult.GetInt("page"));
			_list_id.Add(bookResult.GetInt("id"));
			_list_farsi.Add(bookResult.GetString("farsi"));
			_list_farsi1.Add(bookResult.GetString("farsi2"));
			_list_start.Add(bookResult.GetString("start"));
		}
		bookResult.Close();
		// With no rows, Get(-1) throws and _initlayout stops before any view is built.
		lastPage = (int) BA.ObjectToNumber(_list_page.Get(_list_page.getSize() - 1));
		pageCount = _list_page.getSize();
		farsiColor = func._getstoredsetting(ba, "colorFarsi");
		activeColor = func._getstoredsetting(ba, "colorFaal");
		farsiSize = func._getstoredsetting(ba, "sizeFarsi");
		farsiFont = func._getstoredsetting(ba, "fontFarsi");
		slidePanel.Initialize(ba, "");
		// slidePanel begins at topOffset and fills the screen height minus both offsets; for
		// example, on an 800 px screen with offsets 100 and 60, it is 640 px tall.
		_pn.AddView(slidePanel.getObject(), 0, _posiy, Common.PerXToCurrent(100.0F, ba),
				Common.PerYToCurrent(100.0F, ba) - _posiy - _posiyend_bottom);
		_rec_quran.SetRecyclerViewStyle(ba, "VerticalScrollbarRecyclerView");
		_rec_quran.Initializer(ba, "rec_Quran").ListView().Vertical().Build();
		// Added after slidePanel is placed, so that its width and height are already known.
		slidePanel.AddView(_rec_quran.getObject(), 0, 0, slidePanel.getWidth(), slidePanel.getHeight());
		_rec_quran.getScrollSettings().setScrollBarSize(Common.DipToCurrent(5));
		_rec_quran.getScrollSettings().setVerticalFadingEdgeEnabled(true);
		_rec_quran.DefaultAdapter();
		// For example, with _posiy 100 on an 800 px screen, the up pair moves the top from 100 to
		// 0 and the height from 700 to 800; the down pair goes back from 0 to 100 and from 800 to
		// 700.
		_noa_pan_up.InitializeInt(ba, _posiy, 0, "NoA_pan_up");
		_noa_pan_up1.InitializeInt(ba, Common.PerYToCurrent(100.0F, ba) - _posiy, Common.PerYToCurrent(100.0F, ba),
				"NoA_pan_up1");
		_noa_pan_down.InitializeInt(ba, 0, _posiy, "NoA_pan_down");
		_noa_pan_down1.InitializeInt(ba, Common.PerYToCurrent(100.0F, ba), Common.PerYToCurrent(100.0F, ba) - _posiy,
				"NoA_pan_down1");
		// _expandpanel starts _noa_as and _collapsepanel starts _noa_as1; each plays its two
		// animators together over 500 ms with linear timing.
		_noa_as.PlayTogether(_noa_pan_up, _noa_pan_up1);
		_noa_as.setDuration(500L);
		_noa_as.setInterpolator(AnimatorSet.INTERPOLATOR_LINEAR());
		_noa_as1.setDuration(500L);
		_noa_as1.PlayTogether(_noa_pan_down, _noa_pan_down1);
		_noa_as1.setInterpolator(AnimatorSet.INTERPOLATOR_LINEAR());
		// _restoreposition runs right away: the list's first layout saves its offsets over the stored position.
		_restoreposition();
		return "";
	}

	public String _setspeed(float speed) throws Exception {
		// Stored first, so the next session starts at this speed, then applied to the current
		// player.
		func._setpreference(ba, "speedQuran", BA.NumberToString(speed));
		_play._setplaybackspeed(speed);
		return "";
	}

	public int _getcenterposition() throws Exception {
		// Returned as a recycler index; _getcurrentpage maps it to a page number.
		return _rec_quran.getCenterItemPosition();
	}

	public String _setlistcolor(int _color) throws Exception {
		_rec_quran.setColor(_color);
		return "";
	}

	public String _callrecevent() throws Exception {
		// The owner's "<eventName>_rec" sub is optional, and it is queued so it runs after the
		// current sub returns.
		if (Common.SubExists(ba, _eventModule, _eventName + "_rec")) {
			Common.CallSubDelayed(ba, _eventModule, _eventName + "_rec");
		}
		return "";
	}

	/**
	 * Rereads the four display settings and queues a rebind, so visible items pick up the new
	 * color, size and font.
	 */
	public String _reloadsettings() throws Exception {
		farsiColor = func._getstoredsetting(ba, "colorFarsi");
		activeColor = func._getstoredsetting(ba, "colorFaal");
		farsiSize = func._getstoredsetting(ba, "sizeFarsi");
		farsiFont = func._getstoredsetting(ba, "fontFarsi");
		Common.CallSubDelayed(ba, this, "ref_rec");
		return "";
	}

	// Returns the page title, the favorite count and whether the page has footnotes
	public List _getpageinfo(int position) throws Exception {
		// The result has three entries in order: the title text, the favorite row count for this
		// position, and whether the page has footnote rows.
		List list = new List();
		list.Initialize();
		String page = BA.ObjectToString(_list_page.Get(position));
		// Favorites are keyed by list position, book id and language, so the same page index in
		// another language is a separate favorite.
		favResult = (SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(),
				favDb.ExecQuery2("SELECT id FROM favebook where position = ? and  number = ? and lang = ?",
						new String[]{BA.NumberToString(position), BA.NumberToString(bookId), langCode}));
		list.Add(func._getstringresource(ba, 121) + " " + page + " " + func._getstringresource(ba, 115) + " "
				+ nameBook);
		list.Add(favResult.getRowCount());
		favResult.Close();
		// Same footnote query as _hasfootnote, but this one does not store "idPageBook".
		if ((bookResult = (SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(),
				bookDb.ExecQuery2("SELECT id FROM pavaragh_book where book= ? and page=?",
						new String[]{BA.NumberToString(bookId), BA.ObjectToString(_list_page.Get(position))})))
				.getRowCount() > 0) {
			bookResult.Close();
			list.Add(true);
			return list;
		}
		bookResult.Close();
		list.Add(false);
		return list;
	}

	public String _downloadorplay(int position) throws Exception {
		_checkdownload(position);
		return "";
	}

	/**
	 * Reached through innerInitialize; it creates every wrapper object that the other methods rely
	 * on.
	 */
	public String _class_globals() throws Exception {
		_eventModule = new Object();
		_eventName = "";
		_rec_quran = new Amir_RecyclerView();
		_bool_night = false;
		_bool_lock = false;
		_list_page = new List();
		_list_farsi = new List();
		_list_farsi1 = new List();
		_list_start = new List();
		_list_id = new List();
		bookDb = new SQL();
		bookResult = new SQL.ResultSetWrapper();
		bookEnName = "";
		bookId = 0;
		lastPage = 0;
		pageCount = 0;
		farsiColor = "";
		activeColor = "";
		farsiSize = "";
		farsiFont = "";
		_play_text = "";
		isPlaybackActive = false;
		currentIndex = 0;
		_noa_pan_up = new ValueAnimator();
		_noa_pan_up1 = new ValueAnimator();
		_noa_pan_down = new ValueAnimator();
		_noa_pan_down1 = new ValueAnimator();
		_noa_as = new AnimatorSet();
		_noa_as1 = new AnimatorSet();
		favDb = new SQL();
		favResult = new SQL.ResultSetWrapper();
		containerPanel = new PanelWrapper();
		slidePanel = new PanelWrapper();
		topOffset = 0;
		lastLineIndex = -1;
		bottomOffset = 0;
		pendingText = "";
		_download = new downloadmatnbook();
		_play = new playmatnbook();
		_sooreh_last_neshan = "";
		nameBook = "";
		searchText = "";
		selectedIndex = 0;
		langCode = "";
		stateCode = 0;
		return "";
	}

	public String _stop() throws Exception {
		// Each step runs only if that part was started, so _stop can be called before any download
		// or playback.
		if (_download._isactive) {
			_download._canceldownload();
		}
		if (_play.IsInitialized()) {
			_play._stopbook();
		}
		return "";
	}

	public String _stopplayservice() throws Exception {
		// The "psbook" setting is written before the service is stopped.
		func._setpreference(ba, "psbook", BA.NumberToString(1));
		Common.StopService(ba, playservicebook.getObject());
		return "";
	}

	// Highlights the item panel whose tag matches the given position and clears the others
	public String _color_lab(String position) throws Exception {
		// A "playBBook" value of "-1" turns off highlighting here, as it also turns off scrolling
		// in _jumprecycler and buffer reports in _play_streambuffer.
		if (func._getstoredsetting(ba, "playBBook").equals(BA.NumberToString(-1))) {
			return "";
		}
		// Walks every nested view, but only ViewGroups whose tags are set are changed. Item cards
		// carry the tag "panel,<index>" from the bind callback.
		BA.IterableList views = slidePanel.GetAllViewsRecursive();
		int size = views.getSize();
		for (int i = 0; i < size; i++) {
			ConcreteViewWrapper view = (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
					(View) views.Get(i));
			if (view.getObjectOrNull() instanceof ViewGroup) {
				PanelWrapper panel = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
						(ViewGroup) view.getObject());
				if (panel.getTag() != null) {
					// The position arrives as text; _play_jump passes it through
					// BA.NumberToString, so it matches the tag format "panel,5".
					if (BA.ObjectToString(panel.getTag()).equals("panel," + position)) {
						// The border uses the parsed activeColor at 4 dip. Every other tagged
						// panel is reset to transparent, so only one card is highlighted.
						func._color_border(ba,
								(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
										(View) panel.getObject()),
								(int) Double.parseDouble(activeColor), Common.DipToCurrent(4));
					} else {
						panel.setColor(Colors.Transparent);
					}
				}
			}
		}
		// The queued refresh rebinds items, and the bind callback reapplies the highlight from
		// currentIndex to cards that were not on screen.
		Common.CallSubDelayed(ba, this, "ref_rec");
		return "";
	}

	public String _copypage(int position) throws Exception {
		// Strips the listed marker characters and turns each ZZZnZZZ token into " (n)"; for
		// example, "textZZZ2ZZZ" becomes "text (2)". The result then goes through
		// func._tolocaldigits.
		String text = BA.ObjectToString(_list_farsi.Get(position)).replace("\ua76d", "").replace("\ua7b4", "")
				.replace("\u2c79", "").replace("\uab38", "").replace("\u00cf", "").replace("\ua784", "")
				.replace("ZZZ1ZZZ", " (1)").replace("ZZZ2ZZZ", " (2)").replace("ZZZ3ZZZ", " (3)")
				.replace("ZZZ4ZZZ", " (4)").replace("ZZZ5ZZZ", " (5)").replace("ZZZ6ZZZ", " (6)")
				.replace("ZZZ7ZZZ", " (7)").replace("ZZZ8ZZZ", " (8)").replace("ZZZ9ZZZ", " (9)");
		BClipboard.setText(ba, func._tolocaldigits(ba, text));
		return "";
	}

	// Plays the downloaded audio from the given item, skipping items without a start time
	public String _download_pakhsh(int position) throws Exception {
		// Marked active before the file opens, so the seek and skip controls respond at once.
		isPlaybackActive = true;
		if (Common.SubExists(ba, _eventModule, _eventName + "_recDl")) {
			Common.CallSubDelayed(ba, _eventModule, _eventName + "_recDl");
		}
		String start = BA.ObjectToString(_list_start.Get(position));
		// An empty or null start time moves on to the next item by recursion. For example, if
		// items 3 and 4 have no start, a call for 3 plays item 5. If the last item is passed, Get
		// throws.
		if (_list_start.Get(position) != null && !_list_start.Get(position).equals("")) {
			// The player receives a 1-based item number.
			int number = position + 1;
			// The player is created on first use under the prefix "play", which matches the
			// _play_* handlers in this class.
			if (Common.Not(_play.IsInitialized())) {
				_play._initialize(ba, this, "play");
			}
			// The owner is notified only when starting from a stopped player, not when switching
			// items during playback.
			if (Common.Not(_play._isplaying())) {
				_callrecevent();
			}
			// The final argument is false here and true in _streamplay; this is the only
			// difference between the two calls.
			_play._openbook(bookId, number, start, false);
			return "";
		}
		_download_pakhsh(position + 1);
		return "";
	}

	// Streams the audio from the given item, skipping items without a start time
	public String _streamplay(int position) throws Exception {
		// Shows the owner's loading indicator; _play_streamready and _play_streamerror hide it
		// again.
		_notifyvisible(true);
		String start = BA.ObjectToString(_list_start.Get(position));
		if (_list_start.Get(position) != null && !_list_start.Get(position).equals("")) {
			int number = position + 1;
			if (Common.Not(_play.IsInitialized())) {
				_play._initialize(ba, this, "play");
			}
			if (Common.Not(_play._isplaying())) {
				_callrecevent();
			}
			_play._openbook(bookId, number, start, true);
			return "";
		}
		_streamplay(position + 1);
		return "";
	}

	public String _checkdownload(int position) throws Exception {
		// Only the first file is checked. For book id 7 the path is "abtahi/Book/7/1.mp3" under
		// the internal directory.
		boolean exists = File.Exists(File.getDirInternal(),
				"abtahi/Book/" + BA.NumberToString(bookId) + "/1.mp3");
		// The downloader is initialized again whenever it is not active, with containerPanel as
		// its host.
		if (Common.Not(_download._isactive)) {
			_download._initialize(ba, this, "download", containerPanel);
		}
		if (exists) {
			_download_pakhsh(position);
		} else {
			// Without the local file, the book id and the starting position go to the downloader
			// instead of playback.
			_download._setbookinfo(bookId, position);
		}
		return "";
	}

	public int _getposition() throws Exception {
		return _play._getposition();
	}

	public String _im_bardasht(int position) throws Exception {
		// Stores a flag and the item's page number, then asks actbook to show the fragment built
		// for action 30.
		func._setpreference(ba, "kodamPrvB", BA.NumberToString(1));
		func._setpreference(ba, "ipageBook", BA.ObjectToString(_list_page.Get(position)));
		Common.CallSubNew2(ba, actbook.getObject(), "show_hide_frag", func._fragmentaction(ba, 30, this, ""));
		return "";
	}

	public String _initialize(BA ba, Object callback, String eventName) throws Exception {
		innerInitialize(ba);
		// The play service is started on every _initialize call, before the callback target is
		// stored.
		Common.StartService(this.ba, playservicebook.getObject());
		_eventModule = callback;
		_eventName = eventName;
		_bool_night = false;
		_bool_lock = false;
		isPlaybackActive = false;
		currentIndex = 0;
		return "";
	}

	public boolean _isplaying() throws Exception {
		// Returns false if the player was never created or if asking it throws.
		try {
			if (_play.IsInitialized()) {
				return _play._isplaying();
			}
		} catch (Exception e) {
			ba.setLastException(e);
			Common.LogImpl("457344006", BA.ObjectToString(Common.LastException(ba)), 0);
		}
		return false;
	}

	public String _jumprecycler(int position) throws Exception {
		if (func._getstoredsetting(ba, "playBBook").equals(BA.NumberToString(-1))) {
			return "";
		}
		// An offset of 0 puts the item at the top edge of the list.
		_rec_quran.ScrollToPositionWithOffset(position, 0);
		return "";
	}

	public String _l_more_click() throws Exception {
		// The L_More label's tag is its item index, set in the bind callback; it is passed to the
		// owner's "_seClick" sub as text.
		String tag = BA.ObjectToString(((LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
				(TextView) Common.Sender(ba))).getTag());
		if (Common.SubExists(ba, _eventModule, _eventName + "_seClick")) {
			Common.CallSubNew2(ba, _eventModule, _eventName + "_seClick", tag);
		}
		return "";
	}

	public String _notifyvisible(boolean _show) throws Exception {
		if (Common.SubExists(ba, _eventModule, _eventName + "_svis")) {
			Common.CallSubDelayed2(ba, _eventModule, _eventName + "_svis", _show);
		}
		return "";
	}

	public String _playorpause() throws Exception {
		// While _play_text equals Chr(0xE037), an active session resumes, and otherwise playback
		// starts from selectedIndex. Any other text pauses an active session.
		if (_play_text.equals(BA.ObjectToString(Common.Chr(0xE037)))) {
			if (isPlaybackActive) {
				_callrecevent();
				_play._playandnotify();
			} else {
				_downloadorplay(selectedIndex);
			}
		} else if (isPlaybackActive) {
			_callrecevent();
			_play._pausebook();
		} else {
			_downloadorplay(selectedIndex);
		}
		return "";
	}

	public String _streamorpause() throws Exception {
		ARIAlib alib = new ARIAlib();
		if (_play_text.equals(BA.ObjectToString(Common.Chr(0xE037)))) {
			// The connection is checked only on the play path, so pausing works offline.
			if (!alib.TestInterntConnection()) {
				func._showtoast(ba, func._getstringresource(ba, 22));
				return "";
			}
			if (isPlaybackActive) {
				_callrecevent();
				_play._playandnotify();
			} else {
				_streamplay(selectedIndex);
			}
		} else if (isPlaybackActive) {
			_callrecevent();
			_play._pausebook();
		} else {
			_streamplay(selectedIndex);
		}
		return "";
	}

	public String _expandpanel() throws Exception {
		_noa_as.Start();
		return "";
	}

	public String _mine_click() throws Exception {
		// Ignored while locked. Otherwise it steps back 10000 position units, but only when at
		// least that much has played; at position 7000 nothing happens, with no clamp to 0.
		if (_bool_lock) {
			return "";
		}
		if (isPlaybackActive && _play._isplaying()) {
			if (_play._getposition() - 10000 < 0) {
				return "";
			}
			_play._setposition(_play._getposition() - 10000);
		}
		return "";
	}

	public String _togglefavorite(int position) throws Exception {
		// The same marker cleanup as _copypage. The cleaned text is what goes into the favorites
		// "mattn" column.
		String text = BA.ObjectToString(_list_farsi.Get(position));
		String page = BA.ObjectToString(_list_page.Get(position));
		String cleaned = text.replace("\ua784", "").replace("\u2c79", "").replace("\uab38", "").replace("\ua7b4", "")
				.replace("\ua76d", "").replace("\u00cf", "").replace("ZZZ1ZZZ", " (1)").replace("ZZZ2ZZZ", " (2)")
				.replace("ZZZ3ZZZ", " (3)").replace("ZZZ4ZZZ", " (4)").replace("ZZZ5ZZZ", " (5)")
				.replace("ZZZ6ZZZ", " (6)").replace("ZZZ7ZZZ", " (7)").replace("ZZZ8ZZZ", " (8)")
				.replace("ZZZ9ZZZ", " (9)");
		// An existing row means the item is already a favorite, so the row is deleted and message
		// 99 is shown. Otherwise a row is inserted and message 100 is shown.
		if ((favResult = (SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(),
				favDb.ExecQuery2("SELECT id FROM favebook where position = ? and  number = ? and lang = ?",
						new String[]{BA.NumberToString(position), BA.NumberToString(bookId), langCode})))
				.getRowCount() > 0) {
			favDb.ExecNonQuery2("DELETE FROM favebook where position = ? and  number = ? and lang = ?",
					Common.ArrayToList(new Object[]{BA.NumberToString(position), BA.NumberToString(bookId), langCode}));
			func._showmessage(ba, func._getstringresource(ba, 99));
		} else {
			favDb.ExecNonQuery2("INSERT INTO favebook (position , name , mattn , number , enname , page , lang) VALUES (?,?,?,?,?,?,?)",
					Common.ArrayToList(new Object[]{BA.NumberToString(position), nameBook, cleaned,
							BA.NumberToString(bookId), bookEnName, page, langCode}));
			func._showmessage(ba, func._getstringresource(ba, 100));
		}
		favResult.Close();
		return "";
	}

	public String _noa_pan_down_update() throws Exception {
		slidePanel.setTop((int) BA.ObjectToNumber(_noa_pan_down.getAnimatedValue()));
		return "";
	}

	public String _noa_pan_down1_update() throws Exception {
		slidePanel.setHeight((int) BA.ObjectToNumber(_noa_pan_down1.getAnimatedValue()));
		// At the end of the collapse, the recycler returns to the screen height minus both
		// offsets.
		_rec_quran.setHeight(Common.PerYToCurrent(100.0F, ba) - topOffset - bottomOffset);
		return "";
	}

	public String _noa_pan_up_update() throws Exception {
		slidePanel.setTop((int) BA.ObjectToNumber(_noa_pan_up.getAnimatedValue()));
		return "";
	}

	public String _noa_pan_up1_update() throws Exception {
		slidePanel.setHeight((int) BA.ObjectToNumber(_noa_pan_up1.getAnimatedValue()));
		// While expanding, the recycler takes the full screen height.
		_rec_quran.setHeight(Common.PerYToCurrent(100.0F, ba));
		return "";
	}

	public String _p_play_click() throws Exception {
		// A "dlBookH" value of "-1" shows message 110 instead of selecting the item.
		if (func._getstoredsetting(ba, "dlBookH").equals(BA.NumberToString(-1))) {
			func._showtoast(ba, func._getstringresource(ba, 110));
		} else {
			if (_bool_lock) {
				return "";
			}
			String _h = BA.ObjectToString(((PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
					(ViewGroup) Common.Sender(ba))).getTag()).replace("panel,", "");
			// Clearing the flag makes the next play or stream start fresh from the tapped item
			// instead of resuming.
			isPlaybackActive = false;
			selectedIndex = (int) Double.parseDouble(_h);
			// Unlike most owner calls here, "_plys" is called at once, not queued, and without an
			// existence check.
			Common.CallSubNew(ba, _eventModule, _eventName + "_plys");
		}
		return "";
	}

	public String _p_play_longclick() throws Exception {
		// A long press sends the same index text as the L_More label to the owner's "_seClick"
		// sub.
		String _h = BA.ObjectToString(((PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
				(ViewGroup) Common.Sender(ba))).getTag()).replace("panel,", "");
		if (Common.SubExists(ba, _eventModule, _eventName + "_seClick")) {
			Common.CallSubNew2(ba, _eventModule, _eventName + "_seClick", _h);
		}
		return "";
	}

	public String _collapsepanel() throws Exception {
		_noa_as1.Start();
		return "";
	}

	public boolean _hasfootnote(int position) throws Exception {
		if ((bookResult = (SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(),
				bookDb.ExecQuery2("SELECT id FROM pavaragh_book where book= ? and page=?",
						new String[]{BA.NumberToString(bookId), BA.ObjectToString(_list_page.Get(position))})))
				.getRowCount() > 0) {
			bookResult.Close();
			// When the page has footnotes, its page number is stored in "idPageBook" before
			// returning true.
			func._setpreference(ba, "idPageBook", BA.ObjectToString(_list_page.Get(position)));
			return true;
		}
		bookResult.Close();
		return false;
	}

	public String _play_jump(int _position) throws Exception {
		// A failure while telling the player the new page is only logged; scrolling and
		// highlighting still follow.
		try {
			String _page = BA.ObjectToString(_list_page.Get(_position));
			_play._notifybook(_page);
		} catch (Exception e) {
			ba.setLastException(e);
			Common.LogImpl("456426502", BA.ObjectToString(Common.LastException(ba)), 0);
		}
		// Set before the highlight, so rebinds triggered by _color_lab already see the new item.
		currentIndex = _position;
		_jumprecycler(_position);
		_color_lab(BA.NumberToString(_position));
		return "";
	}

	public String _play_nextclick() throws Exception {
		_callrecevent();
		return "";
	}

	public String _play_streambuffer(int percent) throws Exception {
		if (func._getstoredsetting(ba, "playBBook").equals(BA.NumberToString(-1))) {
			return "";
		}
		if (Common.SubExists(ba, _eventModule, _eventName + "_strb")) {
			// Forwards the buffering percentage to the owner's optional "_strb" sub.
			Common.CallSubDelayed2(ba, _eventModule, _eventName + "_strb", percent);
		}
		return "";
	}

	public String _play_streamerror() throws Exception {
		_notifyvisible(false);
		func._showtoast(ba, func._getstringresource(ba, 3));
		return "";
	}

	public String _play_streamready() throws Exception {
		// Streaming becomes active only when the player reports ready, unlike _download_pakhsh,
		// which sets the flag before opening.
		isPlaybackActive = true;
		_notifyvisible(false);
		return "";
	}

	public String _plus_click() throws Exception {
		if (_bool_lock) {
			return "";
		}
		if (isPlaybackActive && _play._isplaying()) {
			if (_play._getposition() + 10000 > _play._getduration()) {
				return "";
			}
			_play._setposition(_play._getposition() + 10000);
		}
		return "";
	}

	public int _getcurrentpage() throws Exception {
		Common.LogImpl("454001665", BA.NumberToString(_getcenterposition()), 0);
		Common.LogImpl("454001666", BA.ObjectToString(_list_page.Get(_getcenterposition())), 0);
		// The center item's index is mapped to its page number; the two log lines record the index
		// and the page.
		return (int) BA.ObjectToNumber(_list_page.Get(_getcenterposition()));
	}

	public int _getpageat(int _recindex) throws Exception {
		return (int) BA.ObjectToNumber(_list_page.Get(_recindex));
	}

	public int _rec_quran_getitemcount() throws Exception {
		// The item count is the number of loaded rows.
		return _list_page.getSize();
	}

	public String _rec_quran_getitemoffsets(CanvasWrapper.RectWrapper _outrect, Object _view, int _itemposition)
			throws Exception {
		int _lastitems = 0;
		// The position is taken from the first lookup, or from the second variant when the first
		// returns -1; if both return -1, item 0 is used.
		int visible = _rec_quran.GetVisibleItemPosition(true, false);
		if (visible == -1) {
			visible = _rec_quran.GetVisibleItemPosition(true, true);
		}
		if (visible != -1) {
			_lastitems = visible;
		}
		// Runs for each item offset request and leaves _outrect unchanged. It saves the visible
		// index under "lastSeenBook" and the per-book key, which modes 2 and 1 of _restoreposition
		// read, and saves that row's id under "lastJBook".
		func._setpreference(ba, "lastSeenBook", BA.NumberToString(_lastitems));
		func._setpreference(ba, "lastSeenBook_" + BA.NumberToString(bookId), BA.NumberToString(_lastitems));
		func._setpreference(ba, "lastJBook", BA.ObjectToString(_list_id.Get(_lastitems)));
		return "";
	}

	public String _rec_quran_onbindviewholder(PanelWrapper _itemview, int _position) throws Exception {
		// The child indexes follow the AddView order in _rec_quran_oncreateviewholder. In _p they
		// are line, favorite, more, search, text and the page panel; in _p5 they are page label
		// and image. Reordering either method breaks these casts.
		PanelWrapper _p = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
				(ViewGroup) _itemview.GetView(0).getObject());
		LabelWrapper lineLabel = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
				(TextView) _p.GetView(0).getObject());
		LabelWrapper favLabel = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
				(TextView) _p.GetView(1).getObject());
		LabelWrapper _l_more = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
				(TextView) _p.GetView(2).getObject());
		LabelWrapper searchLabel = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
				(TextView) _p.GetView(3).getObject());
		LabelWrapper textLabel = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
				(TextView) _p.GetView(4).getObject());
		PanelWrapper _p5 = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
				(ViewGroup) _p.GetView(5).getObject());
		LabelWrapper pageLabel = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
				(TextView) _p5.GetView(0).getObject());
		ImageViewWrapper _img_file = (ImageViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ImageViewWrapper(),
				(ImageView) _p5.GetView(1).getObject());
		// _color_lab and _p_play_click both read this tag, so its "panel,<index>" format must stay
		// the same in all three places.
		_p.setTag("panel," + BA.NumberToString(_position));
		// A card gets the active border only while audio is active and it is the playing item;
		// every other card is reset to transparent, because holders are reused.
		if (isPlaybackActive) {
			if (_position == currentIndex) {
				func._color_border(ba,
						(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
								(View) _p.getObject()),
						(int) Double.parseDouble(activeColor), Common.DipToCurrent(4));
			} else {
				_p.setColor(Colors.Transparent);
			}
		} else {
			_p.setColor(Colors.Transparent);
		}
		func._color_border(ba,
				(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
						(View) lineLabel.getObject()),
				Colors.ARGB(170, 199, 155, 87), 1000);
		_l_more.setTypeface(TypefaceWrapper.getMATERIALICONS());
		_l_more.setText(BA.ObjectToCharSequence(Character.valueOf(Common.Chr(0xE5D4))));
		_l_more.setGravity(Bit.Or(Gravity.CENTER, Gravity.CENTER_VERTICAL));
		_l_more.setTag(_position);
		_l_more.setTextSize(26.0F);
		_img_file.setGravity(Gravity.FILL);
		_img_file.setBitmap(Common.LoadBitmap(File.getDirAssets(), "cap1.png").getObject());
		favLabel.setTypeface(TypefaceWrapper.getMATERIALICONS());
		favLabel.setText(BA.ObjectToCharSequence(Character.valueOf(Common.Chr(0xE838))));
		favLabel.setGravity(Bit.Or(Gravity.CENTER, Gravity.CENTER_VERTICAL));
		favLabel.setTextColor(Colors.RGB(255, 171, 0));
		favLabel.setTag(_position);
		favLabel.setTextSize(25.0F);
		// One favorites query runs per bind, and the star is shown only when a row exists for this
		// position, book and language.
		if ((favResult = (SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(),
				favDb.ExecQuery2("SELECT id FROM favebook where position = ? and  number = ? and lang = ?",
						new String[]{BA.NumberToString(_position), BA.NumberToString(bookId), langCode})))
				.getRowCount() > 0) {
			favLabel.setVisible(true);
		} else {
			favLabel.setVisible(false);
		}
		favResult.Close();
		pageLabel.setText(BA.ObjectToCharSequence(_list_page.Get(_position)));
		pageLabel.setTypeface(TypefaceWrapper.LoadFromAssets(func._getfontname(ba)));
		pageLabel.setGravity(Bit.Or(Gravity.CENTER, Gravity.BOTTOM));
		pageLabel.setTextSize(18.0F);
		// Night mode overrides the stored text color with white.
		if (_bool_night) {
			textLabel.setTextColor(Colors.White);
			pageLabel.setTextColor(Colors.White);
			_l_more.setTextColor(Colors.White);
		} else {
			textLabel.setTextColor((int) Double.parseDouble(farsiColor));
			pageLabel.setTextColor(Colors.Black);
			_l_more.setTextColor(Colors.Black);
		}
		String _tolfa = BA.ObjectToString(_list_farsi.Get(_position));
		textLabel.setTypeface(TypefaceWrapper.LoadFromAssets(farsiFont));
		textLabel.setGravity(func._getgravityforsetting(ba, "checkBook"));
		textLabel.setTextSize((float) Double.parseDouble(farsiSize));
		String cleaned = _tolfa.replace("ZZZ1ZZZ", " (1)").replace("ZZZ2ZZZ", " (2)").replace("ZZZ3ZZZ", " (3)")
				.replace("ZZZ4ZZZ", " (4)").replace("ZZZ5ZZZ", " (5)").replace("ZZZ6ZZZ", " (6)")
				.replace("ZZZ7ZZZ", " (7)").replace("ZZZ8ZZZ", " (8)").replace("ZZZ9ZZZ", " (9)");
		// Placed just below the favorite star, with a gap of 1% of the screen height.
		textLabel.setTop(favLabel.getTop() + favLabel.getHeight() + Common.PerYToCurrent(1.0F, ba));
		textLabel.setText(BA.ObjectToCharSequence(func._formatrichtext(ba, cleaned, "\ua784").getObject()));
		func._justifytext(ba,
				(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
						(View) textLabel.getObject()));
		// The text label's height is fitted to the cleaned text plus 5 dip; the search overlay and
		// the page panel below depend on that height.
		func._fitlabelheight(ba, textLabel, cleaned, Common.DipToCurrent(5));
		// A transparent copy of the text carries the search highlight over the visible text
		if (searchText.trim().length() > 0) {
			// The overlay text is built from the farsi2 column. It gets the same cleanup, and its
			// font, gravity, size, justification and height all copy the text label's, so its
			// lines fall over the visible lines.
			String _stre = BA.ObjectToString(_list_farsi1.Get(_position)).replace("\ua76d", "").replace("\ua7b4", "")
					.replace("\u2c79", "").replace("\uab38", "").replace("\u00cf", "").replace("ZZZ1ZZZ", " (1)")
					.replace("ZZZ2ZZZ", " (2)").replace("ZZZ3ZZZ", " (3)").replace("ZZZ4ZZZ", " (4)")
					.replace("ZZZ5ZZZ", " (5)").replace("ZZZ6ZZZ", " (6)").replace("ZZZ7ZZZ", " (7)")
					.replace("ZZZ8ZZZ", " (8)").replace("ZZZ9ZZZ", " (9)");
			String merged = func._addlinebreaks(ba, _stre, "\ua784").replace("\ua784", "");
			searchLabel.setText(BA.ObjectToCharSequence(func._highlightword(ba, merged, searchText).getObject()));
			searchLabel.setTop(textLabel.getTop());
			searchLabel.setTypeface(TypefaceWrapper.LoadFromAssets(farsiFont));
			searchLabel.setGravity(func._getgravityforsetting(ba, "checkBook"));
			searchLabel.setTextSize((float) Double.parseDouble(farsiSize));
			searchLabel.setTextColor(Colors.Transparent);
			func._justifytext(ba,
					(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
							(View) searchLabel.getObject()));
			searchLabel.setHeight(textLabel.getHeight());
			searchLabel.setVisible(true);
		} else {
			searchLabel.setVisible(false);
		}
		// The heights cascade downward. For example, with the text at top 70 and height 200, and a
		// 30-dip page panel, _p5 starts at 270 and _p becomes 305 tall. The item then becomes 310
		// tall, since _p's top is 0 and 5 dip is added.
		_p5.setTop(textLabel.getTop() + textLabel.getHeight());
		_p.setHeight(_p5.getHeight() + _p5.getTop() + Common.DipToCurrent(5));
		_itemview.setHeight(_p.getHeight() + _p.getTop() + Common.DipToCurrent(5));
		return "";
	}

	/**
	 * Runs once per new view holder. The 30-dip text heights set here are only initial values,
	 * since the bind callback resizes them.
	 */
	public String _rec_quran_oncreateviewholder(PanelWrapper _itemview, int _viewtype) throws Exception {
		PanelWrapper _p = new PanelWrapper();
		LabelWrapper textLabel = new LabelWrapper();
		LabelWrapper pageLabel = new LabelWrapper();
		LabelWrapper favLabel = new LabelWrapper();
		LabelWrapper searchLabel = new LabelWrapper();
		LabelWrapper lineLabel = new LabelWrapper();
		LabelWrapper _l_more = new LabelWrapper();
		ImageViewWrapper _img_file = new ImageViewWrapper();
		PanelWrapper _p5 = new PanelWrapper();
		// Event prefixes "P_play" and "L_More" route taps to _p_play_click, _p_play_longclick and
		// _l_more_click.
		_p.Initialize(ba, "P_play");
		textLabel.Initialize(ba, "");
		pageLabel.Initialize(ba, "");
		favLabel.Initialize(ba, "");
		searchLabel.Initialize(ba, "");
		lineLabel.Initialize(ba, "");
		_l_more.Initialize(ba, "L_More");
		_img_file.Initialize(ba, "");
		_p5.Initialize(ba, "");
		_itemview.AddView(_p.getObject(), Common.PerXToCurrent(2.0F, ba), 0, Common.PerXToCurrent(96.0F, ba),
				Common.DipToCurrent(38));
		_p.AddView(lineLabel.getObject(), Common.PerXToCurrent(10.0F, ba), Common.DipToCurrent(5),
				Common.PerXToCurrent(80.0F, ba), Common.DipToCurrent(1));
		_p.AddView(favLabel.getObject(), Common.DipToCurrent(5), Common.DipToCurrent(15), Common.DipToCurrent(45),
				Common.DipToCurrent(45));
		_p.AddView(_l_more.getObject(), Common.PerXToCurrent(96.0F, ba) - Common.DipToCurrent(40),
				Common.DipToCurrent(15), Common.DipToCurrent(45), Common.DipToCurrent(45));
		_p.AddView(searchLabel.getObject(), Common.PerXToCurrent(0.0F, ba),
				favLabel.getTop() + favLabel.getHeight() + Common.DipToCurrent(5), Common.PerXToCurrent(96.0F, ba),
				Common.DipToCurrent(30));
		_p.AddView(textLabel.getObject(), Common.PerXToCurrent(0.0F, ba),
				favLabel.getTop() + favLabel.getHeight() + Common.DipToCurrent(5), Common.PerXToCurrent(96.0F, ba),
				Common.DipToCurrent(30));
		// Starting 41 dip left of 48% with a width of 82 dip centers _p5 on 48%, which is the
		// middle of the 96%-wide card.
		_p.AddView(_p5.getObject(), Common.PerXToCurrent(48.0F, ba) - Common.DipToCurrent(41),
				textLabel.getTop() + textLabel.getHeight(), Common.DipToCurrent(82), Common.DipToCurrent(30));
		_p5.AddView(pageLabel.getObject(), 0, 0, Common.DipToCurrent(52), Common.DipToCurrent(30));
		_p5.AddView(_img_file.getObject(), Common.DipToCurrent(52), Common.DipToCurrent(5), Common.DipToCurrent(28),
				Common.DipToCurrent(20));
		return "";
	}

	public String _rec_quran_onscrollstatechanged(int _newstate) throws Exception {
		// When a scroll settles (idle), auto scroll resumes at stateCode, so a manual drag does
		// not end it.
		if (_newstate == RecyclerView.SCROLL_STATE_IDLE) {
			_scrolltostate(stateCode);
		}
		return "";
	}

	public String _ref_rec() throws Exception {
		_rec_quran.getAdapter2().NotifyDataSetChanged();
		// Runs after the full data refresh.
		_rec_quran.getAdapter2().NotifyItemRemoved(0);
		return "";
	}

	// Auto scroll: state 0 stops, higher states scroll faster to the end of the list
	public boolean _scrolltostate(int _statecodei) throws Exception {
		// Stored before any check, so even a state that does not scroll becomes the one resumed
		// after a manual drag.
		stateCode = _statecodei;
		try {
			if (_statecodei == 0) {
				_rec_quran.StopScroll();
				return true;
			}
			// State 1 gives 400, 2 gives 300, 3 gives 200 and 4 gives 100. State 5 or higher gives
			// 0 or less, so there is no scroll and the method returns false. The scroll target is
			// the item count.
			int _velocity = 500 - _statecodei * 100;
			if (_velocity > 0) {
				_rec_quran.SmoothScrollToPosition3(ba, _list_id.getSize(), _velocity);
				return true;
			}
		} catch (Exception e) {
			ba.setLastException(e);
			Common.LogImpl("456295439", BA.ObjectToString(Common.LastException(ba)), 0);
		}
		return false;
	}

	public String _seek_play_valuechanged(int value, boolean userChanged, ACSeekBarWrapper seekBar,
			LabelWrapper positionLabel, LabelWrapper durationLabel) throws Exception {
		if (isPlaybackActive) {
			// Only user drags seek, so the timer's own setValue calls do not feed back into the
			// player.
			if (!userChanged) {
				return "";
			}
			double percent = value;
			double duration = _play._getduration();
			// The seek value is a percentage of the duration; for example, 25 with a duration of
			// 200000 gives position 50000.
			_play._setposition((int) (percent / 100.0 * duration));
			_timerofline_tick(seekBar, positionLabel, durationLabel);
		}
		return "";
	}

	// Finds the item whose start time range contains the given playback time and jumps to it
	public String _setplaytime(String time) throws Exception {
		try {
			int last = _list_start.getSize() - 1;
			int index = 0;
			// A linear scan for the item whose start time is at or below the time, and whose next
			// start is above it or empty. Reaching the last item stops the scan there. For
			// example, with starts "0", "12.5", "30", a time of 20 gives index 1 and a time of 45
			// gives index 2.
			while (true) {
				// Only an empty list reaches this branch, since last is -1 and index 0 is already
				// past it.
				if (index > last) {
					index = 0;
					break;
				}
				if (index == _list_start.getSize() - 1) {
					break;
				}
				String start = BA.ObjectToString(_list_start.Get(index));
				int next = index + 1;
				String nextStart = BA.ObjectToString(_list_start.Get(next));
				if (!start.equals("") && Double.parseDouble(time) >= Double.parseDouble(start)
						&& (nextStart.equals("") || Double.parseDouble(time) < Double.parseDouble(nextStart))) {
					break;
				}
				index = next;
			}
			// A jump happens only when the item changes, so repeated timer ticks inside one item
			// do not scroll again.
			if (lastLineIndex != index) {
				_play_jump(index);
			}
			lastLineIndex = index;
			return "";
		} catch (Exception e) {
			// A non-numeric time or start value is logged, and lastLineIndex keeps its old value.
			ba.setLastException(e);
			Common.LogImpl("457147437", BA.ObjectToString(Common.LastException(ba)), 0);
		}
		return "";
	}

	public String _sharepage(int position) throws Exception {
		String text = BA.ObjectToString(_list_farsi.Get(position));
		String page = BA.ObjectToString(_list_page.Get(position));
		String cleaned = text.replace("\ua784", "").replace("\u2c79", "").replace("\uab38", "").replace("\ua7b4", "")
				.replace("\ua76d", "").replace("\u00cf", "").replace("ZZZ1ZZZ", " (1)").replace("ZZZ2ZZZ", " (2)")
				.replace("ZZZ3ZZZ", " (3)").replace("ZZZ4ZZZ", " (4)").replace("ZZZ5ZZZ", " (5)")
				.replace("ZZZ6ZZZ", " (6)").replace("ZZZ7ZZZ", " (7)").replace("ZZZ8ZZZ", " (8)")
				.replace("ZZZ9ZZZ", " (9)");
		// The source line names the book and page from string resources 115 and 121, followed by
		// resource 114.
		String source = "(" + func._getstringresource(ba, 115) + " " + nameBook + " " + func._getstringresource(ba, 121)
				+ " ," + page + ")\n" + func._getstringresource(ba, 114);
		// The link carries the book id and the list position, not the page number.
		String link = "\n\nhttps://books.example/appref?book=" + BA.NumberToString(bookId) + "&page="
				+ BA.NumberToString(position);
		// Digit conversion covers the text and source lines only, so the link's numbers are shared
		// unchanged.
		func._sharetext(ba, func._tolocaldigits(ba, "\u200c\n" + cleaned + "\n" + source) + link);
		return "";
	}

	public String _stopscroll() throws Exception {
		_rec_quran.StopScroll();
		return "";
	}

	public String _timerofline_tick(ACSeekBarWrapper seekBar, LabelWrapper positionLabel, LabelWrapper durationLabel)
			throws Exception {
		// Sends the first visible index to the owner's "setPage" sub on every tick, whether or not
		// audio plays.
		Common.CallSubNew2(ba, _eventModule, "setPage", _rec_quran.GetVisibleItemPosition(true, false));
		if (isPlaybackActive && _play._isplaying()) {
			double position = _play._getposition();
			double duration = _play._getduration();
			// For example, position 30000 with duration 120000 sets the bar to 25.
			seekBar.setValue((int) (position / duration * 100.0));
			// Passing the position to _setplaytime moves the highlight and the scroll along with
			// the audio.
			_setplaytime(BA.NumberToString(_play._getposition()));
			positionLabel.setText(BA.ObjectToCharSequence(func._formatduration(ba, _play._getposition())));
			durationLabel.setText(BA.ObjectToCharSequence(func._formatduration(ba, _play._getduration())));
		}
		return "";
	}

	@Override
	public Object callSub(String sub, Object sender, Object[] args) throws Exception {
		// Stores the sender first, so Common.Sender works inside the called sub.
		BA.senderHolder.set(sender);
		if (BA.fastSubCompare(sub, "JUMPRECYCLER")) {
			return _jumprecycler(((Number) args[0]).intValue());
		}
		if (BA.fastSubCompare(sub, "REF_REC")) {
			return _ref_rec();
		}
		// Only JUMPRECYCLER and REF_REC are dispatched here; every other name returns SubNotFound.
		return BA.SubDelegator.SubNotFound;
	}
}
