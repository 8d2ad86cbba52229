/*
 * Paints a 10 by 10 square whose value equals its x coordinate through IsovaluePaint and checks
 * pixel colors against the gradient bands. It does this both at identity and under a scale, and
 * also checks GradientManager's clamping at the ends of its range. A device pixel is sampled at
 * its centre, so column x reads value x + 0.5 and lands in band x.
 */
package evrilio.common.mesh;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Point2D;
import java.awt.image.BufferedImage;

import org.junit.jupiter.api.Test;

import evrilio.common.GradientManager;

class IsovaluePaintTest {

  /**
   * A 10 by 10 square of two triangles whose value is its x coordinate, from 0 to 10, so that
   * each unit of x is one band of the ten gradient colors.
   */
  private static IsovalueContainer square() {
    GradientManager gradientManager =
        new GradientManager(IsovalueContainer.GRADIENT_COLORS, 0, 10);
    Point2D a = new Point2D.Double(0, 0), b = new Point2D.Double(10, 0);
    Point2D c = new Point2D.Double(10, 10), d = new Point2D.Double(0, 10);
    IsovalueTriangle[] triangles = {
        new IsovalueTriangle(new Point2D[] {a, b, c}, new double[] {0, 10, 10}, gradientManager),
        new IsovalueTriangle(new Point2D[] {a, c, d}, new double[] {0, 10, 0}, gradientManager)};
    return new IsovalueContainer() {
      @Override
      public IsovalueTriangle[] getIsovalueTriangles() {
        return triangles;
      }

      @Override
      public boolean isCompatibleWithIsovalue() {
        return true;
      }

      @Override
      public GradientManager getGradientManager() {
        return gradientManager;
      }
    };
  }

  /**
   * Fills a width by height image through the paint of the square, at the given scale.
   */
  private static BufferedImage paint(int width, int height, double scale) {
    BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
    Graphics2D graphics = image.createGraphics();
    // Src writes the paint's pixels as they are, so colors, alpha included, can be compared
    // exactly.
    graphics.setComposite(AlphaComposite.Src);
    // The scale becomes part of the transform handed to the paint context, which inverts it to map
    // each device pixel back into the square.
    graphics.scale(scale, scale);
    graphics.setPaint(new IsovaluePaint(square()));
    graphics.fillRect(0, 0, width, height);
    graphics.dispose();
    return image;
  }

  @Test
  void pixelsUnderTheTrianglesTakeTheirBandColorAndTheRestStaysTransparent() {
    // Columns 10 and 11 lie outside the 10-wide square, so no triangle holds them.
    BufferedImage image = paint(12, 10, 1);
    for (int y = 0; y < 10; y++) {
      for (int x = 0; x < 9; x++) {
        assertEquals(IsovalueContainer.GRADIENT_COLORS[x].getRGB(), image.getRGB(x, y));
      }
      // The top color is transparent, like the pixels that no triangle holds.
      for (int x = 9; x < 12; x++) {
        assertEquals(0, image.getRGB(x, y) >>> 24);
      }
    }
  }

  @Test
  void devicePixelsAreTakenBackThroughTheTransform() {
    // At scale 2, device pixel 1,19 samples user point 0.75,9.75, giving band 0; 6,0 samples
    // 3.25,0.25, band 3; 17,10 samples 8.75,5.25, band 8.
    BufferedImage image = paint(20, 20, 2);
    assertEquals(IsovalueContainer.GRADIENT_COLORS[0].getRGB(), image.getRGB(1, 19));
    assertEquals(IsovalueContainer.GRADIENT_COLORS[3].getRGB(), image.getRGB(6, 0));
    assertEquals(IsovalueContainer.GRADIENT_COLORS[8].getRGB(), image.getRGB(17, 10));
  }

  @Test
  void valuesOutsideTheRangeTakeTheEndColors() {
    GradientManager gradientManager = new GradientManager(IsovalueContainer.RAINBOW_COLORS, 1, 2);
    Color[] colors = IsovalueContainer.RAINBOW_COLORS;
    // Over the range 1 to 2, -5 gives a negative band clamped to 0; 1.5 gives 0.5 * length,
    // truncated like length / 2; 2 and 7 give length or more, clamped to the last index.
    assertEquals(colors[0], gradientManager.getColor(-5));
    assertEquals(colors[colors.length / 2], gradientManager.getColor(1.5));
    assertEquals(colors[colors.length - 1], gradientManager.getColor(2));
    assertEquals(colors[colors.length - 1], gradientManager.getColor(7));
  }
}
