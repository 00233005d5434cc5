/*
 * Declares Reference, something that is given up by a single release call.
 */
package drm

object SessionManager {

    interface Reference {
        fun release()
    }
}
