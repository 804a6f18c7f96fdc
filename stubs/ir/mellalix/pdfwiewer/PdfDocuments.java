// Stand-in for the Mellalix PDF viewer library's PdfDocuments: the document metadata as B4A sees it.
package ir.mellalix.pdfwiewer;

import com.shockwave.pdfium.PdfDocument;

public class PdfDocuments {
    public PdfDocuments(PdfDocument.Meta meta) {
    }
}
