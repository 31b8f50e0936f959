/*
 * Static factories that return Guava's compact hash-based maps and sets. Two array helpers build
 * arrays whose runtime component type matches a sample array. The linked variants keep insertion
 * order.
 */
package unnamed;

import com.google.common.annotations.GwtCompatible;
import com.google.common.collect.CompactHashMap;
import com.google.common.collect.CompactHashSet;
import com.google.common.collect.CompactLinkedHashMap;
import com.google.common.collect.CompactLinkedHashSet;
import com.google.common.collect.MapMaker;

import java.lang.reflect.Array;
import java.util.Arrays;
import java.util.Map;
import java.util.Set;

@GwtCompatible(
   emulated = true
)
public final class CompactCollections {
   /**
    * The result's runtime class matches arrayType, so an Object[] source can fill a String[].
    * Arrays.copyOfRange pads with null when to exceeds the source length and throws if from > to
    * or from is out of range.
    */
   public static <T> T[] copyRange(Object[] original, int from, int to, T[] arrayType) {
      return Arrays.copyOfRange(original, from, to, (Class<? extends T[]>) arrayType.getClass());
   }

   /**
    * Delegates to a single MapMaker method and returns its result so callers can keep chaining.
    */
   public static MapMaker configureMaker(MapMaker mapMaker) {
      return mapMaker.邏墉剽椞纚();
   }

   /**
    * expectedSize presizes storage so that many entries fit without resizing.
    */
   public static <K, V> Map<K, V> newLinkedHashMap(int expectedSize) {
      return CompactLinkedHashMap.createWithExpectedSize(expectedSize);
   }

   public static <E> Set<E> newLinkedHashSet(int expectedSize) {
      return CompactLinkedHashSet.createWithExpectedSize(expectedSize);
   }

   public static <E> Set<E> newHashSet(int expectedSize) {
      return CompactHashSet.createWithExpectedSize(expectedSize);
   }

   public static <K, V> Map<K, V> newHashMap(int expectedSize) {
      return CompactHashMap.createWithExpectedSize(expectedSize);
   }

   public static <K, V> Map<K, V> newEmptyHashMap() {
      return CompactHashMap.create();
   }

   public static <E> Set<E> newEmptyHashSet() {
      return CompactHashSet.create();
   }

   /**
    * Only reference's component type is used, not its contents. A String[] reference and length 3
    * yield a new String[3] of nulls.
    */
   public static <T> T[] newArray(T[] reference, int length) {
      Class<?> type = reference.getClass().getComponentType();
      return (T[])(Array.newInstance(type, length));
   }
}
