/*
 * Pairs the SDK's single container with stateless helpers. container builds the ServiceLocator
 * lazily under the class lock and reuses it until holder.instance is reset to null, which makes
 * the next call build a new one.
 */
package bj;

import android.net.Uri;

import ak.ServiceLocator;

import bankdata.BankEntry;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/** Payment links (QR or subscription, by host), the stored bank list, and the SDK's service locator. */
public final class LinkUtils {

    private static final LinkUtils CONTAINER = new LinkUtils();

    /** Its instance is the ak.ServiceLocator, built on first use. */
    public final Holder holder = new Holder();

    public static final class Holder {
        public Object instance;
    }

    public static synchronized LinkUtils container() {
        if (CONTAINER.holder.instance == null) {
            CONTAINER.holder.instance = new ServiceLocator();
        }
        return CONTAINER;
    }

    public static boolean isQrLink(String url) {
        return url != null && "qr.nspk.ru".equalsIgnoreCase(Uri.parse(url).getHost());
    }

    public static boolean isSubscriptionLink(String url) {
        return url != null && "sub.nspk.ru".equalsIgnoreCase(Uri.parse(url).getHost());
    }

    /** The stored members JSON, an array of banks, in the server's order; JSON null gives null. */
    public static List<BankEntry> parseBanks(String json, Gson gson) {
        // getParameterized keeps BankEntry as the element type; with a raw List, Gson would fill
        // the list with maps.
        return gson.fromJson(json, TypeToken.getParameterized(List.class, BankEntry.class).getType());
    }
}
