package evrilio.common.event;

import javax.swing.event.ListSelectionListener;

/**
 * A  convenient  class  for  defining  a list selection listener with argument(s),
 * i.e. a  listener  that  is  calling  yours  and  is  not  receiving your argument(s),
 * but that is keeping a reference to it for later.
 */

public abstract class ListSelectionListenerWithArguments
extends InterfaceWithArgumentsImpl<ListSelectionListenerWithArguments>
implements ListSelectionListener {

  /*---------------
   * CONSTRUCTORS
   ---------------*/

  /**
   * Primary constructor.
   */

  public ListSelectionListenerWithArguments(Object... arguments) {
    // The varargs become one array for the superclass: empty when nothing is passed, null only
    // when null is passed explicitly.
    super(arguments);
  }
}
