/*
 * Immutable width and height pair. One constructor swaps the axes for rotated content, and the
 * helpers return new scaled or divided copies.
 */
package unnamed;

public class Dimensions {

    public final int width;
    public final int height;

    public Dimensions(final int width, final int height) {
        this.width = width;
        this.height = height;
    }

    public Dimensions(final int width, final int height, final int rotation) {
        // 0, 180 and -180 keep the axes. Any other remainder, such as 90 or 270, swaps them:
        // (1920, 1080, 90) gives 1080x1920.
        if (rotation % 180 == 0) {
            this.width = width;
            this.height = height;
        } else {
            this.width = height;
            this.height = width;
        }
    }

    public Dimensions scale(final float factor) {
        // The cast truncates toward zero: 101 wide scaled by 0.5 gives 50.
        return new Dimensions((int) (width * factor), (int) (height * factor));
    }

    public Dimensions divide(final int parts) {
        // Integer division truncates: 7 parts of 100 gives 14. A parts value of 0 throws
        // ArithmeticException.
        return new Dimensions(width / parts, height / parts);
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    @Override
    public String toString() {
        return new StringBuilder()
                .append(width)
                .append("x")
                .append(height)
                .toString();
    }
}
