/*
 * Classifies content URIs from the media authority as image or video by their path segments. Also
 * checks whether a size fits a thumbnail bound.
 */
package unnamed;

import android.net.Uri;

public final class MediaUriUtil {
   public static boolean isMediaImage(Uri uri) {
      // Any media URI without a "video" segment counts as an image.
      return isMediaUri(uri) && !isVideoPath(uri);
   }

   public static boolean isValidThumbnailSize(int width, int height) {
      // Integer.MIN_VALUE in either dimension fails. For example, 512x384 passes and 513x100
      // fails, while zero or other negatives pass.
      return width != Integer.MIN_VALUE && height != Integer.MIN_VALUE && width <= 512 && height <= 384;
   }

   public static boolean isVideoPath(Uri mediaUri) {
      // "video" must be a whole segment, so "videos" does not match. Callers check isMediaUri
      // first, which keeps null out of this call.
      return mediaUri.getPathSegments().contains("video");
   }

   public static boolean isMediaVideo(Uri mediaUri) {
      return isMediaUri(mediaUri) && isVideoPath(mediaUri);
   }

   public static boolean isMediaUri(Uri mediaUri) {
      // A null URI yields false, so it is neither image nor video.
      return mediaUri != null && "content".equals(mediaUri.getScheme()) && "media".equals(mediaUri.getAuthority());
   }
}
