/*
 * Shows one feature screen inside a single activity. The router fills tabType and templateName
 * from the launching intent. initData then matches tabType against fixed keys, builds the matching
 * fragment and places it in the container view. Only the template-category branch passes
 * templateName on, as a fragment argument. An unmatched tabType leaves the container empty, while
 * the back button still closes the activity.
 */
package com.eltaria.aiface.activity

import android.os.Bundle
import android.view.LayoutInflater
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.blizzard.tool.base.activity.AbstractActivity
import com.eltaria.aiface.R
import com.eltaria.aiface.databinding.ActivityFragmentContainerBinding
import com.eltaria.aiface.fragment.BeautyFragment
import com.eltaria.aiface.fragment.ChangeAgeFragment
import com.eltaria.aiface.fragment.ChangeHairFragment
import com.eltaria.aiface.fragment.FixPictureFragment
import com.eltaria.aiface.fragment.TemplateCategoryFragment
import kotlin.jvm.JvmField
import unnamed.StatusBarUtils
import unnamed.StringDecoder

/**
 * Hosts the feature fragment picked by [tabType].
 */
@Route(path = "/aiface/FragmentContainerActivity")
class FragmentContainerActivity : AbstractActivity<ActivityFragmentContainerBinding>() {

    @JvmField
    @Autowired
    var tabType:String = StringDecoder.decode("")

    @JvmField
    @Autowired
    var templateName:String = ""


    override fun initData() {
        // Strings are compared by equality and the first matching branch wins, so a key equal to
        // an earlier one could never select its own fragment.
        val fragment = when(tabType){
            StringDecoder.decode("") ->{
                StringDecoder.decode("")
                "${StringDecoder.decode("")}${templateName}"
                // The category fragment reads templateName from its arguments bundle rather than
                // from this activity.
                TemplateCategoryFragment().apply {
                    arguments = Bundle().apply {
                        putString(StringDecoder.decode(""), templateName )
                    }
                }
            }
            StringDecoder.decode("") ->ChangeHairFragment ()
            StringDecoder.decode("") ->ChangeAgeFragment()
            StringDecoder.decode("") -> BeautyFragment()
            StringDecoder.decode("") -> FixPictureFragment()
            else ->null
        }

        fragment?.let {
            // replace drops whatever fragment already sits in fl_container;
            // commitAllowingStateLoss lets the commit go through even after the activity state has
            // been saved.
            supportFragmentManager.beginTransaction().replace(R.id.fl_container, it).commitAllowingStateLoss()
        }

        binding.backButton.setOnClickListener {
            finish()
        }
    }

    override fun initView() {
        StatusBarUtils.setLightStatusBar(this,false)
    }

    override fun inflateBinding(inflater: LayoutInflater): ActivityFragmentContainerBinding {
        return ActivityFragmentContainerBinding.inflate(inflater)
    }

    companion object

}
