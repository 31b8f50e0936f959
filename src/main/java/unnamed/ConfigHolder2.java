/*
 * Immutable holder for two Lottie animatable color values and two animatable float values. The
 * constructor stores its arguments unchanged as public final fields.
 */
package unnamed;

import androidx.annotation.Nullable;
import com.airbnb.lottie.model.animatable.AnimatableColorValue;
import com.airbnb.lottie.model.animatable.AnimatableFloatValue;

public class ConfigHolder2 {
    /**
     * Any of the four fields may be null, so readers must check each one before use.
     */
    @Nullable public final AnimatableColorValue firstValue;
    @Nullable public final AnimatableColorValue secondValue;
    @Nullable public final AnimatableFloatValue thirdValue;
    @Nullable public final AnimatableFloatValue fourthValue;

    public ConfigHolder2(@Nullable AnimatableColorValue firstValue,
                         @Nullable AnimatableColorValue secondValue,
                         @Nullable AnimatableFloatValue thirdValue,
                         @Nullable AnimatableFloatValue fourthValue
    ) {
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.thirdValue = thirdValue;
        this.fourthValue = fourthValue;
    }
}
