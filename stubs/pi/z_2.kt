// Stand-in: kotlinx.coroutines' CoroutineDispatcher under its shrunk name.
package pi

typealias z_2 = kotlinx.coroutines.CoroutineDispatcher
