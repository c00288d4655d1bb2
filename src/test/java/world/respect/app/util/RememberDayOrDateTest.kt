/*
 * Renders rememberDayOrDate and langMapString inside a compose rule, collects what each returns
 * during composition, and compares the lists after the rule is idle. The time, date and locale
 * inputs are fixed so the expected labels are known.
 */
package world.respect.app.util

import androidx.compose.ui.test.junit4.createComposeRule
import java.text.DateFormat
import java.util.Locale
import kotlinx.datetime.DayOfWeek
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toInstant
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import world.respect.app.components.langMapString

class RememberDayOrDateTest {

    @get:Rule
    val rule = createComposeRule()

    @Test
    fun dayOrDateByDistanceFromNow() {
        val now = LocalDateTime(2026, 12, 12, 10, 0)
        val timeFormatter = DateFormat.getTimeInstance(DateFormat.SHORT)
        val dateFormatter = DateFormat.getDateInstance(DateFormat.SHORT)
        // Builds epoch milliseconds for a December 2026 day and hour in UTC, the same zone passed
        // to the function.
        fun at(day: Int, hour: Int) = LocalDateTime(2026, 12, day, hour, 0).toInstant(TimeZone.UTC).toEpochMilliseconds()
        val labels = mutableListOf<String>()
        rule.setContent {
            // Traced against 12 December: the 12th is today and gives the time; the 9th is 3 days
            // back and gives WEDNESDAY; the 5th is 7 days back and gives a date; the 9th without
            // weekdays gives a date; the 13th is -1 and gives a date.
            listOf(at(12, 1) to true, at(9, 23) to true, at(5, 10) to true, at(9, 23) to false, at(13, 9) to true)
                .forEach { (time, showWeekday) ->
                    labels += rememberDayOrDate(now, time, TimeZone.UTC, showWeekday, timeFormatter, dateFormatter,
                        DayOfWeek.entries.associateWith { it.name })
                }
        }
        // Composition fills the lists, so the assertions wait until it has run.
        rule.waitForIdle()
        assertEquals(
            listOf(timeFormatter.format(at(12, 1)), "WEDNESDAY", dateFormatter.format(at(5, 10)),
                dateFormatter.format(at(9, 23)), dateFormatter.format(at(13, 9))),
            labels,
        )
    }

    @Test
    fun langMapStringFallsBackToLanguageThenFirst() {
        // Sets the JVM default to en-US, the locale this test expects Locale.current to report.
        Locale.setDefault(Locale.US)
        val texts = mutableListOf<String?>()
        rule.setContent {
            // Expected in order: the full tag beats the language, the language beats the first
            // value, the first value is the last resort, and an empty map yields null.
            listOf(mapOf("en" to "en", "en-US" to "en-US"), mapOf("fr" to "fr", "en" to "en"), mapOf("fr" to "fr"), mapOf())
                .forEach { texts += it.langMapString() }
        }
        rule.waitForIdle()
        assertEquals(listOf("en-US", "en", "fr", null), texts)
    }
}
