/*
 * Returns the first argument unless it is null, else the second, which may also be null.
 */
package objects

object Fallbacks {
    fun firstNonNull(first: Any?, second: Any?): Any? = first ?: second
}
