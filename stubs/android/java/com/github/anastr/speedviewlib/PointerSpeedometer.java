// Plain stand-in for the SpeedView library's gauge (com.github.anastr:speedviewlib is not served
// here). FragmentLocationBinding inflates it and LocationFragment hands it the device's speed; it
// draws a grey arc with the speed as text. The speed is set at once (no needle animation).
package com.github.anastr.speedviewlib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class PointerSpeedometer extends View {
  private static final float MAX_SPEED = 100f;
  private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final RectF oval = new RectF();
  private float speed;

  public PointerSpeedometer(Context context) {
    this(context, null);
  }

  public PointerSpeedometer(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /** Shows this speed in km/h. */
  public void speedTo(float speed) {
    this.speed = speed;
    invalidate();
  }

  public float getSpeed() {
    return speed;
  }

  @Override
  protected void onDraw(Canvas canvas) {
    float w = getWidth(), h = getHeight(), size = Math.min(w, h), stroke = size / 12;
    oval.set((w - size) / 2 + stroke, (h - size) / 2 + stroke, (w + size) / 2 - stroke, (h + size) / 2 - stroke);
    paint.setStyle(Paint.Style.STROKE);
    paint.setStrokeWidth(stroke);
    paint.setColor(Color.LTGRAY);
    canvas.drawArc(oval, 135, 270, false, paint);
    paint.setColor(Color.DKGRAY);
    canvas.drawArc(oval, 135, 270 * Math.min(speed, MAX_SPEED) / MAX_SPEED, false, paint);
    paint.setStyle(Paint.Style.FILL);
    paint.setTextAlign(Paint.Align.CENTER);
    paint.setTextSize(size / 6);
    canvas.drawText(Math.round(speed) + " km/h", w / 2, h / 2, paint);
  }
}
