/*
 * Converts PieIcon to and from a JSON object by hand. fromJson matches each name against a
 * prebuilt options list, whose positions 0 to 3 map to the when branches, skips unknown names and
 * then builds the icon. toJson always writes all four fields in a fixed order.
 */
package com.rallazo.pie.data.icon

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PieIconJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PieIcon>() {

    /**
     * This order fixes the indices selectName returns; reordering it means renumbering the when
     * branches in fromJson.
     */
    private val options = JsonReader.Options.of("type", "key", "size", "flags")

    private val intAdapter = moshi.adapter<Int>(Int::class.javaPrimitiveType,
        emptySet(), "type")

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "key")

    override fun fromJson(reader: JsonReader): PieIcon {
        // Nullable holders record whether a field appeared at all, so an absent field can be told
        // apart from a present one.
        var type: Int? = null
        var key: String? = null
        var size: Int? = null
        var flags: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // If a name repeats, the later value overwrites the earlier one.
            when (reader.selectName(options)) {
                // An explicit JSON null is rejected here, while an absent field is handled after
                // the loop.
                0 -> type = intAdapter.fromJson(reader) ?: throw JsonDataException(
                    "Non-null value 'type' was null at ${reader.path}")
                1 -> key = stringAdapter.fromJson(reader) ?: throw JsonDataException(
                    "Non-null value 'key' was null at ${reader.path}")
                2 -> size = intAdapter.fromJson(reader) ?: throw JsonDataException(
                    "Non-null value 'size' was null at ${reader.path}")
                3 -> flags = intAdapter.fromJson(reader) ?: throw JsonDataException(
                    "Non-null value 'flags' was null at ${reader.path}")
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // type and key are required; a missing size or flags falls back to the constructor
        // defaults, so {"type":2,"key":"a"} gives size 2 and flags 0.
        return PieIcon(type = type ?: throw JsonDataException(
            "Required property 'type' missing at ${reader.path}"),
            key = key ?: throw JsonDataException(
                "Required property 'key' missing at ${reader.path}"),
            size = size ?: PieIcon.SIZE_DEFAULT,
            flags = flags ?: 0)
    }

    override fun toJson(writer: JsonWriter, value: PieIcon?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        intAdapter.toJson(writer, value.type)
        writer.name("key")
        stringAdapter.toJson(writer, value.key)
        writer.name("size")
        intAdapter.toJson(writer, value.size)
        writer.name("flags")
        intAdapter.toJson(writer, value.flags)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PieIcon)"
}
