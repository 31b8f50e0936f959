package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.eltaria.aiface.activity.ImageSelectorActivity

/**
 * Opens the image picker (ImageSelectorActivity) for a result and reads the picked photo's path from that result.
 * The screens call the two under many names; each points at [launch] or [handleResult].
 */
object ActivityLauncher2 {

    /** The request codes the picker is opened with. */
    private val PICKER_REQUESTS = setOf(22, 23)

    fun launch(activity: Activity, context: Context, requestCode: Int) {
        activity.startActivityForResult(Intent(context, ImageSelectorActivity::class.java), requestCode)
    }

    fun launch(fragment: Fragment, context: Context, requestCode: Int) {
        fragment.startActivityForResult(Intent(context, ImageSelectorActivity::class.java), requestCode)
    }

    /**
     * For a result of the picker: [callback] gets (true, path) for a picked photo, (false, "") when none was.
     * Results of other requests are left alone.
     */
    fun handleResult(owner: Any, context: Context, requestCode: Int, resultCode: Int, data: Intent?, callback: (Boolean, String) -> Unit) {
        if (requestCode !in PICKER_REQUESTS) return
        // the picker puts the path under its own (hidden) key
        val path = data?.getStringExtra(StringDecoder.decode("")).orEmpty()
        if (resultCode == Activity.RESULT_OK && path.isNotEmpty()) callback(true, path) else callback(false, "")
    }

    fun launchPicker(activity: Activity, context: Context, requestCode: Int) = launch(activity, context, requestCode)
    fun pickImage(activity: Activity, context: Context, requestCode: Int) = launch(activity, context, requestCode)
    fun launchForResult(activity: Activity, context: Context, requestCode: Int) = launch(activity, context, requestCode)
    fun pickPhoto(activity: Activity, context: Context, requestCode: Int) = launch(activity, context, requestCode)
    fun pickPhoto(fragment: Fragment, context: Context, requestCode: Int) = launch(fragment, context, requestCode)
    fun openPhotoPicker(fragment: Fragment, context: Context, requestCode: Int) = launch(fragment, context, requestCode)
    fun selectPhoto(fragment: Fragment, context: Context, requestCode: Int) = launch(fragment, context, requestCode)
    fun launchPhotoSelect(fragment: Fragment, context: Context, requestCode: Int) = launch(fragment, context, requestCode)
    fun startPhotoSelect(fragment: Fragment, context: Context, requestCode: Int) = launch(fragment, context, requestCode)

    fun handleActivityResult(owner: Any, context: Context, requestCode: Int, resultCode: Int, data: Intent?, callback: (Boolean, String) -> Unit) =
        handleResult(owner, context, requestCode, resultCode, data, callback)

    fun registerForActivityForResult(owner: Any, context: Context, requestCode: Int, resultCode: Int, data: Intent?, callback: (Boolean, String) -> Unit) =
        handleResult(owner, context, requestCode, resultCode, data, callback)

    fun handleResult(fragment: Fragment, context: Context, requestCode: Int, resultCode: Int, data: Intent?, callback: (Boolean, String) -> Unit) =
        handleResult(fragment as Any, context, requestCode, resultCode, data, callback)
}

typealias ActivityLauncher = ActivityLauncher2

typealias PhotoPickerHelper = ActivityLauncher2

fun startForResult(activity: Activity, requestCode: Int) = ActivityLauncher2.launch(activity, activity, requestCode)

fun handleActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?, callback: (Boolean, String) -> Unit) =
    ActivityLauncher2.handleResult(activity, activity, requestCode, resultCode, data, callback)
