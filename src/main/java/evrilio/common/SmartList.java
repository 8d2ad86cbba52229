package evrilio.common;

import java.util.ArrayList;
import java.util.Collection;

/**
 * The {@link List2} implementation built by the library, backed by an
 * {@link ArrayList}.
 */

public class SmartList<E> extends ArrayList<E> implements List2<E> {

  /**
   * Version of the serialized form.
   */

  private static final long serialVersionUID = 1L;

  /*---------------
   * CONSTRUCTORS
   ---------------*/

  /**
   * Creates an empty list.
   */

  public SmartList() {
    super();
  }

  /**
   * Creates a list holding the elements of the given collection, in the order
   * of its iterator.
   */

  public SmartList(Collection<? extends E> collection) {
    super(collection);
  }
}
