/*
 * Adds an ImageView.load DSL that configures an ImageApiBuilder, builds it and loads into this
 * view.
 */
package unnamed

import android.widget.ImageView
import com.blizzard.tool.image.api.ImageApiBuilder

// DSL
inline fun ImageView.load(configure: ImageApiBuilder.() -> Unit) {
	ImageApiBuilder()
			.apply(configure)
			.build()
			.into(this)
}
