/*
 * Callbacks for a WebView: a page-finished notice, a suspending interception hook that takes a
 * string, and an interception state.
 */
package unnamed;

import android.webkit.WebView;

import org.jetbrains.annotations.NotNull;

public interface WebViewClientBridge {
    void onPageFinished(@NotNull WebView webView);

    Object onInterceptRequest(@NotNull WebView webView, @NotNull String str, @NotNull Continuation<? super Unit> continuation);

    @NotNull
    InterceptState getInterceptFlow();
}
