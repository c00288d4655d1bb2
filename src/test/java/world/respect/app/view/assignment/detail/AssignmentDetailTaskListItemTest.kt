/*
 * Drives AssignmentDetailTaskListItem with a manifest link and a controllable task info flow. It
 * checks that the image only appears once the publication is ready, and that the flow is requested
 * with the parsed manifest url. Clicking the name hands on the activity, and without a manifest
 * link there is no image. Its last test covers the url helpers the item relies on: only absolute
 * manifest links parse, and image hrefs resolve against the manifest.
 */
package world.respect.app.view.assignment.detail

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import io.ktor.http.Url
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import world.respect.lib.dataloadstate.DataLoadState
import world.respect.lib.dataloadstate.DataLoadingState
import world.respect.lib.dataloadstate.DataReadyState
import world.respect.lib.opds.model.OpdsLink
import world.respect.lib.opds.model.OpdsPublication
import world.respect.lib.xapi.composites.XapiAssignmentTaskProgress
import world.respect.lib.xapi.ext.EXTENSION_WEBPUB_MANIFEST
import world.respect.lib.xapi.ext.webPubManifestAsUrlOrNull
import world.respect.lib.xapi.model.XapiActivity
import world.respect.lib.xapi.model.XapiActivityDefinition
import world.respect.libutil.ext.resolve

class AssignmentDetailTaskListItemTest {

    @get:Rule
    val rule = createComposeRule()

    /**
     * Passing null leaves extensions null, so the activity has no manifest link.
     */
    private fun activity(manifest: String?) = XapiActivity(
        id = "http://example.app/math1",
        definition = XapiActivityDefinition(
            name = mapOf("en" to "Math 1"),
            extensions = manifest?.let { mapOf(EXTENSION_WEBPUB_MANIFEST to it) },
        ),
    )

    @Test
    fun imageShowsOnceLoadedAndClickHandsOnActivity() {
        val activity = activity("http://h/t/manifest.json")
        // Starts in the loading state so the test can show no image before data arrives.
        val state = MutableStateFlow<DataLoadState<OpdsPublication>>(DataLoadingState())
        val requested = mutableListOf<Url>()
        val clicked = mutableListOf<XapiActivity>()
        rule.setContent {
            AssignmentDetailTaskListItem(activity, XapiAssignmentTaskProgress(activity.id),
                taskInfoFlow = { requested += it; state }, onClickTask = { clicked += it })
        }
        rule.onNodeWithContentDescription("Task image").assertDoesNotExist()
        // Publishing a ready publication with one relative image href makes the image appear.
        state.value = DataReadyState(OpdsPublication(listOf(OpdsLink("cover.png"))))
        rule.onNodeWithContentDescription("Task image").assertExists()
        rule.onNodeWithText("Math 1").performClick()
        // The list holds exactly one entry, so the item asked once, with the parsed manifest url,
        // across all its compositions.
        assertEquals(listOf(Url("http://h/t/manifest.json")), requested)
        assertEquals(listOf(activity), clicked)
    }

    @Test
    fun noManifestLinkShowsNoImage() {
        rule.setContent {
            // error(it) throws if called, so the test also shows that an item without a manifest
            // link never requests task info.
            AssignmentDetailTaskListItem(activity(null), XapiAssignmentTaskProgress(""), taskInfoFlow = { error(it) })
        }
        rule.onNodeWithText("Math 1").assertExists()
        rule.onNodeWithContentDescription("Task image").assertDoesNotExist()
    }

    @Test
    fun manifestLinkMustBeAbsoluteAndHrefsResolveAgainstIt() {
        // A relative manifest link gives null, so such an activity is treated as having no
        // manifest.
        assertNull(activity("task/manifest.json").definition?.webPubManifestAsUrlOrNull())
        val manifest = Url("http://h/t/manifest.json")
        assertEquals(Url("http://h/t/cover.png"), manifest.resolve("cover.png"))
        // An absolute href is kept as is, whatever the base.
        assertEquals(Url("http://o/c.png"), manifest.resolve("http://o/c.png"))
    }
}
