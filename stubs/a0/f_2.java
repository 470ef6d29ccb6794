// Bridge: androidx.webkit's IncompatibleApkWebViewProviderFactory (no features; its getters throw) seen as x4.l_2.
package a0;

import androidx.webkit.internal.IncompatibleApkWebViewProviderFactory;

public final class f_2 extends IncompatibleApkWebViewProviderFactory implements x4.l_2 {
    @Override
    public String[] g() {
        return getWebViewFeatures();
    }
}
