/*
 * Screen listing banks for a payment URL taken from the fragment arguments. The view model is
 * built on first use by a factory given that URL. The list adapter sends each tapped bank to the
 * view model's scope as a LoadBanksAction. onViewCreated sets the title by link kind, binds the
 * adapter and restores the search text. It then starts the collectors and the search watcher, each
 * of which is handed this fragment.
 */
package sbp.payments.sdk.presentation;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import bj.LinkUtils;

import cb.Coroutines;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import java.util.Objects;

import androidx.fragment.app.Fragment;

import ru.victoria.app.android.R;

import sbp.payments.sdk.entity.BankDictionary;

import kotlin.Lazy;
import kotlin.LazyKt;

import bank.list.collectors.BankListCollector;
import bank.list.collectors.BankListViewModel;
import bank.list.collectors.BankListViewModelFactory;
import bank.list.collectors.LoadBanksAction;
import bank.list.collectors.ResultEventCollector;
import bank.list.collectors.SearchTextWatcher;

import torlavia.BankListAdapter;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelKt;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class BankListFragment extends Fragment {
    public static final int DEFAULT_INDEX = 0;
    public final Lazy viewModelLazy;
    public final BankListAdapter bankAdapter;

    public BankListFragment() {
        super(R.layout.fragment_bank_list);

        // Lazily creates the view model for the URL passed in the arguments
        Function0 viewModelInitializer = new Function0() {
            @Override
            public final Object invoke() {
                Fragment owner = BankListFragment.this;
                String url = owner.requireArguments().getString("sbp.payments.sdk.presentation.url");
                Intrinsics.checkNotNull(url);
                BankListViewModelFactory bankListViewModelFactory = new BankListViewModelFactory(url);
                return (BankListViewModel) new ViewModelProvider(owner, bankListViewModelFactory).get(BankListViewModel.class);
            }
        };
        this.viewModelLazy = LazyKt.lazy(viewModelInitializer);

        final class OnBankClick extends kotlin.jvm.internal.Lambda implements Function1 {
            OnBankClick() {
                super(1);
            }

            @Override
            public final Object invoke(Object obj) {
                BankDictionary it = (BankDictionary) obj;
                Intrinsics.checkNotNullParameter(it, "it");
                BankListFragment fragment = BankListFragment.this;
                int index = DEFAULT_INDEX;
                BankListViewModel viewModel = fragment.getViewModel();
                Objects.requireNonNull(viewModel);
                // The load runs in the view model's scope, so it keeps going after this view is
                // destroyed and stops only when the view model is cleared.
                Coroutines.launch(
                        ViewModelKt.getViewModelScope(viewModel),
                        null,
                        0,
                        new LoadBanksAction(viewModel, it, null), 3
                );
                return Unit.INSTANCE;
            }
        }
        this.bankAdapter = new BankListAdapter(new OnBankClick());
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");

        View view1 = getView();
        if (view1 != null) {
            TextView title = (TextView) view1.findViewById(R.id.title);
            if (title != null) {
                // Both checks run in turn, so a URL matching both kinds ends with the subscription
                // title, and one matching neither keeps the layout's own title.
                String url = requireArguments().getString("sbp.payments.sdk.presentation.url");
                if (url != null && LinkUtils.isQrLink(url)) {
                    title.setText(getString(R.string.sbp_qr_dialog_title));
                }
                String url2 = requireArguments().getString("sbp.payments.sdk.presentation.url");
                if (url2 != null && LinkUtils.isSubscriptionLink(url2)) {
                    title.setText(getString(R.string.sbp_sub_dialog_title));
                }

            }
        }

        RecyclerView banks = null;
        View view2 = getView();
        if (view2 != null) {
            banks = (RecyclerView) view2.findViewById(R.id.banks);
        }

        if (banks != null) {
            banks.setAdapter(this.bankAdapter);
        }

        // The saved query is written before the watcher is attached below, so restoring it doesn't
        // reach SearchTextWatcher.
        String query = (String) getViewModel().searchQuery.getValue();
        if (query != null) {
            View view3 = getView();
            if (view3 != null) {
                TextView search = (EditText) view3.findViewById(R.id.search);
                if (search != null) {
                    search.setText(query);
                }
            }
        }

        // Both collectors run on the lifecycle scope and are suspended whenever the fragment drops
        // below the started state.
        LifecycleOwnerKt.getLifecycleScope(this).launchWhenStarted(new BankListCollector(this, null));

        LifecycleOwnerKt.getLifecycleScope(this).launchWhenStarted(new ResultEventCollector(this, null));

        View view4 = getView();
        if (view4 != null) {
            TextView search = (EditText) view4.findViewById(R.id.search);
            if (search != null) {
                search.addTextChangedListener(new SearchTextWatcher(this));
            }

        }
    }


    /**
     * The first call runs the lazy initializer, and later calls return the same instance.
     */
    public final BankListViewModel getViewModel() {
        return (BankListViewModel) this.viewModelLazy.getValue();
    }
}
