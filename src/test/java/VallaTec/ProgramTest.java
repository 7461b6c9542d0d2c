/*
 * Drives the desktop program through its Swing controls after a start like main's. The tests check
 * the first window, the layout and the field formats. They check that a run stays on the 0.02 time
 * grid and on the closed-form velocity, and that the run pauses itself once below -H. They also
 * check pause and resume, reset, and how typed values change the model, including bad input and a
 * field being typed into during a run. The last test calls _common_initialization directly with
 * server port, look-and-feel and window-decoration options, then starts with -_noSwingView.
 */
package VallaTec;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.KeyEvent;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.jupiter.api.Test;

/** The desktop program, started as main starts it: jobs 1 to 5 and 8. */
class ProgramTest extends Harness {

  @Test
  void startShowsTheWindow() throws Exception {
    start();
    JFrame frame = (JFrame) SwingUtilities.getWindowAncestor(view.play);
    assertEquals("Motion_of_a_bar", frame.getTitle());
    assertTrue(frame.isShowing());
    assertEquals(new Dimension(600, 700), frame.getSize());
    // The main window must open at this exact location and size.
    assertEquals(new Point(21, 23), frame.getLocation());
    assertEquals("t=000.00", view.time.getText());
    assertEquals("y=00.00", view.y.getText());
    assertEquals("vy=00.00", view.vy.getText());
    assertEquals("tau=00.50", view.tau.getText());
    assertEquals("B=01.00", view.B.getText());
    for (Component control : new Component[] { view.play, view.pause, view.reset, view.checkBox, view.show_accel, view.show_Vel, view.drawingPanel }) {
      assertTrue(control.isShowing());
    }
    assertEquals("show plots", view.checkBox.getText());
    // The drawing panel must hold exactly twelve elements.
    assertEquals(12, view.drawingPanel.getElements().size());
  }

  @Test
  void playFollowsTheExactSolution() throws Exception {
    start();
    click(view.play);
    waitFor(() -> model.t >= 0.5);
    click(view.pause);
    edt(() -> {
      // t must be a whole number of 0.02 steps; the 1e-9 tolerance absorbs rounding in the summed
      // steps.
      assertEquals(model.t, 0.02 * Math.round(model.t / 0.02), 1e-9);
      assertEquals(exactVy(model.t), model.vy, 1e-5);
      assertEquals(String.format("t=%06.2f", model.t), view.time.getText());
      assertTrue(model.y < 0);
      // The acceleration must equal -g - vy/tau to within 1e-12.
      assertEquals(-model.g - model.vy / model.tau, model.ay, 1e-12);
    });
  }

  @Test
  void runPausesItselfBelowMinusH() throws Exception {
    start();
    // Starting y near the lower end makes the run reach the point where the test expects it to
    // pause itself, within a fraction of a second.
    edt(() -> model.y = -9.99);
    click(view.play);
    waitFor(() -> !model._simulation.isPlaying());
    // The run must stop less than 0.1 below -H.
    edt(() -> assertTrue(model.y < -model.H && model.y > -model.H - 0.1));
  }

  @Test
  void pauseStopsAndPlayGoesOn() throws Exception {
    start();
    click(view.play);
    waitFor(() -> model.t >= 0.2);
    click(view.pause);
    double paused = get(() -> model.t);
    // 300 ms of waiting must leave t unchanged while paused.
    Thread.sleep(300);
    assertEquals(paused, get(() -> model.t));
    assertTrue(get(() -> model._simulation.isPaused()));
    click(view.play);
    waitFor(() -> model.t >= paused + 0.2);
    click(view.pause);
    // The resumed run must still follow the closed form.
    edt(() -> assertEquals(exactVy(model.t), model.vy, 1e-5));
  }

  @Test
  void resetRestoresTheStart() throws Exception {
    start();
    // B is changed before the run so that reset can be seen restoring it to 1 and tau to 0.5.
    type(view.B, "2");
    click(view.play);
    waitFor(() -> model.t >= 0.2);
    click(view.reset);
    edt(() -> {
      assertFalse(model._simulation.isPlaying());
      assertEquals(0, model.t);
      assertEquals(0, model.y);
      assertEquals(0, model.vy);
      assertEquals(1, model.B);
      assertEquals(0.5, model.tau);
      assertEquals("B=01.00", view.B.getText());
      assertEquals("t=000.00", view.time.getText());
      assertEquals(1, view.y2.getPoints().size());
    });
  }

  @Test
  void typedParametersRecomputeTau() throws Exception {
    start();
    // Halving B from 1 to 0.5 must quadruple tau from 0.50 to 2.00.
    type(view.B, "0.5");
    edt(() -> assertEquals("tau=02.00", view.tau.getText()));
    // The field must accept its value even with its "R=" label typed in front.
    type(view.R, "R=2");
    type(view.m, "1");
    edt(() -> {
      assertEquals(8, model.tau, 1e-12);
      assertEquals("tau=08.00", view.tau.getText());
    });
    // Non-numeric text must leave B at its last value of 0.5.
    type(view.B, "abc");
    edt(() -> assertEquals(0.5, model.B));
    // Typing tau sets it directly and leaves B untouched.
    type(view.tau, "0.25");
    edt(() -> {
      assertEquals(0.25, model.tau);
      assertEquals(0.5, model.B);
    });
  }

  @Test
  void aFieldBeingTypedIntoIsNotOverwritten() throws Exception {
    start();
    click(view.play);
    edt(() -> {
      // The keystroke marks the field as being edited; the running view must then leave the typed
      // "1" in place.
      view.time.dispatchEvent(new KeyEvent(view.time, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, '1'));
      view.time.setText("1");
    });
    waitFor(() -> model.t >= 0.2);
    click(view.pause);
    edt(() -> {
      assertEquals("1", view.time.getText());
      // Enter commits the typed time: t becomes 1 and the field is reformatted as "t=001.00".
      view.time.postActionEvent();
      assertEquals(1, model.t);
      assertEquals("t=001.00", view.time.getText());
    });
  }

  @Test
  void commandLineOptions() throws Exception {
    // A numeric port is kept; a non-numeric one gives -1.
    assertTrue(BarInMagneticField._common_initialization(new String[] { "-_serverPort", "8123" }));
    assertEquals(8123, BarInMagneticField._getServerPort());
    BarInMagneticField._common_initialization(new String[] { "-_serverPort", "port" });
    assertEquals(-1, BarInMagneticField._getServerPort());
    BarInMagneticField._common_initialization(new String[] { "-_lookAndFeel", "Metal", "-_decorateWindows" });
    assertEquals("Metal", UIManager.getLookAndFeel().getName());
    // -_decorateWindows and -_doNotDecorateWindows set JFrame's default decoration on and off.
    assertTrue(JFrame.isDefaultLookAndFeelDecorated());
    BarInMagneticField._common_initialization(new String[] { "-_lookAndFeel", "Metal", "-_doNotDecorateWindows" });
    assertFalse(JFrame.isDefaultLookAndFeelDecorated());

    // With -_noSwingView the controls exist but their window is not shown.
    start("-_noSwingView");
    assertNotNull(view.play);
    assertFalse(SwingUtilities.getWindowAncestor(view.play).isShowing());
    edt(() -> view.getElement("Motion_of_a_bar").setProperty("visible", "false"));
  }
}
