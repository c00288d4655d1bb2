// Written in the form that the Compose resources generator gives: the Maven build has none.
package world.respect.shared.generated.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

object Res {
    /**
     * Empty holder; the string resources below attach to it as extension properties.
     */
    object string
}

/**
 * The single strings file that every resource below reads its bytes from.
 */
private const val STRINGS_PATH = "composeResources/world.respect.shared.generated.resources/values/strings.commonMain.cvr"

/**
 * Builds a resource whose one item is a byte range, given by offset and size, in the strings file;
 * the key is both its name and, behind a string: prefix, its id.
 */
@OptIn(InternalResourceApi::class)
private fun cvrString(key: String, offset: Long, size: Long) =
    StringResource("string:$key", key, setOf(ResourceItem(setOf(), STRINGS_PATH, offset, size)))

/**
 * Each property is lazy, so its StringResource is built once on first read; the offset and size
 * must match the entry for that key in the strings file.
 */
val Res.string.completed_status: StringResource by lazy { cvrString("completed_status", 0, 36) }

val Res.string.failed: StringResource by lazy { cvrString("failed", 37, 22) }

val Res.string.task_image: StringResource by lazy { cvrString("task_image", 60, 34) }

val Res.string.score: StringResource by lazy { cvrString("score", 95, 21) }

val Res.string.monday: StringResource by lazy { cvrString("monday", 117, 22) }

val Res.string.tuesday: StringResource by lazy { cvrString("tuesday", 140, 27) }

val Res.string.wednesday: StringResource by lazy { cvrString("wednesday", 168, 29) }

val Res.string.thursday: StringResource by lazy { cvrString("thursday", 198, 28) }

val Res.string.friday: StringResource by lazy { cvrString("friday", 227, 22) }

val Res.string.saturday: StringResource by lazy { cvrString("saturday", 250, 28) }

val Res.string.sunday: StringResource by lazy { cvrString("sunday", 279, 22) }
