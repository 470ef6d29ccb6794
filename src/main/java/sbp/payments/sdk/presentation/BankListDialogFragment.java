/*
 * Inflates the sheet layout and puts one BankListFragment into its container, using the sheet's
 * own arguments. onBankSelected becomes a fragment result on the parent manager under
 * SBP.REQUEST_KEY, with SBP.PARAM_OPENED set to true, and then the sheet dismisses itself.
 */
package sbp.payments.sdk.presentation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.os.BundleKt;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import kotlin.Pair;

import ru.victoria.app.android.R;

import sbp.payments.sdk.SBP;
import sbp.payments.sdk.SBPResult;

/**
 * The bottom sheet that holds a BankListFragment for the same URL argument. When a bank's app was opened it passes the
 * result on to its own parent FragmentManager and closes.
 */
public final class BankListDialogFragment extends BottomSheetDialogFragment implements SBPResult {
    public static final int DEFAULT_INDEX = 0;

    // The dismissed and shown-by-me flags that SBP's inlined show() sets.
    public boolean dismissed;
    public boolean shownByMe;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_bank_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Adds the child only when the container is empty, so after recreation the restored child
        // stays and no second list is added.
        if (getChildFragmentManager().findFragmentById(R.id.bank_list_container) == null) {
            BankListFragment fragment = new BankListFragment();
            fragment.setArguments(requireArguments());
            // commitNow attaches the child before onViewCreated returns.
            getChildFragmentManager().beginTransaction().add(R.id.bank_list_container, fragment).commitNow();
        }
    }

    @Override
    public void onBankSelected() {
        // Listeners registered on that manager under REQUEST_KEY, such as HostActivity's, receive
        // it.
        getParentFragmentManager().setFragmentResult(SBP.REQUEST_KEY, BundleKt.bundleOf(new Pair<>(SBP.PARAM_OPENED, true)));
        dismiss();
    }
}
