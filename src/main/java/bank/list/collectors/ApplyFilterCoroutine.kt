/*
 * Pushes a filter query into the view model's queryFlow by setting its value.
 */
package bank.list.collectors


internal suspend fun BankListViewModel.applyFilter(query: String) {
    queryFlow.value = query
}
