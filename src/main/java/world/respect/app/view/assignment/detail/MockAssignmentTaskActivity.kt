/*
 * Builds a fixed sample activity named Math 1 whose definition holds a web publication manifest
 * link under the manifest extension key.
 */
package world.respect.app.view.assignment.detail

import world.respect.lib.xapi.ext.EXTENSION_WEBPUB_MANIFEST
import world.respect.lib.xapi.model.XapiActivity
import world.respect.lib.xapi.model.XapiActivityDefinition

fun getMockAssignmentTaskActivity(): XapiActivity = XapiActivity(
    id = "http://example.app/math1",
    definition = XapiActivityDefinition(
        name = mapOf("en" to "Math 1"),
        extensions = mapOf(EXTENSION_WEBPUB_MANIFEST to "http://example.app/math1/manifest.json"),
    ),
)
