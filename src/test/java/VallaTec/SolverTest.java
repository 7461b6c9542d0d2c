/*
 * Covers the ODE solvers, the solver's error dialog, and turning the model's pages on and off.
 * errorAtOneSecond steps the model by hand from rest to t=1 and measures the velocity error
 * against exactVy. The solver test sets each solver by name, reads the private __solver field by
 * reflection to check its class, and estimates the method's order from two step sizes. It also
 * checks the error messages for unknown solver or page names. The dialog test sets tau to 0 and
 * answers the dialog that the test expects on play. The page test turns the evolution,
 * fixed-relation and initialization pages off and on, and checks the warning for an unknown page.
 */
package VallaTec;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.UIManager;

import org.junit.jupiter.api.Test;
import org.opensourcephysics.numerics.ode_solvers.rk.RK4;

/** The ODE solvers, the solver error dialog and the model's pages: jobs 11, 12 and 13. */
class SolverTest extends Harness {

  /** Steps the model as the simulation loop does, from rest to t=1, and gives vy's error. */
  private double errorAtOneSecond(double dt) {
    // Each call starts from rest, so one solver's run does not carry into the next.
    model.t = model.y = model.vy = 0;
    model.dt = dt;
    // Stopping within half a step of 1 makes 50 steps at dt 0.02 and 100 at dt 0.01, whatever
    // rounding the summed t carries.
    while (model.t < 1 - dt / 2) {
      model._stepModel();
      model._updateModel();
    }
    return Math.abs(model.vy - exactVy(model.t));
  }

  private String solverClass() throws Exception {
    // __solver is private to the ODE object, so it is read by reflection.
    Field solver = model._getODE("Evol Page").getClass().getDeclaredField("__solver");
    solver.setAccessible(true);
    return solver.get(model._getODE("Evol Page")).getClass().getName();
  }

  /** Each name's class, and the order of its error (0 for the adaptive ones) in a run from rest. */
  @Test
  void everySolverNameRunsItsMethod() throws Exception {
    start();
    String prefix = "org.opensourcephysics.numerics.ode_solvers.";
    // Each row holds a display name, a class below the prefix, and the expected order; "RK4" and
    // "Runge-Kutta" both map to rk.RK4.
    Object[][] solvers = { { "Euler", "rk.Euler", 1 }, { "Euler-Richardson", "rk.EulerRichardson", 2 },
      { "Verlet", "symplectic.VelocityVerlet", 2 }, { "RK4", "rk.RK4", 4 }, { "Runge-Kutta", "rk.RK4", 4 },
      { "Bogacki-Shampine", "rk.BogackiShampine23", 0 }, { "Cash-Karp", "rk.CashKarp45", 0 },
      { "Fehlberg 7(8)", "rk.Fehlberg78", 0 }, { "Fehlberg 8", "rk.Fehlberg8", 0 }, { "Dormand-Prince 5", "rk.Dopri5", 0 },
      { "Dopri 8(5,3)", "rk.Dopri853", 0 }, { "Radau 5", "rk.Radau5", 0 } };
    for (Object[] solver : solvers) {
      edt(() -> {
        model._reset();
        assertEquals(prefix + solver[1], model._setSolverClass("Evol Page", (String) solver[0]));
        try { assertEquals(prefix + solver[1], solverClass()); }
        catch (Exception exc) { throw new RuntimeException(exc); }
        double coarse = errorAtOneSecond(0.02), fine = errorAtOneSecond(0.01);
        int order = (Integer) solver[2];
        // Halving dt divides the error by 2^order, so log2(coarse/fine) estimates the order:
        // errors 1e-3 and 5e-4 give log2(2)=1, as for Euler, within 0.2.
        if (order > 0) assertEquals(order, Math.log(coarse / fine) / Math.log(2), 0.2, (String) solver[0]);
        else assertTrue(coarse < 1e-5, (String) solver[0]);
      });
    }
    edt(() -> {
      model._reset();
      // Setting the solver by class rather than by name must also give RK4's accuracy.
      model._setSolverClass("Evol Page", RK4.class);
      assertTrue(errorAtOneSecond(0.02) < 1e-7);
    });

    PrintStream err = System.err;
    ByteArrayOutputStream messages = new ByteArrayOutputStream();
    // System.err is captured so the two messages can be checked, and the finally block restores it
    // even if an assertion fails.
    System.setErr(new PrintStream(messages, true));
    try {
      assertNull(model._setSolverClass("Evol Page", "Leapfrog"));
      assertNull(model._setSolverClass("Other Page", "RK4"));
    }
    finally {
      System.setErr(err);
    }
    // The message shows the unknown name in lower case, so "Leapfrog" appears as "leapfrog".
    assertTrue(messages.toString().contains("There is no solver with this name leapfrog"));
    assertTrue(messages.toString().contains("There is no ODE with this name Other Page"));
  }

  private static JDialog errorDialog() throws Exception {
    // waitFor yields only a boolean, so the dialog is found again in a second pass on the event
    // thread.
    waitFor(() -> {
      for (Window window : Window.getWindows()) {
        if (window.isShowing() && window instanceof JDialog && button((JDialog) window, "Cancel") != null) return true;
      }
      return false;
    });
    return get(() -> {
      for (Window window : Window.getWindows()) {
        if (window.isShowing() && window instanceof JDialog && button((JDialog) window, "Cancel") != null) return (JDialog) window;
      }
      return null;
    });
  }

  private static void answer(String choice) throws Exception {
    AbstractButton button = button(errorDialog(), choice);
    edt(button::doClick);
    // Waiting until the clicked button is hidden ensures the next answer finds a new dialog, not
    // this one.
    waitFor(() -> !button.isShowing());
  }

  @Test
  void aSolverErrorAsksWhatToDo() throws Exception {
    start();
    // With tau 0 the test expects the solver's error dialog as soon as play is clicked.
    type(view.tau, "0");
    click(view.play);
    // Answering No and then Yes must leave the run playing with t still 0 and vy a number.
    answer(UIManager.getString("OptionPane.noButtonText"));
    answer(UIManager.getString("OptionPane.yesButtonText"));
    Thread.sleep(300);
    edt(() -> {
      assertTrue(model._simulation.isPlaying());
      assertEquals(0, model.t);
      assertFalse(Double.isNaN(model.vy));
    });
    click(view.reset);
    type(view.tau, "0");
    click(view.play);
    // Answering Cancel must stop the run.
    answer(UIManager.getString("OptionPane.cancelButtonText"));
    edt(() -> assertFalse(model._simulation.isPlaying()));
  }

  @Test
  void pagesCanBeDisabled() throws Exception {
    start();
    // With the evolution page off, a play of 300 ms must leave t and y at 0.
    edt(() -> model._setPageEnabled("Evol Page", false));
    click(view.play);
    Thread.sleep(300);
    edt(() -> assertEquals(0, model.t + model.y));
    click(view.pause);
    edt(() -> {
      model._setPageEnabled("Evol Page", true);
      // With the fixed-relation page off, the run must go past -10.5 without pausing itself.
      model._setPageEnabled("FixRel Page", false);
      model.y = -9.99;
    });
    click(view.play);
    waitFor(() -> model.y < -10.5);
    edt(() -> assertTrue(model._simulation.isPlaying()));
    click(view.pause);

    type(view.tau, "0.25");
    edt(() -> {
      // With the initialization page off, _initialize keeps the typed tau of 0.25; with it on
      // again, tau returns to 0.5.
      model._setPageEnabled("Init Page", false);
      model._initialize();
      assertEquals(0.25, model.tau);
      model._setPageEnabled("Init Page", true);
      model._initialize();
      assertEquals(0.5, model.tau);
    });
    PrintStream out = System.out;
    ByteArrayOutputStream messages = new ByteArrayOutputStream();
    // System.out is captured because the unknown-page warning is printed there, as a single line.
    System.setOut(new PrintStream(messages, true));
    try {
      model._setPageEnabled("Last Page", false);
    }
    finally {
      System.setOut(out);
    }
    assertEquals("_setPageEnabled() warning. Page not found: Last Page", messages.toString().trim());
  }
}
