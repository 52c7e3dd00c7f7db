/*
 * Replaces the game board with an end-of-level result screen and drives the exit that follows. It
 * draws a one-pixel line in the win or loss colour, a pulse grid on a win, an image that may
 * rotate, and a scaling result label, and then starts the win or lose animation of each module
 * view. An endlessly repeating animation on the second view counts its cycles and calls
 * exitWithAds on the third one, so when the exit happens depends on which branch built that
 * animation.
 */
package app.game;

import android.app.Activity;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.List;

import model.ModuleEventListener;
import model.ModuleView;

import app.ads.AdConfig;
import app.ads.Animations;
import app.ads.ViewUtils;
import res.ColorIds;

public abstract class ResultAnimations {
    public static void showLevelResult(GameListener listener,

                                     Activity context, AdConfig mode,
                                     RelativeLayout levelGrid, boolean isWinner,
                                     List moduleViews, ModuleEventListener moduleEventListener) {
        // Removing every child first leaves only the result views on the grid.
        levelGrid.removeAllViews();
        LinearLayout horizontalLine = new LinearLayout(context);
        horizontalLine.setBackgroundColor(context.getResources()
                .getColorStateList(isWinner ? ColorIds.WON : ColorIds.LOST)
                .getDefaultColor());
        RelativeLayout.LayoutParams params;
        params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        params.leftMargin = 0;
        params.topMargin = 0;
        // Full board width with a height of 1 turns the view into a thin strip along the top edge
        // of the grid.
        params.width = listener.getBoardWidth();
        params.height = 1;
        horizontalLine.setLayoutParams(params);
        horizontalLine.requestLayout();
        levelGrid.addView(horizontalLine);
        // The pulse grid is added only on a win and covers the whole board.
        if (isWinner) {
            Animations.addPulseGrid(context, levelGrid, listener.getBoardWidth(),
                    listener.getBoardHeight());
        }

        LinearLayout image;
        // Both branches below share this listener. onAnimationRepeat fires at the end of each
        // cycle, so the exit comes after three full cycles. onAnimationEnd does nothing, since an
        // infinite repeat does not end by itself. onAnimationStart resets the count, so a
        // restarted animation counts from zero again.
        android.view.animation.Animation.AnimationListener exitListener =
                new android.view.animation.Animation.AnimationListener() {
                    private int repeats;
                    @Override
                    public void onAnimationStart(Animation animation) {
                        repeats = 0;
                    }
                    @Override
                    public void onAnimationEnd(Animation animation) {}
                    @Override
                    public void onAnimationRepeat(Animation animation) {
                        if (++repeats == 3) {
                            listener.exitWithAds();
                        }
                    }
                };
        // With personalized consent a visible image spins half a turn about its centre in each
        // one-second cycle, so the exit comes after about three seconds.
        if (mode.getConsent().isPersonalized()) {
            image = new LinearLayout(context);
            image.setBackgroundResource(ViewUtils.getDrawableId(context,
                    isWinner ? "imagen_aspas_verde" : "imagen_aspas_rojo"));
            RotateAnimation animation = new RotateAnimation(
                    0, 180, Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            animation.setDuration(1000);
            animation.setFillAfter(true);
            animation.setRepeatCount(Animation.INFINITE);
            animation.setAnimationListener(exitListener);
            image.setAnimation(animation);
            int size = listener.getBoardHeight();
            // The image is a square as tall as the board and centred across it; a 900 by 600 board
            // gives size 600 and left margin (900 − 600)/2 = 150.
            int leftMargin = (listener.getBoardWidth() - size)/2;
            params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
            params.leftMargin = leftMargin;
            params.topMargin = 0;
            params.width = size;
            params.height = size;
            image.setLayoutParams(params);
            image.requestLayout();
        }
        else {
            // Without personalized consent the view has no background and rotates from 0 to 0
            // degrees, so nothing moves. Its two-second cycles only time the exit, which comes
            // after about six seconds.
            image = new LinearLayout(context);
            RotateAnimation animation = new RotateAnimation(
                    0, 0, Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 0f);
            animation.setDuration(2000);
            animation.setFillAfter(true);
            animation.setRepeatCount(Animation.INFINITE);
            animation.setAnimationListener(exitListener);
            image.setAnimation(animation);
        }
        levelGrid.addView(image);
        LinearLayout levelResult = new LinearLayout(context);
        LinearLayout labels= new LinearLayout(context);
        labels.setBackgroundResource(ViewUtils.getDrawableId(context,
                isWinner ? "imagen_texto_nivel_superado" :
                        "imagen_texto_nivel_no_superado"));
        // The label spans two thirds of the board width, centred, 25 pixels from the top and a
        // fifth of the board high; a width of 900 gives a width of 600 and a left margin of 150.
        int leftMargin = (listener.getBoardWidth() - listener.getBoardWidth()*2/3)/2;
        params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        params.leftMargin = leftMargin; params.topMargin = 25;
        params.width = listener.getBoardWidth()*2/3;
        params.height = listener.getBoardHeight()/5;
        labels.setLayoutParams(params);
        // Over four seconds the label shrinks across from 110% to 100% and grows downward from
        // 100% to 125%, pivoting on its bottom-right corner, and it keeps the final size.
        ScaleAnimation animation2 = new ScaleAnimation(1.10f, 1, 1, 1.25f,
                Animation.RELATIVE_TO_SELF, 1f,
                Animation.RELATIVE_TO_SELF, 1f);
        animation2.setFillAfter(true);
        animation2.setDuration(4000);
        labels.setAnimation(animation2);
        labels.requestLayout();
        levelGrid.addView(labels);

        // levelResult has no content or layout params and reuses the label's animation object.
        levelResult.setAnimation(animation2);
        levelResult.requestLayout();
        levelGrid.addView(levelResult);

        // Every non-null module is first set up with the outcome, 10000 and the ads-allowed flag
        // from consent; null entries in the list are skipped.
        for (int i = 0; i < moduleViews.size(); i++) {
            if (moduleViews.get(i) != null) {
                ModuleView module = (ModuleView) moduleViews.get(i);
                boolean collect = mode.getConsent().isAdsAllowed();
                if (isWinner) {
                    module.animateWin(10000, collect);
                } else {
                    module.animateLose(10000, collect);
                }
            }
        }
        // A second pass starts the animations, so that every module has been set up before any of
        // them runs.
        for (int i = 0; i < moduleViews.size(); i++) {
            if (moduleViews.get(i) != null) {
                ((ModuleView) moduleViews.get(i)).runAnimations();
            }
        }
    }
}
