// Stand-in for the Amir Retrofit library's Amir_ResponseBody: the text of an HTTP reply.
package aghajari.retrofit;

public class Amir_ResponseBody {
    private final String text;

    public Amir_ResponseBody(String text) {
        this.text = text;
    }

    public String getString() {
        return text;
    }
}
