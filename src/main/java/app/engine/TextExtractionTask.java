/*
 * Runnable that asks a WebView for the page body's innerText through JavaScript. The result goes
 * to a TextResultCallback built in the constructor from the given callback, the view and the
 * forceHtmlTags flag.
 */
package app.engine;

import android.webkit.WebSettings;
import android.webkit.WebView;

import app.engine.TextCallback;
import app.engine.TextResultCallback;
import app.engine.TextOutputCallback;

public final class TextExtractionTask
        implements Runnable {

    public final TextOutputCallback internalCallback;
    public final TextResultCallback callback;
    public final WebView targetView;

    public TextExtractionTask(
            TextOutputCallback outputCallback,
            TextCallback callbackImpl,
            WebView targetView,
            boolean forceHtmlTags) {
        this.internalCallback = outputCallback;
        this.targetView = targetView;
        this.callback =
                new TextResultCallback(this, callbackImpl, targetView, forceHtmlTags);
    }

    @Override
    public void run() {
        WebSettings settings = targetView.getSettings();

        // When JavaScript is disabled nothing is evaluated and the callback is never invoked; if
        // evaluateJavascript throws, the callback receives an empty string instead.
        if (settings.getJavaScriptEnabled()) {
            try {
                targetView.evaluateJavascript("(function() { return  {text:document.body.innerText}})();", callback);
            } catch (Throwable tr) {
                callback.onReceiveValue("");
            }
        }
    }
}
