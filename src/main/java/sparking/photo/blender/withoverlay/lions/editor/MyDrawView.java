/*
 * A finger-drawing view that uses a thick round stroke. On touch down a new path starts; each move
 * extends it with a quadratic curve through midpoints, but only once the finger has moved at least
 * TOUCH_TOLERANCE pixels on either axis. Lifting the finger commits the stroke onto an offscreen
 * bitmap, which onSizeChanged creates. onDraw paints that bitmap, the stroke in progress and each
 * entry in paths, and getBitmap returns a snapshot of the whole view.
 */
package sparking.photo.blender.withoverlay.lions.editor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MyDrawView extends View {
	
	private float lastX;
	private float lastY;
	/**
	 * onDraw applies this to the paint before drawing each listed path, overriding the
	 * anti-aliasing the constructor turned on.
	 */
	private boolean antiAlias = false;
  public Bitmap bitmap;
  public Canvas canvas;
  public Paint bitmapPaint = new Paint(Paint.DITHER_FLAG);
  public Paint paint = new Paint();
  public Path path = new Path();
  /**
   * Each touch down adds the single shared path object itself, not a copy.
   */
  public List paths = new ArrayList();
  /**
   * Minimum movement in pixels, on either axis, before a move extends the path.
   */
  private static final float TOUCH_TOLERANCE = 4;
  
  public MyDrawView(Context context, AttributeSet paramAttributeSet)
  {
    super(context, paramAttributeSet);
    this.paint.setAntiAlias(true);
    this.paint.setDither(true);
    this.paint.setStyle(Paint.Style.STROKE);
    this.paint.setStrokeJoin(Paint.Join.ROUND);
    this.paint.setStrokeCap(Paint.Cap.ROUND);
    this.paint.setStrokeWidth(30F);
  }

  private void touchStart(float x, float y) {
      path.reset();
      path.moveTo(x, y);
      lastX = x;
      lastY = y;
  }

      private void touchMove(float x, float y) {
      float dx = Math.abs(x - lastX);
      float dy = Math.abs(y - lastY);
      if (dx >= TOUCH_TOLERANCE|| dy >= TOUCH_TOLERANCE) {
          // Uses the previous point as the control point and the midpoint as the end, which
          // smooths the stroke. Example: last point (10,10), new point (20,14): dx is 10, which is
          // at least 4, so the curve ends at (15,12).
          path.quadTo(lastX, lastY, (x + lastX)/2, (y + lastY) / 2);
          lastX = x;
          lastY = y;
      }
  }
  
 
  private void touchUp()
  {
    // Ends the stroke at the last accepted point, then draws it into the bitmap through canvas,
    // which must already exist from onSizeChanged.
    this.path.lineTo(this.lastX, this.lastY);
    this.canvas.drawPath(this.path, this.paint);
    // Empties the live path once it has been copied onto the bitmap.
    this.path.reset();
  }
  
  protected void onDraw(Canvas paramCanvas)
  {
    paramCanvas.drawBitmap(this.bitmap, 0.0F, 0.0F, this.bitmapPaint);
    paramCanvas.drawPath(this.path, this.paint);
    paramCanvas.drawBitmap(this.bitmap, 0.0F, 0.0F, null);
    Iterator localIterator = this.paths.iterator();
    while (localIterator.hasNext())
    {
      Path localPath = (Path)localIterator.next();
      this.paint.setAntiAlias(this.antiAlias);
      this.paint.setStrokeWidth(30.0F);
      paramCanvas.drawPath(localPath, this.paint);
    }
  }
  
  protected void onSizeChanged(int paramInt1, int paramInt2, int paramInt3, int paramInt4)
  {
    super.onSizeChanged(paramInt1, paramInt2, paramInt3, paramInt4);
    // A new bitmap is made on every size change, so strokes already committed to the old bitmap
    // are dropped.
    this.bitmap = Bitmap.createBitmap(paramInt1, paramInt2, Bitmap.Config.ARGB_8888);
    this.canvas = new Canvas(this.bitmap);
  }
  
  public boolean onTouchEvent(MotionEvent paramMotionEvent)
  {
    float f1 = paramMotionEvent.getX();
    float f2 = paramMotionEvent.getY();
    switch (paramMotionEvent.getAction())
    {
    // Down, move and up are handled; all other actions are ignored.
    case MotionEvent.ACTION_DOWN:
      touchStart(f1, f2);
      invalidate();
      this.paths.add(this.path);
      break;
    case MotionEvent.ACTION_MOVE:
      touchMove(f1, f2);
      invalidate();
      break;
    case MotionEvent.ACTION_UP:
      touchUp();
      invalidate();
      break;
    default:
      break;
    }
    // Returning true claims the gesture, so move and up events keep arriving after down.
    return true;
  }
  
  public void refreshView()
  {
	  invalidate();
	  System.gc();
  }
  
  public Bitmap getBitmap()
  {
	 // The drawing cache has to be copied before it is disabled, because disabling it releases the
	 // cached bitmap; createBitmap makes the copy the caller gets.
	 setDrawingCacheEnabled(true);
	  buildDrawingCache();
    Bitmap localBitmap = Bitmap.createBitmap(getDrawingCache());
     setDrawingCacheEnabled(false);
    return localBitmap;
  }
}
