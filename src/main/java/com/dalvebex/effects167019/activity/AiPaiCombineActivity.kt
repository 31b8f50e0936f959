/*
 * Builds a composite picture by drawing the image from the companion imageUri onto one of six
 * template backgrounds, then lets the user save the result. initData fills the template list and
 * picks an entry using the routed type index. It then loads both bitmaps in a coroutine, combines
 * them, and hands the view update to another scope. The download button asks for storage
 * permission and writes resultBitmap only after it is granted. imageUri is never assigned in this
 * class, so it must be set elsewhere before this screen opens.
 */
package com.dalvebex.effects167019.activity

import android.graphics.Bitmap
import android.net.Uri
import android.view.LayoutInflater
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.blizzard.tool.base.activity.AbstractActivity
import com.dalvebex.effects167019.R
import com.dalvebex.effects167019.databinding.AipaiActivityCombineBinding
import unnamed.AppDispatchers
import unnamed.CoroutineLauncher
import unnamed.ImageCombiner
import unnamed.ImageLoader
import unnamed.ImageSaver
import unnamed.PermissionHelper2
import unnamed.StatusBarUtils

@Route(path = "/167019/CombineActivity")
class AiPaiCombineActivity : AbstractActivity<AipaiActivityCombineBinding>() {

    /**
     * Set by the generated injector from the "type" extra and used only as an index into mParams.
     */
    @Autowired
    @JvmField
    var type = 0

    /**
     * Holds templates in the order initTemplates adds them, so index 0 through 5 match the markers
     * //1 through //6.
     */
    val mParams = ArrayList<TemplateParams>()
    /**
     * Assigned on the coroutine once combining finishes and read by the view update and
     * saveBitmap; it stays null until then.
     */
    var resultBitmap: Bitmap? = null

    override fun initData() {
        // This must run before the lookup below, because the lookup indexes the list this call
        // fills.
        initTemplates()
        val params: TemplateParams
        // An out-of-range type falls back to the first template: type 7 or -1 gives mParams[0],
        // while type 3 gives the fourth entry.
        if (mParams.indices.contains(type)) {
            params = mParams[type]
        } else {
            params = mParams[0]
        }

        // load both images off the main thread, combine them, then show the result on the main thread
        CoroutineLauncher.launch(lifecycleScope, context = AppDispatchers.Default) {

            // submit().get() blocks the calling thread until the bitmap is ready, and the two
            // loads run one after the other.
            val foregroundBitmap = ImageLoader.with(this@AiPaiCombineActivity)
                .asBitmap()
                .load(imageUri)
                .submit()
                .get()

            val backgroundBitmap = ImageLoader.with(this@AiPaiCombineActivity)
                .asBitmap()
                .load(params.url)
                .submit()
                .get()

            // Takes the background template first and the user image second, with size and offsets
            // from the chosen template. For example, template 1 passes the pixel values of 328 and
            // 443 dp plus offsets of 75 and 174 dp.
            resultBitmap = ImageCombiner.combine(
                backgroundBitmap,
                foregroundBitmap,
                width = params.width,
                height = params.height,
                offsetX = params.offsetX,
                offsetY = params.offsetY,
                recycle = false
            )

            // resultBitmap is read inside the posted block, so the view shows whatever the field
            // holds when the block runs.
            CoroutineLauncher.runOn(AppDispatchers.getApplicationScope()) {
                binding.ivImg.setImageBitmap(resultBitmap)
            }
        }
    }

    /**
     * Each entry holds the background URL, then width and height as Int pixels and X and Y offsets
     * as Float. All come from dp resources, so they scale with screen density.
     */
    private fun initTemplates() {
        with(mParams) {
            //1
            add(
                TemplateParams(
                    "https://static.example/web_static_assets/androidApp/167019/rc-upload-1713941063309-8/aipai_tempate_1.png",
                    resources.getDimensionPixelOffset(R.dimen.base_dp_328),
                    resources.getDimensionPixelOffset(R.dimen.base_dp_443),
                    resources.getDimensionPixelOffset(R.dimen.base_dp_75).toFloat(),
                    resources.getDimensionPixelOffset(R.dimen.base_dp_174).toFloat(),
                )
            )
            //2
            add(
                TemplateParams(
                    "https://static.example/web_static_assets/androidApp/167019/rc-upload-1713941063309-3/aipai_tempate_2.png",
                    resources.getDimensionPixelOffset(R.dimen.base_dp_190),
                    resources.getDimensionPixelOffset(R.dimen.base_dp_295),
                    resources.getDimensionPixelOffset(R.dimen.base_dp_70).toFloat(),
                    resources.getDimensionPixelOffset(R.dimen.base_dp_343).toFloat(),
                )
            )
            //3
            add(
                TemplateParams(
                    "https://static.example/web_static_assets/androidApp/167019/rc-upload-1713941063309-7/aipai_tempate_3.png",
                    resources.getDimensionPixelOffset(R.dimen.base_dp_275),
                    resources.getDimensionPixelOffset(R.dimen.base_dp_395),
                    resources.getDimensionPixelOffset(R.dimen.base_dp_75).toFloat(),
                    resources.getDimensionPixelOffset(R.dimen.base_dp_213).toFloat(),
                )
            )
            //4
            add(
                TemplateParams(
                    "https://static.example/web_static_assets/androidApp/167019/rc-upload-1713941063309-4/aipai_tempate_4.png",
                    resources.getDimensionPixelOffset(R.dimen.base_dp_305),
                    resources.getDimensionPixelOffset(R.dimen.base_dp_428),
                    resources.getDimensionPixelOffset(R.dimen.base_dp_90).toFloat(),
                    resources.getDimensionPixelOffset(R.dimen.base_dp_257).toFloat(),
                )
            )
            //5
            add(
                TemplateParams(
                    "https://static.example/web_static_assets/androidApp/167019/rc-upload-1713941063309-5/aipai_tempate_5.png",
                    resources.getDimensionPixelOffset(R.dimen.base_dp_334),
                    resources.getDimensionPixelOffset(R.dimen.base_dp_535),
                    resources.getDimensionPixelOffset(R.dimen.base_dp_32).toFloat(),
                    resources.getDimensionPixelOffset(R.dimen.base_dp_142).toFloat(),
                )
            )
            //6
            add(
                TemplateParams(
                    "https://static.example/web_static_assets/androidApp/167019/rc-upload-1713941063309-6/aipai_tempate_6.png",
                    resources.getDimensionPixelOffset(R.dimen.base_dp_424),
                    resources.getDimensionPixelOffset(R.dimen.base_dp_308),
                    resources.getDimensionPixelOffset(R.dimen.base_dp_28).toFloat(),
                    resources.getDimensionPixelOffset(R.dimen.base_dp_178).toFloat(),
                )
            )

        }
    }

    override fun initView() {
        StatusBarUtils.setLightStatusBar(this, false)

        binding.ivBack.setOnClickListener {
            finish()
        }

        binding.tvDownload.setOnClickListener {
            // Disables the button for one second so rapid taps don't stack permission requests;
            // the re-enable is posted on the view itself.
            it.isClickable = false
            requestStoragePermission()
            it.postDelayed({
                it.isClickable = true
            }, 1000L)
        }

        // Reselect behaves exactly like back: it only finishes this activity.
        binding.tvReselect.setOnClickListener {
            finish()
        }
    }

    override fun inflateBinding(inflater: LayoutInflater): AipaiActivityCombineBinding {
        return AipaiActivityCombineBinding.inflate(inflater)
    }

    private fun requestStoragePermission() {
        // Passes HTML tip text and a string key; saving happens only in onGranted, so nothing here
        // handles a denial.
        PermissionHelper2.requestWithTipAndDialog(
            this,
            "<b>存储权限使用说明</b><br>用于存储图片到相册",
            "shengxin_storage_permission",
            object : PermissionHelper2.PermissionCallback2() {
                override fun onGranted() {
                    // Keeps the base callback's handling before saving.
                    super.onGranted()
                    saveBitmap()
                }
            })
    }

    private fun saveBitmap() {
        // A null value means combining hasn't finished, for example when download is tapped while
        // the images are still loading.
        if (resultBitmap == null) {
            Toast.makeText(this, "未知错误", Toast.LENGTH_SHORT).show()
            return
        }
        // The !! relies on the null check just above. save returns a Boolean, which picks the
        // toast shown.
        val isSuccess = ImageSaver.save(this, resultBitmap!!)
        if (isSuccess) {
            Toast.makeText(this, "下载成功", Toast.LENGTH_SHORT).show()
        } else {
            Toast.makeText(this, "下载失败", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Plain holder rather than a data class, so it has no generated equals or copy. The offsets
     * are Float because that is how they are passed to the combiner.
     */
    class TemplateParams(
        val url: String,
        val width: Int,
        val height: Int,
        val offsetX: Float,
        val offsetY: Float,
    )

    companion object {
        /**
         * A static shared by all instances that outlives any single activity; this class only
         * reads it as the foreground source.
         */
        var imageUri: Uri? = null
    }
}
