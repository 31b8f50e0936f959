/*
 * Contract for an object that can be reset and has a width step that returns nothing.
 */
package unnamed;

public interface Measurable {
  void reset();
  void getWidth();
}
