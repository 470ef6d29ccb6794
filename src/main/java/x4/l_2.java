package x4;

import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;

/**
 * Implemented both by the factory adapter and by the fallback stub chosen in k_2.b_2.
 */
public interface l_2 {
  String[] g();

  WebkitToCompatConverterBoundaryInterface getWebkitToCompatConverter();

  StaticsBoundaryInterface getStatics();
}
