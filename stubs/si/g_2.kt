// Stand-in: kotlinx.coroutines' FlowCollector of a bank list under its shrunk name; m is emit.
package si

import kotlinx.coroutines.flow.FlowCollector
import sbp.payments.sdk.entity.BankDictionary

typealias g_2 = FlowCollector<List<BankDictionary>>

suspend fun <T> FlowCollector<T>.m(value: T) = emit(value)
