// Stand-in for the EJS library's trace element (the real library is served by no registry): adds
// the point (x, y) of its variables at each update; reset empties it.
package org.colos.ejs.library.control.displayejs;

import org.colos.ejs.library.control.drawing2d.ControlElement2D;
import org.opensourcephysics.displayejs.InteractiveTrace;

public class ControlTrace extends ControlElement2D {
  public ControlTrace() {
    super(new InteractiveTrace());
  }

  @Override
  protected void updated() {
    ((InteractiveTrace) element).addPoint(element.x, element.y);
  }

  @Override
  public void reset() {
    ((InteractiveTrace) element).clear();
  }
}
