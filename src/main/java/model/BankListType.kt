/*
 * Constant names are storage keys; QR_BANKS and SUB_BANKS match CacheKey's.
 */
package model

/** Stored values the sync writes: each kind's members list and its ETag. */
enum class BankListType {
    QR_BANKS, SUB_BANKS, QR_ETAG, SUB_ETAG
}
