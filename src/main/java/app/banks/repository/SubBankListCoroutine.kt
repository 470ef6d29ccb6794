package app.banks.repository

import sbp.payments.sdk.exception.InvalidUrlStringException

import kotlinx.coroutines.flow.FlowCollector
import sbp.payments.sdk.entity.BankDictionary

import model.BankListType

internal class SubBankListCoroutine(
    private val repository: BankInfoRepository,
    private val url: String?,
    continuation: kotlin.coroutines.Continuation<*>?,
) : suspend (FlowCollector<List<BankDictionary>>) -> Unit {

    // Emits the stored list first, then the fresh one after a successful sync
    override suspend fun invoke(scope: FlowCollector<List<BankDictionary>>) {
        val type = BankListType.SUB_BANKS

        // A null url is matched as an empty string.
        if (!BankInfoRepository.SUB_URL_PATTERN.matcher(url ?: "").matches()) {
            throw InvalidUrlStringException(url)
        }

        if (repository.store.contains(type)) {
            scope.emit(BankInfoRepository.loadSubBanks(repository, url))
        }

        if (repository.syncDataRepository.syncSubData()) {
            scope.emit(BankInfoRepository.loadSubBanks(repository, url))
        }

        // Rechecked after the sync: with no stored list and a failed sync, this empty list is the
        // only value scope.emit receives.
        if (!repository.store.contains(type)) {
            scope.emit(emptyList())
        }
    }
}
