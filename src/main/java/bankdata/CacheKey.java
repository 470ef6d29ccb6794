/*
 * Entries are keyed by constant name, so matching names share storage.
 */
package bankdata;

/** Stored values the bank repository reads; QR_BANKS and SUB_BANKS are model.BankListType's, by name. */
public enum CacheKey {
    QR_BANKS, SUB_BANKS, LAST_QR_SELECTED, LAST_SUB_SELECTED
}
