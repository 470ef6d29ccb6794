// Bridge: androidx.webkit's ApiHelperForP.getWebViewClassLoader under its shrunk name; the library does the work.
package x4;

import androidx.webkit.internal.ApiHelperForP;

public final class e_2 {
    public static ClassLoader a() {
        return ApiHelperForP.getWebViewClassLoader();
    }
}
