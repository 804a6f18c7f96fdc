/*
 * Keeps a set of string values in one column of a table in download.db, under the app's internal
 * directory. _initialize opens the database, records the table and column names and empties the
 * table, so each instance starts with no rows. Values are always bound as ? parameters, while the
 * table and column names are joined into the SQL text. _insertifabsent calls _rowexists before
 * inserting, so a value added through it is stored once, and _getallvalues reads the column back
 * as integers.
 */
package com.garbelio.abtahiBook.molaghat;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;

public class multidownload extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.garbelio.abtahiBook.molaghat.multidownload");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) {
			this.getClass().getMethod("_class_globals", multidownload.class).invoke(this, new Object[] {null});
		} else {
            ba.raiseEvent2(null, true, "class_globals", false);
        }
    }

 @Override
 public Object callSub(String sub, Object sender, Object[] args) throws Exception {
 BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * _cursor is shared by _rowexists and _getallvalues, and each of them closes it before returning.
 */
public anywheresoftware.b4a.sql.SQL _database = null;
public anywheresoftware.b4a.sql.SQL.ResultSetWrapper _cursor = null;
public String _tablename = "";
public String _columname = "";
public dateutils _dateutils = null;
public com.garbelio.abtahiBook.molaghat.main _main = null;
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
public String  _class_globals() throws Exception{
_database = new anywheresoftware.b4a.sql.SQL();
_cursor = new anywheresoftware.b4a.sql.SQL.ResultSetWrapper();
_tablename = "";
_columname = "";
return "";
}
public String  _cleartable() throws Exception{
// Removes every row without dropping the table.
_database.ExecNonQuery("DELETE FROM "+_tablename);
return "";
}
public String  _deleterow(String _value) throws Exception{
// Deletes all rows whose column equals the value; if nothing matches, nothing is deleted.
_database.ExecNonQuery2("DELETE FROM "+_tablename+" where "+_columname+" = ? ",Common.ArrayToList(new Object[]{(Object)(String.valueOf(_value))}));
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba,String _tablename,String _clmname) throws Exception{
innerInitialize(_ba);
// The last argument lets Initialize create download.db when it does not exist yet.
if (_database.IsInitialized()==__c.False) { 
_database.Initialize(__c.File.getDirInternal(),"download.db",anywheresoftware.b4a.keywords.Common.True);
 };
this._tablename = _tablename;
_columname = _clmname;
// Every new instance starts with an empty table
_cleartable();
return "";
}
public String  _insertifabsent(String _value) throws Exception{
if (__c.Not(_rowexists(_value))) { 
_database.ExecNonQuery2("INSERT INTO "+_tablename+" ("+_columname+") VALUES (?) ",Common.ArrayToList(new Object[]{(Object)(String.valueOf(_value))}));
 };
return "";
}
public boolean  _rowexists(String _value) throws Exception{
// Selecting id means the table must have an id column; only the row count of the result matters.
_cursor = (anywheresoftware.b4a.sql.SQL.ResultSetWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.ResultSetWrapper(), (android.database.Cursor)(_database.ExecQuery2("SELECT id FROM "+_tablename+" where "+_columname+" = ? ",new String[]{String.valueOf(_value)})));
// For example, a value stored once gives 1 row, so the result is true, and an absent value gives 0
// rows, so the result is false.
boolean _exists = (_cursor.getRowCount()>0);
_cursor.Close();
return _exists;
}
public List  _getallvalues() throws Exception{
_cursor = (SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(), (android.database.Cursor)(_database.ExecQuery("SELECT "+_columname+" FROM "+_tablename)));
List _list = new List();
_list.Initialize();
while (_cursor.NextRow()) {
// Each row's column is read with GetInt, so the list holds Integer objects in query order, which
// SQLite leaves unspecified without an ORDER BY clause.
_list.Add((Object)(_cursor.GetInt(_columname)));
}
_cursor.Close();
return _list;
}
}
