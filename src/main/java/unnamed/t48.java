/*
 * Animates PointValue keyframes: g returns the value callback's result when it gives one,
 * otherwise a point whose x and y each come from u42.b applied to the keyframe's start and end
 * points.
 */
package unnamed;

import android.graphics.PointF;

import java.util.List;

public final class t48 extends wo4 {
  /**
   * Returned by every g call that does not use the callback and overwritten by the next one, so a
   * caller holding an earlier result sees it change.
   */
  public final PointValue reusablePoint = new PointValue();


  public t48(List keyframes) {
    super(keyframes);
  }

  /**
   * Interpolates both components linearly. Unless the value callback supplies a value,
   * the result is written into one reused instance.
   */
  @Override
  public final Object g(vo4 keyframe, float keyframeProgress) {
    // A missing start or end point throws IllegalStateException before the callback is consulted.
    if (keyframe.b == null || keyframe.c == null) {
      throw new IllegalStateException("Missing values for keyframe.");
    }

    PointValue startPoint = (PointValue) keyframe.b;
    PointValue endPoint = (PointValue) keyframe.c;

    tw2 valueCallback = this.e;
    if (valueCallback != null) {
      PointValue value = (PointValue) valueCallback.c(
          keyframe.g, keyframe.h, startPoint, endPoint, keyframeProgress,
          e(), d);
      // A null callback result falls through to interpolation.
      if (value != null) {
        return value;
      }
    }

    PointF unusedPoint = eo5.a;
    float x =
        u42.b(endPoint.x, startPoint.x, keyframeProgress, startPoint.x);
    float y =
        u42.b(endPoint.y, startPoint.y, keyframeProgress, startPoint.y);
    reusablePoint.x = x;
    reusablePoint.y = y;
    return reusablePoint;
  }
}
