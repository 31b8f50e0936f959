/*
 * Creates the camera filter named by a styled attribute, by reflection, and returns it from
 * getFilter.
 */
package unnamed;

import android.content.res.TypedArray;

import androidx.annotation.NonNull;

import com.otaliastudios.cameraview.R;
import com.otaliastudios.cameraview.filter.Filter;

public class FilterHolder {

    public Filter filter = null;

    public FilterHolder(@NonNull TypedArray a) {
        String filterClassName = a.getString(R.styleable.CameraView_cameraFilter);
        try {
            // Any failure falls back to WallpaperPathProvider, such as a missing attribute, an
            // unknown class, one without an accessible no-arg constructor, or one that is not a
            // Filter.
            filter = (Filter) Class.forName(filterClassName).newInstance();
        } catch (Exception e) {
            filter = new WallpaperPathProvider();
        }
    }

    @NonNull
    public Filter getFilter() {
        return filter;
    }

}
