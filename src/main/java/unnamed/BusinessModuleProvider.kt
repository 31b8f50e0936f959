/*
 * Registers an ARouter provider under a business service path; its init ignores the context.
 */
package unnamed

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.facade.template.IProvider

@Route(path = "/business/IModuleBusinessService")
class BusinessModuleProvider : IProvider {
    override fun init(context: Context?) {}
}
