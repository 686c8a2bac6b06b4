/*
 * Stand-in for Anko Support-v4 Commons (org.jetbrains.anko.support.v4, not served by any
 * registry here): fragment arguments from key-value pairs.
 */
package org.jetbrains.anko.support.v4

import android.support.v4.app.Fragment
import org.jetbrains.anko.bundleOf

/** Sets the pairs (typed as in bundleOf) as this fragment's arguments and returns it. */
fun <T : Fragment> T.withArguments(vararg params: Pair<String, Any?>): T {
    arguments = bundleOf(*params)
    return this
}
