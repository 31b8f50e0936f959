package com.calvevan.major.module.mine

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.AppUtils
import com.calvevan.major.R
import unnamed.DeviceInfo4

/** The "mine" tab: the app's name and version, this device's id, and the way to sign in. */
class MineFrag : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_mine, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        ViewCompat.requireViewById<TextView>(view, R.id.mine_app).text =
            getString(R.string.mine_app_version, getString(R.string.app_name), AppUtils.getAppVersionName())
        ViewCompat.requireViewById<TextView>(view, R.id.mine_device).text = getString(R.string.mine_device_id, DeviceInfo4.getDeviceId())
        ViewCompat.requireViewById<View>(view, R.id.mine_login).setOnClickListener {
            startActivity(Intent(requireContext(), LoginActivity::class.java))
        }
    }
}
