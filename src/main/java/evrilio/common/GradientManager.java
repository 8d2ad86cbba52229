package evrilio.common;

import java.awt.Color;

/**
 * Gives the color of a value on a color scale spread between a minimum and a
 * maximum value.
 * <p/>
 * The range is cut into as many equal bands as the scale has colors. Values
 * below the minimum take the first color, values above the maximum the last.
 */

public class GradientManager {

  /*---------------
   * MEMBER FIELDS
   ---------------*/

  /**
   * The color scale, from the lowest values to the highest.
   */

  private final Color[] colors;

  /**
   * The value at which the first band starts.
   */

  private final double minimum;

  /**
   * The value at which the last band ends.
   */

  private final double maximum;

  /*---------------
   * CONSTRUCTORS
   ---------------*/

  /**
   * Primary constructor.
   */

  public GradientManager(Color[] colors, double minimum, double maximum) {
    this.colors = colors;
    this.minimum = minimum;
    this.maximum = maximum;
  }

  /*---------------
   * METHODS
   ---------------*/

  /**
   * Returns the color of the band holding the given value.
   */

  public Color getColor(double value) {
    int band = (int) ((value - minimum) / (maximum - minimum) * colors.length);
    return colors[Math.max(0, Math.min(colors.length - 1, band))];
  }
}
