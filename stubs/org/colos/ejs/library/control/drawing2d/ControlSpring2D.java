// Stand-in for the EJS library's Spring element (the real library is served by no registry).
package org.colos.ejs.library.control.drawing2d;

import org.opensourcephysics.drawing2d.ElementSpring;

public class ControlSpring2D extends ControlElement2D {
  public ControlSpring2D() {
    super(new ElementSpring());
  }
}
