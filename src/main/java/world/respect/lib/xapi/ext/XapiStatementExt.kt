/*
 * Narrows a statement's object to an activity, with null for any other object type, and reads that
 * activity's name map through it.
 */
package world.respect.lib.xapi.ext

import world.respect.lib.xapi.model.XapiActivity
import world.respect.lib.xapi.model.XapiStatement

val XapiStatement.objectActivityOrNull: XapiActivity?
    get() = `object` as? XapiActivity

val XapiStatement.objectActivityNameOrNull: Map<String, String>?
    get() = objectActivityOrNull?.definition?.name
