/*
 * Operations a web page host exposes to the bridge: source lookup, message posting, closing and
 * URL loading.
 */
package app.web.callback;

public interface WebCallback {

    String getSource();

    void postMessage(String name, String message);

    void close();

    void loadUrl(String message);
}
