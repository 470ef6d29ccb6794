// Bridge: androidx.webkit's BoundaryInterfaceReflectionUtil.castToSuppLibClass under its shrunk name.
package rj;

import java.lang.reflect.InvocationHandler;
import org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil;

public final class a_2 {
    public static <T> T c(Class<T> type, InvocationHandler handler) {
        return BoundaryInterfaceReflectionUtil.castToSuppLibClass(type, handler);
    }
}
