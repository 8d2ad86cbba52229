package evrilio.common.event;

import java.awt.event.ItemListener;

/**
 * A convenient class for defining an item listener with argument(s),
 * i.e. a listener that is calling yours and is not receiving your argument(s),
 * but that is keeping a reference to it for later.
 */

public abstract class ItemListenerWithArguments
extends InterfaceWithArgumentsImpl<ItemListenerWithArguments>
implements ItemListener {

  /*---------------
   * CONSTRUCTORS
   ---------------*/

  /**
   * Primary constructor.
   */

  public ItemListenerWithArguments(Object... arguments) {
    // Varargs: no arguments means an empty array for the superclass; an explicit null argument
    // passes a null array.
    super(arguments);
  }
}
