/*
 * Checks that the PelleRel library loads image files through Glide into B4A ImageViewWrapper views
 * and into a callback target. Caller plays the B4A class whose _cover_onresourceready sub receives
 * what intoTarget loads. It is wired up through a BA built on the running activity. Images are
 * written as temporary PNG and GIF files with ImageIO.
 */
package com.garbelio.abtahiBook.molaghat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.pellerel.core.PelleRel;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import javax.imageio.ImageIO;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PelleRelTest {
    private Host host;

    @After
    public void tearDown() {
        if (host != null)
            host.stop();
    }

    /** A B4A class using the library: its sub receives what intoTarget loaded. */
    public static class Caller {
        /**
         * Collects each resource delivered to the sub; the test waits until it holds exactly two.
         */
        final List<Object> loaded = new ArrayList<>();

        /**
         * Found by name through loadHtSubs; every request below uses the prefix "Cover".
         */
        public String _cover_onresourceready(Object resource) {
            loaded.add(resource);
            return "";
        }
    }

    private static File image(String format, int w, int h) throws Exception {
        File f = File.createTempFile("img", "." + format);
        // A blank RGB image of the given size; the checks only depend on its width.
        ImageIO.write(new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB), format, f);
        return f;
    }

    private ImageViewWrapper shownImageView(BA ba) {
        ImageViewWrapper iv = new ImageViewWrapper();
        iv.Initialize(ba, "");
        // Each view is added to the live activity at 200 by 200, so every load has a shown target
        // with a size.
        actbook.mostCurrent._activity.AddView(iv.getObject(), 0, 0, 200, 200);
        return iv;
    }

    /** Bitmap, drawable and GIF requests load files into ImageViews, also after autoClone; intoTarget raises _onresourceready. */
    @Test
    public void glideRequests() throws Exception {
        host = Host.start();
        Caller caller = new Caller();
        // Ties Caller to the activity's BA, so events raised on this BA reach Caller's subs.
        BA ba = new BA(actbook.mostCurrent.activityBA, caller, null, Caller.class.getName());
        ba.loadHtSubs(Caller.class);
        File png = image("png", 30, 20), gif = image("gif", 12, 8);
        ImageViewWrapper a = shownImageView(ba), b = shownImageView(ba), c = shownImageView(ba);
        PelleRel glide = new PelleRel();
        glide.With("Cover").asBitmap(ba).load(png).into(a);
        glide.With("Cover").asDrawable(ba).load(png).into(b);
        glide.With("Cover").asGif(ba).load(gif).into(c);
        ImageViewWrapper a2 = shownImageView(ba), b2 = shownImageView(ba), c2 = shownImageView(ba);
        glide.With("Cover").asBitmap(ba).autoClone().load(png).into(a2);
        glide.With("Cover").asDrawable(ba).autoClone().load(png).into(b2);
        glide.With("Cover").asGif(ba).autoClone().load(gif).into(c2);
        glide.With("Cover").asBitmap(ba).load(png).intoTarget();
        glide.With("Cover").asDrawable(ba).load(gif).intoTarget();
        // Loads finish asynchronously, so the test polls for up to 10 s until all six views hold a
        // drawable and both callbacks have arrived.
        host.waitFor(() -> caller.loaded.size() == 2 && c.getObject().getDrawable() != null
                && a.getObject().getDrawable() != null && b.getObject().getDrawable() != null && a2.getObject().getDrawable() != null
                && b2.getObject().getDrawable() != null && c2.getObject().getDrawable() != null, 10000);
        assertTrue(c.getObject().getDrawable() instanceof GifDrawable);
        // The asBitmap target delivers the 30-pixel-wide PNG as a Bitmap, and the asDrawable
        // target delivers the 12-pixel GIF as a Drawable.
        Bitmap bmp = (Bitmap) caller.loaded.stream().filter(o -> o instanceof Bitmap).findFirst().get();
        assertEquals(30, bmp.getWidth());
        Drawable d = (Drawable) caller.loaded.stream().filter(o -> o instanceof Drawable).findFirst().get();
        assertEquals(12, d.getIntrinsicWidth());
    }
}
