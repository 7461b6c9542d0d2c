// Stand-in for the EJS library's applet (the real library is served by no registry): an applet
// that shows a simulation's window inside itself.
package org.colos.ejs.library;

import java.awt.Container;
import java.awt.Frame;

import javax.swing.JApplet;

import org.colos.ejs.library.control.EjsControl;
import org.colos.ejs.library.control.swing.ControlWindow;

public class LauncherApplet extends JApplet {
  public Model _model = null;
  public Simulation _simulation = null;
  public View _view = null;

  /** The frame that holds the applet, or null. */
  public Frame getParentFrame() {
    Container parent = getParent();
    while (parent != null && !(parent instanceof Frame)) parent = parent.getParent();
    return (Frame) parent;
  }

  /** The named window's content shows inside the applet, and that window stays hidden. */
  public void captureWindow(Model model, String name) {
    getContentPane().add(((ControlWindow) ((EjsControl) model._getView()).getElement(name)).capture());
    validate();
  }

  public void _reset() {
    _model._reset();
  }

  public void _initialize() {
    _model._initialize();
  }
}
