/*
 * Models a statement as a verb, an object that may be an activity or another XapiStatementObject,
 * and an optional scored result and timestamp.
 */
package world.respect.lib.xapi.model

import kotlin.time.Instant

interface XapiStatementObject

data class XapiStatement(
    val verb: XapiVerb,
    val `object`: XapiStatementObject,
    val result: XapiResult? = null,
    val timestamp: Instant? = null,
)

data class XapiVerb(
    val id: String,
    val display: Map<String, String>? = null,
)

data class XapiResult(
    val score: XapiScore? = null,
)

data class XapiScore(
    val scaled: Float? = null,
)
