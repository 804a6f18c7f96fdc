// Stand-in for the AndroidPdfViewer listener OnPageErrorListener.
package com.github.barteksc.pdfviewer.listener;

public interface OnPageErrorListener {
    void onPageError(int page, Throwable t);
}
