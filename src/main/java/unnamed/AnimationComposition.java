/*
 * Holds the parsed data of one animation: canvas bounds, frame range and rate, top-level and
 * precomposition layers, fonts, glyphs, images and named markers. Apart from the tracker and the
 * warning set, every field is null until init supplies it. The getters and lookups therefore
 * return null or throw NullPointerException if called before init. The remaining members are
 * counters and flags gathered during loading and drawing.
 */
package unnamed;

import android.graphics.Rect;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.collection.LongSparseArray;
import androidx.collection.SparseArrayCompat;

import com.airbnb.lottie.model.layer.Layer;

import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class AnimationComposition {
  public final PerformanceTracker performanceTracker = new PerformanceTracker();
  public final HashSet<String> warnings = new HashSet<>();
  public Map<String, FontAsset> fonts;
  public Map<String, List<Layer>> precompLayers;
  /**
   * Map of layer ids to Layers.
   */
  public LongSparseArray<Layer> layersById;
  /**
   * Top-level layers in the order given to init; toString walks this list.
   */
  public List<Layer> layers;
  public SparseArrayCompat<FontCharacter> characters;
  public Map<String, ImageAsset> images;
  public float startFrame;
  public float endFrame;
  public float frameRate;
  public Rect bounds;
  public List<TextLine> markers;
  public boolean performanceTrackingEnabled;
  /**
   * Running total raised by addDrawCount; nothing in this class resets it.
   */
  public int drawCount = 0;

  @RestrictTo(RestrictTo.Scope.LIBRARY)
  public void init(Rect bounds, float startFrame, float endFrame, float frameRate, List<Layer> layers,
      LongSparseArray<Layer> layerMap, Map<String, List<Layer>> precompLayers,
      Map<String, FontAsset> fonts, SparseArrayCompat<FontCharacter> characters,
      Map<String, ImageAsset> images, List<TextLine> markers) {
    // init keeps the references it is given rather than copying them, so later changes to those
    // collections show up here.
    this.bounds = bounds;
    this.startFrame = startFrame;
    this.endFrame = endFrame;
    this.frameRate = frameRate;
    this.layers = layers;
    this.layersById = layerMap;
    this.precompLayers = precompLayers;
    this.fonts = fonts;
    this.characters = characters;
    this.images = images;
    this.markers = markers;
  }

  public PerformanceTracker getPerformanceTracker() {
    return performanceTracker;
  }

  @RestrictTo(RestrictTo.Scope.LIBRARY)
  public void addWarning(String warning) {
    // Every call logs the warning, but the set stores each distinct text only once, so repeated
    // warnings do not grow it.
    AnimationLogger.warning(warning);
    warnings.add(warning);
  }

  public Rect getBounds() {
    return bounds;
  }

  @RestrictTo(RestrictTo.Scope.LIBRARY)
  public float getStartFrame() {
    return startFrame;
  }

  @RestrictTo(RestrictTo.Scope.LIBRARY)
  public float getEndFrame() {
    return endFrame;
  }

  public float getFrameRate() {
    return frameRate;
  }

  public List<Layer> getLayers() {
    return layers;
  }

  @Nullable
  @RestrictTo(RestrictTo.Scope.LIBRARY)
  public List<Layer> getPrecompLayers(String refId) {
    // Returns null for an unknown refId.
    return precompLayers.get(refId);
  }

  @Nullable
  public TextLine getMarker(String markerName) {
    // Scans the list in order and returns the first matching marker; with duplicate names the
    // earliest wins, and null means no match.
    int size = markers.size();
    for (int i = 0; i < size; i++) {
      TextLine marker = markers.get(i);
      if (marker.matchesIgnoringLineEnd(markerName)) {
        return marker;
      }
    }
    return null;
  }

  public Map<String, FontAsset> getFonts() {
    return fonts;
  }

  public SparseArrayCompat<FontCharacter> getCharacters() {
    return characters;
  }

  public float getDurationFrames() {
    // The duration is not clamped, so an endFrame below startFrame gives a negative result.
    return endFrame - startFrame;
  }

  public float getDurationMs() {
    // The cast to long truncates to whole milliseconds before the value widens back to float: 100
    // frames at 30 fps is 3333.33 ms, returned as 3333.0. With a frameRate of zero the division is
    // infinite, which the cast clamps to Long.MAX_VALUE; with zero frames it is NaN, which casts
    // to 0.
    return (long) ((getDurationFrames() / frameRate) * 1000);
  }

  @Override public String toString() {
    StringBuilder sb = new StringBuilder("LottieComposition:\n");
    for (Layer layer : layers) {
      sb.append(layer.toString("\t"));
    }
    return sb.toString();
  }

  @RestrictTo(RestrictTo.Scope.LIBRARY)
  public void setPerformanceTrackingEnabled(boolean enabled) {
    // This flag is separate from the tracker's own enabled state, which setTrackerEnabled
    // controls.
    performanceTrackingEnabled = enabled;
  }

  @RestrictTo(RestrictTo.Scope.LIBRARY)
  public boolean isPerformanceTrackingEnabled() {
    return performanceTrackingEnabled;
  }

  @RestrictTo(RestrictTo.Scope.LIBRARY)
  public Layer getLayerById(long id) {
    // Returns null when no layer has that id.
    return layersById.get(id);
  }

  public void setTrackerEnabled(boolean trackerEnabled) {
    performanceTracker.setEnabled(trackerEnabled);
  }

  public Map<String, ImageAsset> getImages() {
    return images;
  }

  @RestrictTo(RestrictTo.Scope.LIBRARY)
  public void addDrawCount(int count) {
    drawCount += count;
  }

  @RestrictTo(RestrictTo.Scope.LIBRARY)
  public int getDrawCount() {
    return drawCount;
  }
}
