/*
 * Receives a numeric update made of a position, a double value and a timestamp.
 */
package unnamed;

public interface NumericCallback  {
   void onUpdate(int position, double val, long timestamp);
}
