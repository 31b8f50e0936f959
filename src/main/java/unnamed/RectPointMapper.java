package unnamed;

import android.graphics.PointF;
import android.graphics.RectF;

import androidx.annotation.NonNull;

public interface RectPointMapper<T> {

    /**
     * 映射一个点
     *
     * @param sourcePoint 源点
     * @return 映射后的点
     */
    @NonNull
    PointF mapPoint(@NonNull PointF sourcePoint);

    /**
     * 把RectF映射为目标类型的实例。
     *
     * @param sourceRect 源RectF
     * @param type 类型
     * @return 映射结果
     */
    @NonNull
    T mapRect(@NonNull RectF sourceRect, int type);

}
