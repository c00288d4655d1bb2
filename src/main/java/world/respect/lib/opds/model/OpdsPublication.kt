/*
 * Holds a publication's image links, each link carrying only an href.
 */
package world.respect.lib.opds.model

data class OpdsPublication(
    val images: List<OpdsLink> = emptyList(),
)

data class OpdsLink(
    val href: String,
)
