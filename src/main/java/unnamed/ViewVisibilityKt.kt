/*
 * Non-null View shortcuts that set GONE, VISIBLE or INVISIBLE unconditionally.
 */
package unnamed

import android.view.View

fun View.hide() {
    visibility = View.GONE
}

fun View.show() {
    visibility = View.VISIBLE
}

fun View.makeInvisible() {
    visibility = View.INVISIBLE
}
