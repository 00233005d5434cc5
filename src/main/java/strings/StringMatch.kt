/*
 * Compares two strings for equality, ignoring letter case only when asked.
 */
package strings

object StringMatch {
    fun matches(a: String, b: String, ignoreCase: Boolean): Boolean = a.equals(b, ignoreCase)
}
