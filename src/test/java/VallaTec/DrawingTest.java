/*
 * Starts the program and compares the drawing elements' properties with the model's variables,
 * both at rest and after a short run. The first test checks the fixed geometry, colours and label,
 * then checks that the horizontal bar follows y. The second checks that the velocity and
 * acceleration arrows show only while their check boxes are on, and checks the arrows' lengths.
 * The third opens the plots window, runs the model, and checks the traces and the velocity plot's
 * scale. It then checks what pause, reset and closing the window do.
 */
package VallaTec;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.event.WindowEvent;
import java.util.List;

import org.junit.jupiter.api.Test;

/** The drawing and the plots: jobs 1, 2, 6 and 7. */
class DrawingTest extends Harness {

  @Test
  void drawingFollowsTheModel() throws Exception {
    start();
    edt(() -> {
      assertEquals(-11, view.Vbar1.y, 1e-12);
      assertEquals(10, view.Vbar1.sizeY, 1e-12);
      assertEquals(0.4, view.Vbar2.x, 1e-12);
      assertEquals(-1, view.Resistor.y, 1e-12);
      assertEquals(0.5, view.Resistor.sizeX, 1e-12);
      assertEquals("WHEEL", view.Bfield.style);
      assertEquals(Color.YELLOW, view.Bfield.fillColor);
      assertEquals("B field", view.B2.text);
      assertEquals(Color.GREEN, view.Hbar.lineColor);
      assertEquals(-1, view.Hbar.y, 1e-12);
    });
    click(view.play);
    waitFor(() -> model.t >= 0.3);
    click(view.pause);
    // The bar is drawn one unit below y: at rest y=0 gives Hbar.y=-1, as asserted above.
    edt(() -> assertEquals(model.y - 1, view.Hbar.y, 1e-12));
  }

  @Test
  void arrowsFollowTheCheckBoxes() throws Exception {
    start();
    // All four arrow elements stay hidden until their check boxes are clicked.
    edt(() -> assertFalse(view.Accel.visible || view.Vel.visible || view.accel.visible || view.vel.visible));
    click(view.show_accel);
    click(view.show_Vel);
    edt(() -> assertTrue(model.show_Accel && view.Accel.visible && view.accel.visible && model.show_Vel && view.Vel.visible && view.vel.visible));
    click(view.play);
    waitFor(() -> model.t >= 0.2);
    click(view.pause);
    edt(() -> {
      // Arrow lengths are the model values scaled by 0.2 for acceleration and 0.5 for velocity:
      // vy=-0.4 would give Vel.sizeY=-0.2.
      assertEquals(model.ay * 0.2, view.Accel.sizeY, 1e-12);
      assertEquals(model.vy * 0.5, view.Vel.sizeY, 1e-12);
      assertEquals(model.y - 1, view.Vel.y, 1e-12);
    });
    click(view.show_accel);
    edt(() -> assertFalse(model.show_Accel || view.Accel.visible || view.accel.visible));
  }

  @Test
  void plotsTraceTheRun() throws Exception {
    start();
    assertFalse(view.Plots.isShowing());
    click(view.checkBox);
    edt(() -> assertTrue(model.showPlots && view.Plots.isShowing()));
    click(view.play);
    waitFor(() -> model.t >= 0.3);
    click(view.pause);
    edt(() -> {
      List<double[]> points = view.vy2.getPoints();
      // One point per 0.02 step plus the starting point: t=0.3 gives round(15)+1=16 points.
      assertEquals(Math.round(model.t / 0.02) + 1, points.size());
      assertArrayEquals(new double[] { model.t, model.vy }, points.get(points.size() - 1));
      // The acceleration trace has the same number of points, so its last point is read at the
      // velocity trace's last index.
      assertArrayEquals(new double[] { model.t, model.ay }, view.ay.getPoints().get(points.size() - 1));
      view.velocity.scale();
      // After scale(), the velocity plot's scale must be 0, t, vy, 0 exactly.
      assertArrayEquals(new double[] { 0, model.t, model.vy, 0 }, view.velocity.getScale());
    });
    // A second pause must add no point to the y trace.
    int traced = get(() -> view.y2.getPoints().size());
    click(view.pause);
    edt(() -> assertEquals(traced, view.y2.getPoints().size()));
    click(view.reset);
    // Reset clears the traces down to a single point at (0, 0).
    edt(() -> assertArrayEquals(new double[] { 0, 0 }, view.y2.getPoints().get(0)));
    assertEquals(1, (int) get(() -> view.y2.getPoints().size()));

    // Closing the plots window through its own close event must also clear showPlots and untick
    // the check box.
    edt(() -> view.Plots.dispatchEvent(new WindowEvent(view.Plots, WindowEvent.WINDOW_CLOSING)));
    edt(() -> assertFalse(model.showPlots || view.checkBox.isSelected() || view.Plots.isShowing()));
    // Two clicks turn the plots on and off again, leaving them hidden.
    click(view.checkBox);
    click(view.checkBox);
    edt(() -> assertFalse(model.showPlots || view.Plots.isShowing()));
  }
}
