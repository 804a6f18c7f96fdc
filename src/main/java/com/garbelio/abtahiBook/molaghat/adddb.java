/*
 * Opens the app's three SQLite databases and brings older copies up to the current schema.
 * _initialize runs the class-globals setup, which creates the unopened SQL objects, then opens
 * each database file in internal storage, creating it if missing. _updatedatabases then adds any
 * missing tables or columns and deletes the PDFs in a fixed list. Each schema step probes with a
 * SELECT and treats any exception as "missing", then runs the matching CREATE or ALTER. The
 * instance fields hold the databases and cursor that these methods share.
 */
package com.garbelio.abtahiBook.molaghat;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

public class adddb extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    /**
     * Static, so the sub table is loaded by the first instance and reused by every later one.
     */
    private static HashMap<String, Method> htSubs;
    public Common __c = null;
    public SQL _favdb = null;
    public SQL _qurandb = null;
    public SQL _notedb = null;
    public SQL.ResultSetWrapper _cursor = null;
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
        // The BA is built once per instance, so calling _initialize again keeps the existing one.
        if (this.ba == null) {
            this.ba = new BA(ba, this, htSubs, "com.garbelio.abtahiBook.molaghat.adddb");
            if (htSubs == null) {
                this.ba.loadHtSubs(getClass());
                htSubs = this.ba.htSubs;
            }
        }
        // In shell mode the globals sub is invoked by reflection; otherwise it runs as the
        // class_globals event. Both paths create the SQL objects that _initialize tests.
        if (BA.isShellModeRuntimeCheck(this.ba)) {
            getClass().getMethod("_class_globals", adddb.class).invoke(this, new Object[]{null});
            return;
        }
        this.ba.raiseEvent2(null, true, "class_globals", false);
    }

    public String _updatedatabases() throws Exception {
        // Tables must be upgraded before old books are removed, and both steps need _initialize to
        // have opened the databases.
        _upgradetables();
        _deleteoldbooks();
        return "";
    }

    // Creates tables and columns that are missing from databases of older versions
    public String _upgradetables() throws Exception {
        try {
            _favdb.ExecQuerySingleResult("select id from fav_matn");
        } catch (Exception e) {
            // The probe failure is recorded as the last exception, so B4A code can still see the
            // error even though the table is created here.
            ba.setLastException(e);
            _favdb.ExecNonQuery("CREATE TABLE fav_matn(id\tINTEGER PRIMARY KEY AUTOINCREMENT,onvan  TEXT,date_ghamari  TEXT,date_shamsi  TEXT,id_matn  INTEGER)");
        }
        try {
            _favdb.ExecQuerySingleResult("select type3 from fav_matn LIMIT 1");
        } catch (Exception e) {
            ba.setLastException(e);
            // The default '1' fills the new column for rows that already exist, so older rows get
            // a value.
            _favdb.ExecNonQuery("ALTER TABLE fav_matn ADD COLUMN type3 TEXT DEFAULT '1' ");
        }
        try {
            _favdb.ExecQuerySingleResult("select id_year from fav_matn LIMIT 1");
        } catch (Exception e) {
            ba.setLastException(e);
            _favdb.ExecNonQuery("ALTER TABLE fav_matn ADD COLUMN id_year TEXT DEFAULT '1' ");
        }
        try {
            _favdb.ExecQuerySingleResult("select type4 from fav_matn LIMIT 1");
        } catch (Exception e) {
            ba.setLastException(e);
            _favdb.ExecNonQuery("ALTER TABLE fav_matn ADD COLUMN type4 TEXT DEFAULT '1' ");
        }
        try {
            _favdb.ExecQuerySingleResult("select lang from favebook LIMIT 1");
        } catch (Exception e) {
            ba.setLastException(e);
            _favdb.ExecNonQuery("ALTER TABLE favebook ADD COLUMN lang TEXT DEFAULT '1' ");
        }
        try {
            _favdb.ExecQuerySingleResult("select lang from favebook LIMIT 1");
        } catch (Exception e) {
            ba.setLastException(e);
            _favdb.ExecNonQuery("ALTER TABLE favebook ADD COLUMN lang TEXT DEFAULT '1' ");
        }
        _cursor = (SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(),
                _qurandb.ExecQuery("SELECT idindex from book"));
        // One note table per book
        while (_cursor.NextRow()) {
            // Example: idindex 12 gives the note table bardasht_12. The name is quoted in the SQL
            // because it is built at run time.
            String tableName = "bardasht_" + _cursor.GetString("idindex");
            try {
                String query = "select id from '" + tableName + "'";
                _notedb.ExecQuerySingleResult(query);
            } catch (Exception e) {
                ba.setLastException(e);
                String query = "CREATE TABLE '" + tableName + "'(id\tINTEGER PRIMARY KEY AUTOINCREMENT,bar  TEXT,ayeh  INTEGER)";
                // If this CREATE fails, the exception leaves the method, and the cursor is not
                // closed and the later fav tables are not checked.
                _notedb.ExecNonQuery(query);
            }
        }
        _cursor.Close();
        try {
            _favdb.ExecQuerySingleResult("select id from fav_qais");
        } catch (Exception e) {
            ba.setLastException(e);
            _favdb.ExecNonQuery("CREATE TABLE fav_qais(id\tINTEGER PRIMARY KEY AUTOINCREMENT,id_zirmagmoeh  INTEGER,matn  TEXT,types  INTEGER,pos  INTEGER,id_magmoeh  INTEGER,name_magmoeh  TEXT)");
        }
        try {
            _favdb.ExecQuerySingleResult("select id from fav_bio");
        } catch (Exception e) {
            ba.setLastException(e);
            _favdb.ExecNonQuery("CREATE TABLE fav_bio(id\tINTEGER PRIMARY KEY AUTOINCREMENT,nameBialogy  TEXT,type3  INTEGER,idBialogy  INTEGER)");
        }
        try {
            _favdb.ExecQuerySingleResult("select id from fav_mot2");
        } catch (Exception e) {
            ba.setLastException(e);
            _favdb.ExecNonQuery("CREATE TABLE fav_mot2(id\tINTEGER PRIMARY KEY AUTOINCREMENT,name  TEXT,whichType  INTEGER,picType  TEXT,idMt  INTEGER,idMt2  INTEGER)");
        }
        return "";
    }

    public String _class_globals() throws Exception {
        // The objects are created here but opened only in _initialize, which is why IsInitialized
        // there starts false.
        _favdb = new SQL();
        _qurandb = new SQL();
        _notedb = new SQL();
        _cursor = new SQL.ResultSetWrapper();
        return "";
    }

    // Removes the stored PDF files of the listed books
    public String _deleteoldbooks() throws Exception {
        List list = new List();
        list.Initialize();
        list.Add(1);
        list.Add(5);
        int last = list.getSize() - 1;
        for (int index = 0; index <= last; index++) {
            // Deletes 1.pdf and 5.pdf from the book folder in internal storage, and ignores the
            // result of each delete.
            File.Delete(File.getDirInternal(), "abtahi/Book/" + BA.ObjectToString(list.Get(index)) + ".pdf");
        }
        return "";
    }

    public String _initialize(BA ba) throws Exception {
        innerInitialize(ba);
        if (!_favdb.IsInitialized()) {
            // The true argument creates the database file when it does not exist yet, so a fresh
            // install starts empty and _upgradetables builds its tables.
            _favdb.Initialize(File.getDirInternal(), "fav.db", true);
        }
        if (!_qurandb.IsInitialized()) {
            _qurandb.Initialize(File.getDirInternal(), "quransooreh.db", true);
        }
        if (!_notedb.IsInitialized()) {
            _notedb.Initialize(File.getDirInternal(), "prv_note_book.db", true);
        }
        return "";
    }

    @Override
    public Object callSub(String method, Object sender, Object[] args) throws Exception {
        BA.senderHolder.set(sender);
        // SubNotFound is returned for every name, so no sub is dispatched here; only the sender is
        // recorded.
        return BA.SubDelegator.SubNotFound;
    }
}
