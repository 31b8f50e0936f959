package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;

public class ImageViewBitmapTarget extends ImageTarget<Bitmap>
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
