/*
 * Converts JSON objects to nested Kotlin maps and lists and back, with readValue and writeValue
 * recursing once per nested value.
 */
package com.syvonix.lib.applet.utils

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

/**
 * Reads and writes Map<String, Any?> keeping whole numbers whole: Gson's own map handling reads
 * every number as a Double, so 1 would come back as 1.0. Nested objects become maps, arrays lists.
 */
class MapTypeAdapter : TypeAdapter<Map<String, Any?>>() {

    /**
     * A top-level array or scalar is still read in full, but the cast fails, so read returns null
     * instead of throwing.
     */
    @Suppress("UNCHECKED_CAST")
    override fun read(reader: JsonReader): Map<String, Any?>? = readValue(reader) as? Map<String, Any?>

    /**
     * Consumes exactly one complete value per call, which leaves the reader at the next name or
     * element for the enclosing loop.
     */
    private fun readValue(reader: JsonReader): Any? = when (reader.peek()) {
        JsonToken.BEGIN_OBJECT -> {
            val map = LinkedHashMap<String, Any?>()
            reader.beginObject()
            while (reader.hasNext()) {
                // A repeated key keeps its last value, and LinkedHashMap keeps the order in which
                // keys first appeared.
                map[reader.nextName()] = readValue(reader)
            }
            reader.endObject()
            map
        }
        JsonToken.BEGIN_ARRAY -> {
            val list = ArrayList<Any?>()
            reader.beginArray()
            while (reader.hasNext()) {
                list.add(readValue(reader))
            }
            reader.endArray()
            list
        }
        JsonToken.NUMBER -> {
            // Takes the number's literal text: "3" becomes Long 3, while "3.5" or "1e3" fails
            // toLongOrNull and becomes Double 3.5 or 1000.0, as does any whole number beyond Long
            // range.
            val text = reader.nextString()
            text.toLongOrNull() ?: text.toDouble()
        }
        JsonToken.STRING -> reader.nextString()
        JsonToken.BOOLEAN -> reader.nextBoolean()
        JsonToken.NULL -> {
            reader.nextNull()
            null
        }
        else -> throw IllegalStateException("unexpected ${reader.peek()}")
    }

    override fun write(writer: JsonWriter, value: Map<String, Any?>?) {
        writeValue(writer, value)
    }

    /**
     * Map keys, and any value that is not a number or boolean, are written through toString; any
     * Iterable becomes an array.
     */
    private fun writeValue(writer: JsonWriter, value: Any?) {
        when (value) {
            null -> writer.nullValue()
            is Map<*, *> -> {
                writer.beginObject()
                value.forEach { (key, item) ->
                    writer.name(key.toString())
                    writeValue(writer, item)
                }
                writer.endObject()
            }
            is Iterable<*> -> {
                writer.beginArray()
                value.forEach { writeValue(writer, it) }
                writer.endArray()
            }
            is Number -> writer.value(value)
            is Boolean -> writer.value(value)
            else -> writer.value(value.toString())
        }
    }
}
