package app.ads;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import res.DrawableRes;

// ============================================================
// ANIMACIONES
// ============================================================

/**
 * Colección de animaciones reutilizables para transiciones de UI.
 * Incluye: deslizamiento lateral, efecto pulso, sacudida
 * y una cuadrícula de celdas que rotan y escalan.
 */
public abstract class Animations {
    /**
     * Shared by slideIn and buildSlide, so changing it alters every later slide.
     */
    public static int duration = 400;

    /**
     * Deslizamiento lateral para entrada/salida de elementos de UI.
     *
     * @param view       Vista a animar.
     * @param offsetX    Distancia horizontal desde donde inicia (negativo = izquierda).
     */
    public static void slideIn(View view, int offsetX) {
        TranslateAnimation anim = new TranslateAnimation(offsetX, 0, 0, 0);
        anim.setDuration(duration);
        // Fill-after keeps the view at its end position once the slide finishes.
        anim.setFillAfter(true);
        view.startAnimation(anim);
    }

    /**
     * Aplica un deslizamiento lateral desde la izquierda a un View.
     *
     * @param view       Vista a animar.
     * @param offsetX    Distancia del deslizamiento hacia la izquierda.
     */
    public static void playSlide(View view, int offsetX) {
        view.startAnimation(buildSlide(offsetX));
    }

    /**
     * Cuadrícula de 5x5 celdas en posiciones aleatorias que rotan y escalan sin fin.
     *
     * @param parent     RelativeLayout sobre el que se dibuja el efecto.
     * @param width      Ancho total disponible.
     * @param height     Altura total disponible.
     */
    public static void addPulseGrid(final Activity activity,
                                    RelativeLayout parent,
                                    int width, int height) {
        // Five cells per row, 25 in all; width 1000 gives 40 px cells on a 200 px column pitch.
        int cellSize       = width / 25;
        int spacingHorz    = width / 5;
        int spacingVert    = height / 5;

        for (int col = 0; col <= 4; col++) {
            for (int row = 0; row <= 4; row++) {
                // One random duration per cell, shared by rotate and scale so both loop in step.
                int cellDuration = ViewUtils.randomInt(1500, 500);
                // Random jitter added to the cell's column and row origin.
                int randomDx   = ViewUtils.randomInt(spacingHorz, 0);
                int randomDy   = ViewUtils.randomInt(spacingVert, 0);

                RelativeLayout cell = new RelativeLayout(activity);
                cell.setBackgroundResource(DrawableRes.particle);
                // The cell is added before reading its layout params, so the parent supplies
                // RelativeLayout params for the cast below.
                parent.addView(cell);

                RelativeLayout.LayoutParams params =
                        (RelativeLayout.LayoutParams) cell.getLayoutParams();
                int leftMargin = spacingHorz * col + randomDx;
                int topMargin  = spacingVert * row + randomDy;

                params.leftMargin = leftMargin;
                params.topMargin  = topMargin;
                params.width      = cellSize;
                params.height     = cellSize;
                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT,  RelativeLayout.TRUE);
                params.addRule(RelativeLayout.ALIGN_PARENT_TOP,   RelativeLayout.TRUE);
                cell.setLayoutParams(params);
                cell.requestLayout();

                // Animación de rotación
                RotateAnimation rotate = new RotateAnimation(
                        0, 360,
                        RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                        RotateAnimation.RELATIVE_TO_SELF, 0.5f);
                rotate.setDuration(cellDuration);
                rotate.setRepeatMode(Animation.RESTART);
                rotate.setRepeatCount(Animation.INFINITE);

                // Animación de escala
                ScaleAnimation scale = new ScaleAnimation(
                        0.4f, 2.8f, 0.4f, 2.8f,
                        ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
                        ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
                scale.setDuration(cellDuration);
                scale.setRepeatMode(Animation.RESTART);
                scale.setRepeatCount(Animation.INFINITE);

                // False keeps each child's own interpolator instead of a shared one.
                AnimationSet set = new AnimationSet(false);
                set.addAnimation(rotate);
                set.addAnimation(scale);
                cell.startAnimation(set);
            }
        }
    }

    /**
     * Efecto pulso — el elemento escala desde su tamaño inicial hasta toScale.
     *
     * @param view      Vista a animar.
     * @param pulseDuration Duración de la animación (ms).
     * @param toScale   Escala final del pulso.
     * @param infinite  Si true, repite indefinidamente.
     * @param fromZero  Si true, inicia desde escala 0.
     */
    public static void pulse(View view, int pulseDuration, float toScale,
                             boolean infinite, boolean fromZero) {
        // Starting from 0 grows the view out of nothing.
        float fromScale = fromZero ? 0.0f : 1.0f;
        ScaleAnimation anim = new ScaleAnimation(
                fromScale, toScale, fromScale, toScale,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        anim.setDuration(pulseDuration);
        anim.setRepeatMode(Animation.RESTART);
        if (infinite) anim.setRepeatCount(Animation.INFINITE);
        view.startAnimation(anim);
    }

    /**
     * Sacudida rápida de rotación de ida y vuelta, sin fin.
     *
     * @param view     Vista a sacudir.
     * @param degrees  Amplitud angular en grados.
     */
    public static void wobble(View view, int degrees) {
        RotateAnimation anim = new RotateAnimation(
                -degrees, degrees,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        // 50 ms per swing; REVERSE turns each repeat into the way back.
        anim.setDuration(50);
        anim.setFillAfter(true);
        anim.setRepeatCount(Animation.INFINITE);
        anim.setRepeatMode(Animation.REVERSE);
        view.startAnimation(anim);
    }

    /**
     * Negates fromX, so a positive value means a start to the left of the final position.
     */
    public static TranslateAnimation buildSlide(int fromX) {
        TranslateAnimation anim = new TranslateAnimation(-fromX, 0, 0, 0);
        anim.setDuration(duration);
        anim.setFillAfter(true);
        return anim;
    }
}
