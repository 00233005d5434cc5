/*
 * Declares Extractor, which reads a nullable string from a Context that may be null.
 */
package platforminfo

import android.content.Context

object VersionComponent {

    interface Extractor {
        fun extract(context: Context?): String?
    }
}
