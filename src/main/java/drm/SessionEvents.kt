/*
 * Declares Handler, a callback with a single event method taking no arguments.
 */
package drm

object SessionEvents {

    interface Handler {
        fun onEvent()
    }
}
