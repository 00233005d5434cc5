/*
 * Checks how MultiTypeDispatcher, picked by its variant number, rebuilds media3 values from
 * Bundles through g(). Each test fills a Bundle using the value class's own key helpers, decodes
 * it and compares fields, covering defaults for absent keys, refused inputs and nested Bundles.
 * Variant 0 gives selector settings rather than a media value.
 */
package app.dispatch

import android.os.Bundle
import androidx.media3.common.a_2
import androidx.media3.common.i_2
import androidx.media3.common.j_2
import androidx.media3.common.k_2
import androidx.media3.common.n_2
import androidx.media3.common.r_2
import androidx.media3.common.s_2
import androidx.media3.common.t_2
import androidx.media3.common.u_2
import androidx.media3.common.w_2
import androidx.media3.common.y_2
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import selection.SelectorConfig

@RunWith(RobolectricTestRunner::class)
class BundleDecodersTest {

    private fun decode(variant: Int, fill: Bundle.() -> Unit) = MultiTypeDispatcher(variant).g(Bundle().apply(fill))

    /**
     * Empty format Bundles under key "0"; each one decodes to a format holding only defaults, so
     * only the group's size matters here.
     */
    private fun trackGroup(size: Int) = Bundle().apply { putParcelableArrayList("0", ArrayList(List(size) { Bundle() })) }

    @Test
    fun adPlaybackStateWithItsGroups() {
        // Field keys are numbers in base 36, so field 0 is "0"; this group is at 5000 µs with a
        // count of 2.
        val group = Bundle().apply { putLong("0", 5000L); putInt("1", 2) }
        val state = decode(1) {
            putParcelableArrayList(a_2.b(1), arrayListOf(group))
            putLong(a_2.b(2), 7L)
            putLong(a_2.b(3), 9L)
            putInt(a_2.b(4), 1)
        } as a_2
        assertEquals(5000L, state.adGroups.single()!!.timeUs)
        assertEquals(2, state.adGroups.single()!!.count)
        // Keys 2 and 3 give position 7 and duration 9, and key 4 gives a removed count of 1.
        assertEquals(listOf(7L, 9L), listOf(state.positionUs, state.durationUs))
        assertEquals(1, state.removedCount)
    }

    @Test
    fun formatTakesDefaultsForAbsentKeys() {
        // Initialization data sits under i_2.d(n), that is "c_0", "c_1" and so on; with index 2
        // absent, the entry at index 3 is never read, so only two entries come back.
        val format = decode(2) {
            putString(i_2.c(0), "id")
            putInt(i_2.c(15), 640)
            putFloat(i_2.c(19), 2f)
            putInt(i_2.c(29), 1)
            putByteArray(i_2.d(0), byteArrayOf(1))
            putByteArray(i_2.d(1), byteArrayOf(2))
            putByteArray(i_2.d(3), byteArrayOf(4))
            putBundle(i_2.c(22), Bundle().apply { putInt("0", 6) })
        } as i_2
        // Fields 15, 19 and 29 are the keys "f", "j" and "t".
        assertEquals(listOf("id", 640, 2f, 1), listOf(format.b, format.s, format.w, format.G))
        // Fields not in the Bundle equal those of i_2.I, a format built from an untouched builder.
        assertEquals(listOf(i_2.I.t, i_2.I.r, i_2.I.u, i_2.I.E), listOf(format.t, format.r, format.u, format.E))
        assertEquals(listOf<Byte>(1, 2), format.p.map { it[0] })
        // The colour info is decoded from the Bundle nested under field 22, key "m", where "0"
        // gives colorSpace 6.
        assertEquals(6, format.z!!.colorSpace)
    }

    @Test
    fun clippingProperties() {
        val clipping = decode(3) {
            putLong(k_2.b_2.a(0), 10L)
            putLong(k_2.b_2.a(1), 20L)
            putBoolean(k_2.b_2.a(4), true)
        } as k_2.b_2
        // Keys 2 and 3 are absent, so both relative flags stay false, while key 4 sets
        // startsAtKeyFrame.
        assertEquals(listOf(10L, 20L), listOf(clipping.startPositionMs, clipping.endPositionMs))
        assertEquals(listOf(false, false, true),
            listOf(clipping.relativeToLiveWindow, clipping.relativeToDefaultPosition, clipping.startsAtKeyFrame))
    }

    @Test
    fun negativeClippingStartOrEndIsRefused() {
        // Each negative field is tried alone, so either one by itself is enough to be refused.
        assertThrows(IllegalArgumentException::class.java) { decode(3) { putLong(k_2.b_2.a(0), -1L) } }
        assertThrows(IllegalArgumentException::class.java) { decode(3) { putLong(k_2.b_2.a(1), -1L) } }
    }

    /**
     * The rating type goes under "0" and its values under "1" and "2"; the type picks the class
     * that is built.
     */
    private fun rating(type: Int, fill: Bundle.() -> Unit) = decode(5) { putInt("0", type); fill() }

    @Test
    fun ratingOfEachType() {
        // Type 0 gives j_2, 1 gives n_2, 2 gives r_2 and 3 gives s_2.
        assertTrue((rating(0) { putBoolean("1", true); putBoolean("2", true) } as j_2).heart)
        assertEquals(40f, (rating(1) { putFloat("1", 40f) } as n_2).percent, 0f)
        assertEquals(4, (rating(2) { putInt("1", 4) } as r_2).maxStars)
        assertTrue((rating(3) { putBoolean("1", true); putBoolean("2", true) } as s_2).thumbsUp)
    }

    @Test
    fun unknownRatingTypeIsRefused() {
        // A type outside those, such as 9, throws with the type in the message.
        val e = assertThrows(IllegalArgumentException::class.java) { rating(9) {} }
        assertEquals("Encountered unknown rating type: 9", e.message)
    }

    @Test
    fun periodWithItsAdStateElseNone() {
        // The period's fields come from keys 0 and 3, and its ad state from the Bundle nested
        // under key 4, decoded like a standalone ad state.
        val period = decode(6) {
            putInt(t_2.b_2.e(0), 2)
            putBoolean(t_2.b_2.e(3), true)
            putBundle(t_2.b_2.e(4), Bundle().apply { putInt(a_2.b(4), 3) })
        } as t_2.b_2
        assertEquals(listOf(2, true, 3), listOf(period.windowIndex, period.isPlaceholder, period.adPlaybackState.removedCount))
        // Without key 4 the period keeps the shared state a_2.i itself, not an equal copy.
        assertSame(a_2.i, (decode(6) {} as t_2.b_2).adPlaybackState)
    }

    @Test
    fun overridesKeyedByTrackGroup() {
        // An override Bundle holds its track group under "0"; the decoded map is keyed by that
        // group.
        val override = Bundle().apply { putBundle("0", trackGroup(2)) }
        val overrides = decode(7) { putParcelableArrayList("0", arrayListOf(override)) } as w_2
        val (group, value) = overrides.overrides.entries.single()
        // The group's b is its format count, 2, and the override holds that same group object.
        assertEquals(2, (group as u_2).b)
        assertSame(group, (value as w_2.a_2).b)
    }

    @Test
    fun trackGroupInfoFillsAbsentArrays() {
        // Only the group and the type are set; support and selected come back zero-filled, one
        // entry per track, three here.
        val info = decode(8) { putBundle(y_2.a_2.a(0), trackGroup(3)); putInt(y_2.a_2.a(2), 1) } as y_2.a_2
        assertArrayEquals(IntArray(3), info.support)
        assertArrayEquals(BooleanArray(3), info.selected)
        assertEquals(1, info.type)
    }

    @Test
    fun otherVariantsGiveSelectorSettings() {
        // Variant 0 wraps the whole Bundle, so any key, such as "x", can be read from the
        // settings.
        val settings = decode(0) { putInt("x", 1) } as SelectorConfig.Settings
        assertEquals(1, settings.values.getInt("x"))
    }
}
