package evrilio.common.event;

/**
 * The base of the listeners with argument(s): it keeps the argument(s) given
 * at creation so that the listener can read them when it is called.
 *
 * @param <T> the listener type that extends this class.
 */

public abstract class InterfaceWithArgumentsImpl<T> {

  /*---------------
   * MEMBER FIELDS
   ---------------*/

  /**
   * The argument(s) given at creation, as given.
   */

  private final Object[] arguments;

  /*---------------
   * CONSTRUCTORS
   ---------------*/

  /**
   * Primary constructor.
   */

  public InterfaceWithArgumentsImpl(Object... arguments) {
    this.arguments = arguments;
  }

  /*---------------
   * METHODS
   ---------------*/

  /**
   * Returns the argument(s) given at creation: an empty array when there were
   * none, null when null was given.
   */

  public Object[] getArguments() {
    return arguments;
  }
}
