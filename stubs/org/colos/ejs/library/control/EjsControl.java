// Stand-in for the EJS library's view (the real library is served by no registry): named
// elements, the targets their actions call, and a table of the view's variables.
package org.colos.ejs.library.control;

import java.awt.Component;
import java.awt.Frame;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.colos.ejs.library.control.swing.ControlWindow;

public class EjsControl {
  private static int defaultScreen = 0;
  private final Map<String, Object> targets = new HashMap<>();
  private final Map<String, Object> variables = new HashMap<>();
  private final Map<String, ControlElement> elements = new LinkedHashMap<>();
  private final Set<String> listened = new HashSet<>();
  private final String replaceName;
  private boolean updateSimulation = true;
  private URL userCodebase = null;

  /** The window named replaceName is held by another frame, so it never shows itself. */
  public EjsControl(Object simulation, String replaceName, Frame replaceOwnerFrame) {
    this.replaceName = replaceName;
  }

  public static void setDefaultScreen(int screen) {
    defaultScreen = screen;
  }

  public void addTarget(String name, Object target) {
    targets.put(name, target);
  }

  /** Nothing to prepare in the stand-in. */
  public void initialize() { }

  /** While false, changes made on the elements are not written to the model. */
  public void setUpdateSimulation(boolean update) {
    updateSimulation = update;
  }

  boolean isUpdateSimulation() {
    return updateSimulation;
  }

  public void setUserCodebase(URL codebase) {
    userCodebase = codebase;
  }

  /** The stand-in has no menu of elements. */
  public void addElementsMenuEntries() { }

  /** A change made on an element to this variable is read into the model. */
  public void addListener(String variable) {
    listened.add(variable);
  }

  void variableChanged(String variable) {
    if (listened.contains(variable)) read(variable);
  }

  public ControlElement addElement(ControlElement element, String name) {
    element.group = this;
    elements.put(name, element);
    if (name.equals(replaceName) && element instanceof ControlWindow) ((ControlWindow) element).capture();
    return element;
  }

  public ControlElement getElement(String name) {
    return elements.get(name);
  }

  public ControlElement getConfigurableElement(String name) {
    return getElement(name);
  }

  /** A window gives its content. */
  public Component getComponent(String name) {
    Object object = elements.get(name).getObject();
    return (Component) (object instanceof Component ? ControlElement.containerOf(object) : object);
  }

  public void setValue(String variable, Object value) {
    variables.put(variable, value);
  }

  Object getVariable(String variable) {
    return variables.get(variable);
  }

  public double getDouble(String variable) {
    return ((Number) variables.get(variable)).doubleValue();
  }

  public boolean getBoolean(String variable) {
    return (Boolean) variables.get(variable);
  }

  public void update() {
    propagateValues();
    for (ControlElement element : elements.values()) element.refresh();
  }

  public void reset() {
    for (ControlElement element : elements.values()) element.reset();
  }

  /**
   * These bodies are empty in this stub, so no values pass between the elements and the model
   * here, unlike EJS, whose view copies variable values between the model and its elements.
   */
  public void read() { }

  public void read(String variable) { }

  public void propagateValues() { }

  public void blockVariable(String variable) { }

  /** Calls "target.method()", or "method()" on the first target that has it. */
  Object invoke(String call) {
    String name = call.substring(0, call.indexOf('(')).trim();
    int dot = name.lastIndexOf('.');
    Object[] candidates = dot < 0 ? new Object[] { targets.get("_simulation"), targets.get("_model") }
                                  : new Object[] { targets.get(name.substring(0, dot)) };
    for (Object target : candidates) {
      try {
        if (target != null) return target.getClass().getMethod(name.substring(dot + 1)).invoke(target);
      }
      catch (NoSuchMethodException exc) { /* try the next target */ }
      catch (InvocationTargetException exc) {
        throw exc.getCause() instanceof RuntimeException ? (RuntimeException) exc.getCause() : new RuntimeException(exc.getCause());
      }
      catch (IllegalAccessException exc) {
        throw new IllegalStateException(exc);
      }
    }
    throw new IllegalArgumentException("No method for " + call);
  }
}
