// Stand-in for AndroidPdfViewer's PDFView: a plain View that opens a PDF file, counts its pages
// ("/Type /Page" objects), keeps the current page, reports load / page-change / scroll / tap / long-press /
// error through the listeners, and draws a plain placeholder page with its number.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import com.github.barteksc.pdfviewer.listener.*;
import com.shockwave.pdfium.PdfDocument;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PDFView extends View {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector gestures;
    private Configurator config;
    private final List<String> pages = new ArrayList<>();
    private final Map<String, String> objects = new HashMap<>();
    private int pageCount, current, spacingPx;
    private float zoom = 1, minZoom = 1, midZoom = 1.75f, maxZoom = 3;
    private boolean night, swipeEnabled = true, horizontal;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return config != null && config.tap != null && config.tap.onTap(e);
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (config != null && config.longPress != null)
                    config.longPress.onLongPress(e);
            }

            @Override
            public boolean onFling(MotionEvent a, MotionEvent b, float vx, float vy) {
                if (!swipeEnabled || a == null)
                    return false;
                float d = horizontal ? b.getX() - a.getX() : b.getY() - a.getY();
                jumpTo(current + (d < 0 ? 1 : -1));
                return true;
            }
        });
    }

    public class Configurator {
        private final Uri uri;
        private final java.io.File file;
        int defaultPage, spacing;
        boolean swipeHorizontal;
        OnPageChangeListener pageChange;
        OnLoadCompleteListener load;
        OnPageErrorListener pageError;
        OnTapListener tap;
        OnLongPressListener longPress;
        OnPageScrollListener pageScroll;

        Configurator(java.io.File file, Uri uri) {
            this.file = file;
            this.uri = uri;
        }

        public Configurator defaultPage(int p) { defaultPage = p; return this; }
        public Configurator swipeHorizontal(boolean b) { swipeHorizontal = b; return this; }
        public Configurator password(String p) { return this; } // encrypted content is never rendered
        public Configurator onPageChange(OnPageChangeListener l) { pageChange = l; return this; }
        public Configurator onLoad(OnLoadCompleteListener l) { load = l; return this; }
        public Configurator onPageError(OnPageErrorListener l) { pageError = l; return this; }
        public Configurator onTap(OnTapListener l) { tap = l; return this; }
        public Configurator onLongPress(OnLongPressListener l) { longPress = l; return this; }
        public Configurator onPageScroll(OnPageScrollListener l) { pageScroll = l; return this; }
        public Configurator spacing(int dp) { spacing = dp; return this; }
        public Configurator autoSpacing(boolean b) { return this; } // pages keep one spacing
        /**
         * Ignored: every fling here moves exactly one page, whereas the library lets a fling
         * scroll past several pages unless pageFling is on.
         */
        public Configurator pageFling(boolean b) { return this; }

        public void load() {
            PDFView.this.load(this);
        }

        InputStream open() throws Exception {
            return file != null ? new FileInputStream(file) : getContext().getContentResolver().openInputStream(uri);
        }
    }

    public Configurator fromFile(java.io.File f) {
        return new Configurator(f, null);
    }

    public Configurator fromUri(Uri u) {
        return new Configurator(null, u);
    }

    private void load(Configurator c) {
        config = c;
        horizontal = c.swipeHorizontal;
        spacingPx = Math.round(c.spacing * getResources().getDisplayMetrics().density);
        pages.clear();
        objects.clear();
        pageCount = 0;
        current = -1;
        // The whole file is read and parsed on the calling thread, unlike the library, which
        // decodes in the background; only the callbacks are posted to the main thread.
        try {
            parse(c);
        } catch (Exception e) {
            invalidate();
            if (c.pageError != null)
                main.post(() -> c.pageError.onPageError(0, e));
            return;
        }
        main.post(() -> {
            if (config != c)
                return;
            if (c.load != null)
                c.load.loadComplete(pageCount);
            if (current == -1)
                jumpTo(c.defaultPage);
        });
    }

    private void parse(Configurator c) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = c.open()) {
            byte[] buf = new byte[16384];
            for (int n; (n = in.read(buf)) > 0; )
                bytes.write(buf, 0, n);
        }
        String text = new String(bytes.toByteArray(), StandardCharsets.ISO_8859_1);
        if (!text.startsWith("%PDF"))
            throw new java.io.IOException("File is not a PDF");
        Matcher m = Pattern.compile("(\\d+)\\s+(\\d+)\\s+obj\\b(.*?)endobj", Pattern.DOTALL).matcher(text);
        Pattern page = Pattern.compile("/Type\\s*/Page(?![A-Za-z])");
        while (m.find()) {
            objects.put(m.group(1) + " " + m.group(2), m.group(3));
            if (page.matcher(m.group(3)).find())
                pages.add(m.group(3));
        }
        pageCount = pages.size();
        if (pageCount == 0) { // pages inside compressed object streams: fall back on the page tree's /Count
            Matcher cm = Pattern.compile("/Count\\s+(\\d+)").matcher(text);
            while (cm.find())
                pageCount = Math.max(pageCount, Integer.parseInt(cm.group(1)));
        }
        if (pageCount == 0)
            throw new java.io.IOException("PDF has no pages");
    }

    public void jumpTo(int page) {
        jumpTo(page, false);
    }

    public void jumpTo(int page, boolean animate) {
        // The animate flag is ignored and the page changes at once, unlike the library, which
        // scrolls there with an animation.
        if (pageCount == 0)
            return;
        page = Math.max(0, Math.min(pageCount - 1, page));
        if (page == current)
            return;
        current = page;
        invalidate();
        if (config != null && config.pageChange != null)
            config.pageChange.onPageChanged(current, pageCount);
        // The scroll listener fires once per page change here, not continuously during a scroll as
        // in the library.
        if (config != null && config.pageScroll != null)
            config.pageScroll.onPageScrolled(current, getPositionOffset());
    }

    // URIs of the page's link annotations (inline or referenced from /Annots).
    public List<PdfDocument.Link> getLinks(int page) {
        // Only /URI strings are collected, without bounds or target pages; the library also
        // returns internal links with their rectangles. When pages were counted from /Count, every
        // page gives an empty list.
        List<PdfDocument.Link> links = new ArrayList<>();
        if (page < 0 || page >= pages.size())
            return links;
        StringBuilder scope = new StringBuilder(pages.get(page));
        Matcher a = Pattern.compile("/Annots\\s*\\[([^\\]]*)\\]").matcher(pages.get(page));
        if (a.find()) {
            Matcher ref = Pattern.compile("(\\d+)\\s+(\\d+)\\s+R").matcher(a.group(1));
            while (ref.find())
                scope.append(objects.getOrDefault(ref.group(1) + " " + ref.group(2), ""));
        }
        Matcher u = Pattern.compile("/URI\\s*\\(([^)]*)\\)").matcher(scope);
        while (u.find())
            links.add(new PdfDocument.Link(u.group(1)));
        return links;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // There is no drag scrolling, pinch zoom or double-tap zoom, all of which the library
        // handles.
        return gestures.onTouchEvent(e) || super.onTouchEvent(e);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(night ? Color.BLACK : Color.LTGRAY);
        if (pageCount == 0)
            return;
        float m = 8 * getResources().getDisplayMetrics().density;
        paint.setColor(night ? Color.DKGRAY : Color.WHITE);
        canvas.drawRect(m, m, getWidth() - m, getHeight() - m, paint);
        paint.setColor(night ? Color.WHITE : Color.BLACK);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(18 * getResources().getDisplayMetrics().scaledDensity);
        canvas.drawText((current + 1) + " / " + pageCount, getWidth() / 2f, getHeight() / 2f, paint);
    }

    /**
     * Always empty here, whereas the library fills title, author and other fields from the
     * document.
     */
    public PdfDocument.Meta getDocumentMeta() { return new PdfDocument.Meta(); }
    public int getPageCount() { return pageCount; }
    public int getCurrentPage() { return Math.max(current, 0); }
    public int getSpacingPx() { return spacingPx; }
    public float getPositionOffset() { return pageCount <= 1 ? 0 : getCurrentPage() / (float) (pageCount - 1); }
    public int getPageAtPositionOffset(float offset) { return Math.round(Math.max(0, Math.min(1, offset)) * Math.max(0, pageCount - 1)); }
    public void setPositionOffset(float offset) { jumpTo(getPageAtPositionOffset(offset)); }
    public void setPositionOffset(float offset, boolean moveHandle) { setPositionOffset(offset); }
    public float getCurrentXOffset() { return horizontal ? -getCurrentPage() * (getWidth() + spacingPx) * zoom : 0; }
    public float getCurrentYOffset() { return horizontal ? 0 : -getCurrentPage() * (getHeight() + spacingPx) * zoom; }
    public float getZoom() { return zoom; }
    public float getMinZoom() { return minZoom; }
    public float getMidZoom() { return midZoom; }
    public float getMaxZoom() { return maxZoom; }
    public void setMinZoom(float z) { minZoom = z; }
    public void setMidZoom(float z) { midZoom = z; }
    public void setMaxZoom(float z) { maxZoom = z; }
    public void resetZoom() { zoom = minZoom; invalidate(); }
    public void fitToWidth(int page) { zoom = 1; jumpTo(page); invalidate(); }
    public boolean isSwipeEnabled() { return swipeEnabled; }
    public boolean isSwipeVertical() { return !horizontal; }
    public void setSwipeEnabled(boolean b) { swipeEnabled = b; }
    public void setNightMode(boolean b) { night = b; invalidate(); }
    public void setPageSnap(boolean b) { } // pages scroll freely here, snapped or not
    public void setPageFling(boolean b) { } // a fling scrolls on, by pages or not
    /**
     * Ignored; the library draws annotations when this is on.
     */
    public void enableAnnotationRendering(boolean b) { }
    public void enableAntialiasing(boolean b) { paint.setAntiAlias(b); }
}
