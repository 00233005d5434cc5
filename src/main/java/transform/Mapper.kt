/*
 * Declares Mapper, a single function from one nullable value to another.
 */
package transform

interface Mapper {
    fun apply(o: Any?): Any?
}
