/*
 * Turns a JSON config value into an Adventure TextColor: a value node is looked up
 * case-insensitively among NamedTextColor's names, a three-element array is read as red, green and
 * blue, and any other shape is rejected.
 */
package nl.lanretec.chatog.config.discord

import java.util.Locale

import net.kyori.adventure.text.format.NamedTextColor
import net.kyori.adventure.text.format.TextColor

import nl.lanretec.chatog.shadow.tools.jackson.core.JsonParser
import nl.lanretec.chatog.shadow.tools.jackson.databind.DeserializationContext
import nl.lanretec.chatog.shadow.tools.jackson.databind.JsonNode
import nl.lanretec.chatog.shadow.tools.jackson.databind.ValueDeserializer

class TextColorDeserializer : ValueDeserializer<TextColor>() {
    override fun deserialize(p: JsonParser, ctxt: DeserializationContext): TextColor? {
        // Reads the whole value as a tree so its shape can be checked before choosing how to
        // interpret it.
        val node: JsonNode = ctxt.readTree(p)
        val color: TextColor
        if (node.isValueNode()) {
            // Named color
            color = NamedTextColor.NAMES.value(node.stringValue().lowercase(Locale.ROOT))
                ?: throw IllegalArgumentException("Unknown color: " + node.stringValue())
        } else if (node.isArray() && node.size() == 3) {
            // RGB color
            val r = node.get(0).asInt()
            val g = node.get(1).asInt()
            val b = node.get(2).asInt()
            // For example, [255, 128, 0] becomes the color 0xFF8000.
            color = TextColor.color(r, g, b)
        } else {
            // Objects and arrays of any length other than three end here.
            throw IllegalArgumentException("Invalid color format: " + node)
        }

        return color
    }
}
