/*
 * Draws a shadow strip along the edge from (x, y) to points, filled with the style's three-colour
 * linear gradient.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

public final class LinearGradientShadow extends ShadowPiece{
    public final float x;

    public final Endpoints points;
    public final float y;

    public LinearGradientShadow(Endpoints points, float x, float y){
        this.points = points;
        this.x = x;
        this.y = y;
    }

    public final void draw(Matrix trans, ShadowStyle cornerShadow,
            int shadowOffset, Canvas canvas) {
        Endpoints points1 = this.points;
        // The strip is as long as the edge; e.g. from (0, 0) to (3, 4) it is 5.
        float hypotenuse = (float) Math.hypot(points1.y - this.y,
                                              points1.x - this.x);
        RectF rect = new RectF(0.0f, 0.0f, hypotenuse, 0.0f);
        Matrix matrix = this.matrix;
        // matrix is reset from trans on every draw, then preTranslate and preRotate put the
        // strip's origin at (x, y) and turn it along the edge.
        matrix.set(trans);
        matrix.preTranslate(this.x, this.y);
        matrix.preRotate(getAngle());
        // With shadowOffset 10 the rectangle spans y from -10 to 0, so it sits on one side of the
        // edge line.
        rect.bottom += (float) shadowOffset;
        rect.offset(0.0f, -shadowOffset);
        // This static array is shared and overwritten on every draw. The gradient runs from the
        // outer rim (top) to the edge (bottom), so it ends in the start colour at the shape.
        int[] colors = ShadowStyle.gradientColors;
        colors[0] = cornerShadow.endColor;
        colors[1] = cornerShadow.middleColor;
        colors[2] = cornerShadow.startColor;
        Paint paint = cornerShadow.edgePaint;
        paint.setShader(new LinearGradient(rect.left, rect.top, rect.left, rect.bottom, colors,
                ShadowStyle.gradientStops, Shader.TileMode.CLAMP));
        canvas.save();
        canvas.concat(matrix);
        canvas.drawRect(rect, paint);
        canvas.restore();
    }

   public final float getAngle() {
        Endpoints edge = this.points;
        // atan yields -90 to 90 degrees; e.g. from (0, 0) to (3, 3) the angle is 45.
        return (float) Math.toDegrees(Math.atan((edge.y - this.y) / (edge.x - this.x)));
    }
}
