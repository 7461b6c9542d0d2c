// Stand-in for the EJS library's view element (the real library is served by no registry):
// one named element of an EjsControl, set up through string properties.
package org.colos.ejs.library.control;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import javax.swing.RootPaneContainer;

import org.opensourcephysics.drawing2d.DrawingPanel2D;
import org.opensourcephysics.drawing2d.Element;

/**
 * A property value is a literal, the name of a view variable whose type fits the property (the
 * element then follows that variable), "%target.method()%" (evaluated at every update), or, for
 * action properties, "target.method()" or "method()".
 */
public abstract class ControlElement {
  protected EjsControl group;
  private final Map<String, String> actions = new HashMap<>();
  private final Map<String, String> bindings = new HashMap<>();
  private final Map<String, String> expressions = new HashMap<>();
  private final Map<String, Object> shown = new HashMap<>();

  public abstract Object getObject();

  /** Shows a property's value on the element. */
  protected void apply(String property, Object value) { }

  /** Called after each update has refreshed the properties. */
  protected void updated() { }

  /** Brings the element back to its start. */
  public void reset() { }

  public ControlElement setProperty(String property, String value) {
    bindings.remove(property);
    expressions.remove(property);
    if (property.startsWith("action") || property.equals("_ejs_SecondAction_")) actions.put(property, value);
    else if (property.equals("parent")) addTo(group.getElement(value).getObject());
    else if (value.length() > 1 && value.startsWith("%") && value.endsWith("%")) {
      expressions.put(property, value.substring(1, value.length() - 1));
      show(property, group.invoke(expressions.get(property)));
    }
    else {
      Object variable = group.getVariable(value);
      if (variable != null && (property.equals("variable") || variable.getClass() == typeOf(property))) {
        bindings.put(property, value);
        show(property, variable);
      }
      else {
        shown.put(property, literal(property, value));
        apply(property, shown.get(property));
      }
    }
    return this;
  }

  void refresh() {
    for (Map.Entry<String, String> binding : bindings.entrySet()) show(binding.getKey(), group.getVariable(binding.getValue()));
    for (Map.Entry<String, String> expression : expressions.entrySet()) show(expression.getKey(), group.invoke(expression.getValue()));
    updated();
  }

  private void show(String property, Object value) {
    if (!Objects.equals(shown.put(property, value), value)) apply(property, value);
  }

  /**
   * A change made on the element: writes the variable bound to the property, reads it into the
   * model, then runs the given action and the second action.
   */
  protected void interact(String property, Object value, String action) {
    if (!group.isUpdateSimulation()) return;
    String variable = bindings.get(property);
    if (variable != null) {
      group.setValue(variable, value);
      shown.remove(property);
      group.variableChanged(variable);
    }
    if (actions.get(action) != null) group.invoke(actions.get(action));
    if (actions.get("_ejs_SecondAction_") != null) group.invoke(actions.get("_ejs_SecondAction_"));
  }

  /** Stops the model from writing the variable bound to the property, while the user edits it. */
  protected void block(String property) {
    if (bindings.containsKey(property)) group.blockVariable(bindings.get(property));
  }

  private void addTo(Object parent) {
    if (parent instanceof DrawingPanel2D) {
      ((DrawingPanel2D) parent).addElement((Element) getObject());
      return;
    }
    Container container = containerOf(parent);
    Object position = shown.get("position");
    if (position != null && container.getLayout() instanceof BorderLayout) {
      String where = position.toString();
      container.add((Component) getObject(), Character.toUpperCase(where.charAt(0)) + where.substring(1));
    }
    else container.add((Component) getObject());
  }

  protected static Container containerOf(Object object) {
    return object instanceof RootPaneContainer ? ((RootPaneContainer) object).getContentPane() : (Container) object;
  }

  private static Class<?> typeOf(String property) {
    switch (property) {
      case "x": case "y": case "sizeX": case "sizeY": case "minimumX": case "maximumX": case "minimumY":
      case "maximumY": case "lineWidth": case "stroke":
        return Double.class;
      case "visible": case "selected": case "enabled": case "editable": case "autoscaleX": case "autoscaleY":
      case "norepeat": case "connected": case "exit": case "waitForReset":
        return Boolean.class;
      case "lineColor": case "fillColor": case "color": case "background":
        return Color.class;
      default:
        return String.class;
    }
  }

  private static Object literal(String property, String value) {
    Class<?> type = typeOf(property);
    if (type == Double.class) return Double.valueOf(value);
    if (type == Boolean.class) return Boolean.valueOf(value);
    if (type != Color.class) return value;
    try {
      return Color.class.getField(value.toUpperCase()).get(null);
    }
    catch (ReflectiveOperationException exc) {
      throw new IllegalArgumentException("No colour named " + value);
    }
  }
}
