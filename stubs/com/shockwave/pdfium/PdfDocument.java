// Stand-in for PdfiumAndroid's PdfDocument: the document's metadata and page links.
package com.shockwave.pdfium;

import java.util.Map;

public class PdfDocument {
    // The Info dictionary's text entries, keyed by name without the slash ("Title", "Author", ...).
    public static class Meta {
        private final Map<String, String> info;

        public Meta(Map<String, String> info) {
            this.info = info;
        }

        private String get(String key) {
            String v = info.get(key);
            return v == null ? "" : v;
        }

        public String getTitle() {
            return get("Title");
        }

        public String getAuthor() {
            return get("Author");
        }
    }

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
