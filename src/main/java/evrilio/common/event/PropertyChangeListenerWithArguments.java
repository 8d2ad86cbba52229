package evrilio.common.event;

import java.beans.PropertyChangeListener;

/**
 * <p>A convenient class for defining a property change listener
 * with argument(s), i.e. a listener that is calling yours
 * and is not receiving your argument(s), but
 * that is keeping a reference to it for later.</p>
 */

public abstract class PropertyChangeListenerWithArguments
extends InterfaceWithArgumentsImpl<PropertyChangeListenerWithArguments>
implements PropertyChangeListener {

  /*---------------
   * CONSTRUCTORS
   ---------------*/

  /**
   * Primary constructor.
   */

  public PropertyChangeListenerWithArguments(Object... arguments) {
    super(arguments);
  }
}
