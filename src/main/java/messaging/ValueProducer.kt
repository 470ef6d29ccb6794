/*
 * A fun interface: any lambda returning T implements it.
 */
package messaging

/** Produces the value that a deferred action completes a task with. */
fun interface ValueProducer<T> {
    fun produce(): T
}
