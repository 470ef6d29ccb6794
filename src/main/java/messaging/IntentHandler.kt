/*
 * A fun interface, so a Kotlin or Java lambda can serve as one.
 */
package messaging

import android.content.Intent

/** Takes an intent that a deferred action hands on. */
fun interface IntentHandler {
    fun handle(intent: Intent)
}
