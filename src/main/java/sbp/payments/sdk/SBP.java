/*
 * Entry point of the payments SDK, used through the single INSTANCE. init stores an IO dispatcher
 * and a weak application context in the shared Coroutines fields. Every other call looks up
 * BankRepository in the service locator's root scope and passes the URL to checkUrl before doing
 * its work. The URL then either feeds the repository's bank list flow or becomes the argument of a
 * new bank list fragment, in dialog or embeddable form.
 */
package sbp.payments.sdk;

import android.content.Context;
import android.os.Bundle;

import ak.ServiceLocator;

import bj.LinkUtils;

import cb.Coroutines;

import sbp.payments.sdk.presentation.BankListDialogFragment;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.List;

import androidx.core.os.BundleKt;
import androidx.fragment.app.FragmentTransaction;

import kotlinx.coroutines.Dispatchers;

import sbp.payments.sdk.entity.BankDictionary;
import sbp.payments.sdk.presentation.BankListFragment;

import kotlin.Pair;

import kotlinx.coroutines.flow.Flow;

import domain.BankRepository;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class SBP {

    public static final String REQUEST_KEY = "sbp.payments.sdk.request.key";
    public static final String PARAM_OPENED = "sbp.payments.sdk.opened";

    public static final SBP INSTANCE = new SBP();

    private SBP() {
        // private constructor to enforce singleton usage
    }

    public final void init(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // A dispatcher that is already set is kept, so repeated init calls don't replace it.
        if (Coroutines.dispatcher == null) {
            Coroutines.dispatcher = Dispatchers.getIO();
        }

        // Сохраняем контекст приложения, если он ещё не задан или уже собран GC
        Reference contextRef = Coroutines.contextRef;
        // The application context of the given one is what gets stored, held weakly; it is set
        // only when no reference exists yet or the earlier one was cleared.
        if ((contextRef != null ? (Context) contextRef.get() : null) == null) {
            Coroutines.contextRef = new WeakReference<>(context.getApplicationContext());
        }
    }

    // API для получения списка банков
    public final Flow<List<BankDictionary>> getBankList(String url) {
        // The repository is looked up again on every call, and the URL is checked before the flow
        // is returned.
        BankRepository bankRepository = (BankRepository) ((ServiceLocator) LinkUtils.container().holder.instance).rootScope.get(Reflection.getOrCreateKotlinClass(BankRepository.class), null);
        bankRepository.checkUrl(url);
        return bankRepository.getBankList(url);
    }

    public final void showBankSelectorBottomSheetDialog(
            androidx.fragment.app.FragmentManager fragmentManager,
            String url
    ) {
        Intrinsics.checkNotNullParameter(fragmentManager, "fragmentManager");
        ((BankRepository) ((ServiceLocator) LinkUtils.container().holder.instance).rootScope.get(Reflection.getOrCreateKotlinClass(BankRepository.class), null)).checkUrl(url);
        int index = BankListDialogFragment.DEFAULT_INDEX;
        Intrinsics.checkNotNull(url);
        String TAG = "sbp.payments.sdk.presentation.BankListDialogFragment";
        // A fragment already registered under this tag means the dialog was added before, so a
        // repeated call adds nothing.
        if (fragmentManager.findFragmentByTag(TAG) == null) {
            BankListDialogFragment banksFragment = new BankListDialogFragment();
            Bundle arg = BundleKt.bundleOf(
                    new Pair<>(
                            "sbp.payments.sdk.presentation.url",
                            url
                    )
            );
            banksFragment.setArguments(arg);
            // The flags mark the new dialog as not dismissed and as shown through this call before
            // the transaction adds it.
            banksFragment.dismissed = false;
            banksFragment.shownByMe = true;
            FragmentTransaction fraTransaction = fragmentManager.beginTransaction();
            fraTransaction.setReorderingAllowed(true);
            // Container id 0 adds the fragment to no view container; commit is asynchronous, so
            // the dialog appears once the manager runs the transaction.
            fraTransaction.add(0, banksFragment, TAG);
            fraTransaction.commit();
        }
    }

    /**
     * Returns a fragment that is not attached, so the caller must add it; its argument key is the
     * one BankListFragment reads to build its view model.
     */
    public final BankListFragment showBankSelectorFragment(String url) {
        ((BankRepository) ((ServiceLocator) LinkUtils.container().holder.instance).rootScope.get(Reflection.getOrCreateKotlinClass(BankRepository.class), null)).checkUrl(url);
        int index = BankListFragment.DEFAULT_INDEX;
        Intrinsics.checkNotNull(url);
        String key = "sbp.payments.sdk.presentation.url";
        BankListFragment fragment = new BankListFragment();
        fragment.setArguments(BundleKt.bundleOf(
                new Pair<>(key, url)
        ));
        return fragment;
    }
}
