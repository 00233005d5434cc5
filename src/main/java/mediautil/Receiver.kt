/*
 * Declares Receiver, a callback that takes one nullable object.
 */
package mediautil

interface Receiver {
    fun accept(obj: Any?)
}
