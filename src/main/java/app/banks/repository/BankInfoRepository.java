package app.banks.repository;

import android.util.Log;

import bankdata.BankEntry;
import bankdata.CacheKey;

import domain.BankRepository;
import domain.KeyValueStore;
import domain.SelectionCache;

import id.i;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import json.BankListTypeToken;

import bj.LinkUtils;

import ni.j_2;
import ni.n_2;

import sbp.payments.sdk.entity.BankDictionary;
import sbp.payments.sdk.exception.BanksCacheIsEmptyException;
import sbp.payments.sdk.exception.InvalidUrlStringException;

import sh.f_2;

import si.f0_2;

import text.StringJoiner;

import th.o_2;
import th.q_2;

public final class BankInfoRepository implements BankRepository {
    public final KeyValueStore store;
    public final SelectionCache syncDataRepository;
    public final i gson;

    /**
     * matches() requires the whole string, so a bare host with nothing after the slash is
     * rejected. Case is ignored.
     */
    public static final Pattern QR_URL_PATTERN = Pattern.compile("https://qr\\.nspk\\.ru/.+", Pattern.CASE_INSENSITIVE);

    public static final Pattern SUB_URL_PATTERN = Pattern.compile("https://sub\\.nspk\\.ru/.+", Pattern.CASE_INSENSITIVE);

    public BankInfoRepository(KeyValueStore keyValueStore, SelectionCache selectionCache, i gson) {
        this.store = keyValueStore;
        this.syncDataRepository = selectionCache;
        this.gson = gson;
    }

    // Builds the bank app link for the given payment URL.
    public static String buildDboLink(BankEntry bank, String url) {
        // The part after the colon comes from n_2.a0 on the url. The load methods and
        // saveSelectedBank derive ids back from this link with n_2.d0, so the two must stay
        // consistent.
        return StringJoiner.join(bank.getScheme(), ":", n_2.a0(url, ':'));
    }

    /**
     * Returns the cached QR banks with recently chosen ones first. Throws
     * BanksCacheIsEmptyException when the stored value is null or rejected by j_2.E.
     */
    public static final ArrayList<BankDictionary> loadQrBanks(BankInfoRepository repository, String url) {
        Object cachedResult;
        // A throwing store read is captured rather than propagated. It then counts as missing only
        // when the wrapped value is an sh.e_2.a_2.
        try {
            cachedResult = repository.store.get(CacheKey.QR_BANKS);
        } catch (Throwable e) {
            cachedResult = f_2.a(e);
        }
        String cached = (String) (cachedResult instanceof sh.e_2.a_2 ? null : cachedResult);
        if (cached == null || j_2.E(cached)) {
            throw BanksCacheIsEmptyException.INSTANCE;
        }
        Iterable banks = LinkUtils.parseBanks(cached, repository.gson);
        ArrayList<BankDictionary> dictionaries = new ArrayList<>(th.j_2.e0(banks));
        for (BankEntry bank : (Iterable<BankEntry>) banks) {
            dictionaries.add(new BankDictionary(bank.getBankName(), bank.getLogoUrl(), buildDboLink(bank, url)));
        }
        String savedJson = repository.store.get(CacheKey.LAST_QR_SELECTED);
        i gson = repository.gson;
        Iterable recentIds;
        // Saved ids that are missing or parse to null fall back to q_2.a.
        if (savedJson == null || (recentIds = (List) gson.b(savedJson, new BankListTypeToken().b)) == null) {
            recentIds = q_2.a;
        }
        // Recently selected banks go first, in the saved order.
        ArrayList<BankDictionary> recent = new ArrayList<>();
        // Each saved id takes the first bank whose link-derived id equals it. Ids with no matching
        // bank are skipped.
        for (String bankId : (Iterable<String>) recentIds) {
            BankDictionary match = null;
            for (BankDictionary candidate : dictionaries) {
                if (n2.a_2.d(n_2.d0(candidate.getDboLink(), ':'), bankId)) {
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
            // This relies on BankDictionary equality: any entry equal to a promoted one is also
            // kept out of the tail.
            if (!recent.contains(dictionary)) {
                others.add(dictionary);
            }
        }
        result.addAll(others);
        return result;
    }

    /**
     * Same flow as loadQrBanks but with the SUB cache keys, so a change to one must be made to
     * both.
     */
    public static final ArrayList<BankDictionary> loadSubBanks(BankInfoRepository repository, String url) {
        Object cachedResult;
        try {
            cachedResult = repository.store.get(CacheKey.SUB_BANKS);
        } catch (Throwable e) {
            cachedResult = f_2.a(e);
        }
        String cached = (String) (cachedResult instanceof sh.e_2.a_2 ? null : cachedResult);
        if (cached == null || j_2.E(cached)) {
            throw BanksCacheIsEmptyException.INSTANCE;
        }
        Iterable banks = LinkUtils.parseBanks(cached, repository.gson);
        ArrayList<BankDictionary> dictionaries = new ArrayList<>(th.j_2.e0(banks));
        for (BankEntry bank : (Iterable<BankEntry>) banks) {
            dictionaries.add(new BankDictionary(bank.getBankName(), bank.getLogoUrl(), buildDboLink(bank, url)));
        }
        String savedJson = repository.store.get(CacheKey.LAST_SUB_SELECTED);
        i gson = repository.gson;
        Iterable recentIds;
        if (savedJson == null || (recentIds = (List) gson.b(savedJson, new BankListTypeToken().b)) == null) {
            recentIds = q_2.a;
        }
        // Recently selected banks go first, in the saved order.
        ArrayList<BankDictionary> recent = new ArrayList<>();
        for (String bankId : (Iterable<String>) recentIds) {
            BankDictionary match = null;
            for (BankDictionary candidate : dictionaries) {
                if (n2.a_2.d(n_2.d0(candidate.getDboLink(), ':'), bankId)) {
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
        // A null url is rejected before any classification.
        if (url == null) {
            throw new InvalidUrlStringException(null);
        }
        // QR classification wins, so a QR link is never checked against SUB_URL_PATTERN.
        if (LinkUtils.isQrLink(url)) {
            Object qrResult;
            try {
                // Thrown inside the try so the mismatch is captured in qrResult, logged, and then
                // handed to f_2.b.
                if (!QR_URL_PATTERN.matcher(url).matches()) {
                    throw new InvalidUrlStringException(url);
                }
                qrResult = sh.i.a;
            } catch (Throwable e) {
                qrResult = f_2.a(e);
            }
            Throwable qrError = sh.e_2.a(qrResult);
            if (qrError != null) {
                Log.w("BankInfoRepository", "Failed to verifyUrl: " + url, qrError);
            }
            f_2.b(qrResult);
            return;
        }
        // A url that is neither kind throws directly, without the warning log.
        if (!LinkUtils.isSubscriptionLink(url)) {
            throw new InvalidUrlStringException(url);
        }
        Object subResult;
        try {
            if (!SUB_URL_PATTERN.matcher(url).matches()) {
                throw new InvalidUrlStringException(url);
            }
            subResult = sh.i.a;
        } catch (Throwable e) {
            subResult = f_2.a(e);
        }
        Throwable subError = sh.e_2.a(subResult);
        if (subError != null) {
            Log.w("BankInfoRepository", "Failed to verifyUrl: " + url, subError);
        }
        f_2.b(subResult);
    }

    @Override
    public final void saveSelectedBank(String str, BankDictionary bankDictionary) {
        List list;
        if (str == null) {
            throw new InvalidUrlStringException(null);
        }
        // Edits go to a fresh ArrayList, leaving the parsed list or the q_2.a instance untouched.
        List list2 = new ArrayList();
        if (LinkUtils.isQrLink(str)) {
            String str2 = this.store.get(CacheKey.LAST_QR_SELECTED);
            i gson2 = this.gson;
            if (str2 != null) {
                list = (List) gson2.b(str2, new BankListTypeToken().b);
                if (list == null) {
                    list = q_2.a;
                }
            } else {
                list = q_2.a;
            }
            list2.addAll(list);
            String bankId = n_2.d0(bankDictionary.getDboLink(), ':');
            // bankId is a String, so this is remove(Object), which drops only its first earlier
            // occurrence. Re-adding at index 0 moves it to the front: saved [A, B, C] with B
            // chosen gives [B, A, C].
            list2.remove(bankId);
            list2.add(0, bankId);
            KeyValueStore keyValueStore = this.store;
            List take = o_2.q0(list2, 3);
            i gson3 = this.gson;
            String json = gson3.f(take);
            keyValueStore.put(CacheKey.LAST_QR_SELECTED, json);
        } else if (!LinkUtils.isSubscriptionLink(str)) {
            throw new InvalidUrlStringException(str);
        } else {
            String str3 = this.store.get(CacheKey.LAST_SUB_SELECTED);
            i gson4 = this.gson;
            List list3;
            if (str3 != null) {
                list3 = (List) gson4.b(str3, new BankListTypeToken().b);
                if (list3 == null) {
                    list3 = q_2.a;
                }
            } else {
                list3 = q_2.a;
            }
            list2.addAll(list3);
            String bankId2 = n_2.d0(bankDictionary.getDboLink(), ':');
            list2.remove(bankId2);
            list2.add(0, bankId2);
            KeyValueStore keyValueStore2 = this.store;
            List take2 = o_2.q0(list2, 3);
            i gson5 = this.gson;
            String json2 = gson5.f(take2);
            keyValueStore2.put(CacheKey.LAST_SUB_SELECTED, json2);
        }
    }

    @Override
    public final si.f_2<List<BankDictionary>> observeBanks(String str) {
        // The url is classified now, so an invalid url throws on this call rather than when the
        // returned f0_2 is used.
        if (str == null) {
            throw new InvalidUrlStringException(null);
        } else if (LinkUtils.isQrLink(str)) {
            return new f0_2<>(new QrBankListCoroutine(this, str, null));
        } else {
            if (LinkUtils.isSubscriptionLink(str)) {
                return new f0_2<>(new SubBankListCoroutine(this, str, null));
            }
            throw new InvalidUrlStringException(str);
        }
    }
}
