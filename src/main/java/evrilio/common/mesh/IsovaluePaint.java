package evrilio.common.mesh;

import java.awt.Paint;
import java.awt.PaintContext;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Transparency;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.image.ColorModel;

/**
 * This class implements the {@link Paint} interface and provides a means to
 * convert the isovalue triangles of an {@link IsovalueContainer} into colors
 * that a two-dimensional graphical component can use to render the isovalues.
 */

public class IsovaluePaint implements Paint {

  /*---------------
   * MEMBER FIELDS
   ---------------*/

  /**
   * Array containing all triangles obtained from the container prototype.
   */

  private final IsovalueTriangle[] triangles;

  /*---------------
   * CONSTRUCTORS
   ---------------*/

  /**
   * Primary constructor.
   * <p/>
   * The triangles are taken from the given container prototype once, at creation.
   */

  public IsovaluePaint(IsovalueContainer isovalueContainerPrototype) {
    // The triangles are read only once, so later changes in the container are not seen until a new
    // paint is built.
    triangles = isovalueContainerPrototype.getIsovalueTriangles();
  }

  /*---------------------
   * IMPLEMENTED METHODS
   ---------------------*/

  /**
   * Creates and returns a  context used to generate the color pattern.
   */

  @Override
  public PaintContext createContext(
      ColorModel cm,
      Rectangle deviceBounds,
      Rectangle2D userBounds,
      AffineTransform xform,
      RenderingHints hints) {

    // Only the transform reaches the context; the color model, bounds and hints are ignored. Every
    // context shares the same triangles.
    return new IsovaluePaintContext(triangles, xform);
  }

  /**
   * Retrieves the transparency mode for this class.
   */

  @Override
  public int getTransparency() {
    // Reported as translucent so that the generated pixels are blended with what lies beneath
    // instead of being treated as opaque.
    return Transparency.TRANSLUCENT;
  }
}
