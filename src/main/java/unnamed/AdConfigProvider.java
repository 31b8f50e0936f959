package unnamed;

import androidx.annotation.NonNull;

public interface AdConfigProvider {

    void setConfig(@NonNull GlFilter config);

    @NonNull
    GlFilter getConfig();
}
