// Stand-in for an ads-SDK internal: the WebView result callback of a text extraction.
package app.engine;

import android.webkit.ValueCallback;
import android.webkit.WebView;

/**
 * Receives the script's result; keeps the last value it got.
 */
public class TextResultCallback implements ValueCallback<String> {

    public final TextExtractionTask task;
    public final TextCallback callback;
    public final WebView view;
    public final boolean forceHtmlTags;
    public String value;

    public TextResultCallback(TextExtractionTask task, TextCallback callback, WebView view, boolean forceHtmlTags) {
        this.task = task;
        this.callback = callback;
        this.view = view;
        this.forceHtmlTags = forceHtmlTags;
    }

    @Override
    public void onReceiveValue(String value) {
        this.value = value;
    }
}
