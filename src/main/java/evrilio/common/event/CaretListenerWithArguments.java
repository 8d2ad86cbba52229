package evrilio.common.event;

import javax.swing.event.CaretListener;

/**
 * A convenient class for defining a caret listener with argument(s),
 * i.e. a listener that is calling yours and is not receiving your argument(s),
 * but that is keeping a reference to it for later.
 */

public abstract class CaretListenerWithArguments
extends InterfaceWithArgumentsImpl<CaretListenerWithArguments>
implements CaretListener {

  /*---------------
   * CONSTRUCTORS
   ---------------*/

  /**
   * Primary constructor.
   */

  public CaretListenerWithArguments(Object... arguments) {
    // With no arguments the superclass receives an empty array; passing a single null yields a
    // null array instead.
    super(arguments);
  }
}
