/*
 * Checks that each listener-with-arguments base class hands a Swing listener the arguments given
 * at its creation once Swing calls it. It also checks that a PropertyChangeListenerProxy turns
 * slider changes into property change events. The first test triggers one event per component in
 * turn and records the first argument into a shared list. Its final assertion therefore fixes both
 * that each listener fires once and the order of the triggers. The second test registers the proxy
 * as a change listener and tracks what a property change listener receives before and after its
 * removal.
 */
package evrilio.common.event;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JSlider;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.event.CaretEvent;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.TableModelEvent;
import javax.swing.table.DefaultTableModel;

import org.junit.jupiter.api.Test;

class EventTest {

  @Test
  void listenersReadTheirArgumentsWhenSwingCallsThem() {
    List<Object> seen = new ArrayList<>();

    JButton button = new JButton();
    button.addActionListener(new ActionListenerWithArguments("action") {
      @Override
      public void actionPerformed(ActionEvent e) {
        seen.add(getArguments()[0]);
      }
    });
    // A press time of 0 makes doClick fire the action without waiting.
    button.doClick(0);

    JTextField field = new JTextField("text");
    field.addCaretListener(new CaretListenerWithArguments("caret") {
      @Override
      public void caretUpdate(CaretEvent e) {
        seen.add(getArguments()[0]);
      }
    });
    field.setCaretPosition(1);

    JSlider slider = new JSlider();
    slider.addChangeListener(new ChangeListenerWithArguments("change") {
      @Override
      public void stateChanged(ChangeEvent e) {
        seen.add(getArguments()[0]);
      }
    });
    // The default slider holds 50, so 10 is a real change and fires the listener.
    slider.setValue(10);

    JCheckBox checkBox = new JCheckBox();
    checkBox.addItemListener(new ItemListenerWithArguments("item") {
      @Override
      public void itemStateChanged(ItemEvent e) {
        seen.add(getArguments()[0]);
      }
    });
    checkBox.setSelected(true);

    JList<String> list = new JList<>(new String[] {"a", "b"});
    list.addListSelectionListener(new ListSelectionListenerWithArguments("selection") {
      @Override
      public void valueChanged(ListSelectionEvent e) {
        seen.add(getArguments()[0]);
      }
    });
    list.setSelectedIndex(1);

    // Registered for the "text" property only, so the button's other property changes do not reach
    // it; the text here changes from empty to "new text".
    button.addPropertyChangeListener("text", new PropertyChangeListenerWithArguments("property") {
      @Override
      public void propertyChange(PropertyChangeEvent evt) {
        seen.add(getArguments()[0]);
      }
    });
    button.setText("new text");

    DefaultTableModel model = new DefaultTableModel(1, 1);
    model.addTableModelListener(new TableModelListenerWithArguments("model") {
      @Override
      public void tableChanged(TableModelEvent e) {
        seen.add(getArguments()[0]);
      }
    });
    model.setValueAt("cell", 0, 0);

    JTable table = new JTable(model);
    // Two arguments are kept, so getArguments()[1] is the Integer 2, which concatenates into
    // "renderer 2 cell".
    table.setDefaultRenderer(Object.class, new TableCellRendererWithArguments("renderer", 2) {
      @Override
      public Component getTableCellRendererComponent(JTable table, Object value,
          boolean isSelected, boolean hasFocus, int row, int column) {
        return new JLabel(getArguments()[0] + " " + getArguments()[1] + " " + value);
      }
    });
    // prepareRenderer calls the renderer with the model's cell value, which is "cell" only because
    // setValueAt ran above on this same model.
    JLabel rendered = (JLabel) table.prepareRenderer(table.getCellRenderer(0, 0), 0, 0);
    seen.add(rendered.getText());

    assertEquals(Arrays.asList("action", "caret", "change", "item", "selection", "property",
        "model", "renderer 2 cell"), seen);
  }

  @Test
  void proxyTurnsChangesIntoPropertyChangesCarryingOldAndNewValues() {
    JSlider slider = new JSlider(0, 100, 50);
    // The property name "level" is given to every event; the first event's old value of 50 shows
    // the proxy knows the value from before the first change.
    PropertyChangeListenerProxy<Integer, PropertyChangeListenerProxy.Proxyable<Integer>> proxy =
        new PropertyChangeListenerProxy<>(slider::getValue, "level");
    slider.addChangeListener(proxy);
    List<PropertyChangeEvent> events = new ArrayList<>();
    PropertyChangeListener listener = events::add;
    proxy.addPropertyChangeListener(listener);

    slider.setValue(30);
    slider.setValue(70);

    // After removal the change to 90 reaches no listener, which is why only two events are
    // counted.
    proxy.removePropertyChangeListener(listener);
    slider.setValue(90);

    assertEquals(2, events.size());
    assertEquals("level", events.get(0).getPropertyName());
    assertEquals(Arrays.asList(50, 30), Arrays.asList(events.get(0).getOldValue(),
        events.get(0).getNewValue()));
    assertEquals(Arrays.asList(30, 70), Arrays.asList(events.get(1).getOldValue(),
        events.get(1).getNewValue()));
  }
}
