/*
 * Runs the same model inside an applet. The static block skips loading the optional OSP tools.
 * init sets resource search paths, registers the help pages, builds an active model with its
 * simulation and view, and starts Moodle support. Reset, initialize and stop delegate to the
 * model's simulation.
 */
package VallaTec;

import org.colos.ejs.library.LauncherApplet;
import org.opensourcephysics.display.OSPRuntime;
import org.opensourcephysics.tools.ResourceLoader;

public class BarInMagneticFieldApplet extends LauncherApplet {
  static {
    // skip loading the optional OSP tools
    OSPRuntime.loadTranslatorTool = false;
    OSPRuntime.loadVideoTool = false;
    OSPRuntime.loadDataTool = false;
    OSPRuntime.loadExportTool = false;
  }
  @Override
  public void init() {
    super.init();
    ResourceLoader.addAppletSearchPath("/");

    // Resources are looked up under the applet's code base as well as by relative path.
    ResourceLoader.addSearchPath(getCodeBase()+"");
    ResourceLoader.addSearchPath("");
    // init registers the same help pages that _common_initialization does.
    BarInMagneticField._addHtmlPageInfo("Introduction", "_default_", "Introduction", "./BarInMagneticField_Intro_1.html");
    BarInMagneticField._addHtmlPageInfo("Author", "_default_", "Author", "./BarInMagneticField_Intro_2.html");
    // With a parent frame, the main window is passed the name Motion_of_a_bar, as in getModelPane;
    // without one, no name or frame is given.
    if (getParentFrame() != null) {
    _model = new BarInMagneticField("Motion_of_a_bar", getParentFrame(), getCodeBase(),this,null, true);
    _simulation = _model._getSimulation();
    _view = _model._getView();
  } else {
    _model = new BarInMagneticField(null, null, getCodeBase(),this,null, true);
    _simulation = _model._getSimulation();
    _view = _model._getView();
  }
    _simulation.initMoodle();
  }
  

  /**
   * Resets the model
   */
  @Override
  public void _reset() {
    _model._reset();
  }

  /**
   * Initializes the model
   */
  @Override
  public void _initialize() {
    _model._initialize();
  }

  /**
   * Notifies the simulation that the applet is exiting
   */
  @Override
  public void stop() {
    _model.getSimulation().onExit();
  }
}
