/*
 * Drives MultiTypeDispatcher through the callback interfaces it implements; each test calls one
 * method and checks the object returned, the preferences written or the log lines left. Before
 * every test the launcher activity named in the manifest is started, which gives PrefStore its
 * context. Variant 0 serves most tests, and other variants choose which ad or component is made.
 */
package app.dispatch

import analytics.EventLog
import ccm.njdioss.guyjukj.bso.photof.TagsActivity
import codec.CodecInfo
import com.adjust.sdk.AdjustAttribution
import com.applovin.impl.sdk.ad.b_2
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl
import com.applovin.impl.tl
import com.google.firebase.sessions.FirebaseSessionsRegistrar
import com.kwai.network.library.crash.model.message.ExceptionMessage
import components.Container
import drm.SessionEvents
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import pipeline.Stage
import prefs.PrefStore

@RunWith(RobolectricTestRunner::class)
class CallbacksTest {

    /**
     * JUnit makes a new test instance for each test, so every test gets its own dispatcher.
     */
    private val dispatcher = MultiTypeDispatcher(0)

    @Before
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        // The launch intent's component names the launcher activity, and setup() runs its
        // onCreate, which initializes PrefStore.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        Robolectric.buildActivity(Class.forName(launch.component!!.className) as Class<TagsActivity>, launch).setup()
    }

    @Test
    fun startHandsPreferencesTheContext() {
        // commit writes at once, so the read that follows sees the value.
        PrefStore.preferences().edit().putString("k", "v").commit()
        assertEquals("v", PrefStore.preferences().getString("k", null))
    }

    @Test
    fun adsAreMadeForTheParent() {
        val parent = tl()
        // Variants 16 to 18 each make a b_2 and variant 19 a native ad, all holding the parent
        // they were given.
        for (variant in 16..18) assertSame(parent, (MultiTypeDispatcher(variant).apply(parent) as b_2).parent)
        assertSame(parent, (MultiTypeDispatcher(19).apply(parent) as AppLovinNativeAdImpl).parent)
    }

    @Test
    fun factoriesGiveTheSharedExecutorThenSessionComponents() {
        val container = object : Container {}
        // Variant 0's factory ignores its container, giving the same object for a container and
        // for null.
        assertSame(dispatcher.create(container), dispatcher.create(null))
        // Variants 1 and 2 make the "sessions" and "datastore" components, and the first keeps the
        // container it was given.
        val sessions = MultiTypeDispatcher(1).create(container) as FirebaseSessionsRegistrar.Component
        assertEquals("sessions", sessions.name)
        assertSame(container, sessions.container)
        assertEquals("datastore", (MultiTypeDispatcher(2).create(container) as FirebaseSessionsRegistrar.Component).name)
    }

    @Test
    fun googleCodecsScoreOne() {
        // Only the name is scored: the aac decoder named under OMX.google scores 1 and the other
        // name 0.
        assertEquals(1, dispatcher.score(CodecInfo("OMX.google.aac.decoder")))
        assertEquals(0, dispatcher.score(CodecInfo("OMX.qcom.video.decoder")))
    }

    @Test
    fun extractGivesTheManifestMinSdk() {
        // The minimum SDK from the app's manifest comes back as text.
        assertEquals("21", dispatcher.extract(RuntimeEnvironment.getApplication()))
    }

    @Test
    fun releaseHasNothingToRelease() {
        // Passes as long as release() does not throw.
        dispatcher.release()
    }

    @Test
    fun firstNonEmptyNetworkIsStoredOnceAndRecorded() {
        // After two attributions in turn, only the first network is stored; the second neither
        // replaces it, adds a key nor logs again.
        for (network in listOf("Organic", "Other")) {
            dispatcher.onAttributionChanged(AdjustAttribution().also { it.network = network })
        }
        assertEquals(listOf("Organic"), PrefStore.preferences().all.values.toList())
        // One EventLog line shows the recording ran only once.
        assertEquals(1, ShadowLog.getLogsForTag(EventLog.logger).size)
    }

    @Test
    fun emptyNetworkStoresNothing() {
        // An attribution with no network set writes no preference at all.
        dispatcher.onAttributionChanged(AdjustAttribution())
        assertTrue(PrefStore.preferences().all.isEmpty())
    }

    @Test
    fun sinkReceivesTheStage() {
        val received = ArrayList<Stage>()
        val stage = Stage()
        // The dispatcher hands this same stage to the sink exactly once.
        dispatcher.dispatch(object : Stage.Sink {
            override fun receive(stage: Stage) {
                received.add(stage)
            }
        }, stage)
        assertEquals(listOf(stage), received)
    }

    @Test
    fun handlerEventRuns() {
        var events = 0
        // accept runs the handler's event once.
        dispatcher.accept(object : SessionEvents.Handler {
            override fun onEvent() {
                events++
            }
        })
        assertEquals(1, events)
    }

    @Test
    fun crashGoesToTheReporter() {
        // The code and message reach the lp reporter, whose single log line starts with "crash 7".
        dispatcher.a(7, ExceptionMessage())
        assertTrue(ShadowLog.getLogsForTag("lp").single().msg.startsWith("crash 7"))
    }

    @Test
    fun permissionResultIsTaken() {
        // Only checks that a granted permission result is taken without throwing.
        dispatcher.a(true)
    }
}
