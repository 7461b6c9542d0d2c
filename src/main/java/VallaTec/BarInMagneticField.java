/*
 * Simulates a body falling along y under gravity g with a velocity-proportional drag, vy' = -g -
 * vy/tau, where tau = m*R/(L*B)^2. The EJS runtime drives it through the Model hooks: _resetModel
 * restores defaults and builds the ODE wrapper, _initializeModel computes tau and primes the
 * solver, _stepModel advances y, vy and t by dt, and _updateModel recomputes ay and pauses below
 * -H. The inner ODE class copies the public fields into a solver array before each step and back
 * afterwards. Those fields are the state shared by the solver, the constraint page and the view's
 * _method_for_* bindings.
 */
package VallaTec;

import java.awt.Dimension;
import java.awt.Frame;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

import org.colos.ejs.library.LauncherApplet;
import org.colos.ejs.library.Model;
import org.colos.ejs.library.Simulation;
import org.colos.ejs.library.View;
import org.colos.ejs.library.control.EjsControl;
import org.colos.ejs.library.control.swing.ControlWindow;
import org.colos.ejs.library.utils.HtmlPageInfo;
import org.colos.ejs.library.utils.LocaleItem;
import org.colos.ejs.library.utils.TranslatorUtil;
import org.opensourcephysics.display.OSPRuntime;
import org.opensourcephysics.numerics.ode_solvers.EjsS_ODE;
import org.opensourcephysics.numerics.ode_solvers.InterpolatorEventSolver;
import org.opensourcephysics.numerics.ode_solvers.SolverEngine;
import org.opensourcephysics.numerics.ode_solvers.rk.CashKarp45;
import org.opensourcephysics.numerics.ode_solvers.symplectic.VelocityVerletSavvy;
import org.opensourcephysics.tools.ResourceLoader;

public class BarInMagneticField extends Model {
  /**
   * Cleared by the -_noSwingView argument; when false, the constructor leaves the control windows
   * hidden.
   */
  public static boolean _sSwingView = true;
  /**
   * Stays -1 when no -_serverPort argument is given or its value fails to parse.
   */
  public static int _sServerPort = -1;

  public static int _getServerPort() {
    return _sServerPort;
  }

  public BarInMagneticFieldSimulation _simulation = null;
  public BarInMagneticFieldView _view = null;
  public BarInMagneticField _model = this;

  /**
   * Maps a page key such as Introduction to its localized pages; the map is static, so all
   * instances share it.
   */
  private static Map<String,Set<HtmlPageInfo>> __htmlPagesMap = new HashMap<String,Set<HtmlPageInfo>>();

  /**
   * Creates the set for a key on first use. A page whose locale string resolves to no LocaleItem
   * is dropped, but its key still gets an empty set.
   */
  public static void _addHtmlPageInfo(String key, String localeItemString, String title, String filename) {
    Set<HtmlPageInfo> pages = __htmlPagesMap.get(key);
    if (pages==null) {
      pages = new HashSet<HtmlPageInfo>();
      __htmlPagesMap.put(key, pages);
    }
    final LocaleItem localeItem = LocaleItem.getLocaleItem(localeItemString);
    if (localeItem != null) pages.add( new HtmlPageInfo(localeItem, title, filename));
  }

  /**
   * Returns the page whose locale equals the requested one. Otherwise it returns a default-locale
   * page, or null when the key is unknown or has neither.
   */
  public static HtmlPageInfo _getHtmlPageClassInfo(String key, LocaleItem localeItem) {
    Set<HtmlPageInfo> pages = __htmlPagesMap.get(key);
    if (pages == null) return null;
    HtmlPageInfo defpage = null;
    for (HtmlPageInfo page : pages) {
      if (page.getLocaleItem().isDefaultItem()) defpage = page;
      if (page.getLocaleItem().equals(localeItem)) return page;
    }
    return defpage;
  }
  public HtmlPageInfo _getHtmlPageInfo(String key, LocaleItem localeItem) {
    return _getHtmlPageClassInfo(key, localeItem);
  }
  public static String _getEjsModel() {
    return "/BarInMagneticField.ejs";
  }
  public static String _getModelDirectory() {
    return "";
  }
  public static Dimension _getEjsAppletDimension() {
    return new Dimension(600,700);
  }
  /**
   * Returns a new empty set on each call, so the model lists no extra resources.
   */
  public static Set<String> _getEjsResources() {
    HashSet<String> resources = new HashSet<String>();

    return resources;
  }

  /**
   * Set the initialization parameters
   * @param arguments String[]
   * @return boolean
   */
  public static boolean _common_initialization(String[] arguments) {
    String lookAndFeel = null;
    boolean decorateWindows = true;
    if(arguments!=null) {
      for (int i=0; i<arguments.length; i++) {
        // A flag that takes a value consumes the next argument by advancing i.
        if (arguments[i].equals("-_lookAndFeel")) lookAndFeel = arguments[++i];
        else if (arguments[i].equals("-_decorateWindows")) decorateWindows = true;
        else if (arguments[i].equals("-_doNotDecorateWindows")) decorateWindows = false;
        else if (arguments[i].equals("-_noSwingView")) _sSwingView = false;
        else if (arguments[i].equals("-_serverPort")) {
          // A non-numeric port prints the trace and leaves the port at -1.
          try { _sServerPort = Integer.parseInt(arguments[++i]); }
          catch (Exception e) { _sServerPort=-1; e.printStackTrace(); }
        }
      }
    }
    // The decoration flag only matters when -_lookAndFeel was given, since it is only passed along
    // with it.
    if (lookAndFeel!=null)
      OSPRuntime.setLookAndFeel(decorateWindows,lookAndFeel);
    ResourceLoader.addSearchPath(".");
    // Nothing below sets success to false, so the method returns true unless an exception escapes.
    boolean success = true;
    {
      // set records whether the osp_ejs branch already chose the library path, so the fallback at
      // the end runs only when it did not.
      int set  = 0;
      try {
        // Launcher mode is switched on only when the property is exactly "true"; any exception
        // from the lookup is ignored.
        String launcherMode = System.getProperty("org.osp.launcher");
        if ("true".equals(launcherMode))
          OSPRuntime.setLauncherMode(true);
      }
      catch (Exception exc) {  // doesn't matter
      }
      try {
        String prop = System.getProperty("osp_ejs");
        if(prop!=null) {
          Simulation.setPathToLibrary("/Users/sampleuser/Documents/EjsS_5.3/bin/config/");
          set = 1;
        }
      }
      catch (Exception exc) {
        set = 0;
      }
      try {
      	// A missing or non-numeric screen property makes parseInt throw; that is ignored and the
      	// default screen is kept.
      	EjsControl.setDefaultScreen(Integer.parseInt(System.getProperty("screen")));
      }
      catch (Exception exc) {  // doesn't matter
      }
      if (set==0) Simulation.setPathToLibrary("/Users/sampleuser/Documents/EjsS_5.3/bin/config/");
    }
    // Registers the two default-locale help pages that the view looks up by key.
    _addHtmlPageInfo("Introduction", "_default_", "Introduction", "./BarInMagneticField_Intro_1.html");
    _addHtmlPageInfo("Author", "_default_", "Author", "./BarInMagneticField_Intro_2.html");
    return success;
  }

  public static void main(String[] args) {
    // In launcher mode a failed setup returns instead of exiting the whole JVM.
    if (!_common_initialization(args)) {
      if (OSPRuntime.isLauncherMode()) return;
      System.exit(-1);
    }
    // The constructor builds and starts the simulation, so the instance need not be kept.
    new BarInMagneticField(args);
  }

  public static JComponent getModelPane(String[] args,JFrame theFrame) {
    // returns a model that is embeddable into another frame or pane
    if (!_common_initialization(args)) return null;
    // Passes Motion_of_a_bar as replaceName with theFrame, then fetches the view component under
    // that same name.
    BarInMagneticField model = new BarInMagneticField("Motion_of_a_bar", theFrame,null,null,args,true);
    return (JComponent) model._getView().getComponent("Motion_of_a_bar");
  }

  /**
   * Creates an inactive model with no frame, applet or arguments.
   */
  public BarInMagneticField(){
    this(null,null,null,null,null,false);
  }

  public BarInMagneticField(String[] arguments) {
    this(null,null,null,null,arguments,true);
  }

  public BarInMagneticField(String replaceName, Frame frame, URL _url, LauncherApplet _applet, String[] arguments, boolean _active) {
    super();
    // Windows created while the simulation is built stay hidden until the end of the constructor.
    ControlWindow.setKeepHidden(true);
    __theArguments = arguments;
    __theApplet = _applet;          // used by simulation
    // Writes modified symbols back to the DecimalFormat obtained here so that it uses '.' as the
    // decimal separator.
    NumberFormat numberFormat = NumberFormat.getInstance();
    if (numberFormat instanceof DecimalFormat) {
      DecimalFormatSymbols symbols = ((DecimalFormat) numberFormat).getDecimalFormatSymbols();
      symbols.setDecimalSeparator('.');
      ((DecimalFormat) numberFormat).setDecimalFormatSymbols(symbols);
    }
    // The simulation is created only after __theArguments and __theApplet are set, and arguments
    // are processed only once it exists.
    _simulation = new BarInMagneticFieldSimulation(_model, replaceName, frame, _url, _active);
    _simulation.processArguments(arguments);
    if (_sSwingView) ControlWindow.setKeepHidden(false);   // causes the keepHidden windows to be displayed
  }

  public String _getClassEjsModel() {
    return _getEjsModel();
  }

  public Set<String> _getClassEjsResources() {
    return _getEjsResources();
  }

  public String _getClassModelDirectory() {
    return _getModelDirectory();
  }

  /**
   * This returns the relevant view
   * @return View
   */
  public View _getView() {
    return _view;
  }

  /**
   * This returns the relevant simulation
   * @return Simulation
   */
  public Simulation _getSimulation() {
    return _simulation;
  }

  /**
   * One model step per view refresh.
   */
  public int _getPreferredStepsPerDisplay() { return 1; }
  /**
   * Restores each variable to its declared default and replaces the ODE wrapper. The new wrapper
   * registers itself under "Evol Page", replacing the old entry.
   */
  public void _resetModel() {
    _isEnabled_initialization1 = true;
    _isEnabled_evolution1 = true;
    _isEnabled_constraints1 = true;
    t = 0.0d;
    dt = 0.02d;
    y = 0.0d;
    vy = 0.0d;
    g = 9.81d;
    // ay is derived from g only here and in _constraints1, so a later change to g shows up after
    // the next update.
    ay = -g;
    m = 0.5d;
    R = 1.0d;
    L = 1.0d;
    H = 10.0d;
    B = 1.0d;
    // tau is 0 until _initialization1 runs, and getRate divides by tau, so initialization has to
    // come before stepping.
    tau = 0.0d;
    showPlots = false;
    show_Accel = false;
    show_Vel = false;
    _ODEi_evolution1 = new _ODE_evolution1();
  }
  
  public void _initializeSolvers() {
    // Initializes every registered ODE; here that is the single wrapper under "Evol Page".
    Iterator<EjsS_ODE> it = _privateOdesList.values().iterator();
    while (it.hasNext()) it.next().initializeSolver();
  }

  /**
   * Initializes the model
   */
  public void _initializeModel() {
    __shouldBreak = false;
    // Initialization runs before the solvers are primed. If a page sets __shouldBreak, the solvers
    // are left uninitialized.
    if (_isEnabled_initialization1) _initialization1();    if (__shouldBreak) return;
    _initializeSolvers();
  }
  
  /**
   * Automatic Reset of ODE Solver parameters
   */
  public void _automaticResetSolvers() {
    // Requests a plain reinitialize, applied at the start of the next step.
    _ODEi_evolution1.automaticResetSolver();
  }

  public void _resetSolvers() {
    // Requests a user reinitialize, which takes precedence over a plain one on the next step.
    _ODEi_evolution1.resetSolver();
  }

  /**
   * Evolves the model
   */
  public void _stepModel() {
    __shouldBreak = false;
    // Advances y, vy and t by one dt only while the evolution page is enabled.
    if (_isEnabled_evolution1) _ODEi_evolution1.step();    if (__shouldBreak) return;
  }

  /**
   * Updates the model
   */
  public void _updateModel() {
    __shouldBreak = false;
    // Runs after each step to recompute ay and check the lower limit.
    if (_isEnabled_constraints1) _constraints1();    if (__shouldBreak) return;
  }

  /**
   * Executed after the view has updated the model
   */
  public void _readFromViewAfterUpdate() { }

  /**
   * Frees resources used by the model
   */
  public void _freeMemory() {
    // Marks the simulation ended before the ODE wrapper is dropped.
    getSimulation().setEnded(); // signals to simulation that model is terminated
    _ODEi_evolution1 = null;
    System.gc();
  }

  /**
   * Solvers keyed by page name; each _ODE_evolution1 constructor adds itself.
   */
  protected Hashtable<String, EjsS_ODE> _privateOdesList = new Hashtable<String, EjsS_ODE>();

  public EjsS_ODE _getODE(String ID) {
    // An unknown ID yields null from the Hashtable. A null ID makes Hashtable throw, and that is
    // also turned into null.
    try {return _privateOdesList.get(ID);}
    catch (Exception e) {return null;}
  }

  public InterpolatorEventSolver _getEventSolver(String ID) {
    // An unknown ID makes get return null, so the chained call throws and null is returned.
    try {return _privateOdesList.get(ID).getEventSolver();}
    catch (Exception e) {return null;}
  }

  public void _setSolverClass(String ID, Class<?> solverClass) {
    // Any exception, including an unknown ID, is reported as a missing ODE.
    try {_privateOdesList.get(ID).setSolverClass(solverClass);}
    catch (Exception e) {System.err.println("There is no ODE with this name "+ID);}
  }

  public String _setSolverClass(String ID, String solverSubname) {
    if (solverSubname==null) {
      System.err.println("Null solver class name!");
      return null;
    }
    // Returns the full class name chosen by the inner method, or null when the name matched no
    // solver or the ID is unknown.
    try {return _privateOdesList.get(ID).setSolverClass(solverSubname);}
    catch (Exception e) {System.err.println("There is no ODE with this name "+ID);}
    return null;
  }

  
  // ============
  // Translation
  // ============
  static {
    // The translator is created once, when the class loads.
    __translatorUtil = new TranslatorUtil();
  }

  // ============
  // Variables
  // ============

  public double t = 0.0d;
  /**
   * Used as the solver's initial step, step size and internal step size; a value of 0 makes every
   * step a no-op.
   */
  public double dt = 0.02d;
  public double y = 0.0d;
  public double vy = 0.0d;
  public double g = 9.81d;
  /**
   * This initializer runs after g's, so ay starts at -9.81.
   */
  public double ay = -g;
  public double m = 0.5d;
  public double R = 1.0d;
  public double L = 1.0d;
  public double H = 10.0d;
  public double B = 1.0d;
  /**
   * Drag time constant. With the defaults, tau = 0.5*1/(1*1)^2 = 0.5, and vy levels off at -g*tau
   * = -4.905.
   */
  public double tau = 0.0d;
  public boolean showPlots = false;
  public boolean show_Accel = false;
  public boolean show_Vel = false;
  // ============
  // ODEs
  // ============
  private boolean _isEnabled_initialization1 = true;
  private boolean _isEnabled_evolution1 = true;
  private boolean _isEnabled_constraints1 = true;

  /**
   * Recreated by each _resetModel and set to null by _freeMemory.
   */
  private _ODE_evolution1 _ODEi_evolution1;
  /**
   * Adapts the model fields to the EJS ODE interface: the state is [y, vy, t], its derivative
   * comes from getRate, and an InterpolatorEventSolver wrapping a SolverEngine integrates it.
   */
  private class _ODE_evolution1 implements EjsS_ODE, VelocityVerletSavvy {
    private SolverEngine __solver =null;
    private InterpolatorEventSolver __eventSolver =null;
    private Class<?> __solverClass=null;
    /**
     * Sized 3 for y, vy and t, and reallocated zeroed each time a solver is instantiated.
     */
    private double[] __state = null;
    private boolean __ignoreErrors = false;

    /**
     * __mustInitialize forces initializeSolver on the next step after a solver swap. The two
     * reinitialize flags request the lighter restarts handled at the top of __privateStep.
     */
    private boolean __mustInitialize = true;
    private boolean __isEnabled = true;
    private boolean __mustUserReinitialize = false;
    private boolean __mustReinitialize = true;

    _ODE_evolution1() {
      // get the solver class
      __solverClass = CashKarp45.class;
      __instantiateSolver();
      // Registration in the constructor means each new wrapper replaces the previous one under the
      // same key.
      _privateOdesList.put("Evol Page",this);
    }

    public InterpolatorEventSolver getEventSolver() {
      return __eventSolver;
    }

    public void setSolverClass(Class<?> solverClass) {
      __solverClass = solverClass;
      __instantiateSolver();
    }

    public String setSolverClass(String solverSubname) {
      String fullpath = "org.opensourcephysics.numerics.ode_solvers.";
      // Names are matched by substring, in the order written, on the trimmed lowercase name. For
      // example, "Euler-Richardson" gives rk.EulerRichardson, and a name containing both euler and
      // verlet resolves to Euler.
      String solvername = solverSubname.trim().toLowerCase();
      if (solvername.indexOf("euler")>=0) { // Euler 1st order
        if (solvername.indexOf("rich")>=0) fullpath += "rk.EulerRichardson"; // 2nd order
        else fullpath += "rk.Euler";
      } else if (solvername.indexOf("verlet")>=0) fullpath += "symplectic.VelocityVerlet"; // Verlet 2nd order
      else if (solvername.indexOf("runge")>=0) fullpath += "rk.RK4"; // RK4 4th order
      else if (solvername.indexOf("rk4")>=0) fullpath += "rk.RK4"; // RK4 4th order
      else if (solvername.indexOf("boga")>=0) fullpath += "rk.BogackiShampine23"; // Bogacki-Shampine 3rd order
      else if (solvername.indexOf("cash")>=0) fullpath += "rk.CashKarp45"; // Cash-Karp 5th order
      else if (solvername.indexOf("fehl")>=0) { // Fehlberg
        // Any Fehlberg name containing 7 selects Fehlberg78; for example "fehlberg8" gives
        // Fehlberg8.
        if (solvername.indexOf("7")>=0)  fullpath += "rk.Fehlberg78";
        else fullpath += "rk.Fehlberg8";
      } else if ( (solvername.indexOf("dorm")>=0) ||
                  (solvername.indexOf("dopri")>=0) ) { // Dormand-Prince
        // Any 8 selects Dopri853, for example "dopri853"; otherwise Dopri5 is used.
        if (solvername.indexOf("8")>=0)  fullpath += "rk.Dopri853";
        else fullpath += "rk.Dopri5";
      } else if (solvername.indexOf("radau")>=0)  fullpath += "rk.Radau5";
      else {
        System.err.println("There is no solver with this name "+solvername);
        return null;
      }
      try {
        // If the class cannot be loaded, the trace is printed but the path is still returned.
        setSolverClass(Class.forName(fullpath));
      } catch (Exception e) {e.printStackTrace();}
      return fullpath;
    }

    private void __instantiateSolver() {
      // Any field that differs from the fresh zeroed array sets __mustReinitialize during the
      // push.
      __state = new double[3];
      __pushState();
      try {
        // Requires an accessible no-argument constructor. On failure the trace is printed and
        // __solver keeps its previous engine.
        __solver = (SolverEngine) __solverClass.getDeclaredConstructor().newInstance();
      } catch (Exception e) {e.printStackTrace();}
      // A new event solver wraps the engine with this wrapper as its ODE, so no events carry over
      // from the old one.
      __eventSolver = new InterpolatorEventSolver(__solver, this);
      __mustInitialize = true;
    }

    public void setEnabled(boolean enabled) {__isEnabled = enabled;}
    public double getIndependentVariableValue () { return __eventSolver.getIndependentVariableValue();}
    public double getInternalStepSize() { return __eventSolver.getInternalStepSize();}
    /**
     * Acceleration depends on velocity through the -vy/tau term.
     */
    public boolean isAccelerationIndependentOfVelocity() { return false;}

    /**
     * Pushes the current fields, then applies the fixed options: dt as the initial step, no best
     * interpolation, at most 10000 internal steps, no events, no first-step estimate, errors
     * reported through the error code instead of exceptions, and tolerances of 1e-5.
     */
    public void initializeSolver() {
      __pushState();
      __eventSolver.initialize(BarInMagneticField.this.dt);
      __eventSolver.setBestInterpolation(false);
      __eventSolver.setMaximumInternalSteps(10000);
      __eventSolver.removeAllEvents();
      __eventSolver.setEstimateFirstStep(false);
      __eventSolver.setEnableExceptions(false);
      __eventSolver.setTolerances(1.0E-5d,1.0E-5d);
      // The next step still reinitializes, which picks up the freshly pushed state.
      __mustReinitialize = true;
      __mustInitialize = false;
    }
    /**
     * Copies the model fields into the solver state in the order y, vy, t, and flags a
     * reinitialize whenever any of them changed outside the solver, e.g. from a slider.
     */
    private void __pushState() {
      int n=0;
      if (__state[n]!=BarInMagneticField.this.y) __mustReinitialize = true;
      __state[n++] = BarInMagneticField.this.y;
      if (__state[n]!=BarInMagneticField.this.vy) __mustReinitialize = true;
      __state[n++] = BarInMagneticField.this.vy;
      if (__state[n]!=BarInMagneticField.this.t) __mustReinitialize = true;
      __state[n++] = BarInMagneticField.this.t;
    }

    public void resetSolver() {
      __mustUserReinitialize = true;
    }

    public void automaticResetSolver() {
      __mustReinitialize = true;
    }

    private void __errorAction() {
      // Error: show error message, indicate continue or abort, and reinitialize
      if (__ignoreErrors) return;
      System.err.println (__eventSolver.getErrorMessage());
      // Yes ignores all later errors for this wrapper, Cancel pauses the simulation, and No
      // continues and asks again on the next error.
      int option = JOptionPane.showConfirmDialog(_view.getComponent(_simulation.getMainWindow()), Simulation.getEjsString("ODEError.Continue"), Simulation.getEjsString("Error"), JOptionPane.YES_NO_CANCEL_OPTION);
      if (option == JOptionPane.YES_OPTION) __ignoreErrors = true;
      else if (option == JOptionPane.CANCEL_OPTION) _pause();
      __mustReinitialize = true;
    }

    /**
     * step advances by dt; solverStep calls the event solver's maxStep instead.
     */
    public double step() { return __privateStep(false); }
    public double solverStep() { return __privateStep(true); }

    private double __privateStep(boolean maxStep) {
      // A disabled wrapper or a dt of 0 returns 0 and leaves the state untouched.
      if (!__isEnabled) return 0.0;
      if (BarInMagneticField.this.dt==0.0d) return 0.0;
      if (__mustInitialize) initializeSolver();

      // Settings are reapplied on every call, so an edit to dt takes effect on the next step.
      __eventSolver.setStepSize(BarInMagneticField.this.dt);
      __eventSolver.setInternalStepSize(BarInMagneticField.this.dt);
      __eventSolver.setMaximumInternalSteps(10000);
      __eventSolver.setTolerances(1.0E-5d,1.0E-5d);
      // Pushing before the reinitialize checks means an outside edit to y, vy or t is picked up in
      // this same step.
      __pushState();
      // A user reinitialize takes precedence and also clears any pending plain reinitialize.
      if (__mustUserReinitialize) {
        __eventSolver.userReinitialize();
        __mustReinitialize = false;
        __mustUserReinitialize = false;
        if (__eventSolver.getErrorCode() != InterpolatorEventSolver.ERROR.NO_ERROR)
          __errorAction();
      } else if (__mustReinitialize) {
        __eventSolver.reinitialize();
        __mustReinitialize = false;
        if (__eventSolver.getErrorCode() != InterpolatorEventSolver.ERROR.NO_ERROR)
          __errorAction();
      }
      // The solver advances __state in place; the values are copied back to the model fields in
      // the same y, vy, t order.
      double value = maxStep ? __eventSolver.maxStep() : __eventSolver.step();
      int n = 0;
      BarInMagneticField.this.y = __state[n++];
      BarInMagneticField.this.vy = __state[n++];
      BarInMagneticField.this.t = __state[n++];

      // Errors raised during the step itself are handled after the fields are updated.
      if (__eventSolver.getErrorCode() != InterpolatorEventSolver.ERROR.NO_ERROR)
        __errorAction();
      return value;
    }

    /**
     * Returns the live array, which the solver reads and writes.
     */
    public double[] getState() { return __state; }

    /**
     * State layout is [y, vy, t], the (position, velocity) pair that VelocityVerletSavvy implies;
     * rates must be written in that same order, and t's rate is 1 so the independent variable
     * advances with the solver.
     */
    public void getRate(double[] state, double[] rate) {
      rate[rate.length-1] = 0.0;
      int n=-1;
      // These locals shadow the fields, so the rate uses the solver's trial state; only vy is
      // used, while g and tau come from the model.
      double y = state[++n];
      double vy = state[++n];
      double t = state[++n];

      n=0;
      rate[n++] = vy;
      // For example, tau=0.5 and vy=-2 give -9.81+4 = -5.81. The rate reaches zero at vy = -g*tau.
      rate[n++] = -g - (vy)/tau;
      rate[n++] = 1.0d;
    }

  } // end of ODE class


  public void _constraints1() {
    // Mirrors the velocity rate so the acceleration arrow matches what the solver integrates.
    ay = -g - (vy)/tau;
    // With H=10 this pauses once y drops below -10; the step that crossed the limit is kept.
    if(y < -1.0 * H ){
     _pause();
    }
  }

  public double _method_for_drawingPanel_maximumX() {
    // Drawing bounds scale with L and H; with the defaults, x reaches 1.1 and y spans -15 to 2.
    return 1.1d * L;
  }

  public double _method_for_drawingPanel_minimumY() {
    return -1.5d * H;
  }

  public double _method_for_drawingPanel_maximumY() {
    return 0.2d * H;
  }

  public double _method_for_Resistor_x() {
    // Element positions and sizes are fractions of L horizontally and mostly of H vertically, so
    // the scene rescales with them.
    return -0.1d * L;
  }

  public double _method_for_Resistor_y() {
    return -0.1d * H;
  }

  public double _method_for_Resistor_sizeX() {
    return L / 2.0d;
  }

  public double _method_for_Vbar1_x() {
    return -0.11d * L;
  }

  public double _method_for_Vbar1_y() {
    return -1.1d * H;
  }

  public double _method_for_Vbar2_x() {
    return 0.4d * L;
  }

  public double _method_for_Vbar2_y() {
    return -1.1d * H;
  }

  public double _method_for_Bfield_x() {
    return 0.15d * L;
  }

  public double _method_for_Bfield_y() {
    return -0.5d * H;
  }

  public double _method_for_Bfield_sizeX() {
    return 0.2d * L;
  }

  public double _method_for_Bfield_sizeY() {
    return 1.4d * L;
  }

  public double _method_for_Hbar_x() {
    return -0.15d * L;
  }

  public double _method_for_Hbar_y() {
    // The bar is drawn 0.1*H below y, so it moves with the simulated body.
    return y - 0.1d * H;
  }

  public double _method_for_Hbar_sizeX() {
    return 0.6d * L;
  }

  public double _method_for_Accel_x() {
    return 0.05d * L;
  }

  public double _method_for_Accel_y() {
    // Arrows start 1 unit below y, regardless of H.
    return y - 1.0d;
  }

  public double _method_for_Accel_sizeY() {
    // Arrow lengths are scaled by 0.2 per unit of ay and 0.5 per unit of vy; at rest, ay=-9.81
    // gives -1.962.
    return ay * 0.2d;
  }

  public double _method_for_Vel_x() {
    return 0.25d * L;
  }

  public double _method_for_Vel_y() {
    return y - 1.0d;
  }

  public double _method_for_Vel_sizeY() {
    return vy * 0.5d;
  }

  public double _method_for_accel_x() {
    return 0.056d * L;
  }

  public double _method_for_accel_y() {
    // Labels sit 3.5 units below y.
    return y - 3.5d;
  }

  public double _method_for_vel_x() {
    return 0.25d * L;
  }

  public double _method_for_vel_y() {
    return y - 3.5d;
  }

  public void _method_for_play_action() {
    // The buttons map directly onto the simulation's play, pause and reset.
    _play();
  }

  public void _method_for_pause_action() {
    _pause();
  }

  public void _method_for_reset_action() {
    _reset();
  }

  public void _method_for_checkBox_actionon() {
    // Checkbox handlers only set the visibility flags that the view reads.
    showPlots = true;
  }

  public void _method_for_checkBox_actionoff() {
    showPlots = false;
  }

  public void _method_for_show_accel_actionon() {
    show_Accel = true;
  }

  public void _method_for_show_accel_actionoff() {
    show_Accel = false;
  }

  public void _method_for_show_Vel_actionon() {
    show_Vel = true;
  }

  public void _method_for_show_Vel_actionoff() {
    show_Vel = false;
  }

  public void _method_for_B_action() {
    // The B, R and m editors recompute tau at once so the next getRate uses it; with the defaults
    // and B=2, tau = 0.5/4 = 0.125.
    tau =  ( m * R )/ Math.pow((L * B),2.0d)  ;
  }

  public void _method_for_R_action() {
    tau =  ( m * R )/ Math.pow((L * B),2.0d)  ;
  }

  public void _method_for_m_action() {
    tau =  ( m * R )/ Math.pow((L * B),2.0d)  ;
  }

  


  public void _initialization1() {
    // While this page is enabled, getRate never sees the reset value of 0 for tau.
    tau =  ( m * R )/ Math.pow((L * B),2.0d)  ;
  }
  public void _setPageEnabled(String pageID, boolean enabled) {
    // Each ID is checked independently, and an unrecognized one only prints a warning.
    boolean found = false;
    if ("Init Page".equals(pageID)) {
      found = true;
      _isEnabled_initialization1 = enabled;
    }

    if ("Evol Page".equals(pageID)) {
      found = true;
      _isEnabled_evolution1 = enabled;
    // Toggling evolution requests a solver reinitialize, so a resumed run restarts from the
    // current fields.
    _automaticResetSolvers();
    }

    if ("FixRel Page".equals(pageID)) {
      found = true;
      _isEnabled_constraints1 = enabled;
    }

    if (!found) System.out.println("_setPageEnabled() warning. Page not found: "+pageID);
  }

} // end of class
