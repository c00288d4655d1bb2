/*
 * Picks the text for the current Compose locale from a language-tag map: the full tag first, then
 * the bare language, then the first value.
 */
package world.respect.app.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.intl.Locale
import world.respect.lib.opds.model.LangMap

@Composable
fun Map<String, String>.langMapString(): String? {
    val locale = Locale.current
    // For en-US the lookups are "en-US", then "en", then the first entry; an empty map gives null.
    return this[locale.toLanguageTag()] ?: this[locale.language] ?: values.firstOrNull()
}

@Composable
fun LangMap.langMapString(): String? = map.langMapString()
