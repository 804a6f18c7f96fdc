/*
 * Checks what a fresh start of the app leaves behind: the strings, the databases and the default
 * settings. Each test starts its own Host, and tearDown always stops it. Expected strings are read
 * straight from lang.json in the assets, so the test follows the file and hard-codes no text.
 * Databases are opened by path under the app's files directory, and settings are read through
 * Host.prefs().
 */
package com.garbelio.abtahiBook.molaghat;

import static com.garbelio.abtahiBook.molaghat.Host.str;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import org.json.JSONArray;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private Host host;

    @After
    public void tearDown() {
        // host stays null when Host.start throws, so the stop is guarded.
        if (host != null)
            host.stop();
    }

    /** J01: the starter loads lang.json; a string id reads in the chosen language, an id past the end gives "noting". */
    @Test
    public void stringsLoadAtStart() throws Exception {
        host = Host.start();
        JSONArray lang;
        try (InputStream in = host.app.getAssets().open("lang.json")) {
            lang = new JSONArray(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        // String ids are 1-based: id n reads entry n-1 of the array. The loop finds the first
        // entry with a persian text, and a getJSONObject past the end throws if none has one.
        int id = 1;
        while (!lang.getJSONObject(id - 1).has("persian"))
            id++;
        assertEquals(lang.getJSONObject(id - 1).getString("persian"), str(id));
        // The language switch is made in the preferences alone, with no restart, and str must
        // already follow it on the next call.
        host.prefs().edit().putString("lanFaEn", "english").commit();
        assertEquals(lang.getJSONObject(id - 1).getString("english"), str(id));
        // Ids run from 1 to lang.length(), so length+1 is outside the table. With 400 entries, for
        // example, it is id 401.
        assertEquals("noting", str(lang.length() + 1));
    }

    /** J05: the first start leaves fav.db with favebook.lang and a bardasht_<idindex> table for each catalogue book. */
    @Test
    public void firstStartUpgradesDatabases() throws Exception {
        host = Host.start();
        // Flag 0 is SQLiteDatabase.OPEN_READWRITE.
        SQLiteDatabase fav = SQLiteDatabase.openDatabase(new File(host.app.getFilesDir(), "fav.db").getPath(), null, 0);
        // The query fails if the lang column is missing, so it proves the column exists. A count
        // of 0 means nothing has been stored in favebook yet.
        try (Cursor c = fav.rawQuery("SELECT lang FROM favebook", null)) {
            assertEquals(0, c.getCount());
        }
        SQLiteDatabase books = SQLiteDatabase.openDatabase(new File(host.app.getFilesDir(), "quransooreh.db").getPath(), null, 0);
        SQLiteDatabase notes = SQLiteDatabase.openDatabase(new File(host.app.getFilesDir(), "prv_note_book.db").getPath(), null, 0);
        try (Cursor c = books.rawQuery("SELECT idindex FROM book", null)) {
            assertTrue(c.getCount() > 0);
            while (c.moveToNext())
                notes.rawQuery("SELECT id, bar, ayeh FROM bardasht_" + c.getInt(0), null).close();
        }
    }

    /** J06: the first start writes the default display settings; a later start keeps a value the user changed. */
    @Test
    public void defaultSettingsOnFirstStartOnly() throws Exception {
        host = Host.start();
        // These are the stored strings the first start is expected to write. They are compared as
        // text, not parsed.
        assertEquals("-16777039", host.prefs().getString("colorFarsi", ""));
        assertEquals("18", host.prefs().getString("sizeFarsi", ""));
        assertEquals("sahel.ttf", host.prefs().getString("fontFarsi", ""));
        host.prefs().edit().putString("sizeFarsi", "22").commit();
        // The preferences outlive the stop, so the second start sees the changed size and must not
        // overwrite it with the default.
        host.stop();
        host = Host.start();
        assertEquals("22", host.prefs().getString("sizeFarsi", ""));
        // An untouched key still holds its default after the restart.
        assertEquals("hezareh.ttf", host.prefs().getString("fontArabi", ""));
    }
}
