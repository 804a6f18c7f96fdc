// Stand-in for the AndroidPdfViewer listener OnPageChangeListener.
package com.github.barteksc.pdfviewer.listener;

public interface OnPageChangeListener {
    void onPageChanged(int page, int pageCount);
}
