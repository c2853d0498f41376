/*
 * Converts PiePalette to and from JSON objects with Moshi. fromJson reads each known key into a
 * nullable local through one shared Int adapter, skips unknown keys and throws on explicit nulls.
 * Keys missing from the JSON are filled from a default-constructed palette. toJson writes all six
 * keys in a fixed order. The index order in options must stay in step with the when branches in
 * fromJson.
 */
package com.rallazo.pie.data.colors

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PiePaletteJsonAdapter(
	moshi: Moshi
) : JsonAdapter<PiePalette>() {
	/**
	 * selectName returns the position in this list, so circleColor is 0 and snapColor is 5,
	 * matching the when branches below.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("circleColor", "itemColor", "pointColor",
			"pointIconColor", "rippleColor", "snapColor")
	/**
	 * A single Int adapter is shared by all six properties.
	 */
	private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "circleColor")

	/**
	 * Example: {"itemColor":5,"extra":1} yields itemColor 5 and every other color 0, and the extra
	 * key is skipped.
	 */
	override fun fromJson(reader: JsonReader): PiePalette {
		var circleColor: Int? = null
		var itemColor: Int? = null
		var pointColor: Int? = null
		var pointIconColor: Int? = null
		var rippleColor: Int? = null
		var snapColor: Int? = null
		reader.beginObject()
		while (reader.hasNext()) {
			// selectName returns -1 for an unmatched name without consuming it, which is why the
			// -1 branch calls skipName before skipValue.
			when (reader.selectName(options)) {
				// A JSON null throws here instead of falling back to the default, unlike a key
				// that is simply missing.
				0 -> circleColor = intAdapter.fromJson(reader) ?: throw JsonDataException(
						"Non-null value 'circleColor' was null at ${reader.path}")
				1 -> itemColor = intAdapter.fromJson(reader) ?: throw JsonDataException(
						"Non-null value 'itemColor' was null at ${reader.path}")
				2 -> pointColor = intAdapter.fromJson(reader) ?: throw JsonDataException(
						"Non-null value 'pointColor' was null at ${reader.path}")
				3 -> pointIconColor = intAdapter.fromJson(reader) ?: throw JsonDataException(
						"Non-null value 'pointIconColor' was null at ${reader.path}")
				4 -> rippleColor = intAdapter.fromJson(reader) ?: throw JsonDataException(
						"Non-null value 'rippleColor' was null at ${reader.path}")
				5 -> snapColor = intAdapter.fromJson(reader) ?: throw JsonDataException(
						"Non-null value 'snapColor' was null at ${reader.path}")
				-1 -> {
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// Properties absent from the JSON keep the palette's default values
		val result = PiePalette()
		return result.copy(
				circleColor = circleColor ?: result.circleColor,
				itemColor = itemColor ?: result.itemColor,
				pointColor = pointColor ?: result.pointColor,
				pointIconColor = pointIconColor ?: result.pointIconColor,
				rippleColor = rippleColor ?: result.rippleColor,
				snapColor = snapColor ?: result.snapColor
		)
	}

	override fun toJson(writer: JsonWriter, value: PiePalette?) {
		if (value == null) {
			throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
		}
		// Every key is written, even when its value is the default 0.
		writer.beginObject()
		writer.name("circleColor")
		intAdapter.toJson(writer, value.circleColor)
		writer.name("itemColor")
		intAdapter.toJson(writer, value.itemColor)
		writer.name("pointColor")
		intAdapter.toJson(writer, value.pointColor)
		writer.name("pointIconColor")
		intAdapter.toJson(writer, value.pointIconColor)
		writer.name("rippleColor")
		intAdapter.toJson(writer, value.rippleColor)
		writer.name("snapColor")
		intAdapter.toJson(writer, value.snapColor)
		writer.endObject()
	}

	/**
	 * Produces the text GeneratedJsonAdapter(PiePalette).
	 */
	override fun toString(): String = buildString(39) {
		append("GeneratedJsonAdapter").append('(').append("PiePalette").append(')')
	}
}
