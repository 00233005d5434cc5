/*
 * Turns loosely typed inputs (objects, cursors, bundles, JSON readers, containers, attribution
 * callbacks) into concrete results, all inside one class that implements many single-method
 * callback interfaces. The constructor's variant number is the only state, and it is never
 * changed. The methods apply, g, create and parse branch on it, while the other methods ignore it
 * and behave the same for every instance. Control enters through whichever interface the caller
 * holds, and the argument is cast straight to the type that branch expects, so a mismatched
 * argument fails with a ClassCastException rather than being converted.
 */
package app.dispatch

import android.content.Context
import android.content.pm.ApplicationInfo
import android.database.Cursor
import android.os.Bundle
import android.os.Parcelable
import android.util.JsonReader

import com.adjust.sdk.AdjustAttribution
import com.adjust.sdk.OnAttributionChangedListener
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl
import com.applovin.impl.tl
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.concurrent.ExecutorsRegistrar
import com.google.firebase.sessions.FirebaseSessionsRegistrar
import com.kwai.network.a.lp
import com.kwai.network.a.x7_2
import com.kwai.network.library.crash.model.message.ExceptionMessage

import analytics.EventLog
import codec.CodecInfo
import codec.CodecLookup
import components.Container
import components.InstanceFactory
import convert.Converter
import drm.SessionEvents
import drm.SessionManager
import eventstore.EventStore
import mediautil.BundleLists
import mediautil.Checks
import mediautil.Receiver
import objects.Fallbacks
import pipeline.Stage
import platforminfo.VersionComponent
import prefs.PrefStore
import report.BuildIdInfo
import report.Report
import report.RolloutAssignment
import report.RolloutVariant
import reportjson.ReportJson
import selection.SelectorConfig
import storage.DbOpenException
import strings.StringMatch
import textutil.Concat
import textutil.TextKeys
import transform.Mapper
import transport.PayloadMapper

import java.io.IOException
import java.nio.charset.Charset
import java.util.ArrayList

/**
 * One instance serves several interfaces at once, but the variant picks only one branch in each
 * multi-branch method, and any variant a method does not list falls to its else branch. For
 * example, an instance built with 21 makes apply report whether a cursor has rows, while the same
 * instance's g builds SelectorConfig.Settings and its parse reads a full report through
 * ReportJson.
 */
class MultiTypeDispatcher(val variant: Int) : Mapper,
    androidx.media3.common.d_2.a_2,
    Receiver, SessionManager.Reference,
    CodecLookup.Scorer, Stage.Dispatch, androidx.activity.result.b_2, OnAttributionChangedListener,
    Converter, EventStore.Step, TextInputLayout.e_2, VersionComponent.Extractor,
    ReportJson.Parser, PayloadMapper, x7_2, InstanceFactory {

    /**
     * The variant decides both how o is cast and what is returned. Casts use Kotlin's unchecked
     * as, so a null or wrongly typed o throws instead of yielding null.
     */
    override fun apply(o: Any?): Any? {
        when (variant) {
            // Variants 16 to 18 cast o to tl, pass it to three different static functions of
            // com.applovin.impl.sdk.ad.b_2 (x, F and U), and return their results unchanged.
            16 -> {
                val parent = o as tl
                val appLovinCustomAd = com.applovin.impl.sdk.ad.b_2.x(parent)
                return appLovinCustomAd
            }

            17 -> {
                val parent = o as tl
                val appLovinCustomAd = com.applovin.impl.sdk.ad.b_2.F(parent)
                return appLovinCustomAd
            }

            18 -> {
                val parent = o as tl
                val appLovinCustomAd = com.applovin.impl.sdk.ad.b_2.U(parent)
                return appLovinCustomAd
            }

            // Variant 19 passes the same tl cast to AppLovinNativeAdImpl.x instead.
            19 -> {
                val parent = o as tl
                val appLovinCustomAd = AppLovinNativeAdImpl.x(parent)
                return appLovinCustomAd
            }

            20 -> {
                // Variant 20 never returns normally; it always throws, and it keeps the incoming
                // throwable as the cause so the original failure still appears in the stack trace.
                val obj = o as Throwable
                throw DbOpenException("Timed out while trying to open db.", obj)
            }

            21 -> {
                val cursor = o as Cursor
                // Only the row count is read, so the cursor position is untouched; an empty result
                // gives false and one or more rows give true.
                return cursor.count > 0
            }

            22 -> {
                val cursor = o as Cursor
                // Each call moves the cursor forward one row before reading column 0 as a long. A
                // fresh cursor with a single row returns that value on the first call and null on
                // the second, because moveToNext then reports no row.
                return if (!cursor.moveToNext()) {
                    null
                } else cursor.getLong(0)
            }

            else -> {
                // The default branch serialises a Report with the shared ReportJson encoder and
                // returns the text as UTF-8 bytes.
                val report = o as Report
                return ReportJson.encoder.encode(report).toByteArray(Charset.forName("UTF-8"))
            }
        }
    }

    /**
     * Rebuilds media objects from a Bundle according to the variant. Every branch dereferences the
     * bundle with !!, so a null bundle throws NullPointerException in all of them, including
     * variant 2, whose earlier null check only guards the class-loader assignment.
     */
    override fun g(bundle: Bundle?): androidx.media3.common.d_2? {
        when (variant) {
            1 -> {
                val adGroups: Array<androidx.media3.common.a_2.a_3?>
                val parcelableArrayList = bundle!!.getParcelableArrayList<Bundle>(
                    androidx.media3.common.a_2.b(1)
                )
                // A missing list gives an empty array rather than null. Otherwise the array has
                // the same length as the list, and each element bundle is converted by the creator
                // in list order.
                if (parcelableArrayList == null) {
                    adGroups = arrayOfNulls(0)
                } else {
                    adGroups = arrayOfNulls(parcelableArrayList.size)
                    for (index in 0 until parcelableArrayList.size) {
                        adGroups[index] =
                            androidx.media3.common.a_2.a_3.j.g(parcelableArrayList[index]) as androidx.media3.common.a_2.a_3
                    }
                }
                // Absent keys fall back to 0 for position, the large negative constant for
                // duration, and getInt's own default of 0 for the removed count.
                val positionUs = bundle.getLong(
                    androidx.media3.common.a_2.b(2),
                    0L
                )
                val durationUs = bundle.getLong(
                    androidx.media3.common.a_2.b(3),
                    -9223372036854775807L
                )
                val removedCount = bundle.getInt(androidx.media3.common.a_2.b(4))

                val adState = androidx.media3.common.a_2(
                    null,
                    adGroups,
                    positionUs,
                    durationUs,
                    removedCount
                )
                return adState
            }

            2 -> {
                // Each builder field is read from the key that i_2.c produces for its field
                // number, and the value from the shared default instance i_2.I is used when that
                // key is absent.
                val builder = androidx.media3.common.i_2.a_2()

                if (bundle != null) {
                    // The class loader is set before any read because getParcelable at the later
                    // keys must be able to rebuild the stored Parcelable types.
                    bundle.classLoader = BundleLists::class.java.classLoader
                }
                val defaults = androidx.media3.common.i_2.I
                // The elvis operator makes a stored null string and a missing key give the same
                // default value.
                builder.a =
                    bundle!!.getString(
                        androidx.media3.common.i_2.c(0)
                    ) ?: defaults.b
                builder.b =
                    bundle.getString(androidx.media3.common.i_2.c(1))
                        ?: defaults.c
                builder.c =
                    bundle.getString(androidx.media3.common.i_2.c(2))
                        ?: defaults.d
                builder.d = bundle.getInt(
                    androidx.media3.common.i_2.c(3),
                    defaults.f
                )
                builder.e = bundle.getInt(
                    androidx.media3.common.i_2.c(4),
                    defaults.g
                )
                builder.f = bundle.getInt(
                    androidx.media3.common.i_2.c(5),
                    defaults.h
                )
                builder.g = bundle.getInt(
                    androidx.media3.common.i_2.c(6),
                    defaults.i
                )
                builder.h =
                    bundle.getString(androidx.media3.common.i_2.c(7)) ?: defaults.k
                // An absent parcelable casts to null and is then replaced by the default's l
                // field.
                builder.i = bundle.getParcelable<Parcelable>(androidx.media3.common.i_2.c(8)) as androidx.media3.common.m_2?
                    ?: defaults.l
                builder.j =
                    bundle.getString(androidx.media3.common.i_2.c(9))
                        ?: defaults.m
                builder.k =
                    bundle.getString(androidx.media3.common.i_2.c(10))
                        ?: defaults.n
                builder.l = bundle.getInt(
                    androidx.media3.common.i_2.c(11),
                    defaults.o
                )
                // Byte arrays are stored under consecutive keys until the first missing one.
                val arrayList = ArrayList<ByteArray>()
                var index = 0
                // For example, with keys 0 and 1 present and key 2 missing, the list holds two
                // arrays, and an entry under key 3 is never read. The result is an empty list, not
                // null, when key 0 is absent.
                while (true) {
                    val byteArray = bundle.getByteArray(androidx.media3.common.i_2.d(index))
                    if (byteArray == null) {
                        break
                    }
                    arrayList.add(byteArray)
                    index++
                }
                builder.m = arrayList
                // Unlike most fields, n, u and w have no default, so an absent key leaves them
                // null.
                builder.n =
                    bundle.getParcelable<Parcelable>(androidx.media3.common.i_2.c(13)) as androidx.media3.common.g_2?
                builder.o =
                    bundle.getLong(
                        androidx.media3.common.i_2.c(14),
                        defaults.r
                    )
                builder.p = bundle.getInt(
                    androidx.media3.common.i_2.c(15),
                    defaults.s
                )
                builder.q = bundle.getInt(
                    androidx.media3.common.i_2.c(16),
                    defaults.t
                )
                builder.r = bundle.getFloat(
                    androidx.media3.common.i_2.c(17),
                    defaults.u
                )
                builder.s = bundle.getInt(
                    androidx.media3.common.i_2.c(18),
                    defaults.v
                )
                builder.t = bundle.getFloat(
                    androidx.media3.common.i_2.c(
                        19
                    ), defaults.w
                )
                builder.u = bundle.getByteArray(androidx.media3.common.i_2.c(20))
                builder.v = bundle.getInt(
                    androidx.media3.common.i_2.c(21),
                    defaults.y
                )
                val colorCreator = androidx.media3.common.e_2.h
                // The nested bundle is converted by creator e_2.h only when it is present.
                val colorBundle = bundle.getBundle(androidx.media3.common.i_2.c(22))
                builder.w = (if (colorBundle != null) colorCreator.g(colorBundle) else null) as androidx.media3.common.e_2?
                builder.x = bundle.getInt(
                    androidx.media3.common.i_2.c(23),
                    defaults.A
                )
                builder.y = bundle.getInt(
                    androidx.media3.common.i_2.c(24),
                    defaults.B
                )
                builder.z = bundle.getInt(
                    androidx.media3.common.i_2.c(25),
                    defaults.C
                )
                builder.A = bundle.getInt(
                    androidx.media3.common.i_2.c(26),
                    defaults.D
                )
                builder.B = bundle.getInt(
                    androidx.media3.common.i_2.c(27),
                    defaults.E
                )
                builder.C = bundle.getInt(
                    androidx.media3.common.i_2.c(28),
                    defaults.F
                )
                builder.D = bundle.getInt(
                    androidx.media3.common.i_2.c(29),
                    defaults.G
                )
                return androidx.media3.common.i_2(builder)
            }

            3 -> {
                val builder = androidx.media3.common.k_2.b_2.a_2()
                // The start value defaults to 0 and must not be negative to pass the first
                // checkArgument call.
                val start = bundle!!.getLong(
                    androidx.media3.common.k_2.b_2.a(0),
                    0L
                )
                Checks.checkArgument(start >= 0L)
                builder.a = start
                val end =
                    bundle.getLong(androidx.media3.common.k_2.b_2.a(1), Long.MIN_VALUE)
                // Long.MIN_VALUE acts as the absent value for the end, so it passes alongside any
                // value of zero or more, while for example -5 does not pass the check.
                Checks.checkArgument(end == Long.MIN_VALUE || end >= 0L)
                builder.b = end
                builder.c = bundle.getBoolean(androidx.media3.common.k_2.b_2.a(2), false)
                // All three flags default to false when their keys are absent.
                builder.d = bundle.getBoolean(
                    androidx.media3.common.k_2.b_2.a(3),
                    false
                )
                builder.e = bundle.getBoolean(
                    androidx.media3.common.k_2.b_2.a(4),
                    false
                )
                return androidx.media3.common.k_2.c_2(builder)
            }

            5 -> {
                // Integer.toString(0, 36) is "0", so the type comes from key "0". A missing key
                // gives -1, which reaches the throwing else branch.
                val ratingType = bundle!!.getInt(
                    Integer.toString(0, 36),
                    -1
                )
                // The whole bundle, not a nested one, is passed to the creator chosen by the type,
                // so each creator reads its own keys from the same bundle.
                val rating = when (ratingType) {
                    0 -> androidx.media3.common.j_2.f.g(bundle) as androidx.media3.common.q_2
                    1 -> androidx.media3.common.n_2.d.g(bundle) as androidx.media3.common.q_2
                    2 -> androidx.media3.common.r_2.f.g(bundle) as androidx.media3.common.q_2
                    3 -> androidx.media3.common.s_2.f.g(bundle) as androidx.media3.common.q_2

                    else -> throw java.lang.IllegalArgumentException(
                        "Encountered unknown rating type: " + ratingType
                    )
                }
                return rating
            }

            6 -> {
                // Absent keys default to window index 0, the large negative duration, position 0
                // and, through getBoolean, a placeholder flag of false.
                val windowIndex = bundle!!.getInt(
                    androidx.media3.common.t_2.b_2.e(0),
                    0
                )
                val durationUs = bundle.getLong(
                    androidx.media3.common.t_2.b_2.e(1),
                    -9223372036854775807L
                )
                val positionUs: Long = bundle.getLong(
                    androidx.media3.common.t_2.b_2.e(
                        2
                    ), 0L
                )
                val isPlaceholder: Boolean = bundle.getBoolean(
                    androidx.media3.common.t_2.b_2.e(
                        3
                    )
                )
                val adStateBundle = bundle.getBundle(
                    androidx.media3.common.t_2.b_2.e(
                        4
                    )
                )
                // With no nested ad-state bundle, the shared instance a_2.i is used instead of
                // building a new one.
                val adState = if (adStateBundle != null)
                    androidx.media3.common.a_2.k.g(adStateBundle) as androidx.media3.common.a_2
                else androidx.media3.common.a_2.i
                val period = androidx.media3.common.t_2.b_2()
                // The first two arguments are passed as null, and the rest come from the values
                // just read.
                period.f(null, null, windowIndex, durationUs, positionUs, adState, isPlaceholder)
                return period
            }

            7 -> {
                val groupCreator = androidx.media3.common.w_2.a_2.d
                val parcelableArrayList = bundle!!.getParcelableArrayList<Bundle>(
                    Integer.toString(
                        0,
                        36
                    )
                )
                // A missing list under key "0" leaves the groups as an empty immutable list, so
                // the map built below is empty too.
                var groups = com.google.common.collect.ImmutableList.of<androidx.media3.common.d_2>()
                if (parcelableArrayList != null) {
                    groups = BundleLists.fromBundleList(
                        groupCreator,
                        parcelableArrayList
                    )
                }
                // The expected size of 4 is only a capacity hint. Guava's ImmutableMap builder
                // throws at build time if two groups share the same b key.
                val mapBuilder = com.google.common.collect.ImmutableMap.builderWithExpectedSize<Any, Any>(4)
                for (index in 0 until groups.size) {
                    val group = groups.get(index) as androidx.media3.common.w_2.a_2
                    mapBuilder.put(group.b, group)
                }
                val overrides = androidx.media3.common.w_2(mapBuilder.build())
                return overrides
            }

            8 -> {
                val groupCreator = androidx.media3.common.u_2.f
                val groupBundle = bundle!!.getBundle(androidx.media3.common.y_2.a_2.a(0))
                // The nested track-group bundle is required; if it is absent the cast gives null
                // and the !! below throws NullPointerException.
                val trackGroup =
                    (if (groupBundle != null) groupCreator.g(groupBundle) else null) as androidx.media3.common.u_2?
                trackGroup!!
                val intArray = bundle.getIntArray(
                    androidx.media3.common.y_2.a_2.a(1)
                )
                // The group's b field sets the length of the zero-filled arrays offered as
                // fallbacks for the support and selected arrays.
                val groupLength = trackGroup.b
                val trackSupport = Fallbacks.firstNonNull(
                    intArray,
                    IntArray(groupLength)
                ) as IntArray
                // A missing track type defaults to -1.
                val trackType = bundle.getInt(androidx.media3.common.y_2.a_2.a(2), -1)
                val trackSelected = Fallbacks.firstNonNull(
                    bundle.getBooleanArray(androidx.media3.common.y_2.a_2.a(3)),
                    BooleanArray(groupLength)
                ) as BooleanArray
                val trackGroupInfo =
                    androidx.media3.common.y_2.a_2(trackGroup, trackSupport, trackType, trackSelected)
                return trackGroupInfo
            }

            else -> {
                // The default branch hands the whole bundle to SettingsBuilder and wraps the
                // builder in Settings.
                val settingsBuilder = SelectorConfig.SettingsBuilder(bundle!!)

                val settings = SelectorConfig.Settings(settingsBuilder)
                return settings
            }

        }
    }


    /**
     * Variant 0 ignores the container and returns the value held by ExecutorsRegistrar.a. Variant
     * 1 and every other variant pass the container to FirebaseSessionsRegistrar's a or f.
     */
    override fun create(container: Container?): Any? {
        when (variant) {
            0 -> return ExecutorsRegistrar.a.get()
            1 -> return FirebaseSessionsRegistrar.a(container)
            else -> return FirebaseSessionsRegistrar.f(container)
        }

    }

    /**
     * The score does not depend on the variant: codec names beginning with the exact,
     * case-sensitive prefix shown get 1 and all others get 0.
     */
    override fun score(o: Any?): Int {
        val codecInfo = o as CodecInfo
        return if (codecInfo.name.startsWith("OMX.google")) 1 else 0
    }

    /**
     * Returns the app's minimum SDK level as decimal text, or an empty string when the context has
     * no application info. A null context throws because of !!.
     */
    override fun extract(context: Context?): String? {
        val applicationInfo: ApplicationInfo? = context!!.applicationInfo
        return if (applicationInfo != null) applicationInfo.minSdkVersion.toString() else ""
    }

    override fun release() {
        // Nothing to release.
    }

    /**
     * Reads one JSON object whose shape depends on the variant. Keys may come in any order, and
     * unknown keys are skipped with skipValue so that extra fields do not break parsing.
     */
    @Throws(IOException::class)
    override fun parse(jsonReader: JsonReader): Any? {
        when (variant) {
            25 -> {
                // Variant 25 fills a RolloutAssignment builder field by field. Whether missing
                // top-level fields are rejected is left to builder.build.
                val builder = RolloutAssignment.Builder()
                jsonReader.beginObject()
                while (jsonReader.hasNext()) {
                    val nextName = jsonReader.nextName()
                    when (nextName) {
                        "parameterKey" -> {
                            val parameterKey = jsonReader.nextString()
                            if (parameterKey == null) {
                                throw NullPointerException("Null parameterKey")
                            }
                            builder.parameterKey = parameterKey
                        }

                        "templateVersion" -> {
                            builder.templateVersion = jsonReader.nextLong()
                        }

                        "rolloutVariant" -> {
                            // The nested object is read to its end before any check is made, so
                            // both ids can appear in either order.
                            jsonReader.beginObject()
                            var rolloutId: String? = null
                            var variantId: String? = null
                            while (jsonReader.hasNext()) {
                                val innerName = jsonReader.nextName()
                                if (innerName == "variantId") {
                                    variantId = jsonReader.nextString()
                                    if (variantId == null) {
                                        throw NullPointerException("Null variantId")
                                    }
                                } else if (innerName == "rolloutId") {
                                    rolloutId = jsonReader.nextString()
                                    if (rolloutId == null) {
                                        throw NullPointerException("Null rolloutId")
                                    }
                                } else {
                                    jsonReader.skipValue()
                                }
                            }
                            jsonReader.endObject()
                            // The missing names are joined with leading spaces. For example, an
                            // empty nested object gives the message "Missing required properties:
                            // rolloutId variantId".
                            var missing = if (rolloutId == null) " rolloutId" else ""
                            if (variantId == null) {
                                missing = missing + " variantId"
                            }
                            if (!missing.isEmpty()) {
                                throw java.lang.IllegalStateException("Missing required properties:" + missing)
                            }
                            builder.rolloutVariant = RolloutVariant(rolloutId, variantId)
                        }

                        "parameterValue" -> {
                            val parameterValue = jsonReader.nextString()
                            if (parameterValue == null) {
                                throw NullPointerException("Null parameterValue")
                            }
                            builder.parameterValue = parameterValue
                        }

                        else -> {
                            jsonReader.skipValue()
                        }
                    }
                }
                jsonReader.endObject()
                return builder.build()
            }

            26 -> {
                // Variant 26 collects three strings, and all of them are required.
                jsonReader.beginObject()
                var libraryName: String? = null
                var buildId: String? = null
                var arch: String? = null
                while (jsonReader.hasNext()) {
                    val nextName = jsonReader.nextName()
                    when (nextName) {
                        "libraryName" -> {
                            libraryName = jsonReader.nextString()
                            if (libraryName == null) {
                                throw NullPointerException("Null libraryName")
                            }
                        }

                        "arch" -> {
                            arch = jsonReader.nextString()
                            if (arch == null) {
                                throw NullPointerException("Null arch")
                            }
                        }

                        "buildId" -> {
                            buildId = jsonReader.nextString()
                            if (buildId == null) {
                                throw NullPointerException("Null buildId")
                            }
                        }

                        else -> {
                            jsonReader.skipValue()
                        }
                    }
                }
                jsonReader.endObject()
                // The names are checked in the order arch, libraryName, buildId. An object holding
                // only buildId therefore fails with "Missing required properties: arch
                // libraryName".
                var missing = ""
                if (arch == null) {
                    missing = " arch"
                }
                if (libraryName == null) {
                    missing = missing + " libraryName"
                }
                if (buildId == null) {
                    missing = Concat.join(missing, " buildId")
                }
                if (!missing.isEmpty()) {
                    throw java.lang.IllegalStateException("Missing required properties:" + missing)
                }
                // The constructor takes arch first, which is not the order the keys are checked or
                // commonly written in.
                return BuildIdInfo(arch, libraryName, buildId)
            }
            else->{
                // Any other variant delegates the whole object to ReportJson.parseObject.
                return ReportJson.parseObject(jsonReader)
            }
        }

    }

    /**
     * Acts only while the stored preference read here is empty; an absent value counts as empty
     * because the default is an empty string. Once a value has been saved, later callbacks do
     * nothing. A null attribution throws at the !! below.
     */
    override fun onAttributionChanged(attribution: AdjustAttribution?) {
        if (PrefStore.preferences().getString(
                TextKeys.resolve(
                    "",
                    ""
                ), ""
            ).toString().isEmpty()
        ) {
            val network = attribution!!.network
            // An empty network name is replaced by a resolved text key before the comparison, but
            // the value saved below is still the raw network string.
            val source = if (network.length == 0) TextKeys.resolve("", "") else network
            TextKeys.resolve("", "")
            // The saving and the event recording happen only when the source does not match the
            // resolved text under StringMatch.matches with its flag set to true.
            if (!StringMatch.matches(
                    source,
                    TextKeys.resolve(
                        "",
                        ""
                    ),
                    true
                )
            ) {
                TextKeys.resolve("", "")
                PrefStore.preferences().edit().putString(
                    TextKeys.resolve(
                        "",
                        ""
                    ), network
                ).apply()
                EventLog.record(
                    TextKeys.resolve(
                        "",
                        ""
                    ),
                    true
                )
            }
        }
    }

    /**
     * Forwards the stage to the sink on the caller's thread, whatever the variant.
     */
    override fun dispatch(sink: Stage.Sink, stage: Stage) {
        sink.receive(stage)
    }

    /**
     * Any object that is not a SessionEvents.Handler throws ClassCastException; otherwise its
     * onEvent is called once.
     */
    override fun accept(obj: Any?) {
        (obj as SessionEvents.Handler).onEvent()
    }

    /**
     * Passes both arguments unchanged to lp.a.
     */
    override fun a(code: Int, message: ExceptionMessage?) {
        lp.a(code, message)
    }

    /**
     * Accepts a Boolean or null; any other type throws ClassCastException at the cast.
     */
    override fun a(o: Any?) {
        val granted = o as Boolean?
        TextKeys.resolve("", "")
        TextKeys.resolve("", "")
    }

}
