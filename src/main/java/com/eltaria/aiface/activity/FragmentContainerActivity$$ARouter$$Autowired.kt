/*
 * Copies extras from the launching intent into a FragmentContainerActivity's fields when the
 * router injects into it.
 */
package com.eltaria.aiface.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import unnamed.StringDecoder

class `FragmentContainerActivity$$ARouter$$Autowired` : ISyringe
{
    private var serializationService : SerializationService? = null

    override fun inject( target  : Any )
    {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
// The cast throws ClassCastException if the router passes any other object.
var  temp : FragmentContainerActivity = target  as FragmentContainerActivity
// With no extras each field keeps its current value, and getString also falls back to that value
// when the key is absent.
temp.tabType = if (null == temp.intent.extras) temp.tabType else temp.intent.extras!!.getString(StringDecoder.decode("") , temp.tabType)
temp.templateName = if (null == temp.intent.extras) temp.templateName else temp.intent.extras!!.getString(StringDecoder.decode("") , temp.templateName)
    }

}
