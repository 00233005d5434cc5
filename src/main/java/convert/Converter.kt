/*
 * Declares a single conversion from one nullable value to another.
 */
package convert

interface Converter {
    fun apply(o: Any?): Any?
}
