// Stand-in for the Amir Retrofit library's Amir_Gson: the JSON converter marker a Builder hands out.
package aghajari.retrofit;

public class Amir_Gson {
}
