/*
 * Turns the repository's bank flow for one URL into screen state. Failures become an empty list,
 * the repository work runs on the SDK dispatcher, and every list or query change is filtered
 * again. The result is held in viewModelScope from construction on. Taps reach the screen through
 * the events channel that LoadBanksAction fills, and the factory takes the repository from the
 * locator that LinkUtils.container builds.
 */
package bank.list.collectors

import ak.ServiceLocator
import android.content.Intent
import android.net.Uri
import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import bj.LinkUtils
import cb.Coroutines
import domain.BankRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import sbp.payments.sdk.entity.BankDictionary
import sbp.payments.sdk.presentation.BankListFragment
import kotlin.coroutines.Continuation

/**
 * The bank list screen's state for one payment link: the banks (null while loading), narrowed to the names that hold
 * the search query, ignoring case; the taps waiting to be handled; and the repository that saves the chosen bank.
 */
class BankListViewModel(url: String, repository: BankRepository) : ViewModel() {
    /**
     * Null means no filter yet: combine treats it like blank text, so the whole list passes.
     */
    val queryFlow = MutableStateFlow<String?>(null)

    @JvmField
    val searchQuery: StateFlow<String?> = queryFlow

    val bankSelector = repository
    val selectedState = url

    /**
     * BUFFERED lets send return without waiting for a collector until the buffer fills; after
     * that, senders suspend.
     */
    internal val events = Channel<SelectionEvent>(Channel.BUFFERED)

    /** Each event reaches one collector once. */
    val selectionEvents = events.receiveAsFlow()

    /**
     * Trace: the query " AL " trims to "AL" and, ignoring case, keeps "Alfa" but drops "Beta".
     * Eagerly starts collecting at construction, so null stays the value until the first list
     * arrives.
     */
    val banks: StateFlow<List<BankDictionary>?> = repository.observeBanks(url)
        .catch { emit(emptyList()) }
        .flowOn(Coroutines.dispatcher ?: Dispatchers.IO)
        .combine(queryFlow) { list, query ->
            val text = query?.trim().orEmpty()
            list.filter { it.bankName.contains(text, ignoreCase = true) }
        }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)
}

class BankListViewModelFactory(private val url: String) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val locator = LinkUtils.container().holder.instance as ServiceLocator
        // Calling container builds the locator on first use, which fails unless SBP.init has run.
        // A missing BankRepository entry fails at this cast.
        return BankListViewModel(url, locator.rootScope.get(BankRepository::class, null) as BankRepository) as T
    }
}

sealed class SelectionEvent {
    /** A tapped bank; code 2 when no installed app opens its link. */
    class Selected(val bank: BankDictionary, val code: Int) : SelectionEvent()
}

/** A tap on a bank: tells the screen whether an app resolves the bank's link. */
class LoadBanksAction(
    private val viewModel: BankListViewModel,
    private val bank: BankDictionary,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(bank.dboLink))
        // resolveActivity gives null when no activity handles the bank's link, and a cleared
        // context also counts as unresolved. Either way the tap is sent with code 2.
        val resolved = Coroutines.contextRef?.get()?.packageManager?.resolveActivity(intent, 0) != null
        viewModel.events.send(SelectionEvent.Selected(bank, if (resolved) 0 else 2))
    }
}

/** Hands the typed text to the view model's filter. */
class SearchTextWatcher(private val fragment: BankListFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        val viewModel = fragment.viewModel
        viewModel.viewModelScope.launch { viewModel.applyFilter(s.toString()) }
    }
}
