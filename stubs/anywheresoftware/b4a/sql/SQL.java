// Stand-in for the B4A SQL library: SQL over android.database.sqlite.SQLiteDatabase, cursor wrappers.
package anywheresoftware.b4a.sql;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.objects.collections.List;

public class SQL {
    private SQLiteDatabase db;

    public void Initialize(String dir, String name, boolean createIfNeeded) {
        int flags = SQLiteDatabase.OPEN_READWRITE | (createIfNeeded ? SQLiteDatabase.CREATE_IF_NECESSARY : 0);
        db = SQLiteDatabase.openDatabase(new java.io.File(dir, name).toString(), null, flags);
    }

    public boolean IsInitialized() {
        return db != null;
    }

    public void ExecNonQuery(String sql) {
        db.execSQL(sql);
    }

    public void ExecNonQuery2(String sql, List args) {
        db.execSQL(sql, args.getObject().toArray());
    }

    public Cursor ExecQuery(String sql) {
        return ExecQuery2(sql, null);
    }

    public Cursor ExecQuery2(String sql, String[] args) {
        return db.rawQuery(sql, args);
    }

    public String ExecQuerySingleResult(String sql) {
        return ExecQuerySingleResult2(sql, null);
    }

    public String ExecQuerySingleResult2(String sql, String[] args) {
        try (Cursor c = db.rawQuery(sql, args)) {
            return c.moveToFirst() && c.getColumnCount() > 0 ? c.getString(0) : null;
        }
    }

    public void Close() {
        db.close();
    }

    public static class CursorWrapper extends AbsObjectWrapper<Cursor> {
        public int getRowCount() {
            return getObject().getCount();
        }

        public void setPosition(int row) {
            getObject().moveToPosition(row);
        }

        public int getColumnCount() {
            return getObject().getColumnCount();
        }

        public String GetColumnName(int index) {
            return getObject().getColumnName(index);
        }

        public String GetString(String column) {
            return getObject().getString(getObject().getColumnIndexOrThrow(column));
        }

        public String GetString2(int index) {
            return getObject().getString(index);
        }

        public int GetInt(String column) {
            return getObject().getInt(getObject().getColumnIndexOrThrow(column));
        }

        public void Close() {
            getObject().close();
        }
    }

    public static class ResultSetWrapper extends CursorWrapper {
        public boolean NextRow() {
            return getObject().moveToNext();
        }
    }
}
