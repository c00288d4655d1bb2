/*
 * Holds one activity's progress; every result field is optional and null by default.
 */
package world.respect.lib.xapi.composites

data class XapiAssignmentTaskProgress(
    val activityId: String,
    val completed: Boolean? = null,
    val successful: Boolean? = null,
    val scoreScaled: Float? = null,
    val progress: Int? = null,
)
