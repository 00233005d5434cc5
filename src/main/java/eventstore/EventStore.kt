/*
 * Declares Step, a single function from a nullable value to a nullable result.
 */
package eventstore

object EventStore {

    interface Step {
        fun apply(o: Any?): Any?
    }
}
