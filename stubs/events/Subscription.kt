// Stand-in: an event bus subscription; dispatch() hands its value to its subscriber.
package events

class Subscription(var value: Any?, private val subscriber: (Any?) -> Unit) {
    fun dispatch() = subscriber(value)
}
