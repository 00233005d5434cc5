/*
 * Checks JSON parsing through the dispatcher's parse(), where the variant picks the result: 25
 * builds a rollout assignment, 26 build-id info and 0 a generic Report. It also checks that a
 * parsed Report encodes back to the same text and that variant 23 gives UTF-8 bytes.
 */
package app.dispatch

import android.util.JsonReader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import report.BuildIdInfo
import report.Report
import report.RolloutAssignment
import report.RolloutVariant
import reportjson.ReportJson
import java.io.StringReader

@RunWith(RobolectricTestRunner::class)
class ReportJsonTest {

    private fun parse(variant: Int, json: String) = MultiTypeDispatcher(variant).parse(JsonReader(StringReader(json)))

    private fun refusal(variant: Int, json: String) =
        assertThrows(IllegalStateException::class.java) { parse(variant, json) }.message

    @Test
    fun rolloutAssignmentSkipsUnknownNames() {
        // Names may come in any order, and unknown ones such as "x" and "other" are skipped
        // whatever their value.
        val json = """{"rolloutVariant":{"variantId":"v","x":1,"rolloutId":"r"},"parameterKey":"k",""" +
            """"other":[1],"parameterValue":"p","templateVersion":3}"""
        assertEquals(RolloutAssignment("k", 3L, RolloutVariant("r", "v"), "p"), parse(25, json))
    }

    @Test
    fun rolloutVariantWithoutRolloutIdIsRefused() {
        // The outer object also lacks three fields, yet the message names only rolloutId, so the
        // nested variant fails first.
        assertEquals("Missing required properties: rolloutId", refusal(25, """{"rolloutVariant":{"variantId":"v"}}"""))
    }

    @Test
    fun buildIdInfo() {
        assertEquals(BuildIdInfo("arm64", "lib", "id"), parse(26, """{"buildId":"id","arch":"arm64","libraryName":"lib"}"""))
    }

    @Test
    fun buildIdInfoWithoutArchNamesTheMissing() {
        // Both missing fields are named in one message, separated by spaces.
        assertEquals("Missing required properties: arch buildId", refusal(26, """{"libraryName":"lib"}"""))
    }

    @Test
    fun anyObjectIsAReportThatEncodesBack() {
        val json = """{"s":"t","n":3,"d":1.5,"b":true,"z":null,"l":[1,{"k":false}],"o":{"p":"q"}}"""
        // The text round-trips exactly: names keep their order, 3 stays an integer and 1.5 a
        // decimal.
        assertEquals(json, ReportJson.encoder.encode(parse(0, json) as Report))
    }

    @Test
    fun reportStepGivesUtf8Json() {
        // Variant 23 gives the report as JSON bytes; é comes back through UTF-8 as the character
        // itself, not as an escape.
        val bytes = MultiTypeDispatcher(23).apply(Report(mapOf("name" to "é"))) as ByteArray
        assertEquals("{\"name\":\"é\"}", String(bytes, Charsets.UTF_8))
    }
}
