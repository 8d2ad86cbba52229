package evrilio.common.event;

import java.awt.event.ActionListener;

/**
 * A convenient class for defining an action listener with argument(s),
 * i.e. a listener that is calling yours and is not receiving your argument(s),
 * but that is keeping a reference to it for later.
 */

public abstract class ActionListenerWithArguments
extends InterfaceWithArgumentsImpl<ActionListenerWithArguments>
implements ActionListener {

  /*---------------
   * CONSTRUCTORS
   ---------------*/

  /**
   * Primary constructor.
   */

  public ActionListenerWithArguments(Object... arguments) {
    // Varargs: a call with no arguments hands the superclass an empty array, while an explicit
    // null passes null itself.
    super(arguments);
  }
}
