// Stand-in for PdfiumAndroid's PdfDocument: the document's metadata and page links.
package com.shockwave.pdfium;

public class PdfDocument {
    // The document's metadata: nothing here reads it.
    public static class Meta {
    }

    /**
     * PdfiumAndroid's Link also carries bounds and a destination page; this stub keeps only the
     * URI.
     */
    public static class Link {
        private final String uri;

        public Link(String uri) {
            this.uri = uri;
        }

        public String getUri() {
            return uri;
        }
    }
}
