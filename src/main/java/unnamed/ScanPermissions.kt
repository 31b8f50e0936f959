package unnamed

import android.Manifest

/** The permissions the text scan needs: the camera to photograph the text, storage for the photos. */
object ScanPermissions {

    @JvmStatic
    fun getPermissions(): Array<String> =
        arrayOf(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
}
