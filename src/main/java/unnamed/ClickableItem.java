/*
 * Item exposing a label, an image string and a click handler for a View.
 */
package unnamed;

import android.view.View;

public interface ClickableItem {
  String getLabel();
  String getImage();
  void onClick(View v);
}
