package bank.list.collectors

import sbp.payments.sdk.presentation.BankListViewModel

internal suspend fun BankListViewModel.applyFilter(query: String) {
    // Only stores the query, as-is; no filtering happens here.
    queryFlow.value = query
}
