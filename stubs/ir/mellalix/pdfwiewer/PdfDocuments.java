// Stand-in for the Mellalix PDF viewer library's PdfDocuments: the document metadata as B4A sees it.
package ir.mellalix.pdfwiewer;

import com.shockwave.pdfium.PdfDocument;

public class PdfDocuments {
    private final PdfDocument.Meta meta;

    public PdfDocuments(PdfDocument.Meta meta) {
        this.meta = meta;
    }

    public String getTitle() {
        return meta.getTitle();
    }

    public String getAuthor() {
        return meta.getAuthor();
    }
}
