// Stand-in for the Amir Retrofit library's Builder: base URL, headers and timeouts for a Retrofit.
package aghajari.retrofit;

import anywheresoftware.b4a.BA;
import java.util.LinkedHashMap;

public class Builder {
    String baseUrl = "";
    final LinkedHashMap<String, String> headers = new LinkedHashMap<>();
    int connectTimeout = 30000, readTimeout = 30000, writeTimeout = 30000;

    public Builder Initialize(BA ba) {
        headers.clear();
        return this;
    }

    public Builder baseUrl(String url) {
        baseUrl = url == null ? "" : url;
        return this;
    }

    public Builder WithManager() {
        return this;
    }

    public Amir_Gson addGsonConverterFactory() {
        return new Amir_Gson();
    }

    public Builder addHeader(java.util.Map<?, ?> map) {
        for (java.util.Map.Entry<?, ?> e : map.entrySet())
            headers.put(String.valueOf(e.getKey()), String.valueOf(e.getValue()));
        return this;
    }

    public Builder connectTimeout(int ms) {
        connectTimeout = ms;
        return this;
    }

    public Builder readTimeout(int ms) {
        readTimeout = ms;
        return this;
    }

    public Builder writeTimeout(int ms) {
        writeTimeout = ms;
        return this;
    }
}
