/*
 * Stand-in for Anko Commons (org.jetbrains.anko, not served by any registry here): an Intent
 * for a class, with extras from key-value pairs.
 */
package org.jetbrains.anko

import android.content.Context
import android.content.Intent

/** An Intent for class T from this context, the pairs put as extras (typed as in bundleOf). */
inline fun <reified T : Any> Context.intentFor(vararg params: Pair<String, Any?>): Intent {
    val intent = Intent(this, T::class.java)
    if (params.isNotEmpty()) intent.putExtras(bundleOf(*params))
    return intent
}
