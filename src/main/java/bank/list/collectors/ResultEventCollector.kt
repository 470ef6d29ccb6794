/*
 * Reacts to selection events from the view model in the bank list fragment, and handles only
 * Selected events. Each such event either ends at an error dialog or tries to open the bank's
 * dboLink through a view intent. When the link opens, the selection is recorded through the bank
 * selector, the parent fragment may be notified, and an opened flag is posted as a fragment
 * result. ResultEventCollector exposes the collection as a suspend block that takes a scope.
 */
package bank.list.collectors

import sbp.payments.sdk.SBPResult
import sbp.payments.sdk.presentation.BankListFragment
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Collects bank selection events. Opens the selected bank's link, shows an error dialog
 * when it can't be opened, and reports a successful selection.
 */
internal suspend inline fun BankListFragment.`collectResultEvents`() {

    viewModel.selectionEvents.collect(object : kotlinx.coroutines.flow.FlowCollector<SelectionEvent> {

        override suspend fun emit(value: SelectionEvent) {
            val resultEvent = value
            // Events other than Selected fall through and do nothing.
            if (resultEvent is SelectionEvent.Selected) {
                val bank = resultEvent.bank
                val code = resultEvent.code
                // Code 2 is reported as an error without opening the bank link.
                if (code == 2) {
                    com.google.android.material.dialog.MaterialAlertDialogBuilder(requireContext())
                            .setTitle(ru.victoria.app.android.R.string.sbp_error_title)
                            .setMessage(ru.victoria.app.android.R.string.sbp_not_resolved)
                            .setPositiveButton(android.R.string.ok, null)
                            .setCancelable(true)
                            .show()
                    // This returns from emit only, so collection goes on with the next event and
                    // no fragment result is posted for this one.
                    return
                }
                // runCatching turns any exception from parsing the link or from startActivity,
                // such as no activity handling it, into a failed Result, so the collection does
                // not end.
                val runCatchingResult: kotlin.Result<Unit> = kotlin.runCatching() {
                    val intent = android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(bank.dboLink))
                    startActivity(intent)
                }
                if (runCatchingResult.isFailure) {
                    com.google.android.material.dialog.MaterialAlertDialogBuilder(requireContext())
                            .setTitle(ru.victoria.app.android.R.string.sbp_error_title)
                            .setMessage(ru.victoria.app.android.R.string.sbp_not_resolved)
                            .setPositiveButton(android.R.string.ok, null)
                            .setCancelable(true)
                            .show()
                }
                if (runCatchingResult.isSuccess) {
                    viewModel.bankSelector.select(viewModel.selectedState, bank)
                    val parent = parentFragment
                    // The parent is told only while this fragment is still added and the parent
                    // implements SBPResult.
                    if (isAdded && parent is SBPResult) {
                        parent.onBankSelected()
                    }
                    val result = androidx.core.os.bundleOf("sbp.payments.sdk.opened" to true)
                    // The opened flag, set to true, reaches listeners of this request key on the
                    // parent fragment manager.
                    parentFragmentManager.setFragmentResult("sbp.payments.sdk.request.key", result)
                }
            }
        }
    })
}

/** The selection events' collection as the block the fragment launches. */
class ResultEventCollector(private val fragment: BankListFragment, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = fragment.collectResultEvents()
}
