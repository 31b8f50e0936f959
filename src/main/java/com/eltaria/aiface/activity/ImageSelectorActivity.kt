/*
 * Lets the user pick an image from a three-column grid or take a new photo, and returns the chosen
 * path to the caller as an OK result. The view model supplies the image list through LiveData, and
 * each new list is handed to the adapter. Tapping an item of type 1 returns its path at once. An
 * item of type 2 asks for a permission first, then opens the camera screen under request code 24.
 * That screen's answer comes back through onActivityResult, and both routes end in
 * finishWithResult.
 */
package com.eltaria.aiface.activity

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.blizzard.tool.base.activity.AbstractActivity
import com.eltaria.aiface.adapter.ImageListAdapter
import com.eltaria.aiface.databinding.ActivityImageSelectorBinding
import com.eltaria.aiface.vm.ImageSelectorViewModel
import unnamed.PermissionHelper2
import unnamed.StatusBarUtils
import unnamed.StringDecoder

class ImageSelectorActivity : AbstractActivity<ActivityImageSelectorBinding>() {

    private val viewModel: ImageSelectorViewModel by viewModels()
    /**
     * Assigned in initView; the observer in initData uses it, so reading it before initView has
     * run throws UninitializedPropertyAccessException.
     */
    private lateinit var adapter: ImageListAdapter

    override fun initData() {
        // Observing with this activity as owner ties updates to its lifecycle, so lists arriving
        // after destruction are not delivered.
        viewModel.images.observe(this  ) { images ->
            adapter.submitList(images )
        }
        viewModel.getAllImage(this)

        viewModel.loadAd(this,binding.adContainer)
    }

    override fun initView() {
        StatusBarUtils.setLightStatusBar(this , false)
        binding.backButton.setOnClickListener {
            finish()
        }

        adapter = ImageListAdapter{ item ->
            when(item.type ){
                // Type 1 items are images already on the device, so their path is returned without
                // further steps.
                1 ->{
                    finishWithResult(item.path)
                }
                2 ->{
                    PermissionHelper2.requestWithTip(this,
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        object : PermissionHelper2.PermissionCallback2() {
                            override fun onGranted() {
                                super.onGranted()
                                // 拍照
                                startActivityForResult(Intent(this@ImageSelectorActivity , CameraActivity::class.java) , 24)
                            }
                        })
                }
                else ->{
                    StringDecoder.decode("")
                    "${StringDecoder.decode("")}${item.path}"
                }
            }
        }

        // Three cells per row, laid out in a grid.
        binding.recyclerView.layoutManager = GridLayoutManager(this  , 3)
        binding.recyclerView.adapter = adapter
    }

    override fun inflateBinding(inflater: LayoutInflater): ActivityImageSelectorBinding
    =ActivityImageSelectorBinding.inflate(inflater)

    override fun onActivityResult(requestCode : Int ,  resultCode : Int ,  data :
    Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 24){
            // A cancelled capture or absent data keeps the selector open so the user can choose
            // again.
            if (null == data || resultCode != Activity.RESULT_OK)return
            // If the camera result lacks the path extra, an empty string is returned as the path.
            finishWithResult(data.extras?.getString(StringDecoder.decode(""))?:"")
        }
    }

    /**
     * Both the direct pick and the camera capture end here, so the caller reads the path under one
     * extra key.
     */
    private fun finishWithResult(imagePath: String) {
        val resultIntent = Intent().apply {
            putExtra(StringDecoder.decode(""), imagePath)
        }
        setResult(Activity.RESULT_OK, resultIntent)
        // Finishing returns the RESULT_OK intent to whichever activity started this one for a
        // result.
        finish()
    }
}
