/*
 * Checks that PieItem, with its nested PieAction and PieIcon values, survives a Moshi round trip
 * as a JSON list and a Parcel round trip. It also checks how the JSON adapter treats omitted
 * fields. Optional ones get defaults, while a missing states map fails with a path to the broken
 * element.
 */
package com.rallazo.pie.data.items

import android.os.Parcel
import com.rallazo.pie.data.action.PieAction
import com.rallazo.pie.data.icon.PieIcon
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PieItemTest {

    /**
     * The item covers both actions, several icon states, an icon with extra arguments and nonzero
     * action flags.
     */
    private val item = PieItem(
        key = "item1",
        click = PieAction("#home#", "Home", "navigation",
            mapOf(PieAction.STATE_NONE to PieIcon(4, "ic_home"))),
        longClick = PieAction("#torch#", "Torch", "misc",
            mapOf(PieAction.STATE_ON to PieIcon(4, "ic_torch_on", 3, PieIcon.FLAG_DO_NOT_TINT),
                PieAction.STATE_OFF to PieIcon(4, "ic_torch_off")), flags = 128),
        level = 2
    )

    private val adapter = Moshi.Builder().build().adapter<List<PieItem>>(
        Types.newParameterizedType(List::class.java, PieItem::class.java))

    @Test
    fun itemSurvivesJson() {
        assertEquals(listOf(item), adapter.fromJson(adapter.toJson(listOf(item))))
    }

    @Test
    fun missingDefaultsAndRequiredFieldsInJson() {
        // The click action leaves out flags and the icon size.
        val action = adapter.fromJson("""[{"key":"a","level":1,"click":{"key":"#back#",
            "title":"Back","category":"n","states":{"#none#":{"type":4,"key":"ic_back"}}}}]""")!!
            .single().click
        assertEquals(0, action.flags)
        assertEquals(PieIcon.SIZE_DEFAULT, action.states.getValue("#none#").size)

        val error = assertThrows(JsonDataException::class.java) {
            adapter.fromJson("""[{"key":"a","level":1,"click":{"key":"#back#","title":"Back",
                "category":"n"}}]""")
        }
        // $[0].click points at the click object of the list's first element.
        assertEquals("Required property 'states' missing at $[0].click", error.message)
    }

    @Test
    fun itemSurvivesParcel() {
        // The second item has no long-click action, so a null longClick is round-tripped too.
        for (it in listOf(item, item.copy(longClick = null))) {
            val parcel = Parcel.obtain()
            parcel.writeParcelable(it, 0)
            // The read must start at the beginning of the written data.
            parcel.setDataPosition(0)
            assertEquals(it, parcel.readParcelable<PieItem>(PieItem::class.java.classLoader))
            parcel.recycle()
        }
    }
}
