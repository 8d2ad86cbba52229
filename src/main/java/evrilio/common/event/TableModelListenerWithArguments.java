package evrilio.common.event;

import javax.swing.event.TableModelListener;

/**
 * A convenient class for defining a table model listener with argument(s),
 * i.e. a listener that is calling yours and is not receiving your argument(s),
 * but that is keeping a reference to it for later.
 */

public abstract class TableModelListenerWithArguments
extends InterfaceWithArgumentsImpl<TableModelListenerWithArguments>
implements TableModelListener {

  /*---------------
   * CONSTRUCTORS
   ---------------*/

  /**
   * Primary constructor.
   */

  public TableModelListenerWithArguments(Object... arguments) {
    super(arguments);
  }
}
