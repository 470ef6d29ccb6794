/*
 * Implementations supply the three abstract methods. checkUrl, getBankList and select only forward
 * to verifyUrl, observeBanks and saveSelectedBank, so both names reach the same code.
 */
package domain;

import java.util.List;

import sbp.payments.sdk.entity.BankDictionary;

import kotlinx.coroutines.flow.Flow;

/** The banks for a payment link, and the banks chosen recently for each link kind. */
public interface BankRepository {

    /** Throws InvalidUrlStringException unless the url is a QR or subscription payment link. */
    void verifyUrl(String url);

    void saveSelectedBank(String url, BankDictionary bank);

    Flow<List<BankDictionary>> observeBanks(String url);

    default void checkUrl(String url) {
        verifyUrl(url);
    }

    default Flow<List<BankDictionary>> getBankList(String url) {
        return observeBanks(url);
    }

    default void select(String url, BankDictionary bank) {
        saveSelectedBank(url, bank);
    }
}
