/*
 * Subclassing keeps List<String>, which erasure would lose; b reads that type once, at
 * construction.
 */
package json;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

/** The type of the stored recent bank ids. */
public final class BankListTypeToken extends TypeToken<List<String>> {
    public final Type b = getType();
}
