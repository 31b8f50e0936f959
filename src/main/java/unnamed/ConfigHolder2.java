package unnamed;

import androidx.annotation.Nullable;

public class ConfigHolder2 {
    @Nullable public final ShapeData firstValue;
    @Nullable public final ShapeData secondValue;
    @Nullable public final ColorData thirdValue;
    @Nullable public final ColorData fourthValue;

    public ConfigHolder2(@Nullable ShapeData firstValue,
                         @Nullable ShapeData secondValue,
                         @Nullable ColorData thirdValue,
                         @Nullable ColorData fourthValue
    ) {
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.thirdValue = thirdValue;
        this.fourthValue = fourthValue;
    }
}
