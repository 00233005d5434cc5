/*
 * Joins two strings, the first followed directly by the second.
 */
package textutil

object Concat {
    fun join(a: String, b: String): String = a + b
}
