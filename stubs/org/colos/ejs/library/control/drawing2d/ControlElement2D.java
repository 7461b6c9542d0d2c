// Stand-in for the EJS library's 2D drawing elements (the real library is served by no registry):
// passes its properties on to the element it holds.
package org.colos.ejs.library.control.drawing2d;

import org.colos.ejs.library.control.ControlElement;
import org.opensourcephysics.drawing2d.Element;

public class ControlElement2D extends ControlElement {
  protected final Element element;

  public ControlElement2D(Element element) {
    this.element = element;
  }

  @Override
  public Object getObject() {
    return element;
  }

  @Override
  protected void apply(String property, Object value) {
    element.set(property, value);
  }
}
