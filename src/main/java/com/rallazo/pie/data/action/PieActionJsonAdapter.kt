/*
 * Reads and writes a PieAction as one JSON object with the fields key, title, category, states and
 * flags. Each value goes through an adapter taken from the Moshi instance once, when the adapter
 * is built. Reading accepts the names in any order and builds the PieAction only after the closing
 * brace, so a missing field is reported after the whole object has been read. Writing always emits
 * all five fields in one fixed order. A null PieAction is rejected on write.
 */
package com.rallazo.pie.data.action

import com.rallazo.pie.data.icon.PieIcon
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class PieActionJsonAdapter(moshi: Moshi) : JsonAdapter<PieAction>() {
    /**
     * The position of each name here is the index selectName returns, so the numbered branches in
     * fromJson depend on this order, and reordering the names means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("key", "title", "category",
            "states", "flags")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "key")
    /**
     * The map type is built as a parameterized type so that each value in "states" is read and
     * written through Moshi's PieIcon adapter.
     */
    private val mapOfStringPieIconAdapter: JsonAdapter<Map<String, PieIcon>> =
            moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
                    PieIcon::class.java), emptySet(), "states")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "flags")

    override fun fromJson(reader: JsonReader): PieAction {
        // Each field starts null so that an absent field can be told apart from one that was read;
        // if a name appears twice, the last value read wins.
        var key: String? = null
        var title: String? = null
        var category: String? = null
        var states: Map<String, PieIcon>? = null
        var flags: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null is rejected here at once, so {"key": null} fails even
                // though the name is present, while a missing key is caught only after the loop.
                0 -> key = stringAdapter.fromJson(reader) ?: throw JsonDataException(
                        "Non-null value 'key' was null at ${reader.path}")
                1 -> title = stringAdapter.fromJson(reader) ?: throw JsonDataException(
                        "Non-null value 'title' was null at ${reader.path}")
                2 -> category = stringAdapter.fromJson(reader) ?: throw JsonDataException(
                        "Non-null value 'category' was null at ${reader.path}")
                3 -> states = mapOfStringPieIconAdapter.fromJson(reader) ?: throw JsonDataException(
                        "Non-null value 'states' was null at ${reader.path}")
                4 -> flags = intAdapter.fromJson(reader) ?: throw JsonDataException(
                        "Non-null value 'flags' was null at ${reader.path}")
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // reader.path now points at the enclosing object, not at a field. Only flags is optional:
        // {"key":"a","title":"b","category":"c","states":{}} gives flags 0, and dropping "states"
        // from it throws.
        return PieAction(
            key = key ?: throw JsonDataException("Required property 'key' missing at ${reader.path}"),
            title = title ?: throw JsonDataException(
                    "Required property 'title' missing at ${reader.path}"),
            category = category ?: throw JsonDataException(
                    "Required property 'category' missing at ${reader.path}"),
            states = states ?: throw JsonDataException(
                    "Required property 'states' missing at ${reader.path}"),
            flags = flags ?: 0
        )
    }

    /**
     * All five names are always written in the same order, and flags is written even when it is 0.
     */
    override fun toJson(writer: JsonWriter, value: PieAction?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("key")
        stringAdapter.toJson(writer, value.key)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("category")
        stringAdapter.toJson(writer, value.category)
        writer.name("states")
        mapOfStringPieIconAdapter.toJson(writer, value.states)
        writer.name("flags")
        intAdapter.toJson(writer, value.flags)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PieAction)"
}
