/*
 * Drives the support chat end to end against the fake server Host provides. The drawer item on the
 * home fragment opens the support activity, which loads this device's conversation, sends text or
 * uploaded pictures, and opens attachments and links. Most tests call start() before
 * host.launch(), so the device id is fixed and the server replies are seeded before the app first
 * reads them. Gallery plays the content provider behind a picked picture. Intents the app sends
 * outward are read from the list host.external, where order and index matter.
 */
package com.garbelio.abtahiBook.molaghat;

import static com.garbelio.abtahiBook.molaghat.Host.str;
import static com.garbelio.abtahiBook.molaghat.Host.screen;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ClipboardManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.widget.PopupMenu;
import java.io.File;
import java.nio.file.Files;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SupportTest {
    /**
     * This is the android_id the chat sends as its user. Replies added for any other id must not
     * show.
     */
    private static final String ME = "device-1";
    private static final String[] STORAGE = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
    private Host host;

    @After
    public void tearDown() {
        // SDK_INT is set back to 35 because pickImageOnAndroid10 lowers this static field to 29.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
        if (host != null)
            host.stop();
    }

    /** The gallery app answering the content chooser: one picture the test made, with its MIME type. */
    public static class Gallery extends ContentProvider {
        /**
         * The field is static because Robolectric creates the provider instance itself. The test
         * sets the file before it registers the provider.
         */
        static File file;

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return "image/jpeg"; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor c = new MatrixCursor(new String[] {"_id", "_display_name", "mime_type"});
            // With selection args, only the row whose id equals the URI's last segment matches: 7
            // for .../media/7. With no args, that one row is always returned.
            if (args == null || args[0].equals(uri.getLastPathSegment()))
                c.addRow(new Object[] {uri.getLastPathSegment(), file.getName(), "image/jpeg"});
            return c;
        }
    }

    private void start() throws Exception {
        // prepare, not start, so the id can be set and replies can be added before launch.
        host = Host.prepare();
        Settings.Secure.putString(host.app.getContentResolver(), "android_id", ME);
    }

    private support openChat() throws Exception {
        // This snapshot of the /chats count makes a second openChat wait for a new load rather
        // than return on the earlier one.
        int loads = host.server.count("/chats");
        fragmenubook home = (fragmenubook) screen(14);
        host.click(home._lab_menu.getObject());
        // The click goes to the parent of the item's text, the row that handles clicks.
        host.click((View) host.text(str(325)).getParent());
        // Waits up to 5 s for three things: a new /chats request, a support activity, and a latest
        // dialog that exists but is hidden. That is, the loading dialog has shown and been
        // dismissed.
        host.waitFor(() -> host.server.count("/chats") > loads && support.mostCurrent != null
                && ShadowDialog.getLatestDialog() != null && !ShadowDialog.getLatestDialog().isShowing(), 5000);
        return support.mostCurrent;
    }

    /** The bubble (its click panel) that shows the text. */
    private View bubble(String text) {
        return (View) host.text(text).getParent();
    }

    /** J80: the conversation loads from the server in its order, newest last; an empty one shows no bubble. */
    @Test
    public void conversationLoads() throws Exception {
        start();
        host.launch();
        support chat = openChat();
        // No reply has been seeded yet, so the list has no children.
        assertEquals(0, chat._rcver.getObject().getChildCount());
        host.back();
        // In these tests type 3 is used for plain text replies and 1 for a file.
        host.server.addReply(ME, "first", 3);
        host.server.addReply(ME, "second", 3);
        host.server.addReply("someone-else", "not mine", 3);
        openChat();
        int[] a = new int[2], b = new int[2];
        host.text("first").getLocationOnScreen(a);
        host.text("second").getLocationOnScreen(b);
        // A smaller y on screen puts first above second, so the server's order is kept with the
        // newest at the bottom.
        assertTrue(a[1] < b[1]);
        assertFalse(host.texts().contains("not mine"));
    }

    /** J81: a sent text is kept by the server and shown as the user's bubble; a blank one is refused with a toast. */
    @Test
    public void sendText() throws Exception {
        start();
        host.launch();
        support chat = openChat();
        // Spaces alone count as blank: the send gives toast str(381) and makes no /send_chats
        // request.
        chat._ed_chat.setText("   ");
        host.click(chat._l_send.getObject());
        assertEquals(str(381), ShadowToast.getTextOfLatestToast());
        assertEquals(0, host.server.count("/send_chats"));
        chat._ed_chat.setText("hello support");
        host.click(chat._l_send.getObject());
        // The send completes only when the list holds one item, so the bubble check waits for it.
        host.waitFor(() -> chat._listtype_c.getSize() == 1, 5000);
        host.text("hello support");
        JSONObject sent = host.server.chats.get(0);
        assertEquals(ME, sent.getString("user"));
        assertEquals("hello support", sent.getString("matn"));
        // The input is cleared only after a successful send.
        assertEquals("", chat._ed_chat.getText());
    }

    private void pickImageItem() throws Exception {
        host.click(support.mostCurrent._l_peyvast.getObject());
        // The attach button opens a popup whose first item is the image entry. It is clicked
        // through the shadow's listener, and settle then runs the queued work.
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        assertEquals(str(378), menu.getMenu().getItem(0).getTitle().toString());
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(0));
        host.settle();
    }

    /** On Android 10, where the app asks for storage first: the chat's attach menu, its image item. */
    private void pickImageOnAndroid10() throws Exception {
        start();
        // Storage is denied before launch, so the app has to ask for it.
        shadowOf(host.app).denyPermissions(STORAGE);
        host.launch();
        // SDK_INT is lowered after launch but before the chat opens, so the Android 10 branch is
        // the one taken when attaching.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 29);
        openChat();
        pickImageItem();
    }

    /** The system's storage prompt (Dexter's transparent activity asked for it), answered by the user. */
    private void answerPrompt(boolean grant) {
        Activity prompt = host.current();
        // The permission request is removed from external, so the later index checks see only what
        // came after it: the chooser, or nothing at all.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", host.external.remove(host.external.size() - 1).getAction());
        // 0 and -1 are PackageManager.PERMISSION_GRANTED and PERMISSION_DENIED.
        int r = grant ? 0 : -1;
        if (grant)
            shadowOf(host.app).grantPermissions(STORAGE);
        // The result is delivered with the request code the prompt itself used, so the waiting
        // listener receives it.
        prompt.onRequestPermissionsResult(shadowOf(prompt).getLastRequestedPermission().requestCode, STORAGE, new int[] {r, r});
        host.settle();
    }

    /** J82, J91, J94 (Android 10): the storage prompt, the chooser, the upload with progress, the message. */
    @Test
    public void sendImage() throws Exception {
        pickImageOnAndroid10();
        answerPrompt(true);
        // The chooser is the latest external intent, and the GET_CONTENT request sits inside its
        // EXTRA_INTENT.
        Intent chooser = host.external.get(host.external.size() - 1);
        Intent get = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, get.getAction());
        assertEquals("image/*", get.getType());
        Gallery.file = File.createTempFile("photo", ".jpg");
        // The bytes come from seed 1, so they repeat on every run. They are compared byte for byte
        // at both ends.
        byte[] data = new byte[50000];
        new java.util.Random(1).nextBytes(data);
        Files.write(Gallery.file.toPath(), data);
        // The authority media matches the picked URI below, so the resolver routes queries for
        // that URI to Gallery.
        Robolectric.setupContentProvider(Gallery.class, "media");
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // Opening the picked URI then reads the temporary file.
        shadowOf(host.app.getContentResolver()).registerInputStreamSupplier(picked, () -> {
            try {
                return new java.io.FileInputStream(Gallery.file);
            } catch (java.io.FileNotFoundException e) {
                throw new RuntimeException(e);
            }
        });
        // This answers the chooser as if the user had picked the picture.
        shadowOf(support.mostCurrent).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picked));
        host.waitFor(() -> host.server.chats.size() == 1, 10000);
        String name = host.server.uploads.get(0);
        // An accepted name looks like picture_1712_0.jpeg: digits between picture_ and _0.
        assertTrue(name, name.matches("picture_\\d+_0\\.jpeg"));
        // The upload must arrive intact on the server under bookQuran/support. The app must also
        // keep its own copy under abtahi/support.
        assertArrayEquals(data, Files.readAllBytes(new File(host.server.dataDir(), "bookQuran/support/" + name).toPath()));
        assertArrayEquals(data, Files.readAllBytes(new File(host.app.getFilesDir(), "abtahi/support/" + name).toPath()));
        assertEquals(name, host.server.chats.get(0).getString("matn"));
        // The message names the uploaded file in matn, with text_or_file set to 4 for a picture.
        assertEquals("4", host.server.chats.get(0).getString("text_or_file"));
        // The latest dialog here is the upload's progress dialog. It must end at 100 and be
        // dismissed.
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertEquals(100, progress.getProgress());
        assertFalse(progress.isShowing());
        host.waitFor(() -> host.texts().contains(name), 5000);
    }

    /** J94: a denied storage permission shows the code's message and sends nothing. */
    @Test
    public void deniedPermission() throws Exception {
        pickImageOnAndroid10();
        answerPrompt(false);
        host.text(str(19));
        host.text(str(20));
        // answerPrompt already removed the request intent, so an empty list means no chooser was
        // started.
        assertTrue(host.external.isEmpty());
    }

    /** J83, J90: a file from support is downloaded and opened with a viewer; a link opens in the browser. */
    @Test
    public void openAttachmentAndLink() throws Exception {
        start();
        File dir = new File(host.server.dataDir(), "bookQuran/support");
        dir.mkdirs();
        // The server holds the file that the type-1 reply below names.
        Files.writeString(new File(dir, "guide.pdf").toPath(), "%PDF-1.4 guide");
        host.server.addReply(ME, "guide.pdf", 1);
        // The link sits between two markers. The bubble shows the text without them, as the click
        // below expects.
        host.server.addReply(ME, "see \ua7b4https://example.org/help\ua7b4 here", 3);
        host.launch();
        openChat();
        host.click(bubble("guide.pdf"));
        File local = new File(host.app.getFilesDir(), "abtahi/support/guide.pdf");
        // The viewer intent fires only after the download, so waiting for it also waits for the
        // local file.
        host.waitFor(() -> !host.external.isEmpty(), 10000);
        assertEquals("%PDF-1.4 guide", Files.readString(local.toPath()));
        // This is the first external intent of the test: a chooser wrapping ACTION_VIEW for the
        // local copy.
        Intent view = host.external.get(0).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertTrue(view.getData().toString(), view.getData().toString().endsWith("guide.pdf"));
        host.click(bubble("see https://example.org/help here"));
        // The link click adds a second, unwrapped ACTION_VIEW, which holds the URL alone without
        // the markers.
        Intent link = host.external.get(1);
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://example.org/help", link.getDataString());
    }

    /** J84: a long press copies the message without its markers and says so. */
    @Test
    public void copyMessage() throws Exception {
        start();
        host.server.addReply(ME, "visit \ua7b4site\ua7b4 now", 3);
        host.launch();
        openChat();
        // The marker-free text is both what the bubble shows and what the clipboard must hold.
        host.longClick(bubble("visit site now"));
        ClipboardManager cb = (ClipboardManager) host.app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("visit site now", cb.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(str(88), ShadowToast.getTextOfLatestToast());
    }

    /** J16, J85: the drawer's support item opens the chat (openChat); the back arrow and the Back key return home. */
    @Test
    public void openAndClose() throws Exception {
        start();
        host.launch();
        Activity home = host.current();
        openChat();
        // The back arrow is found by its one-character text.
        host.click(host.text(String.valueOf((char) 58132)));
        assertEquals(home, host.current());
        openChat();
        // Back key route, as opposed to the arrow above.
        host.back();
        assertEquals(home, host.current());
    }
}
