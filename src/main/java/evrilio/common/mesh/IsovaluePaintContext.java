package evrilio.common.mesh;

import java.awt.Color;
import java.awt.PaintContext;
import java.awt.geom.AffineTransform;
import java.awt.geom.NoninvertibleTransformException;
import java.awt.geom.Point2D;
import java.awt.image.ColorModel;
import java.awt.image.Raster;
import java.awt.image.WritableRaster;

/**
 * The {@link PaintContext} created by {@link IsovaluePaint}. Each device pixel
 * takes the color of the first triangle holding its centre, and is left
 * transparent where no triangle holds it.
 */

public class IsovaluePaintContext implements PaintContext {

  /*---------------
   * MEMBER FIELDS
   ---------------*/

  /**
   * The triangles to paint, in user space.
   */

  private final IsovalueTriangle[] triangles;

  /**
   * The transform from device space back to user space.
   */

  private final AffineTransform inverseTransform;

  /*---------------
   * CONSTRUCTORS
   ---------------*/

  /**
   * Primary constructor, taking the triangles and the transform from user
   * space to device space.
   */

  public IsovaluePaintContext(IsovalueTriangle[] triangles, AffineTransform xform) {
    this.triangles = triangles;
    try {
      inverseTransform = xform.createInverse();
    } catch (NoninvertibleTransformException e) {
      throw new IllegalArgumentException(e);
    }
  }

  /*---------------------
   * IMPLEMENTED METHODS
   ---------------------*/

  /**
   * Nothing is held that needs releasing.
   */

  @Override
  public void dispose() {
  }

  /**
   * The pixels are given in the default ARGB color model.
   */

  @Override
  public ColorModel getColorModel() {
    return ColorModel.getRGBdefault();
  }

  /**
   * Returns the colors of the given device area.
   */

  @Override
  public Raster getRaster(int x, int y, int w, int h) {
    int[] pixels = new int[w * h];
    Point2D point = new Point2D.Double();
    for (int row = 0; row < h; row++) {
      for (int column = 0; column < w; column++) {
        point.setLocation(x + column + 0.5, y + row + 0.5);
        inverseTransform.transform(point, point);
        for (IsovalueTriangle triangle : triangles) {
          Color color = triangle.getColor(point);
          if (color != null) {
            pixels[row * w + column] = color.getRGB();
            break;
          }
        }
      }
    }
    WritableRaster raster = getColorModel().createCompatibleWritableRaster(w, h);
    raster.setDataElements(0, 0, w, h, pixels);
    return raster;
  }
}
