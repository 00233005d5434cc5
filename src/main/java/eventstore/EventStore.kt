package eventstore

object EventStore {

    const val defaultFormat = "proto"

    interface Step {
        fun apply(o: Any?): Any?
    }
}
