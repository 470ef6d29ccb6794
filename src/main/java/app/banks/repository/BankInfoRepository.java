/*
 * Serves bank lists for payment URLs from a key-value cache and remembers which banks the user
 * picked recently. LinkUtils classifies each URL as a QR or a subscription link, and that choice
 * selects the QR or the subscription cache keys. verifyUrl also checks the URL against the
 * matching host pattern. loadQrBanks and loadSubBanks parse the cached bank JSON, build a link for
 * each bank from its scheme and the URL, and move recently chosen banks to the front.
 * saveSelectedBank maintains that recent list, most recent first and capped at three ids, and
 * observeBanks wraps the lookup in a flow.
 */
package app.banks.repository;

import android.util.Log;

import bankdata.BankEntry;
import bankdata.CacheKey;

import domain.BankRepository;
import domain.KeyValueStore;
import domain.SyncDataRepository;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import json.BankListTypeToken;

import bj.LinkUtils;

import sbp.payments.sdk.entity.BankDictionary;
import sbp.payments.sdk.exception.BanksCacheIsEmptyException;
import sbp.payments.sdk.exception.InvalidUrlStringException;

import kotlin.ResultKt;

import kotlinx.coroutines.flow.FlowKt;

import text.StringJoiner;

import kotlin.Result;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.flow.Flow;

/**
 * All three collaborators come in through the constructor and are final, so one instance keeps the
 * same store, sync repository and Gson for its whole life.
 */
public final class BankInfoRepository implements BankRepository {
    /**
     * The code here reads bank JSON under QR_BANKS and SUB_BANKS, and reads and writes recent-id
     * JSON under LAST_QR_SELECTED and LAST_SUB_SELECTED.
     */
    public final KeyValueStore store;
    public final SyncDataRepository syncDataRepository;
    /**
     * Parses the cached bank lists (handed to LinkUtils.parseBanks) and serializes the recent-id
     * lists in both directions.
     */
    public final Gson gson;

    /**
     * Used with matches(), so the whole URL must fit, including at least one character after the
     * host's slash; CASE_INSENSITIVE lets upper-case spellings pass too.
     */
    public static final Pattern QR_URL_PATTERN = Pattern.compile("https://qr\\.nspk\\.ru/.+", Pattern.CASE_INSENSITIVE);

    /**
     * Same whole-string, case-insensitive check as QR_URL_PATTERN, applied only to URLs already
     * classified as subscription links.
     */
    public static final Pattern SUB_URL_PATTERN = Pattern.compile("https://sub\\.nspk\\.ru/.+", Pattern.CASE_INSENSITIVE);

    public BankInfoRepository(KeyValueStore keyValueStore, SyncDataRepository syncDataRepository, Gson gson) {
        this.store = keyValueStore;
        this.syncDataRepository = syncDataRepository;
        this.gson = gson;
    }

    // Builds the bank app link for the given payment URL.
    public static String buildDboLink(BankEntry bank, String url) {
        // The part after the colon comes from substringAfter on the url. The load methods and
        // saveSelectedBank derive ids back from this link with substringBefore, so the two must stay
        // consistent.
        return StringJoiner.join(bank.getScheme(), ":", StringsKt.substringAfter(url, ':', url));
    }

    /**
     * Returns the cached QR banks with recently chosen ones first. Throws
     * BanksCacheIsEmptyException when the stored value is null or blank.
     */
    public static final ArrayList<BankDictionary> loadQrBanks(BankInfoRepository repository, String url) {
        Object cachedResult;
        // A throwing store read is captured rather than propagated. It then counts as missing only
        // when the wrapped value is a Result.Failure.
        try {
            cachedResult = repository.store.get(CacheKey.QR_BANKS);
        } catch (Throwable e) {
            cachedResult = ResultKt.createFailure(e);
        }
        String cached = (String) (cachedResult instanceof Result.Failure ? null : cachedResult);
        if (cached == null || StringsKt.isBlank(cached)) {
            throw BanksCacheIsEmptyException.INSTANCE;
        }
        Iterable banks = LinkUtils.parseBanks(cached, repository.gson);
        // Presizes to the parsed list's size when it is a Collection, otherwise to 10.
        ArrayList<BankDictionary> dictionaries = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(banks, 10));
        for (BankEntry bank : (Iterable<BankEntry>) banks) {
            // The link takes the bank's scheme plus everything after the URL's first colon, for
            // example scheme s with URL a:b gives s:b; a URL with no colon is appended whole.
            dictionaries.add(new BankDictionary(bank.getBankName(), bank.getLogoUrl(), buildDboLink(bank, url)));
        }
        String savedJson = repository.store.get(CacheKey.LAST_QR_SELECTED);
        Gson gson = repository.gson;
        Iterable recentIds;
        // Saved ids that are missing or parse to null fall back to an empty list.
        if (savedJson == null || (recentIds = (List) gson.fromJson(savedJson, new BankListTypeToken().b)) == null) {
            recentIds = CollectionsKt.emptyList();
        }
        // Recently selected banks go first, in the saved order.
        ArrayList<BankDictionary> recent = new ArrayList<>();
        // For each saved id in order, the first bank whose link prefix equals it is taken; ids
        // with no bank in the current cache are dropped, so saved [b, a] over banks a, b, c yields
        // b, a, c.
        for (String bankId : (Iterable<String>) recentIds) {
            BankDictionary match = null;
            for (BankDictionary candidate : dictionaries) {
                // The prefix before the first colon is the bank's scheme when the scheme has no
                // colon, the same rule saveSelectedBank uses to store ids; a link with no colon
                // compares whole.
                if (Intrinsics.areEqual(StringsKt.substringBefore(candidate.getDboLink(), ':', candidate.getDboLink()), bankId)) {
                    match = candidate;
                    break;
                }
            }
            if (match != null) {
                recent.add(match);
            }
        }
        ArrayList<BankDictionary> result = new ArrayList<>();
        result.addAll(recent);
        ArrayList<BankDictionary> others = new ArrayList<>();
        for (BankDictionary dictionary : dictionaries) {
            // recent holds the very objects taken from dictionaries, so banks already placed at
            // the front are left out of the tail, which keeps the cache order.
            if (!recent.contains(dictionary)) {
                others.add(dictionary);
            }
        }
        result.addAll(others);
        return result;
    }

    /**
     * Same steps as loadQrBanks, reading SUB_BANKS and LAST_SUB_SELECTED instead, and likewise
     * throws BanksCacheIsEmptyException on a missing or blank cache.
     */
    public static final ArrayList<BankDictionary> loadSubBanks(BankInfoRepository repository, String url) {
        Object cachedResult;
        try {
            cachedResult = repository.store.get(CacheKey.SUB_BANKS);
        } catch (Throwable e) {
            cachedResult = ResultKt.createFailure(e);
        }
        String cached = (String) (cachedResult instanceof Result.Failure ? null : cachedResult);
        if (cached == null || StringsKt.isBlank(cached)) {
            throw BanksCacheIsEmptyException.INSTANCE;
        }
        Iterable banks = LinkUtils.parseBanks(cached, repository.gson);
        ArrayList<BankDictionary> dictionaries = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(banks, 10));
        for (BankEntry bank : (Iterable<BankEntry>) banks) {
            dictionaries.add(new BankDictionary(bank.getBankName(), bank.getLogoUrl(), buildDboLink(bank, url)));
        }
        String savedJson = repository.store.get(CacheKey.LAST_SUB_SELECTED);
        Gson gson = repository.gson;
        Iterable recentIds;
        if (savedJson == null || (recentIds = (List) gson.fromJson(savedJson, new BankListTypeToken().b)) == null) {
            recentIds = CollectionsKt.emptyList();
        }
        // Recently selected banks go first, in the saved order.
        ArrayList<BankDictionary> recent = new ArrayList<>();
        for (String bankId : (Iterable<String>) recentIds) {
            BankDictionary match = null;
            for (BankDictionary candidate : dictionaries) {
                if (Intrinsics.areEqual(StringsKt.substringBefore(candidate.getDboLink(), ':', candidate.getDboLink()), bankId)) {
                    match = candidate;
                    break;
                }
            }
            if (match != null) {
                recent.add(match);
            }
        }
        ArrayList<BankDictionary> result = new ArrayList<>();
        result.addAll(recent);
        ArrayList<BankDictionary> others = new ArrayList<>();
        for (BankDictionary dictionary : dictionaries) {
            if (!recent.contains(dictionary)) {
                others.add(dictionary);
            }
        }
        result.addAll(others);
        return result;
    }

    @Override
    public final void verifyUrl(String url) {
        if (url == null) {
            throw new InvalidUrlStringException(null);
        }
        if (LinkUtils.isQrLink(url)) {
            Object qrResult;
            try {
                // Thrown inside the try so the mismatch is captured in qrResult, logged, and then
                // handed to throwOnFailure.
                if (!QR_URL_PATTERN.matcher(url).matches()) {
                    throw new InvalidUrlStringException(url);
                }
                qrResult = Unit.INSTANCE;
            } catch (Throwable e) {
                qrResult = ResultKt.createFailure(e);
            }
            Throwable qrError = qrResult instanceof Result.Failure ? ((Result.Failure) qrResult).exception : null;
            if (qrError != null) {
                Log.w("BankInfoRepository", "Failed to verifyUrl: " + url, qrError);
            }
            // Rethrows the captured InvalidUrlStringException; the return keeps a valid QR URL
            // from falling through to the subscription checks.
            ResultKt.throwOnFailure(qrResult);
            return;
        }
        // A URL that is neither a QR nor a subscription link fails here, before any pattern is
        // tried.
        if (!LinkUtils.isSubscriptionLink(url)) {
            throw new InvalidUrlStringException(url);
        }
        Object subResult;
        try {
            if (!SUB_URL_PATTERN.matcher(url).matches()) {
                throw new InvalidUrlStringException(url);
            }
            subResult = Unit.INSTANCE;
        } catch (Throwable e) {
            subResult = ResultKt.createFailure(e);
        }
        Throwable subError = subResult instanceof Result.Failure ? ((Result.Failure) subResult).exception : null;
        if (subError != null) {
            Log.w("BankInfoRepository", "Failed to verifyUrl: " + url, subError);
        }
        ResultKt.throwOnFailure(subResult);
    }

    @Override
    public final void saveSelectedBank(String str, BankDictionary bankDictionary) {
        List list;
        if (str == null) {
            throw new InvalidUrlStringException(null);
        }
        // Edits go to a fresh ArrayList, leaving the parsed list or the empty list untouched.
        List list2 = new ArrayList();
        if (LinkUtils.isQrLink(str)) {
            String str2 = this.store.get(CacheKey.LAST_QR_SELECTED);
            Gson gson2 = this.gson;
            if (str2 != null) {
                list = (List) gson2.fromJson(str2, new BankListTypeToken().b);
                if (list == null) {
                    list = CollectionsKt.emptyList();
                }
            } else {
                list = CollectionsKt.emptyList();
            }
            // Copying into list2 lets the id be moved and the list trimmed without touching the
            // parsed or the empty list.
            list2.addAll(list);
            String bankId = StringsKt.substringBefore(bankDictionary.getDboLink(), ':', bankDictionary.getDboLink());
            // Removing the first equal id before inserting it at index 0 keeps an id from
            // appearing twice when a bank is chosen again.
            list2.remove(bankId);
            list2.add(0, bankId);
            KeyValueStore keyValueStore = this.store;
            // Only the three most recent ids are kept: saved [a, b, c] with c chosen becomes [c,
            // a, b], and with d chosen becomes [d, a, b].
            List take = CollectionsKt.take(list2, 3);
            Gson gson3 = this.gson;
            String json = gson3.toJson(take);
            keyValueStore.put(CacheKey.LAST_QR_SELECTED, json);
        } else if (!LinkUtils.isSubscriptionLink(str)) {
            throw new InvalidUrlStringException(str);
        } else {
            String str3 = this.store.get(CacheKey.LAST_SUB_SELECTED);
            Gson gson4 = this.gson;
            List list3;
            if (str3 != null) {
                list3 = (List) gson4.fromJson(str3, new BankListTypeToken().b);
                if (list3 == null) {
                    list3 = CollectionsKt.emptyList();
                }
            } else {
                list3 = CollectionsKt.emptyList();
            }
            list2.addAll(list3);
            // Same move-to-front and cap of three as the QR branch, written under
            // LAST_SUB_SELECTED.
            String bankId2 = StringsKt.substringBefore(bankDictionary.getDboLink(), ':', bankDictionary.getDboLink());
            list2.remove(bankId2);
            list2.add(0, bankId2);
            KeyValueStore keyValueStore2 = this.store;
            List take2 = CollectionsKt.take(list2, 3);
            Gson gson5 = this.gson;
            String json2 = gson5.toJson(take2);
            keyValueStore2.put(CacheKey.LAST_SUB_SELECTED, json2);
        }
    }

    @Override
    public final Flow<List<BankDictionary>> observeBanks(String str) {
        // The url is classified now, so an invalid url throws on this call rather than when the
        // returned flow is collected.
        if (str == null) {
            throw new InvalidUrlStringException(null);
        } else if (LinkUtils.isQrLink(str)) {
            // The QR coroutine gets this repository and the URL; the flow runs it only when
            // collected, so cache errors appear then.
            return FlowKt.flow((Function2) new QrBankListCoroutine(this, str, null));
        } else {
            if (LinkUtils.isSubscriptionLink(str)) {
                // Subscription URLs get their own coroutine; a URL of neither kind falls through
                // to the exception below.
                return FlowKt.flow((Function2) new SubBankListCoroutine(this, str, null));
            }
            throw new InvalidUrlStringException(str);
        }
    }
}
