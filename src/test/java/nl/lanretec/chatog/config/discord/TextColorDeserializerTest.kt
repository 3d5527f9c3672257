/*
 * Checks that TextColorDeserializer, registered on a JsonMapper, reads color names in any letter
 * case and RGB arrays, and fails on other input with IllegalArgumentException.
 */
package nl.lanretec.chatog.config.discord

import net.kyori.adventure.text.format.NamedTextColor
import net.kyori.adventure.text.format.TextColor
import nl.lanretec.chatog.shadow.tools.jackson.databind.json.JsonMapper
import nl.lanretec.chatog.shadow.tools.jackson.databind.module.SimpleModule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class TextColorDeserializerTest {
    private val mapper = JsonMapper.builder()
        .addModule(SimpleModule().addDeserializer(TextColor::class.java, TextColorDeserializer()))
        .build()

    private fun read(json: String) = mapper.readValue(json, TextColor::class.java)

    @Test
    fun readsNamesInAnyCaseAndRgbArrays() {
        assertEquals(NamedTextColor.GOLD, read("\"GoLd\""))
        // The array's channels pack into 0xff8000: 255 becomes ff, 128 becomes 80 and 0 becomes
        // 00.
        assertEquals(TextColor.color(0xff8000), read("[255, 128, 0]"))
    }

    @Test
    fun rejectsOtherShapes() {
        // An unknown name, an array of only two numbers, and an object.
        for (json in listOf("\"mauve\"", "[1, 2]", "{\"r\": 1}")) {
            // The JSON text is the failure message, so a failure shows which input was accepted.
            assertThrows(json, IllegalArgumentException::class.java) { read(json) }
        }
    }
}
