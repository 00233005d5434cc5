/*
 * A runtime exception that carries a message and the failure that caused it.
 */
package storage

class DbOpenException(message: String, cause: Throwable) : RuntimeException(message, cause)
