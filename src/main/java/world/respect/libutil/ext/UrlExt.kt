/*
 * Resolves an href against this Url using java.net.URI rules, so a relative href replaces the last
 * path segment and an absolute one wins.
 */
package world.respect.libutil.ext

import io.ktor.http.Url
import io.ktor.http.toURI

fun Url.resolve(href: String): Url = Url(toURI().resolve(href))
