/*
 * Maps each day of the week to its name resource. The when covers all seven DayOfWeek values, so
 * it needs no else branch, and a new enum value would stop it compiling.
 */
package world.respect.shared.util.ext

import kotlinx.datetime.DayOfWeek
import org.jetbrains.compose.resources.StringResource
import world.respect.shared.generated.resources.*

val DayOfWeek.dayStringResource: StringResource
    get() = when (this) {
        DayOfWeek.MONDAY -> Res.string.monday
        DayOfWeek.TUESDAY -> Res.string.tuesday
        DayOfWeek.WEDNESDAY -> Res.string.wednesday
        DayOfWeek.THURSDAY -> Res.string.thursday
        DayOfWeek.FRIDAY -> Res.string.friday
        DayOfWeek.SATURDAY -> Res.string.saturday
        DayOfWeek.SUNDAY -> Res.string.sunday
    }
