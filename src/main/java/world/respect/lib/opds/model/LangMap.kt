/*
 * Wraps a map from language tag to text; asLangMap wraps an existing map.
 */
package world.respect.lib.opds.model

data class LangMap(
    val map: Map<String, String>,
)

fun Map<String, String>.asLangMap(): LangMap = LangMap(this)
