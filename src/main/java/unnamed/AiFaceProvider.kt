/*
 * ARouter provider contract exposing enabled and ready flags plus a context initialization step.
 */
package unnamed

import android.content.Context

import com.alibaba.android.arouter.facade.template.IProvider

interface AiFaceProvider : IProvider {

    val isEnabled: Boolean

    override fun init(context: Context)

    val isReady: Boolean
}
