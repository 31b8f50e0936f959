package unnamed

import com.blankj.utilcode.util.SizeUtils

/** A size the background helpers are given as text ("8" dp), in pixels; 0 where it is no number. */
fun parse(size: String): Float = size.toFloatOrNull()?.let { SizeUtils.dp2px(it).toFloat() } ?: 0f
