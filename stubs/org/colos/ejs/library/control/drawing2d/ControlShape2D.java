// Stand-in for the EJS library's Shape element (the real library is served by no registry).
package org.colos.ejs.library.control.drawing2d;

import org.opensourcephysics.drawing2d.ElementShape;

public class ControlShape2D extends ControlElement2D {
  public ControlShape2D() {
    super(new ElementShape());
  }
}
