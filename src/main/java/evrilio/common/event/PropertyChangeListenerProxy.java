package evrilio.common.event;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.EventListenerList;

/**
 * Class used to convert a {@link ChangeListener} object into a {@link PropertyChangeListener}
 * object for containers having different states that need to keep track of changes, i.e. when
 * different exclusive properties take turns setting the value of a common proxy variable,
 * and where this proxy variable must be monitored.
 * <p/>
 * The value of type V is delivered by the {@link Proxyable} object given to the constructor.
 * Each time <code>stateChanged</code> is called, a property change event carrying the previously
 * tracked value and the newly delivered value is sent to all registered listeners.
 * <p/>
 * Listeners must be registered and unregistered manually through
 * <code>addPropertyChangeListener</code> and <code>removePropertyChangeListener</code>.
 */

public class PropertyChangeListenerProxy<V, P extends PropertyChangeListenerProxy.Proxyable<V>>
implements ChangeListener {

  /**
   * Interface that all objects in charge of delivering the proxy value to
   * this object must implement.
   */
   
  @FunctionalInterface
  public static interface Proxyable<V> {
    
    /**
     * Method invoked by this object when it needs to know the value of the proxy.
     */

    public V getValueForProxy();
  }

  /**
   * Object that delivers the proxy value.
   */

  private final P proxyable;

  /**
   * Value obtained from the proxyable object at the last update.
   */

  private V currentProxyableObject;

  /**
   * List of {@link PropertyChangeListener} objects registered by this proxy object.
   */

  private final EventListenerList eventListenerList;

  /**
   * Property name used to make the appropriate entry in the update event.
   */

  private final String propertyName;

  /**
   * Creation  method to be used by the containing class when a new object is needed.
   */

  public PropertyChangeListenerProxy(
      P proxyable,
      String propertyName) {
    this.proxyable = proxyable;
    // The first value is read here so that the first stateChanged reports a real old value; a null
    // proxyable throws at this point.
    currentProxyableObject = proxyable.getValueForProxy();
    eventListenerList = new EventListenerList();
    this.propertyName = propertyName;
  }

  /**
   * This method allows you to add a listener to the PropertyChangeListenerProxy.
   * The listener will be triggered on changes made to its parent intermediate proxy value.
   */

  public void addPropertyChangeListener(PropertyChangeListener propertyChangeListener) {
    // EventListenerList keeps duplicates, so a listener added twice is notified twice per change
    // and must be removed twice.
    eventListenerList.add(PropertyChangeListener.class, propertyChangeListener);
  }

  /**
   * This method allows you to remove a listener from the PropertyChangeListenerProxy.
   */

  public void removePropertyChangeListener(PropertyChangeListener propertyChangeListener) {
    eventListenerList.remove(PropertyChangeListener.class, propertyChangeListener);
  }

  /**
   * This method allows you to obtain the listeners from the PropertyChangeListenerProxy.
   */

  public PropertyChangeListener[] getPropertyChangeListeners() {
    // EventListenerList returns a fresh array, so listeners added or removed during a notification
    // only take effect from the next one.
    return eventListenerList.getListeners(PropertyChangeListener.class);
  }

  /**
   * This method builds a new PropertyChangeEvent event from the specified arguments
   * and propagates it to all the registered PropertyChangeListeners of the current
   * instance.
   */

  public void firePropertyChange(V oldValue, V newValue) {
    for(PropertyChangeListener propertyChangeListener: getPropertyChangeListeners()) {
      // The source is the proxyable, not this proxy, and must not be null. An event is sent even
      // when the old and new values are equal.
      propertyChangeListener.propertyChange(
          new PropertyChangeEvent(proxyable, propertyName, oldValue, newValue));
    }
  }

  /**
   * This method is implemented to respond to a ChangeEvent. It fetches the current
   * proxy value, notifies the registered listeners with the old and new values and
   * keeps the new value for the next update.
   */

  @Override
  public void stateChanged(ChangeEvent e) {
    V newProxyableObject = proxyable.getValueForProxy();
    // Listeners are notified before the stored value is replaced. If one throws, the old value is
    // kept and the next change reports it again.
    firePropertyChange(currentProxyableObject, newProxyableObject);
    currentProxyableObject = newProxyableObject;
  }
}
