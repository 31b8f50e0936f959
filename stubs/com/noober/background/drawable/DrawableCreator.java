package com.noober.background.drawable;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

/**
 * Stand-in for BackgroundLibrary's drawable builder (com.noober.background, on no registry), as the app calls it:
 * a rounded shape with a solid or gradient fill and a stroke, as a GradientDrawable.
 */
public class DrawableCreator {

    public static class Builder {
        private float topStart;
        private float topEnd;
        private float bottomStart;
        private float bottomEnd;
        private Integer solidColor;
        private int[] gradient;
        private float strokeWidth;
        private int strokeColor;

        public Builder setCornersRadius(float topStart, float topEnd, float bottomStart, float bottomEnd) {
            this.topStart = topStart;
            this.topEnd = topEnd;
            this.bottomStart = bottomStart;
            this.bottomEnd = bottomEnd;
            return this;
        }

        public Builder setSolidColor(int color) {
            solidColor = color;
            return this;
        }

        public Builder setGradientColor(int startColor, int endColor) {
            gradient = new int[]{startColor, endColor};
            return this;
        }

        public Builder setStrokeWidth(float width) {
            strokeWidth = width;
            return this;
        }

        public Builder setStrokeColor(int color) {
            strokeColor = color;
            return this;
        }

        public Drawable build() {
            GradientDrawable drawable = gradient != null
                    ? new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, gradient) : new GradientDrawable();
            if (solidColor != null) {
                drawable.setColor(solidColor);
            }
            drawable.setCornerRadii(new float[]{topStart, topStart, topEnd, topEnd, bottomEnd, bottomEnd, bottomStart, bottomStart});
            if (strokeWidth > 0) {
                drawable.setStroke(Math.round(strokeWidth), strokeColor);
            }
            return drawable;
        }
    }
}
