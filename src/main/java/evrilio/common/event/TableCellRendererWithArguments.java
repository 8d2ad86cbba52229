package evrilio.common.event;

import javax.swing.table.TableCellRenderer;

/**
 * <p>A convenient class for defining a cell renderer for tables
 * having argument(s), i.e. a renderer that is calling yours
 * and is not receiving your argument(s), but
 * that is keeping a reference to it for later.</p>
 */

public abstract class TableCellRendererWithArguments
extends InterfaceWithArgumentsImpl<TableCellRendererWithArguments>
implements TableCellRenderer {

  /*---------------
   * CONSTRUCTORS
   ---------------*/

  /**
   * Primary constructor.
   */

  public TableCellRendererWithArguments(Object... arguments) {
    super(arguments);
  }
}
