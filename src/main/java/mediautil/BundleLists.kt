/*
 * Turns Bundles into an immutable list by running the creator on each in order; a creator
 * returning null throws NullPointerException.
 */
package mediautil

import android.os.Bundle
import androidx.media3.common.d_2
import com.google.common.collect.ImmutableList

object BundleLists {

    fun fromBundleList(creator: d_2.a_2, list: List<Bundle>): ImmutableList<d_2> =
        ImmutableList.copyOf(list.map { creator.g(it)!! })
}
