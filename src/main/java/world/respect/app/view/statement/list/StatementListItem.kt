/*
 * Renders one xAPI statement as a clickable Material list row, with the activity name as headline,
 * the verb and an optional percentage score below it, an image slot on the left and the
 * statement's time on the right. Each label prefers the localized display map and falls back to
 * the last path segment of the id. The time zone, formatters and the current time are remembered
 * so they are not rebuilt on each recomposition. A click hands the statement back to the caller.
 */
package world.respect.app.view.statement.list

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ListItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import java.text.DateFormat
import java.util.Locale

import kotlin.math.roundToInt
import kotlin.time.Clock

import kotlinx.datetime.DayOfWeek
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

import org.jetbrains.compose.resources.stringResource

import world.respect.app.app.RespectAsyncImage
import world.respect.app.components.langMapString
import world.respect.app.util.rememberDayOrDate
import world.respect.lib.xapi.ext.objectActivityNameOrNull
import world.respect.lib.xapi.ext.objectActivityOrNull
import world.respect.lib.xapi.model.XapiStatement
import world.respect.shared.generated.resources.Res
import world.respect.shared.generated.resources.score
import world.respect.shared.util.ext.dayStringResource

@Composable
fun StatementListItem(
    statement: XapiStatement,
    modifier: Modifier = Modifier,
    onClickListItem: (XapiStatement) -> Unit = {},
) {
    // Without a localized name, an activity id ending in /quiz1 shows as "quiz1"; with no activity
    // object at all, the headline is empty.
    val objectName = statement.objectActivityNameOrNull?.langMapString()
        ?: statement.objectActivityOrNull?.id?.substringAfterLast("/")
        ?: ""

    // The verb id is always present, so an id ending in /completed shows as "completed" when no
    // display map exists.
    val verbName = statement.verb.display?.langMapString()
        ?: statement.verb.id.substringAfterLast("/")

    // The scaled score is multiplied by 100 and rounded, so 0.856 shows as 86%. If there is no
    // result, score or scaled value, this stays null.
    val scoreText = statement.result?.score?.scaled?.let {
        "${stringResource(Res.string.score)}: ${(100 * it).roundToInt()}%"
    }

    val iconUrl = null

    val timeZone = remember { TimeZone.currentSystemDefault() }

    // The current time is read once, when the item enters composition, and is not refreshed on
    // later recompositions.
    val localDateTimeNow = remember {
        Clock.System.now().toLocalDateTime(timeZone)
    }

    val timeFormatter = remember {
        DateFormat.getTimeInstance(
            DateFormat.SHORT,
            Locale.getDefault()
        )
    }

    val dateFormatter = remember {
        DateFormat.getDateInstance(
            DateFormat.SHORT,
            Locale.getDefault()
        )
    }

    // Builds a map from each of the seven weekdays to its localized name, which is passed to the
    // date helper. It is rebuilt on every recomposition.
    val dayOfWeekNames = DayOfWeek.entries.associateWith { dayOfWeek ->
        stringResource(dayOfWeek.dayStringResource)
    }

    // The timestamp is passed as epoch milliseconds. A statement with no timestamp shows an empty
    // trailing text.
    val formattedTime = statement.timestamp?.let {
        rememberDayOrDate(
            currentDateTime = localDateTimeNow,
            time = it.toEpochMilliseconds(),
            timeZone = timeZone,
            showWeekday = true,
            timeFormatter = timeFormatter,
            dateFormatter = dateFormatter,
            dayFromNowMap = dayOfWeekNames
        )
    } ?: ""

    // Keyed on both the statement and the callback, so the click lambda is recreated only when
    // either of them changes.
    val onClick = remember(statement, onClickListItem) {
        {
            onClickListItem(statement)
        }
    }

    ListItem(
        headlineContent = {
            Text(
                text = objectName,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        },
        modifier = modifier.clickable(onClick = onClick),
        supportingContent = {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = verbName,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )

                // The score line appears only when a scaled score exists.
                if (scoreText != null) {
                    Text(
                        text = scoreText,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
            }
        },
        leadingContent = {
            RespectAsyncImage(
                uri = iconUrl,
                contentDescription = "",
                contentScale = ContentScale.Fit,
                modifier = Modifier.size(36.dp),
            )
        },
        trailingContent = {
            Text(
                text = formattedTime,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
    )
}
