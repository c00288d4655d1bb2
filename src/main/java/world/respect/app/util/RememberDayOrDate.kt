/*
 * Formats a timestamp by how far its day lies from the given current date: the time for today, a
 * weekday name for the past six days, or a date otherwise.
 */
package world.respect.app.util

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import java.text.DateFormat
import kotlin.time.Instant
import kotlinx.datetime.DayOfWeek
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.daysUntil
import kotlinx.datetime.toLocalDateTime

@Composable
fun rememberDayOrDate(
    currentDateTime: LocalDateTime,
    time: Long,
    timeZone: TimeZone,
    showWeekday: Boolean,
    timeFormatter: DateFormat,
    dateFormatter: DateFormat,
    dayFromNowMap: Map<DayOfWeek, String>,
): String = remember(currentDateTime, time, timeZone, showWeekday, timeFormatter, dateFormatter, dayFromNowMap) {
    val date = Instant.fromEpochMilliseconds(time).toLocalDateTime(timeZone).date
    // Counts calendar days from the event's date to today, so the time of day does not matter;
    // future dates come out negative.
    val daysAgo = date.daysUntil(currentDateTime.date)
    when {
        daysAgo == 0 -> timeFormatter.format(time)
        // Only past days 1 to 6 get a name, so a timestamp on 9 December seen on 12 December gives
        // 3 and its weekday; getValue throws if the map lacks that day.
        showWeekday && daysAgo in 1..6 -> dayFromNowMap.getValue(date.dayOfWeek)
        else -> dateFormatter.format(time)
    }
}
