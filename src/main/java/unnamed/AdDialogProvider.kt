/*
 * Declares a provider contract for showing an ad, given a context, integer type, layout name and
 * ad path.
 */
package unnamed

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider
import com.xiang.yun.common.base.common.ad.XYAdPath

/**
 * 广告服务
 */

interface AdDialogProvider: IProvider {

    fun showAd(context: Context?, type:Int, layoutXml: String?, adPath: XYAdPath?)

}
