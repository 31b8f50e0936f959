/*
 * Glide transition that cross-fades from the drawable the target currently shows to the newly
 * loaded one. It stacks both in a TransitionDrawable, starts the fade over the given duration and
 * hands the result to the target.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import com.bumptech.glide.request.transition.Transition;

public class CrossFadeTransition implements Transition<Drawable> {
    public final int duration;
    public final boolean crossFade;

    public CrossFadeTransition(int duration, boolean crossFade) {
        this.duration = duration;
        this.crossFade = crossFade;
    }

    @Override
    public boolean transition(Drawable current, Transition.ViewAdapter target) {
        Drawable previous = target.getCurrentDrawable();
        // With nothing shown yet, a transparent ColorDrawable fills the first layer, so the
        // TransitionDrawable still has two layers and the new image fades in from empty.
        if (previous == null) {
            previous = new ColorDrawable(Color.TRANSPARENT);
        }

        TransitionDrawable drawable = new TransitionDrawable(new Drawable[]{previous, current});
        drawable.setCrossFadeEnabled(crossFade);
        drawable.startTransition(duration);

        target.setDrawable(drawable);
        // Returning true tells Glide that this transition has already set the drawable on the
        // target.
        return true;
    }
}
