package bank.list.collectors

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import sbp.payments.sdk.presentation.BankListFragment
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Collects the bank list. The progress bar is shown while the list is not loaded yet,
 * the empty label is shown for an empty list, and the list is passed to the adapter.
 */
internal suspend inline fun BankListFragment.`collectBankList`() {

    viewModel.banks.collect(object : kotlinx.coroutines.flow.FlowCollector<List<sbp.payments.sdk.entity.BankDictionary>?> {

        override suspend fun emit(value: List<sbp.payments.sdk.entity.BankDictionary>?) {
            val dictionary = value
            // Views are looked up on every emission; while the fragment has no view, the
            // visibility updates are skipped.
            val progressView: ProgressBar? = view?.findViewById(ru.victoria.app.android.R.id.progressBar)
            // Null means the list hasn't loaded yet; an empty list counts as loaded and hides the
            // spinner.
            if (dictionary == null) {
                progressView?.visibility = View.VISIBLE
            } else {
                progressView?.visibility = View.GONE
            }

            val emptyView: TextView? = view?.findViewById(ru.victoria.app.android.R.id.no_banks)
            // The null check keeps the empty label hidden while loading.
            if (dictionary != null && dictionary.isEmpty()) {
                emptyView?.visibility = View.VISIBLE
            } else {
                emptyView?.visibility = View.GONE
            }
            bankAdapter.submitList(dictionary)
        }
    })
}

/** The bank list's collection as the block the fragment launches. */
class BankListCollector(private val fragment: BankListFragment, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = fragment.collectBankList()
}
