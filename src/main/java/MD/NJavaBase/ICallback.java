/*
 * Two-string callback. The tests show HttpClient.doGet calling it with "doGet" and the body, or
 * null after a 404.
 */
package MD.NJavaBase;

public interface ICallback {
    void reCall(String name, String value);
}
