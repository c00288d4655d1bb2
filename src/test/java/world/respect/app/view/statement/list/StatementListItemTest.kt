/*
 * Checks what StatementListItem shows for a statement with display names, a score and a timestamp,
 * and for one carrying only ids. It also checks that a click hands back the statement.
 */
package world.respect.app.view.statement.list

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import java.text.DateFormat
import kotlin.time.Clock
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import world.respect.lib.xapi.model.XapiActivity
import world.respect.lib.xapi.model.XapiActivityDefinition
import world.respect.lib.xapi.model.XapiResult
import world.respect.lib.xapi.model.XapiScore
import world.respect.lib.xapi.model.XapiStatement
import world.respect.lib.xapi.model.XapiVerb

class StatementListItemTest {

    @get:Rule
    val rule = createComposeRule()

    private val verbId = "http://adlnet.gov/expapi/verbs/completed"

    @Test
    fun showsStatementAndClickHandsItOn() {
        val now = Clock.System.now()
        // The verb display "finished" differs from the verb id's last segment, so finding it shows
        // the display text is used.
        val statement = XapiStatement(
            verb = XapiVerb(verbId, mapOf("en" to "finished")),
            `object` = XapiActivity("http://example.app/math1", XapiActivityDefinition(mapOf("en" to "Math 1"))),
            result = XapiResult(XapiScore(0.874f)),
            timestamp = now,
        )
        val clicked = mutableListOf<XapiStatement>()
        rule.setContent { StatementListItem(statement, onClickListItem = { clicked += it }) }
        rule.onNodeWithText("finished").assertExists()
        // A scaled score of 0.874 is shown as a percentage, 87 here, after the label "Score: ".
        rule.onNodeWithText("Score: 87%").assertExists()
        // The timestamp is now, so today's rule applies and the item shows the short time format.
        rule.onNodeWithText(DateFormat.getTimeInstance(DateFormat.SHORT).format(now.toEpochMilliseconds()))
            .assertExists()
        rule.onNodeWithText("Math 1").performClick()
        assertEquals(listOf(statement), clicked)
    }

    @Test
    fun idsStandInForNameAndDisplayWithNoScoreLine() {
        rule.setContent {
            // No verb display, no activity definition and no result, so the item must fall back to
            // ids and omit the score line.
            StatementListItem(XapiStatement(XapiVerb(verbId), XapiActivity("http://example.app/math1")))
        }
        // Expected text is the last path segment of each id: math1 for the activity and completed
        // for the verb.
        rule.onNodeWithText("math1").assertExists()
        rule.onNodeWithText("completed").assertExists()
        rule.onNodeWithText("Score", substring = true).assertDoesNotExist()
    }
}
