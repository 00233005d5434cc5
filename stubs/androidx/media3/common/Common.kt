// Stand-in for media3's androidx.media3.common (shrunk names): values kept in Bundles, and their creators.
package androidx.media3.common

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import app.dispatch.MultiTypeDispatcher

private fun key(field: Int): String = Integer.toString(field, 36)

// A value kept in a Bundle.
interface d_2 {
    fun interface a_2 {
        fun g(bundle: Bundle?): d_2?
    }
}

// Ad playback state.
class a_2(
    val adsId: Any?,
    val adGroups: Array<a_3?>,
    val positionUs: Long,
    val durationUs: Long,
    val removedCount: Int
) : d_2 {

    // An ad group.
    class a_3(val timeUs: Long, val count: Int) : d_2 {
        companion object {
            val j = d_2.a_2 { a_3(it!!.getLong(key(0)), it.getInt(key(1), -1)) }
        }
    }

    companion object {
        fun b(field: Int) = key(field)
        val i = a_2(null, arrayOfNulls(0), 0L, -9223372036854775807L, 0)
        val k: d_2.a_2 = MultiTypeDispatcher(1)
    }
}

// Format.
class i_2(builder: a_2) : d_2 {
    @JvmField val b = builder.a
    @JvmField val c = builder.b
    @JvmField val d = builder.c
    @JvmField val f = builder.d
    @JvmField val g = builder.e
    @JvmField val h = builder.f
    @JvmField val i = builder.g
    @JvmField val k = builder.h
    @JvmField val l = builder.i
    @JvmField val m = builder.j
    @JvmField val n = builder.k
    @JvmField val o = builder.l
    @JvmField val p = builder.m
    @JvmField val q = builder.n
    @JvmField val r = builder.o
    @JvmField val s = builder.p
    @JvmField val t = builder.q
    @JvmField val u = builder.r
    @JvmField val v = builder.s
    @JvmField val w = builder.t
    @JvmField val x = builder.u
    @JvmField val y = builder.v
    @JvmField val z = builder.w
    @JvmField val A = builder.x
    @JvmField val B = builder.y
    @JvmField val C = builder.z
    @JvmField val D = builder.A
    @JvmField val E = builder.B
    @JvmField val F = builder.C
    @JvmField val G = builder.D

    class a_2 {
        @JvmField var a: String? = null
        @JvmField var b: String? = null
        @JvmField var c: String? = null
        @JvmField var d = 0
        @JvmField var e = 0
        @JvmField var f = -1
        @JvmField var g = -1
        @JvmField var h: String? = null
        @JvmField var i: m_2? = null
        @JvmField var j: String? = null
        @JvmField var k: String? = null
        @JvmField var l = -1
        @JvmField var m: List<ByteArray> = emptyList()
        @JvmField var n: g_2? = null
        @JvmField var o = Long.MAX_VALUE
        @JvmField var p = -1
        @JvmField var q = -1
        @JvmField var r = -1f
        @JvmField var s = 0
        @JvmField var t = 1f
        @JvmField var u: ByteArray? = null
        @JvmField var v = -1
        @JvmField var w: e_2? = null
        @JvmField var x = -1
        @JvmField var y = -1
        @JvmField var z = -1
        @JvmField var A = 0
        @JvmField var B = 0
        @JvmField var C = -1
        @JvmField var D = 0
    }

    companion object {
        val I = i_2(a_2())
        fun c(field: Int) = key(field)
        fun d(index: Int) = c(12) + "_" + Integer.toString(index, 36)
    }
}

// Colour info.
class e_2(val colorSpace: Int, val colorRange: Int, val colorTransfer: Int, val hdrStaticInfo: ByteArray?) : d_2 {
    companion object {
        val h = d_2.a_2 {
            e_2(it!!.getInt(key(0), -1), it.getInt(key(1), -1), it.getInt(key(2), -1), it.getByteArray(key(3)))
        }
    }
}

// DRM initialization data.
class g_2 : Parcelable {
    override fun describeContents() = 0
    /**
     * Writes nothing and has no CREATOR in this stub, unlike media3's DrmInitData, which writes
     * its scheme data.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {}
}

// Metadata.
class m_2 : Parcelable {
    override fun describeContents() = 0
    /**
     * Writes nothing and has no CREATOR in this stub, unlike media3's Metadata, which writes its
     * entries.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {}
}

// Media item.
class k_2 {

    // Clipping properties.
    open class b_2(builder: a_2) : d_2 {
        val startPositionMs = builder.a
        val endPositionMs = builder.b
        val relativeToLiveWindow = builder.c
        val relativeToDefaultPosition = builder.d
        val startsAtKeyFrame = builder.e

        class a_2 {
            var a = 0L
            var b = Long.MIN_VALUE
            var c = false
            var d = false
            var e = false
        }

        companion object {
            fun a(field: Int) = key(field)
        }
    }

    class c_2(builder: b_2.a_2) : b_2(builder)
}

// Ratings.
abstract class q_2 : d_2

class j_2(val rated: Boolean, val heart: Boolean) : q_2() {
    companion object {
        /**
         * This stub neither checks the rating type nor lets the rated flag decide, unlike media3's
         * HeartRating, whose fromBundle checks the type and ignores the heart flag when unrated.
         */
        val f = d_2.a_2 { j_2(it!!.getBoolean(key(1)), it.getBoolean(key(2))) }
    }
}

class n_2(val percent: Float) : q_2() {
    companion object {
        val d = d_2.a_2 { n_2(it!!.getFloat(key(1), -1f)) }
    }
}

class r_2(val maxStars: Int, val starRating: Float) : q_2() {
    companion object {
        val f = d_2.a_2 { r_2(it!!.getInt(key(1), 5), it.getFloat(key(2), -1f)) }
    }
}

class s_2(val rated: Boolean, val thumbsUp: Boolean) : q_2() {
    companion object {
        val f = d_2.a_2 { s_2(it!!.getBoolean(key(1)), it.getBoolean(key(2))) }
    }
}

// Timeline.
abstract class t_2 {

    // Period.
    class b_2 : d_2 {
        var id: Any? = null
        var uid: Any? = null
        var windowIndex = 0
        var durationUs = 0L
        var positionInWindowUs = 0L
        var adPlaybackState = a_2.i
        var isPlaceholder = false

        fun f(
            id: Any?, uid: Any?, windowIndex: Int, durationUs: Long, positionInWindowUs: Long,
            adPlaybackState: a_2, isPlaceholder: Boolean
        ): b_2 {
            this.id = id
            this.uid = uid
            this.windowIndex = windowIndex
            this.durationUs = durationUs
            this.positionInWindowUs = positionInWindowUs
            this.adPlaybackState = adPlaybackState
            this.isPlaceholder = isPlaceholder
            return this
        }

        companion object {
            fun e(field: Int) = key(field)
        }
    }
}

// Track group: its formats.
class u_2(val formats: List<i_2>) : d_2 {
    val b = formats.size

    companion object {
        /**
         * An absent or empty format list gives an empty group here, whereas media3's TrackGroup
         * refuses zero formats.
         */
        val f = d_2.a_2 { bundle ->
            u_2(bundle!!.getParcelableArrayList<Bundle>(key(0)).orEmpty().map { MultiTypeDispatcher(2).g(it) as i_2 })
        }
    }
}

// Track selection overrides, keyed by track group.
class w_2(val overrides: com.google.common.collect.ImmutableMap<Any, Any>) : d_2 {

    class a_2(val b: u_2) : d_2 {
        companion object {
            val d = d_2.a_2 { a_2(u_2.f.g(it!!.getBundle(key(0))) as u_2) }
        }
    }
}

// Tracks.
class y_2 {

    // One group's tracks.
    class a_2(val group: u_2, val support: IntArray, val type: Int, val selected: BooleanArray) : d_2 {
        companion object {
            fun a(field: Int) = key(field)
        }
    }
}
