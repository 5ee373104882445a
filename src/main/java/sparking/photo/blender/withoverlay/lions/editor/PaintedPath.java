/*
 * Pairs a Path with the Paint to draw it in; both fields are public and can be reassigned.
 */
package sparking.photo.blender.withoverlay.lions.editor;

import android.graphics.Paint;
import android.graphics.Path;

public class PaintedPath
{
	public PaintedPath(Path path, Paint paint)
	{
		this.path = path;
		this.paint = paint;
	}

	public Path path;
	public Paint paint;
}
