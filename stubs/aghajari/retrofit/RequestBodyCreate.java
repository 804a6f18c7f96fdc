// Stand-in for the Amir Retrofit library's RequestBodyCreate: text, file and multipart request bodies.
package aghajari.retrofit;

import anywheresoftware.b4a.BA;
import java.io.File;
import java.net.URLConnection;

public class RequestBodyCreate {
    public static class TextBody {
        final String mediaType, text;

        TextBody(String mediaType, String text) {
            this.mediaType = mediaType;
            this.text = text;
        }
    }

    // A file body that reports upload progress as <event>_onprogressupdate(percent, total, sent).
    public static class FileBody {
        final BA ba;
        final String event, mediaType;
        final File file;
        final int bufferSize;

        FileBody(BA ba, String event, String mediaType, File file, int bufferSize) {
            this.ba = ba;
            this.event = event.toLowerCase(BA.cul);
            this.mediaType = mediaType;
            this.file = file;
            this.bufferSize = Math.max(512, bufferSize);
        }
    }

    public static class Part {
        final String name, fileName;
        final FileBody body;

        Part(String name, String fileName, FileBody body) {
            this.name = name;
            this.fileName = fileName;
            this.body = body;
        }
    }

    public Object WithString(String mediaType, String text) {
        return new TextBody(mediaType, text);
    }

    // mediaType may be a MIME type or a bare file extension ("jpg").
    public FileBody WithProgressRequestBodyObservable(BA ba, String eventName, String mediaType, String dir,
            String fileName, int bufferSize) {
        String mime = mediaType == null ? "" : mediaType;
        if (!mime.contains("/")) {
            String guess = URLConnection.guessContentTypeFromName("f." + mime);
            mime = guess != null ? guess : "application/octet-stream";
        }
        return new FileBody(ba, eventName, mime, new File(dir, fileName), bufferSize);
    }

    public Part WithPartFormData2(String name, String fileName, FileBody body) {
        return new Part(name, fileName, body);
    }
}
