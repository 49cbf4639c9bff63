/*
 * Abstract binding base that keeps the WebView given by a subclass in a public final field and
 * passes everything else to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.databinding.ViewDataBinding;

public abstract class WebViewBinding extends ViewDataBinding {
    public final WebView webView;

    public WebViewBinding(final Object bindingComponent, final View root, final int localFieldCount, final WebView webView) {
        super(bindingComponent, root, localFieldCount);
        this.webView = webView;
    }
}
