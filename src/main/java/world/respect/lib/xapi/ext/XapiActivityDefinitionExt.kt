/*
 * Reads an activity definition's web publication manifest extension as a Ktor Url; a missing
 * extension, or a value parseUrl rejects, gives null.
 */
package world.respect.lib.xapi.ext

import io.ktor.http.Url
import io.ktor.http.parseUrl
import world.respect.lib.xapi.model.XapiActivityDefinition

const val EXTENSION_WEBPUB_MANIFEST = "https://w3id.org/xapi/extensions/webpub-manifest"

fun XapiActivityDefinition.webPubManifestAsUrlOrNull(): Url? {
    return extensions?.get(EXTENSION_WEBPUB_MANIFEST)?.let { parseUrl(it) }
}
