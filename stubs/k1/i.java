// Stand-in: androidx.fragment's Fragment under its shrunk name, with the package-private members that
// app.task.DeferredActionRunner reads: its view lifecycle owner d0_2 and its saved view state d.
package k1;

import android.os.Bundle;
import androidx.fragment.app.Fragment;

public class i extends Fragment {
    public m0_2 d0_2;
    public Bundle d;
}
