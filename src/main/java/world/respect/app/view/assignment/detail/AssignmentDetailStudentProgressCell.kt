/*
 * Renders one student's result for one assignment task as a tappable square cell, choosing a
 * single display from the progress record in a fixed priority order. A scaled score wins over
 * everything and is shown as a whole percentage on a green, red or transparent tile, depending on
 * success. Otherwise a completed record shows a check or a cross, an in-progress percentage shows
 * a circular indicator, and a record with none of these shows a dash. The whole cell calls
 * onClickScoreCell when tapped and carries the "score_cell" test tag.
 */
package world.respect.app.view.assignment.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt
import org.jetbrains.compose.resources.stringResource
import org.jetbrains.compose.ui.tooling.preview.Preview
import world.respect.lib.xapi.composites.XapiAssignmentTaskProgress
import world.respect.shared.generated.resources.Res
import world.respect.shared.generated.resources.completed_status
import world.respect.shared.generated.resources.failed

@Composable
fun AssignmentDetailStudentProgressCell(
    progress: XapiAssignmentTaskProgress,
    modifier: Modifier = Modifier,
    onClickScoreCell: () -> Unit = {},
){
    // scoreScaled is treated as a fraction and multiplied by 100 for display, while progress below
    // is a percentage and is divided by 100 instead.
    val scoreScaled = progress.scoreScaled
    val progressPercent = progress.progress
    Box(
        contentAlignment = Alignment.TopStart,
        modifier = modifier
            .clickable(onClick = onClickScoreCell)
            .testTag("score_cell")
    ) {
        // A score takes priority whatever completed holds, so the completion icons appear only for
        // records without a score.
        if(scoreScaled != null) {
            val textStyle = LocalTextStyle.current


            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(8.dp)
                    .background(
                        when(progress.successful) {
                            // When successful is null the tile stays transparent, which is why the
                            // text below keeps the theme colour in that case.
                            true -> Color.Green
                            false -> Color.Red
                            else -> Color.Transparent
                        }
                    )
            ) {
                // Rounds to the nearest whole percent, e.g. 0.675 gives 67.5 and is shown as 68%.
                Text("${(scoreScaled * 100).roundToInt()}%",
                    modifier = Modifier.align(Alignment.Center),
                    style = textStyle.copy(
                        color = when(progress.successful) {
                            // White text is used only over the green or red fill, where the theme
                            // colour might not contrast.
                            null -> textStyle.color
                            else -> Color.White
                        }
                    )
                )

            }
        }else if(progress.completed == true && progress.successful != false) {
            // The check "successful != false" also admits a null success value, so a completed
            // record with unknown success shows the check, not only an explicitly successful one.
            Icon(
                imageVector = Icons.Default.Check,
                contentDescription = stringResource(Res.string.completed_status),
                modifier = Modifier.align(Alignment.Center)
            )
        }else if(progress.completed == true && progress.successful == false) {
            // Reached only when completed is true and successful is explicitly false.
            Icon(
                imageVector = Icons.Default.Close,
                contentDescription = stringResource(Res.string.failed),
                modifier = Modifier.align(Alignment.Center)
            )
        }else if(progressPercent != null) {
            // Converts the 0–100 percentage into the 0–1 fraction the indicator expects, e.g. 75
            // becomes 0.75, and the lambda is remembered per percentage value so it is recreated
            // only when that value changes.
            val progressValue = remember(progressPercent) { { progressPercent / 100f } }

            // The 16dp padding is larger than the score tile's 8dp, keeping the ring well inside
            // the cell.
            CircularProgressIndicator(
                progress = progressValue,
                modifier = Modifier.align(Alignment.Center)
                    .fillMaxSize()
                    .padding(16.dp),
                strokeWidth = 4.dp,

            )
        }else {
            // Shown when there is no score, no completion and no progress percentage.
            Text(
                text = "-",
                modifier = Modifier.align(Alignment.Center)
            )
        }
    }
}

@Preview
@Composable
fun AssignmentDetailStudentProgressCellPreview(){
    // Lays out six 48dp cells side by side with differing argument combinations so the display
    // variants can be compared at a glance.
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        AssignmentDetailStudentProgressCell(
            progress = XapiAssignmentTaskProgress("", true, true, 0.7f),
            modifier = Modifier.size(48.dp)
        )

        AssignmentDetailStudentProgressCell(
            progress = XapiAssignmentTaskProgress("", true, false, 0.2f),
            modifier = Modifier.size(48.dp)
        )

        AssignmentDetailStudentProgressCell(
            progress = XapiAssignmentTaskProgress("", true),
            modifier = Modifier.size(48.dp)
        )

        AssignmentDetailStudentProgressCell(
            progress = XapiAssignmentTaskProgress("", true, false),
            modifier = Modifier.size(48.dp)
        )

        AssignmentDetailStudentProgressCell(
            progress = XapiAssignmentTaskProgress("", progress = 75),
            modifier = Modifier.size(48.dp)
        )

        AssignmentDetailStudentProgressCell(
            progress = XapiAssignmentTaskProgress(""),
            modifier = Modifier.size(48.dp)
        )
    }
}
