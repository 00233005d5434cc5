/*
 * Prints the preferences after one attribution, then a star rating decoded from a Bundle, showing
 * the output without asserting it.
 */
package app.dispatch

import android.os.Bundle
import androidx.media3.common.r_2
import ccm.njdioss.guyjukj.bso.photof.TagsActivity
import com.adjust.sdk.AdjustAttribution
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import prefs.PrefStore

// The README's example: the app starts, then Adjust and media3 call the dispatcher.
@RunWith(RobolectricTestRunner::class)
class Example {

    @Test
    fun run() {
        Robolectric.buildActivity(TagsActivity::class.java).setup()

        val attribution = AdjustAttribution()
        attribution.network = "Organic"
        MultiTypeDispatcher(0).onAttributionChanged(attribution)
        println("preferences after the attribution: " + PrefStore.preferences().all)

        val bundle = Bundle()
        // Integer.toString(n, 36) builds the same keys as the value classes' helpers: type 2 under
        // "0", maximum 5 under "1" and rating 3.5 under "2", printed as 3.5 of 5.
        bundle.putInt(Integer.toString(0, 36), 2)
        bundle.putInt(Integer.toString(1, 36), 5)
        bundle.putFloat(Integer.toString(2, 36), 3.5f)
        val rating = MultiTypeDispatcher(5).g(bundle) as r_2
        println("star rating: " + rating.starRating + " of " + rating.maxStars)
    }
}
