package com.garbelio.abtahiBook.molaghat;

import static org.junit.Assert.assertEquals;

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
        int id = 1;
        while (!lang.getJSONObject(id - 1).has("persian"))
            id++;
        assertEquals(lang.getJSONObject(id - 1).getString("persian"), func._getstringresource(starter.processBA, id));
        host.prefs().edit().putString("lanFaEn", "english").commit();
        assertEquals(lang.getJSONObject(id - 1).getString("english"), func._getstringresource(starter.processBA, id));
        assertEquals("noting", func._getstringresource(starter.processBA, lang.length() + 1));
    }
}
