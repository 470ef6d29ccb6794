// Bridge: androidx.webkit's WebkitToCompatConverter under its shrunk name; the int is a shrinker tag.
package z0;

import androidx.webkit.internal.WebkitToCompatConverter;
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;

public final class w extends WebkitToCompatConverter {
    public w(WebkitToCompatConverterBoundaryInterface converter, int tag) {
        super(converter);
    }
}
