package unnamed;

import android.content.res.TypedArray;

import androidx.annotation.NonNull;

import com.otaliastudios.cameraview.R;

public class FilterHolder {

    public GlFilter filter = null;

    public FilterHolder(@NonNull TypedArray a) {
        String filterClassName = a.getString(R.styleable.CameraView_cameraFilter);
        try {
            filter = (GlFilter) Class.forName(filterClassName).newInstance();
        } catch (Exception e) {
            filter = new WallpaperPathProvider();
        }
    }

    @NonNull
    public GlFilter getFilter() {
        return filter;
    }

}
