/*
 * Throws IllegalArgumentException, with no message, whenever the condition is false.
 */
package mediautil

object Checks {

    fun checkArgument(expression: Boolean) {
        if (!expression) throw IllegalArgumentException()
    }
}
