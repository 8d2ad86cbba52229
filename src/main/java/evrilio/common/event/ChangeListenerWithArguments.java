package evrilio.common.event;

import javax.swing.event.ChangeListener;

/**
 * A  convenient  class  for  defining  a change listener with argument(s),
 * i.e. a  listener  that  is  calling  yours  and  is  not  receiving your argument(s),
 * but that is keeping a reference to it for later.
 */

public abstract class ChangeListenerWithArguments
extends InterfaceWithArgumentsImpl<ChangeListenerWithArguments>
implements ChangeListener {

  /*---------------
   * CONSTRUCTORS
   ---------------*/

  /**
   * Primary constructor.
   */

  public ChangeListenerWithArguments(Object... arguments) {
    // A call with no arguments gives the superclass an empty array, never null, unless null is
    // passed explicitly.
    super(arguments);
  }
}
