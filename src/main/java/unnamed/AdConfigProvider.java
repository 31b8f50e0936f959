/*
 * Declares a setter and getter pair for one non-null cameraview Filter.
 */
package unnamed;

import androidx.annotation.NonNull;
import com.otaliastudios.cameraview.filter.Filter;

public interface AdConfigProvider {

    void setConfig(@NonNull Filter config);

    @NonNull
    Filter getConfig();
}
