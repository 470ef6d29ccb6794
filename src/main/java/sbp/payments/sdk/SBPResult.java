/*
 * BankListDialogFragment implements it by setting a fragment result and closing.
 */
package sbp.payments.sdk;

/** Implemented by a bank list's parent fragment to hear that a bank's app was opened. */
public interface SBPResult {
    void onBankSelected();
}
