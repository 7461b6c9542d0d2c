// Stand-in for the EJS library's view interface (the real library is served by no registry).
package org.colos.ejs.library;

import java.awt.Component;

public interface View {
  /** Propagates the model's values and refreshes every element. */
  void update();

  /** Brings every element back to its start. */
  void reset();

  void read();

  /** Reads one variable from the view into the model. */
  void read(String variable);

  /** Writes the model's values into the view's variables. */
  void propagateValues();

  /** Stops propagating a variable until it is read. */
  void blockVariable(String variable);

  /** The named element; a window gives its content. */
  Component getComponent(String name);
}
