/*
 * Renders one assignment task as a clickable list row showing its title, an optional thumbnail and
 * a progress cell. The thumbnail comes from an OPDS publication that the caller supplies as a
 * flow, keyed by the web publication manifest URL found in the activity definition. The row
 * collects that flow as Compose state, so the image appears only once publication data has loaded.
 */
package world.respect.app.view.assignment.detail

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ListItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import coil3.compose.AsyncImage

import io.ktor.http.Url

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOf

import org.jetbrains.compose.resources.stringResource
import org.jetbrains.compose.ui.tooling.preview.Preview

import world.respect.app.components.langMapString
import world.respect.lib.dataloadstate.DataLoadState
import world.respect.lib.dataloadstate.DataLoadingState
import world.respect.lib.dataloadstate.NoDataLoadedState
import world.respect.lib.dataloadstate.ext.dataOrNull
import world.respect.lib.opds.model.OpdsPublication
import world.respect.lib.opds.model.asLangMap
import world.respect.lib.xapi.composites.XapiAssignmentTaskProgress
import world.respect.lib.xapi.ext.webPubManifestAsUrlOrNull
import world.respect.lib.xapi.model.XapiActivity
import world.respect.libutil.ext.resolve
import world.respect.shared.generated.resources.Res
import world.respect.shared.generated.resources.task_image

@Composable
fun AssignmentDetailTaskListItem(
    activity: XapiActivity,
    progress: XapiAssignmentTaskProgress,
    taskInfoFlow: (Url) -> Flow<DataLoadState<OpdsPublication>>,
    onClickTask: (XapiActivity) -> Unit = {},
) {
    val titleMap = activity.definition?.name?.asLangMap()

    val manifestUrl = activity.definition?.webPubManifestAsUrlOrNull()

    // Keyed on both the loader and the URL, so the flow is rebuilt only when one of them changes;
    // otherwise every recomposition would create a new flow and restart collection. A missing
    // manifest URL yields a single NOT_FOUND state instead of calling the loader.
    val opdsDataFlow = remember(taskInfoFlow, manifestUrl) {
        manifestUrl?.let { taskInfoFlow(manifestUrl) } ?: flowOf(
            NoDataLoadedState(reason = NoDataLoadedState.Reason.NOT_FOUND))
    }

    // Starts as a loading state, so dataOrNull returns null and no image is shown until the flow
    // emits loaded data.
    val dataLoadState by opdsDataFlow.collectAsState(DataLoadingState())
    val imageHref = dataLoadState.dataOrNull()?.images?.firstOrNull()?.href
    // Non-null only when both the manifest URL and the publication's first image href exist.
    val imageUrl = manifestUrl?.let { imageHref?.let { href ->
        it.resolve(href) }
    }

    ListItem(
        headlineContent = {
            Text(
                text = titleMap?.langMapString() ?: ""
            )
        },
        modifier = Modifier.clickable {
            // Passes the whole activity back, so the caller decides where to navigate.
            onClickTask(activity)
        },
        leadingContent = {
            //First image of the publication, resolved against the manifest URL
            if(imageUrl != null) {
                AsyncImage(
                    model = imageUrl.toString(),
                    contentDescription = stringResource(Res.string.task_image),
                    modifier = Modifier
                        .size(40.dp)
                )
            }
        },
        trailingContent = {
            AssignmentDetailStudentProgressCell(
                progress,
                modifier = Modifier.size(64.dp),
            )
        }
    )
}



/**
 * The empty flow never emits, so the preview stays in the loading state and shows no thumbnail.
 */
@Preview
@Composable
fun AssignmentDetailTaskListItemPreview(){
    val activity = getMockAssignmentTaskActivity()
    val progress = XapiAssignmentTaskProgress(
        activityId = "http://example.app/math1",
        completed = true,
        progress = 95
    )

    AssignmentDetailTaskListItem(
        activity,
        progress,
        taskInfoFlow = remember {{ emptyFlow<DataLoadState<OpdsPublication>>() }},
    )
}
