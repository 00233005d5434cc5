/*
 * Declares Stage, which holds no state, with Sink, which receives a stage, and Dispatch, which
 * takes a sink and a stage together.
 */
package pipeline

class Stage {

    interface Sink {
        fun receive(stage: Stage)
    }

    interface Dispatch {
        fun dispatch(sink: Sink, stage: Stage)
    }
}
