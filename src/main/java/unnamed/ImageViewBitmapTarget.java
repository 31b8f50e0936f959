/*
 * Glide target that shows a loaded Bitmap in the wrapped ImageView by passing it straight to
 * setImageBitmap.
 */
package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;
import com.bumptech.glide.request.target.ImageViewTarget;

public class ImageViewBitmapTarget extends ImageViewTarget<Bitmap>
{
    public ImageViewBitmapTarget(ImageView imageView)
    {
        super(imageView);
    }

    @Override
    public void setResource(Bitmap bitmap)
    {
        view.setImageBitmap(bitmap);
    }
}
