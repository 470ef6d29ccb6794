// Stand-in: fragment's back-stack record (a FragmentTransaction) under its shrunk name and members, handing on to a real
// transaction: o allows reordering, h(container, fragment, tag, 1) adds, d() commits.
package k1;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public final class a_2 {
    public boolean o;
    private final FragmentTransaction transaction;

    public a_2(FragmentManager fragmentManager) {
        transaction = fragmentManager.beginTransaction();
    }

    public void h(int containerViewId, Fragment fragment, String tag, int command) {
        transaction.add(containerViewId, fragment, tag);
    }

    public int d() {
        return transaction.setReorderingAllowed(o).commit();
    }
}
