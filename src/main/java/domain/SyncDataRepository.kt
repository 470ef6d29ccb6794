/*
 * One sync per list kind; both suspend, so they need a coroutine.
 */
package domain

/** Syncs the stored bank lists with the server; each answers whether the stored list is current. */
interface SyncDataRepository {
    suspend fun syncQrData(): Boolean

    suspend fun syncSubData(): Boolean
}
