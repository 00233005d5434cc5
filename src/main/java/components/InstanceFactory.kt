/*
 * Declares a factory that builds an object from a Container, which may be null.
 */
package components

interface InstanceFactory {
    fun create(container: Container?): Any?
}
