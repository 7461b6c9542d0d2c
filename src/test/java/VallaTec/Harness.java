/*
 * Base class for the program's tests. start runs the common initialization and builds the model as
 * main does, keeping the model and its view in fields that the subclasses read. Swing access goes
 * through edt and get, which use invokeAndWait to run on the event thread, and waitFor polls a
 * condition there. After each test, closeWindows pauses the simulation and disposes every window.
 * exactVy gives the closed-form velocity that the subclasses compare the model's vy against.
 */
package VallaTec;

import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;

/** Starts the program as main does, and drives its window on the event thread. */
abstract class Harness {
  protected BarInMagneticField model;
  protected BarInMagneticFieldView view;

  protected void start(String... args) {
    assertTrue(BarInMagneticField._common_initialization(args));
    model = new BarInMagneticField(args);
    view = model._view;
  }

  @AfterEach
  void closeWindows() throws Exception {
    // Sets the static Swing-view flag back to true before the next test, whatever a start with
    // options left it as.
    BarInMagneticField._sSwingView = true;
    edt(() -> {
      // Tests that never called start leave model null, so it is checked first.
      if (model != null && model._simulation != null) model._simulation.pause();
      for (Window window : Window.getWindows()) window.dispose();
    });
  }

  static void edt(Runnable action) throws Exception {
    SwingUtilities.invokeAndWait(action);
  }

  static <T> T get(Callable<T> value) throws Exception {
    AtomicReference<T> result = new AtomicReference<>();
    edt(() -> {
      // Checked exceptions from the Callable are wrapped, and invokeAndWait then throws them as
      // InvocationTargetException.
      try { result.set(value.call()); }
      catch (Exception exc) { throw new RuntimeException(exc); }
    });
    return result.get();
  }

  static void waitFor(BooleanSupplier condition) throws Exception {
    // Checks on the event thread, then sleeps 20 ms between checks, and fails once 10000 ms have
    // passed without the condition holding.
    for (long end = System.currentTimeMillis() + 10000; !get(condition::getAsBoolean); Thread.sleep(20)) {
      if (System.currentTimeMillis() > end) fail("timed out");
    }
  }

  /** Types into a field as a user does (a key, the text, Enter). */
  static void type(JTextField field, String text) throws Exception {
    edt(() -> {
      // A KEY_TYPED event comes before setText so the field sees an edit; postActionEvent then
      // fires the field's action listeners as Enter would.
      field.dispatchEvent(new KeyEvent(field, KeyEvent.KEY_TYPED, System.currentTimeMillis(), 0, KeyEvent.VK_UNDEFINED, 'x'));
      field.setText(text);
      field.postActionEvent();
    });
  }

  static void click(AbstractButton button) throws Exception {
    edt(button::doClick);
  }

  /** The first component inside the container that passes the test, or null. */
  static Component find(Container container, Predicate<Component> test) {
    for (Component child : container.getComponents()) {
      // Depth-first: a child that passes is returned before its own children are searched.
      Component found = test.test(child) ? child : child instanceof Container ? find((Container) child, test) : null;
      if (found != null) return found;
    }
    return null;
  }

  static AbstractButton button(Container container, String text) {
    return (AbstractButton) find(container, c -> c instanceof AbstractButton && text.equals(((AbstractButton) c).getText()));
  }

  double exactVy(double t) {
    // vy(t) = -g·tau·(1 - e^(-t/tau)); with tau=0.5 and t=0.5 this is -g·0.5·(1-e^-1) ≈ -0.316·g.
    return -model.g * model.tau * (1 - Math.exp(-t / model.tau));
  }
}
