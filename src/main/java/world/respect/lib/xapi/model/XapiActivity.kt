/*
 * Models an activity as an id plus an optional definition with optional name and extension maps.
 */
package world.respect.lib.xapi.model

data class XapiActivity(
    val id: String,
    val definition: XapiActivityDefinition? = null,
) : XapiStatementObject

data class XapiActivityDefinition(
    val name: Map<String, String>? = null,
    val extensions: Map<String, String>? = null,
)
