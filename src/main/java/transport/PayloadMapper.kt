/*
 * Declares PayloadMapper, a single function from one nullable value to another.
 */
package transport

interface PayloadMapper {
    fun apply(o: Any?): Any?
}
