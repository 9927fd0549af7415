package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

/** A moving coloured glow along the popup's edges; the popup sets its paint, gradient and animator. */
public final class GlowView extends View {
    public float baseAlpha;
    public Paint paint;
    public Path path;
    public Matrix matrix;
    public ValueAnimator animator;
    public LinearGradient gradient;

    public GlowView(Context context) {
        super(context);
    }

    /** The path is a frame as thick as a twentieth of the shorter side, filled even-odd. */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        float edge = Math.min(w, h) / 20f;
        path.reset();
        path.setFillType(Path.FillType.EVEN_ODD);
        path.addRect(0, 0, w, h, Path.Direction.CW);
        path.addRect(edge, edge, w - edge, h - edge, Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawPath(path, paint);
    }
}
