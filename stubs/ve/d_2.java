// Stand-in: an owner of a run queue f (we.e_2 entries) that stops once l is set.
package ve;

import java.util.ArrayList;
import java.util.List;

public class d_2 {
    public final List<Object> f = new ArrayList<>();
    public Object l;
}
