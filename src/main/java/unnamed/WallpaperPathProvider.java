/*
 * A camera-preview filter whose fragment shader is the library's default, adding no custom shader
 * code.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.otaliastudios.cameraview.filter.BaseFilter;

public final class WallpaperPathProvider extends BaseFilter {
    @NonNull
    @Override
    public String getFragmentShader() {
        return createDefaultFragmentShader();
    }
}
