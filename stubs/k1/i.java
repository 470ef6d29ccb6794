// Stand-in: the Fragment bridge (androidx.fragment's Fragment under its shrunk name and members): g0 the content layout,
// T the view, y0() the arguments, X(id) a string, D0(bundle) sets the arguments, t0(view) once the view exists; its
// view lifecycle owner d0_2 and saved view state d.
package k1;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.fragment.app.Fragment;

public class i extends Fragment {
    public m0_2 d0_2;
    public Bundle d;
    public int g0;
    public View T;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return g0 != 0 ? inflater.inflate(g0, container, false) : null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        T = view;
        t0(view);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        T = null;
    }

    public void t0(View view) {
    }

    public final Bundle y0() {
        return requireArguments();
    }

    public final String X(int resId) {
        return getString(resId);
    }

    public final void D0(Bundle arguments) {
        setArguments(arguments);
    }
}
