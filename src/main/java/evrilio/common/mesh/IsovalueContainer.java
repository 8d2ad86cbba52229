package evrilio.common.mesh;

import java.awt.Color;

import evrilio.common.GradientManager;
import evrilio.common.Tools;

/**
 * Contract imposed to any valued container that wants to display isovalue
 * colors on its representation.
 */

public interface IsovalueContainer {

  /**
   * Transparency level used to display the isovalue triangles. 255 is opaque,
   * 0 is full transparent.
   */

  public static final int TRANSPARENCY_VALUE = 200;

  /**
   * Array of colors containing the scale used in the application.
   */

  public static final Color[] GRADIENT_COLORS = {
      // Dark red for extremely low values
      new Color(127, 0, 0, TRANSPARENCY_VALUE),
      Tools.getAlphaizedColor(Color.RED, TRANSPARENCY_VALUE),
      Tools.getAlphaizedColor(Color.ORANGE, TRANSPARENCY_VALUE),
      Tools.getAlphaizedColor(Color.YELLOW, TRANSPARENCY_VALUE),
      Tools.getAlphaizedColor(Color.GREEN, TRANSPARENCY_VALUE),
      Tools.getAlphaizedColor(Color.CYAN, TRANSPARENCY_VALUE),
      Tools.getAlphaizedColor(Color.BLUE, TRANSPARENCY_VALUE),
      Tools.getAlphaizedColor(Color.BLUE, 133),
      Tools.getAlphaizedColor(Color.BLUE, 66),
      // Blue is the top color.
      Tools.getAlphaizedColor(Color.BLUE),
  };

  /**
   * Array of colors containing a very detailed rainbow scale.
   */

  public static final Color[] RAINBOW_COLORS = {
      // Dark red for extremely low values
      new Color(127, 0, 0, TRANSPARENCY_VALUE),
      new Color(159, 0, 0, TRANSPARENCY_VALUE),
      new Color(191, 0, 0, TRANSPARENCY_VALUE),
      new Color(223, 0, 0, TRANSPARENCY_VALUE),
      new Color(255, 0, 0, TRANSPARENCY_VALUE),
      new Color(255, 50, 0, TRANSPARENCY_VALUE),
      new Color(255, 100, 0, TRANSPARENCY_VALUE),
      new Color(255, 150, 0, TRANSPARENCY_VALUE),
      new Color(255, 200, 0, TRANSPARENCY_VALUE),
      new Color(255, 222, 0, TRANSPARENCY_VALUE),
      new Color(255, 255, 0, TRANSPARENCY_VALUE),
      new Color(204, 255, 0, TRANSPARENCY_VALUE),
      new Color(153, 255, 0, TRANSPARENCY_VALUE),
      new Color(102, 255, 0, TRANSPARENCY_VALUE),
      new Color(51, 255, 0, TRANSPARENCY_VALUE),
      new Color(0, 255, 0, TRANSPARENCY_VALUE),
      new Color(0, 255, 51, TRANSPARENCY_VALUE),
      new Color(0, 255, 102, TRANSPARENCY_VALUE),
      new Color(0, 255, 153, TRANSPARENCY_VALUE),
      new Color(0, 255, 204, TRANSPARENCY_VALUE),
      new Color(0, 255, 255, TRANSPARENCY_VALUE),
      new Color(0, 204, 255, TRANSPARENCY_VALUE),
      new Color(0, 153, 255, TRANSPARENCY_VALUE),
      new Color(0, 102, 255, TRANSPARENCY_VALUE),
      new Color(0, 51, 255, TRANSPARENCY_VALUE),
      // Blue with decreasing opacity for the highest values
      new Color(0, 0, 255, TRANSPARENCY_VALUE),
      new Color(0, 0, 255, 175),
      new Color(0, 0, 255, 150),
      new Color(0, 0, 255, 125),
      new Color(0, 0, 255, 100),
      new Color(0, 0, 255, 75),
      new Color(0, 0, 255, 50),
      new Color(0, 0, 255, 25),
      // Blue is the final color.
      new Color(0, 0, 255, 0),
  };

  /**
   * Returns a representation of this object in the form of an array of
   * {@link IsovalueTriangle} objects.
   */

  public IsovalueTriangle[] getIsovalueTriangles();

  /**
   * Tells whether this instance can be displayed with isovalues.
   */

  public boolean isCompatibleWithIsovalue();

  /**
   * The {@link GradientManager} object used in this particular instance.
   */

  public GradientManager getGradientManager();
}
