/*
 * Wraps a PDFView as a B4A view that can be built in code or from the designer, loads a PDF from a
 * file path or a Uri, and turns the viewer's callbacks into B4A events. _initialize creates the
 * view and stores the BA and the lowercased event prefix. Each Load method then configures the
 * view, registers this object only for events whose subs exist, and calls load(). Getters and
 * setters act on the current PDFView directly, so they depend on _initialize having set it.
 */
package ir.mellalix.pdfwiewer;

import android.net.Uri;
import android.view.MotionEvent;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.CustomViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnLongPressListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.github.barteksc.pdfviewer.listener.OnPageScrollListener;
import com.github.barteksc.pdfviewer.listener.OnTapListener;
import com.shockwave.pdfium.PdfDocument;

@BA.Author("John Roe")
@BA.ShortName("Mellalix_PdfViewer")
@BA.Version(1.1f)
public class Mellalix_PdfViewer extends ViewWrapper<PDFView> implements Common.DesignerCustomView,
        OnPageChangeListener, OnLoadCompleteListener, OnPageErrorListener, OnTapListener, OnLongPressListener, OnPageScrollListener {

    /**
     * Delegates with a null tag; _initialize does not use the tag.
     */
    @Override
    public void Initialize(BA ba, String EventName) {
        _initialize(ba, null, EventName);
    }

    public BA ba;
    /**
     * Holds the lowercased prefix, because event subs are matched in lower case.
     */
    private String EventName;

    @Override
    public void DesignerCreateView(PanelWrapper base, LabelWrapper props, Map prop) {
        // The designer's base panel is replaced by the PDFView that _initialize placed in
        // getObject. The designer props are not read.
        CustomViewWrapper.replaceBaseWithView2(base, getObject());
    }

    @Override
    public void _initialize(BA ba, Object tag, String EventName) {
        this.ba = ba;
        this.EventName = EventName.toLowerCase(BA.cul);
        // setObject makes this new view the value that getObject returns everywhere else.
        setObject(new PDFView(ba.context, null));
    }

    public void Load(String Folder, String File) {
        // fromFile reads a java.io.File, which cannot reach files packed as assets. A Folder equal
        // to the assets marker therefore only logs an error, and nothing is loaded.
        if (Folder.equals(anywheresoftware.b4a.objects.streams.File.getDirAssets())) {
            BA.LogError("It is not possible to load files from the assets folder");
        } else {
            // The path is Folder and File joined by File.Combine, e.g. "/sdcard/docs" and "a.pdf"
            // give "/sdcard/docs/a.pdf". Each listener slot gets this object only when its sub
            // exists, otherwise null. For example, with only "pdf_ontap" defined, only onTap is
            // registered. This is why the callback methods below raise events without checking
            // subExists.
            getObject()
                    .fromFile(new java.io.File(anywheresoftware.b4a.objects.streams.File.Combine(Folder, File)))
                    .onPageChange(ba.subExists(EventName + "_onpagechanged") ? this : null)
                    .onLoad(ba.subExists(EventName + "_loadcomplete") ? this : null)
                    .onPageError(ba.subExists(EventName + "_onpageerror") ? this : null)
                    .onTap(ba.subExists(EventName + "_ontap") ? this : null)
                    .onLongPress(ba.subExists(EventName + "_onlongpress") ? this : null)
                    .onPageScroll(ba.subExists(EventName + "_onpagescrolled") ? this : null)
                    .load();
        }
    }

    /**
     * Uses the same listener registration as Load, but reads from a Uri and so has no assets
     * check.
     */
    public void Load2(Uri Uri) {
        getObject()
                .fromUri(Uri)
                .onPageChange(ba.subExists(EventName + "_onpagechanged") ? this : null)
                .onLoad(ba.subExists(EventName + "_loadcomplete") ? this : null)
                .onPageError(ba.subExists(EventName + "_onpageerror") ? this : null)
                .onTap(ba.subExists(EventName + "_ontap") ? this : null)
                .onLongPress(ba.subExists(EventName + "_onlongpress") ? this : null)
                .onPageScroll(ba.subExists(EventName + "_onpagescrolled") ? this : null)
                .load();
    }

    /**
     * Same as Load, plus viewer options. FirstPage goes to defaultPage, Space to spacing, and
     * Password is passed unchanged.
     */
    public void LoadAdvanced(String Folder, String File, int FirstPage, String Password, boolean PageFling, boolean SwipeHorizontal, boolean AutoSpacing, int Space) {
        if (Folder.equals(anywheresoftware.b4a.objects.streams.File.getDirAssets())) {
            BA.LogError("It is not possible to load files from the assets folder");
        } else {
            getObject()
                    .fromFile(new java.io.File(anywheresoftware.b4a.objects.streams.File.Combine(Folder, File)))
                    .defaultPage(FirstPage)
                    .swipeHorizontal(SwipeHorizontal)
                    .password(Password)
                    .onPageChange(ba.subExists(EventName + "_onpagechanged") ? this : null)
                    .onLoad(ba.subExists(EventName + "_loadcomplete") ? this : null)
                    .onPageError(ba.subExists(EventName + "_onpageerror") ? this : null)
                    .onTap(ba.subExists(EventName + "_ontap") ? this : null)
                    .onLongPress(ba.subExists(EventName + "_onlongpress") ? this : null)
                    .onPageScroll(ba.subExists(EventName + "_onpagescrolled") ? this : null)
                    .spacing(Space)
                    .autoSpacing(AutoSpacing)
                    .pageFling(PageFling)
                    .load();
        }
    }

    /**
     * The Uri counterpart of LoadAdvanced, with no assets check.
     */
    public void LoadAdvanced2(Uri Uri, int FirstPage, String Password, boolean PageFling, boolean SwipeHorizontal, boolean AutoSpacing, int Space) {
        getObject()
                .fromUri(Uri)
                .defaultPage(FirstPage)
                .swipeHorizontal(SwipeHorizontal)
                .password(Password)
                .onPageChange(ba.subExists(EventName + "_onpagechanged") ? this : null)
                .onLoad(ba.subExists(EventName + "_loadcomplete") ? this : null)
                .onPageError(ba.subExists(EventName + "_onpageerror") ? this : null)
                .onTap(ba.subExists(EventName + "_ontap") ? this : null)
                .onLongPress(ba.subExists(EventName + "_onlongpress") ? this : null)
                .onPageScroll(ba.subExists(EventName + "_onpagescrolled") ? this : null)
                .spacing(Space)
                .autoSpacing(AutoSpacing)
                .pageFling(PageFling)
                .load();
    }

    public PdfDocuments getDocumentMeta() {
        return new PdfDocuments(getObject().getDocumentMeta());
    }

    public boolean getIsSwipeEnabled() {
        return getObject().isSwipeEnabled();
    }

    public boolean getIsSwipeVertical() {
        return getObject().isSwipeVertical();
    }

    public int getCurrentPage() {
        return getObject().getCurrentPage();
    }

    public void setNightMode(boolean Mode) {
        getObject().setNightMode(Mode);
    }

    public void JumpTo(int Page) {
        getObject().jumpTo(Page);
    }

    public void JumpTo(int Page, boolean WithAnimate) {
        getObject().jumpTo(Page, WithAnimate);
    }

    public void FitToWidth(int Page) {
        getObject().fitToWidth(Page);
    }

    public void EnableAnnotationRendering(boolean Enable) {
        getObject().enableAnnotationRendering(Enable);
    }

    public void EnableAntialiasing(boolean Enable) {
        getObject().enableAntialiasing(Enable);
    }

    /**
     * Builds a B4A List holding the URI of each link on the given page. A page without links gives
     * an initialized, empty List.
     */
    public List GetLinks(int Page) {
        java.util.List<PdfDocument.Link> links = getObject().getLinks(Page);
        List Result = new List();
        Result.Initialize();
        for (PdfDocument.Link link : links) {
            Result.Add(link.getUri());
        }
        return Result;
    }

    public float getCurrentXOffset() {
        return getObject().getCurrentXOffset();
    }

    public float getCurrentYOffset() {
        return getObject().getCurrentYOffset();
    }

    public float getZoom() {
        return getObject().getZoom();
    }

    public float getMaxZoom() {
        return getObject().getMaxZoom();
    }

    public float getMinZoom() {
        return getObject().getMinZoom();
    }

    public float getMidZoom() {
        return getObject().getMidZoom();
    }

    public float GetPageAtPositionOffset(float PositionOffset) {
        return getObject().getPageAtPositionOffset(PositionOffset);
    }

    public int getPageCount() {
        return getObject().getPageCount();
    }

    public int getSpacingPx() {
        return getObject().getSpacingPx();
    }

    public float getPositionOffset() {
        return getObject().getPositionOffset();
    }

    public void setMaxZoom(float Max) {
        getObject().setMaxZoom(Max);
    }

    public void setMidZoom(float Mid) {
        getObject().setMidZoom(Mid);
    }

    public void setMinZoom(float Min) {
        getObject().setMinZoom(Min);
    }

    public void setPageSnap(boolean Snap) {
        getObject().setPageSnap(Snap);
    }

    public void setSwipeEnabled(boolean Enabled) {
        getObject().setSwipeEnabled(Enabled);
    }

    public void setPageFling(boolean Fling) {
        getObject().setPageFling(Fling);
    }

    /**
     * This setter jumps with no animation option; SetPositionOffset2 lets the caller choose
     * animation.
     */
    public void setPositionOffset(float Offset) {
        getObject().setPositionOffset(Offset);
    }

    public void SetPositionOffset2(float Offset, boolean WithAnimate) {
        getObject().setPositionOffset(Offset, WithAnimate);
    }

    public void ResetZoom() {
        getObject().resetZoom();
    }

    @Override
    public void onPageChanged(int page, int pageCount) {
        // Passes the new page and the total page count, as reported by PDFView.
        ba.raiseEvent(getObject(), EventName + "_onpagechanged", page, pageCount);
    }

    @Override
    public void onPageError(int Page, Throwable Error) {
        // Only the error's message is passed, not the Throwable itself.
        ba.raiseEvent(getObject(), EventName + "_onpageerror", Page, Error.getMessage());
    }

    @Override
    public boolean onTap(MotionEvent e) {
        // The sub's return value is cast to Boolean and returned to PDFView as the tap result.
        // This callback is registered only when "_ontap" exists.
        return (Boolean) ba.raiseEvent(getObject(), EventName + "_ontap");
    }

    @Override
    public void onLongPress(MotionEvent e) {
        ba.raiseEvent(getObject(), EventName + "_onlongpress");
    }

    @Override
    public void onPageScrolled(int page, float positionOffset) {
        // Passes the page and the position offset reported by PDFView while scrolling.
        ba.raiseEvent(getObject(), EventName + "_onpagescrolled", page, positionOffset);
    }

    @Override
    public void loadComplete(int nbPages) {
        // The load-complete event gets the page count of the document that was loaded.
        ba.raiseEvent(getObject(), EventName + "_loadcomplete", nbPages);
    }
}
