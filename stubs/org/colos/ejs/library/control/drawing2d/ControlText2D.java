// Stand-in for the EJS library's Text element (the real library is served by no registry).
package org.colos.ejs.library.control.drawing2d;

import org.opensourcephysics.drawing2d.ElementText;

public class ControlText2D extends ControlElement2D {
  public ControlText2D() {
    super(new ElementText());
  }
}
