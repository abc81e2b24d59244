/*
 * Builds a ValueAnimator, without starting it, that interpolates in ARGB from the view's present
 * background colour to the target and writes each frame's value back to the view. The caller must
 * start it.
 */
package id.prinevik.android.youtubert.animator;

import android.animation.ValueAnimator;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Animates a view's background from its current colour to a new one.
 */
public class ColorAnimator {

    public static ValueAnimator ofBackgroundColor(View view, int color) {
        Drawable background = view.getBackground();
        // A view without a plain colour background starts from transparent.
        int currentColor = background instanceof ColorDrawable
                ? ((ColorDrawable) background).getColor() : Color.TRANSPARENT;
        ValueAnimator animator = ValueAnimator.ofArgb(currentColor, color);
        // setBackgroundColor leaves a ColorDrawable background, so a later ofBackgroundColor call
        // on the same view starts from the last animated colour.
        animator.addUpdateListener(animation -> view.setBackgroundColor((int) animation.getAnimatedValue()));
        return animator;
    }
}
