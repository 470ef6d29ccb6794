/*
 * All entries share one private preferences file, keyed by enum constant name, so same-named
 * constants of different enums share a value. put uses apply, which writes to disk in the
 * background.
 */
package domain

import android.content.Context

/** The SDK's stored strings in SharedPreferences, each under its key's name; a null value removes the key. */
class KeyValueStore(context: Context) {
    private val preferences = context.getSharedPreferences("sbp.payments.sdk", Context.MODE_PRIVATE)

    fun get(key: Enum<*>): String? = preferences.getString(key.name, null)

    fun put(key: Enum<*>, value: String?) = preferences.edit().putString(key.name, value).apply()

    fun contains(key: Enum<*>): Boolean = preferences.contains(key.name)
}
