/*
 * Builds a DecodeJob by passing every argument straight to its constructor in the same order, and
 * keeps no state of its own.
 */
package unnamed;

import java.util.Map;

public class DecodeJobFactory {
  public DecodeJob create(
      Object model,
      AdType adType,
      int width,
      int height,
      Map<Class<?>, Transformation<?>> transformations,
      Class<?> transformedResourceClass,
      Class<?> transcodeClass,
      LoadOptions options) {
    return new DecodeJob(
      model,
      adType,
      width,
      height,
      transformations,
      transformedResourceClass,
      transcodeClass,
      options);
  }
}
