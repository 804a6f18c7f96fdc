// Stand-in for the AndroidPdfViewer listener OnLoadCompleteListener.
package com.github.barteksc.pdfviewer.listener;

public interface OnLoadCompleteListener {
    void loadComplete(int nbPages);
}
