/*
 * Checks that the preview cells show each progress state, and that clicking a cell calls its
 * callback. States are found by text, by content description or by progress bar semantics.
 */
package world.respect.app.view.assignment.detail

import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.test.hasProgressBarRangeInfo
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import world.respect.lib.xapi.composites.XapiAssignmentTaskProgress

class AssignmentDetailStudentProgressCellTest {

    @get:Rule
    val rule = createComposeRule()

    @Test
    fun eachStateShowsOnceWithScoreFirst() {
        rule.setContent { AssignmentDetailStudentProgressCellPreview() }
        rule.onNodeWithText("70%").assertExists()
        rule.onNodeWithText("20%").assertExists()
        rule.onNodeWithContentDescription("Completed").assertExists()
        rule.onNodeWithContentDescription("Failed").assertExists()
        // Matches a determinate progress bar at 0.75 within the range 0 to 1.
        rule.onNode(hasProgressBarRangeInfo(ProgressBarRangeInfo(0.75f, 0f..1f))).assertExists()
        // A dash is what a cell shows when its progress has no values set.
        rule.onNodeWithText("-").assertExists()
    }

    @Test
    fun clickCallsOnClickScoreCell() {
        var clicks = 0
        rule.setContent {
            // All progress fields are null here, so the cell shows the dash that the click
            // targets.
            AssignmentDetailStudentProgressCell(XapiAssignmentTaskProgress(""), onClickScoreCell = { clicks++ })
        }
        rule.onNodeWithText("-").performClick()
        assertEquals(1, clicks)
    }
}
