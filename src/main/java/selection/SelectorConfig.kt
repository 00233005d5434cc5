/*
 * The builder copies the given Bundle, and Settings share that copy, so later changes to the
 * original Bundle do not reach them.
 */
package selection

import android.os.Bundle
import androidx.media3.common.d_2

object SelectorConfig {

    class SettingsBuilder(bundle: Bundle) {
        val values = Bundle(bundle)
    }

    class Settings(builder: SettingsBuilder) : d_2 {
        val values: Bundle = builder.values
    }
}
