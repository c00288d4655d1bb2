/*
 * Opens a desktop window that stacks the assignment preview composables, a task list item and one
 * statement list item for each of three sample statements. The sample activity gets its manifest
 * link from the first command-line argument. Task info comes from a flow that ignores the
 * requested url. Clicks print the activity id, or the verb id and object activity id.
 */
package world.respect.app.example

import androidx.compose.foundation.layout.Column
import androidx.compose.ui.window.Window
import androidx.compose.ui.window.application
import kotlin.time.Clock
import kotlin.time.Duration.Companion.days
import kotlinx.coroutines.flow.flowOf
import world.respect.app.view.assignment.detail.AssignmentDetailStudentProgressCellPreview
import world.respect.app.view.assignment.detail.AssignmentDetailTaskListItem
import world.respect.app.view.assignment.detail.AssignmentDetailTaskListItemPreview
import world.respect.app.view.statement.list.StatementListItem
import world.respect.lib.dataloadstate.DataReadyState
import world.respect.lib.opds.model.OpdsLink
import world.respect.lib.opds.model.OpdsPublication
import world.respect.lib.xapi.composites.XapiAssignmentTaskProgress
import world.respect.lib.xapi.ext.EXTENSION_WEBPUB_MANIFEST
import world.respect.lib.xapi.ext.objectActivityOrNull
import world.respect.lib.xapi.model.XapiActivity
import world.respect.lib.xapi.model.XapiActivityDefinition
import world.respect.lib.xapi.model.XapiResult
import world.respect.lib.xapi.model.XapiScore
import world.respect.lib.xapi.model.XapiStatement
import world.respect.lib.xapi.model.XapiVerb

fun main(args: Array<String>) {
    // With no argument, extensions is null, so the activity has no manifest link to request task
    // info from.
    val activity = XapiActivity(
        id = "http://example.app/reading1",
        definition = XapiActivityDefinition(
            name = mapOf("en" to "Reading 1"),
            extensions = args.firstOrNull()?.let { mapOf(EXTENSION_WEBPUB_MANIFEST to it) },
        ),
    )
    val now = Clock.System.now()
    // The three statements vary the cases: a displayed verb with a score now, a verb with no
    // display on an activity without a definition three days back, and one with no result thirty
    // days back.
    val statements = listOf(
        XapiStatement(XapiVerb("http://adlnet.gov/expapi/verbs/completed", mapOf("en" to "completed")),
            activity, XapiResult(XapiScore(0.874f)), now),
        XapiStatement(XapiVerb("http://adlnet.gov/expapi/verbs/attempted"),
            XapiActivity("http://example.app/math2"), XapiResult(XapiScore(0.5f)), now - 3.days),
        XapiStatement(XapiVerb("http://adlnet.gov/expapi/verbs/experienced", mapOf("en" to "experienced")),
            activity, timestamp = now - 30.days),
    )
    // Always a ready publication whose single image href is relative, so the item must resolve it
    // against the manifest url.
    val taskInfoFlow = { _: Any -> flowOf(DataReadyState(OpdsPublication(listOf(OpdsLink("cover.png"))))) }
    application {
        Window(onCloseRequest = ::exitApplication, title = "List items") {
            Column {
                AssignmentDetailStudentProgressCellPreview()
                AssignmentDetailTaskListItemPreview()
                // A progress of 40 with no completion, success or score set.
                AssignmentDetailTaskListItem(activity, XapiAssignmentTaskProgress(activity.id, progress = 40),
                    taskInfoFlow, onClickTask = { println(it.id) })
                statements.forEach {
                    // objectActivityOrNull is null for non-activity objects, so the printed id can
                    // be "null".
                    StatementListItem(it, onClickListItem = { s -> println("${s.verb.id} ${s.objectActivityOrNull?.id}") })
                }
            }
        }
    }
}
