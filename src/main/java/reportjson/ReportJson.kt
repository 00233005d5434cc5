/*
 * Converts between Report trees and JSON text with Android's JsonReader and JsonWriter. Encoder
 * walks a report recursively, writing nested reports as objects and lists as arrays; parseObject
 * reads one object into a Report and recurses through parseValue for nested objects and arrays.
 * Parsing fills a LinkedHashMap, so names keep their order when a parsed report is encoded again.
 */
package reportjson

import android.util.JsonReader
import android.util.JsonToken
import android.util.JsonWriter
import report.Report
import java.io.IOException
import java.io.StringWriter

object ReportJson {

    val encoder = Encoder()

    class Encoder {

        fun encode(report: Report): String {
            val out = StringWriter()
            write(JsonWriter(out), report)
            return out.toString()
        }

        // Any value that is not null, a Report, a List, a Boolean or a Number is written as a JSON
        // string of its toString() text.
        private fun write(writer: JsonWriter, value: Any?) {
            when (value) {
                null -> writer.nullValue()
                is Report -> {
                    writer.beginObject()
                    // writer.name returns the same writer, so the recursive call writes the value
                    // under that name.
                    for ((name, item) in value.values) write(writer.name(name), item)
                    writer.endObject()
                }
                is List<*> -> {
                    writer.beginArray()
                    for (item in value) write(writer, item)
                    writer.endArray()
                }
                is Boolean -> writer.value(value)
                is Number -> writer.value(value)
                else -> writer.value(value.toString())
            }
        }
    }

    interface Parser {
        @Throws(IOException::class)
        fun parse(jsonReader: JsonReader): Any?
    }

    @Throws(IOException::class)
    fun parseObject(reader: JsonReader): Any? {
        val values = LinkedHashMap<String, Any?>()
        reader.beginObject()
        while (reader.hasNext()) {
            values[reader.nextName()] = parseValue(reader)
        }
        reader.endObject()
        return Report(values)
    }

    private fun parseValue(reader: JsonReader): Any? = when (reader.peek()) {
        JsonToken.BEGIN_OBJECT -> parseObject(reader)
        JsonToken.BEGIN_ARRAY -> {
            val list = ArrayList<Any?>()
            reader.beginArray()
            while (reader.hasNext()) list.add(parseValue(reader))
            reader.endArray()
            list
        }
        JsonToken.BOOLEAN -> reader.nextBoolean()
        // nextNull consumes the token, and the branch then yields null.
        JsonToken.NULL -> reader.nextNull().let { null }
        // Whole numbers that fit a Long come back as Long and all others as Double; 3 gives 3L and
        // 1.5 gives 1.5.
        JsonToken.NUMBER -> reader.nextString().let { it.toLongOrNull() ?: it.toDouble() }
        else -> reader.nextString()
    }
}
