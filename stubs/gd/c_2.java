// Bridge: androidx.webkit's WebViewProviderFactoryAdapter (over the WebView APK's glue) seen as x4.l_2; the int is a shrinker tag.
package gd;

import androidx.webkit.internal.WebViewProviderFactoryAdapter;
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;

public final class c_2 extends WebViewProviderFactoryAdapter implements x4.l_2 {
    public c_2(WebViewProviderFactoryBoundaryInterface factory, int tag) {
        super(factory);
    }

    @Override
    public String[] g() {
        return getWebViewFeatures();
    }
}
