/*
 * Builds and runs the interactive view for a bar moving in a magnetic field. The constructor links
 * itself to the model and registers the model and simulation under fixed names. It then builds
 * every window, widget and drawing element on the Swing event thread and listens for fifteen model
 * variables. Values flow through one flag per variable: read(name) copies a view value into the
 * model field and sets the flag again, blockVariable(name) clears it, and propagateValues writes
 * model values to the view only while the flag is set. reset() reapplies the constant element
 * properties and sets every flag again before calling the superclass reset.
 */
package VallaTec;

import java.awt.Component;
import java.awt.Frame;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.colos.ejs.library.View;
import org.colos.ejs.library.control.EjsControl;
import org.colos.ejs.library.control.displayejs.ControlTrace;
import org.colos.ejs.library.control.drawing2d.ControlArrow2D;
import org.colos.ejs.library.control.drawing2d.ControlSegment2D;
import org.colos.ejs.library.control.drawing2d.ControlShape2D;
import org.colos.ejs.library.control.drawing2d.ControlSpring2D;
import org.colos.ejs.library.control.drawing2d.ControlText2D;
import org.colos.ejs.library.control.swing.ControlButton;
import org.colos.ejs.library.control.swing.ControlCheckBox;
import org.colos.ejs.library.control.swing.ControlDialog;
import org.colos.ejs.library.control.swing.ControlDrawingPanel;
import org.colos.ejs.library.control.swing.ControlFrame;
import org.colos.ejs.library.control.swing.ControlPanel;
import org.colos.ejs.library.control.swing.ControlParsedNumberField;
import org.colos.ejs.library.control.swing.ControlPlottingPanel;
import org.opensourcephysics.displayejs.InteractiveTrace;
import org.opensourcephysics.drawing2d.DrawingPanel2D;
import org.opensourcephysics.drawing2d.ElementArrow;
import org.opensourcephysics.drawing2d.ElementSegment;
import org.opensourcephysics.drawing2d.ElementShape;
import org.opensourcephysics.drawing2d.ElementSpring;
import org.opensourcephysics.drawing2d.ElementText;
import org.opensourcephysics.drawing2d.PlottingPanel2D;

/**
 * Serves both as the EjsControl that owns the elements and as the View the simulation drives.
 * Model fields are read and written directly by name, so the strings used here must match the
 * model's field names.
 */
class BarInMagneticFieldView extends EjsControl implements View {

	// Constructor
	public BarInMagneticFieldView(BarInMagneticFieldSimulation simulation, String _replaceName, Frame _frame)
	{
		// The simulation, replacement name and frame are handed to EjsControl before any model
		// access below.
		super(simulation,_replaceName,_frame);
		_simulation = simulation;
		// The cast only succeeds if the simulation's model is a BarInMagneticField. Any other
		// model fails here with a ClassCastException, before any element exists.
		_model = (BarInMagneticField)simulation.getModel();
		// Gives the model a reference back to this view.
		_model._view = this;
		// Property strings in createControl, such as "_model._method_for_play_action()", refer to
		// the model by the name "_model". These registrations therefore come before createControl.
		addTarget("_simulation",_simulation);
		addTarget("_model",_model);
		// The model is reset before initialize() and the first update(), so the first values shown
		// come from a freshly reset model.
		_model._resetModel();
		initialize();
		// Simulation updating stays off while the view is built. It is turned back on only after
		// the elements exist and a full update has run.
		setUpdateSimulation(false);
		// When the jnlp.codebase property is absent or is not a valid URL, the exception is
		// caught, no codebase is set, and construction continues.
		try{ setUserCodebase(new URL(System.getProperty("jnlp.codebase"))); }
		catch(Exception exc){ /* no JNLP codebase available */ }
		update();
		// Swing components must be built on the event dispatch thread. Off that thread,
		// invokeAndWait blocks until createControl finishes, so addElementsMenuEntries and the
		// second update() below see every element.
		if (SwingUtilities.isEventDispatchThread()) createControl();
		else {
			// On either exception the stack trace is printed and the constructor continues with
			// whatever elements createControl managed to add.
			try {
				SwingUtilities.invokeAndWait(
					new Runnable() { public void run() { createControl(); }}
				);
			}
			catch(InvocationTargetException exc) { exc.printStackTrace(); }
			catch(InterruptedException exc) { exc.printStackTrace(); }
		}
		addElementsMenuEntries();
		// This second update runs after the elements exist, so the model state now reaches the
		// widgets and drawings.
		update();
		setUpdateSimulation(true);
		// These fifteen names are exactly the ones handled in read, propagateValues, blockVariable
		// and reset. A new variable needs an entry in each of those places and its own flag field.
		addListener("t");
		addListener("dt");
		addListener("y");
		addListener("vy");
		addListener("g");
		addListener("ay");
		addListener("m");
		addListener("R");
		addListener("L");
		addListener("H");
		addListener("B");
		addListener("tau");
		addListener("showPlots");
		addListener("show_Accel");
		addListener("show_Vel");
	}

	// ---------------------------
	// Read the modified variables
	// ---------------------------


	@Override
	public void read() { }

	/**
	 * The tests are separate ifs rather than else-ifs, but the names differ, so at most one branch
	 * runs. An unknown name changes nothing. For example, read("R") stores getDouble("R") in
	 * _model.R and sets __R_canBeChanged__ to true, so the next propagateValues writes R back to
	 * the view.
	 */
	@Override
	public void read(String _name)
	{
		if ("t".equals(_name)) {
			_model.t = getDouble("t");
			__t_canBeChanged__ = true;
		}
		if ("dt".equals(_name)) {
			_model.dt = getDouble("dt");
			__dt_canBeChanged__ = true;
		}
		if ("y".equals(_name)) {
			_model.y = getDouble("y");
			__y_canBeChanged__ = true;
		}
		if ("vy".equals(_name)) {
			_model.vy = getDouble("vy");
			__vy_canBeChanged__ = true;
		}
		if ("g".equals(_name)) {
			_model.g = getDouble("g");
			__g_canBeChanged__ = true;
		}
		if ("ay".equals(_name)) {
			_model.ay = getDouble("ay");
			__ay_canBeChanged__ = true;
		}
		if ("m".equals(_name)) {
			_model.m = getDouble("m");
			__m_canBeChanged__ = true;
		}
		if ("R".equals(_name)) {
			_model.R = getDouble("R");
			__R_canBeChanged__ = true;
		}
		if ("L".equals(_name)) {
			_model.L = getDouble("L");
			__L_canBeChanged__ = true;
		}
		if ("H".equals(_name)) {
			_model.H = getDouble("H");
			__H_canBeChanged__ = true;
		}
		if ("B".equals(_name)) {
			_model.B = getDouble("B");
			__B_canBeChanged__ = true;
		}
		if ("tau".equals(_name)) {
			_model.tau = getDouble("tau");
			__tau_canBeChanged__ = true;
		}
		// The last three variables are flags and use getBoolean; the twelve before them are
		// numeric and use getDouble.
		if ("showPlots".equals(_name)) {
			_model.showPlots = getBoolean("showPlots");
			__showPlots_canBeChanged__ = true;
		}
		if ("show_Accel".equals(_name)) {
			_model.show_Accel = getBoolean("show_Accel");
			__show_Accel_canBeChanged__ = true;
		}
		if ("show_Vel".equals(_name)) {
			_model.show_Vel = getBoolean("show_Vel");
			__show_Vel_canBeChanged__ = true;
		}
	}

	// --------------------------------------
	// Propagate values that may have changed
	// --------------------------------------

	@Override
	public void propagateValues() {
		// Playing and paused state are pushed on every call, with no flag check.
		setValue("_isPlaying", _simulation.isPlaying());
		setValue("_isPaused", _simulation.isPaused());
		// Each variable is written only while its flag is true. For example, after
		// blockVariable("y") the value _model.y is no longer sent to "y", whatever the model
		// computes, until read("y") sets __y_canBeChanged__ to true again.
		if(__t_canBeChanged__) {
			setValue("t",_model.t);
		}
		if(__dt_canBeChanged__) {
			setValue("dt",_model.dt);
		}
		if(__y_canBeChanged__) {
			setValue("y",_model.y);
		}
		if(__vy_canBeChanged__) {
			setValue("vy",_model.vy);
		}
		if(__g_canBeChanged__) {
			setValue("g",_model.g);
		}
		if(__ay_canBeChanged__) {
			setValue("ay",_model.ay);
		}
		if(__m_canBeChanged__) {
			setValue("m",_model.m);
		}
		if(__R_canBeChanged__) {
			setValue("R",_model.R);
		}
		if(__L_canBeChanged__) {
			setValue("L",_model.L);
		}
		if(__H_canBeChanged__) {
			setValue("H",_model.H);
		}
		if(__B_canBeChanged__) {
			setValue("B",_model.B);
		}
		if(__tau_canBeChanged__) {
			setValue("tau",_model.tau);
		}
		if(__showPlots_canBeChanged__) {
			setValue("showPlots",_model.showPlots);
		}
		if(__show_Accel_canBeChanged__) {
			setValue("show_Accel",_model.show_Accel);
		}
		if(__show_Vel_canBeChanged__) {
			setValue("show_Vel",_model.show_Vel);
		}
	}

	// --------------------------------------------------------------
	// Stop propagating the model value of a variable until it is read
	// --------------------------------------------------------------

	@Override
	public void blockVariable(String _name) {
		// Only the flag is cleared; the model field keeps its current value. An unknown name has
		// no effect.
		if ("t".equals(_name)) {
			__t_canBeChanged__ = false;
		}
		if ("dt".equals(_name)) {
			__dt_canBeChanged__ = false;
		}
		if ("y".equals(_name)) {
			__y_canBeChanged__ = false;
		}
		if ("vy".equals(_name)) {
			__vy_canBeChanged__ = false;
		}
		if ("g".equals(_name)) {
			__g_canBeChanged__ = false;
		}
		if ("ay".equals(_name)) {
			__ay_canBeChanged__ = false;
		}
		if ("m".equals(_name)) {
			__m_canBeChanged__ = false;
		}
		if ("R".equals(_name)) {
			__R_canBeChanged__ = false;
		}
		if ("L".equals(_name)) {
			__L_canBeChanged__ = false;
		}
		if ("H".equals(_name)) {
			__H_canBeChanged__ = false;
		}
		if ("B".equals(_name)) {
			__B_canBeChanged__ = false;
		}
		if ("tau".equals(_name)) {
			__tau_canBeChanged__ = false;
		}
		if ("showPlots".equals(_name)) {
			__showPlots_canBeChanged__ = false;
		}
		if ("show_Accel".equals(_name)) {
			__show_Accel_canBeChanged__ = false;
		}
		if ("show_Vel".equals(_name)) {
			__show_Vel_canBeChanged__ = false;
		}
	}

	// -------------------
	// Interface objects
	// -------------------

	public Component Motion_of_a_bar;
	/**
	 * These public handles stay null until createControl assigns them. Several share a name with a
	 * model variable (y, vy, B, R, m, tau, ay), but they hold widgets or plot traces, not numbers.
	 */
	public DrawingPanel2D drawingPanel;
	public ElementSpring Resistor;
	public ElementSegment Vbar1;
	public ElementSegment Vbar2;
	public ElementShape Bfield;
	public ElementText B2;
	public ElementText R2;
	public ElementSegment Hbar;
	public ElementText title;
	public ElementArrow Accel;
	public ElementArrow Vel;
	public ElementText accel;
	public ElementText vel;
	public JPanel panel;
	public JTextField time;
	/**
	 * The text field bound to the model variable "y", not the value itself.
	 */
	public JTextField y;
	public JTextField vy;
	public JPanel command;
	public JButton play;
	public JButton pause;
	public JButton reset;
	public JPanel panel_control;
	public JCheckBox checkBox;
	public JCheckBox show_accel;
	public JCheckBox show_Vel;
	public JPanel panel_parameters;
	public JTextField B;
	public JTextField R;
	public JTextField m;
	public JTextField tau;
	public JDialog Plots;
	public PlottingPanel2D position;
	/**
	 * The trace of y against t in the position plot.
	 */
	public InteractiveTrace y2;
	public PlottingPanel2D velocity;
	public InteractiveTrace vy2;
	public PlottingPanel2D acceleration;
	/**
	 * The trace in the acceleration plot. It is distinct from _model.ay, which it draws against t.
	 */
	public InteractiveTrace ay;


	// -------------------
	// Private stuff
	// -------------------

	private BarInMagneticFieldSimulation _simulation = null;
	/**
	 * Set once in the constructor. read and propagateValues dereference it without a null check,
	 * so they rely on construction having finished.
	 */
	private BarInMagneticField _model = null;
	/**
	 * Every flag starts true, so propagation is active from the first update onward; reset() sets
	 * them all true again.
	 */
	private boolean __t_canBeChanged__ = true;
	private boolean __dt_canBeChanged__ = true;
	private boolean __y_canBeChanged__ = true;
	private boolean __vy_canBeChanged__ = true;
	private boolean __g_canBeChanged__ = true;
	private boolean __ay_canBeChanged__ = true;
	private boolean __m_canBeChanged__ = true;
	private boolean __R_canBeChanged__ = true;
	private boolean __L_canBeChanged__ = true;
	private boolean __H_canBeChanged__ = true;
	private boolean __B_canBeChanged__ = true;
	private boolean __tau_canBeChanged__ = true;
	private boolean __showPlots_canBeChanged__ = true;
	private boolean __show_Accel_canBeChanged__ = true;
	private boolean __show_Vel_canBeChanged__ = true;

	// ---------------------------
	// Creates the View 
	// ---------------------------

	private void createControl() {

	// ----------------------------------------------
	// Hidden frame
	// ----------------------------------------------

		addElement(new ControlFrame(),"_TOP_SECRET_")
			.setProperty("waitForReset","true")
			.setProperty("visible","false")
			.setProperty("background","green")
			.setProperty("size","100,100");

	// ----------------------------------------------
	// Elements
	// ----------------------------------------------

	Motion_of_a_bar = (Component) addElement(new ControlFrame(),"Motion_of_a_bar")
		.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
		.setProperty("exit","true")
		.setProperty("waitForReset","true")
		.setProperty("title","Motion_of_a_bar")
		.setProperty("layout","VBOX")
		.setProperty("visible","true")
		.setProperty("location","21,23")
		.setProperty("size","600,700")
		.getObject();

	// The x range starts at the constant -1.0, while the other three bounds come from model
	// methods; property values wrapped in % name a model call. Autoscaling is off, so those bounds
	// are not overridden by the drawn content. Every element here carries the same
	// "_ejs_SecondAction_" value.
	drawingPanel = (DrawingPanel2D) addElement(new ControlDrawingPanel(),"drawingPanel")
		.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
		.setProperty("position","north")
		.setProperty("parent","Motion_of_a_bar")
		.setProperty("autoscaleX","false")
		.setProperty("autoscaleY","false")
		.setProperty("minimumX","-1.0")
		.setProperty("maximumX","%_model._method_for_drawingPanel_maximumX()%")
		.setProperty("minimumY","%_model._method_for_drawingPanel_minimumY()%")
		.setProperty("maximumY","%_model._method_for_drawingPanel_maximumY()%")
		.setProperty("size","600,500")
		.getObject();

	// The position and horizontal length of the resistor spring are computed by the model.
	Resistor = (ElementSpring) addElement(new ControlSpring2D(),"Resistor")
		.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
		.setProperty("parent","drawingPanel")
		.setProperty("x","%_model._method_for_Resistor_x()%")
		.setProperty("y","%_model._method_for_Resistor_y()%")
		.setProperty("sizeX","%_model._method_for_Resistor_sizeX()%")
		.setProperty("visible","true")
		.setProperty("lineWidth","3")
		.getObject();

	// sizeX 0 makes the segment vertical. Its sizeY is the variable name H rather than a number,
	// so the rail length follows H. Vbar2 is built the same way but sets no visible property.
	Vbar1 = (ElementSegment) addElement(new ControlSegment2D(),"Vbar1")
		.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
		.setProperty("parent","drawingPanel")
		.setProperty("x","%_model._method_for_Vbar1_x()%")
		.setProperty("y","%_model._method_for_Vbar1_y()%")
		.setProperty("sizeX","0.0")
		.setProperty("sizeY","H")
		.setProperty("visible","true")
		.setProperty("lineWidth","4")
		.getObject();

	Vbar2 = (ElementSegment) addElement(new ControlSegment2D(),"Vbar2")
		.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
		.setProperty("parent","drawingPanel")
		.setProperty("x","%_model._method_for_Vbar2_x()%")
		.setProperty("y","%_model._method_for_Vbar2_y()%")
		.setProperty("sizeX","0")
		.setProperty("sizeY","H")
		.setProperty("lineWidth","4")
		.getObject();

	// The field region's position and both sizes come from four model methods, so it moves and
	// resizes with the model.
	Bfield = (ElementShape) addElement(new ControlShape2D(),"Bfield")
		.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
		.setProperty("parent","drawingPanel")
		.setProperty("x","%_model._method_for_Bfield_x()%")
		.setProperty("y","%_model._method_for_Bfield_y()%")
		.setProperty("sizeX","%_model._method_for_Bfield_sizeX()%")
		.setProperty("sizeY","%_model._method_for_Bfield_sizeY()%")
		.setProperty("style","WHEEL")
		.setProperty("fillColor","YELLOW")
		.getObject();

	// Unlike the geometry elements, the B2 and R2 labels sit at constant coordinates that do not
	// follow the model.
	B2 = (ElementText) addElement(new ControlText2D(),"B2")
		.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
		.setProperty("parent","drawingPanel")
		.setProperty("x","0.14")
		.setProperty("y","-6.7")
		.setProperty("text","B field")
		.getObject();

	R2 = (ElementText) addElement(new ControlText2D(),"R2")
		.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
		.setProperty("parent","drawingPanel")
		.setProperty("x","0.14")
		.setProperty("y","-1.8")
		.setProperty("text","Resistor")
		.getObject();

	// sizeY 0 makes this segment horizontal. Its position and length come from the model, so it is
	// the element that moves.
	Hbar = (ElementSegment) addElement(new ControlSegment2D(),"Hbar")
		.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
		.setProperty("parent","drawingPanel")
		.setProperty("x","%_model._method_for_Hbar_x()%")
		.setProperty("y","%_model._method_for_Hbar_y()%")
		.setProperty("sizeX","%_model._method_for_Hbar_sizeX()%")
		.setProperty("sizeY","0")
		.setProperty("visible","true")
		.setProperty("lineColor","GREEN")
		.setProperty("lineWidth","4")
		.getObject();

	title = (ElementText) addElement(new ControlText2D(),"title")
		.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
		.setProperty("parent","drawingPanel")
		.setProperty("x","-0.1")
		.setProperty("y","1.1")
		.setProperty("sizeX","1.6")
		.setProperty("sizeY","1.4")
		.setProperty("text","Motion of a bar in a magnetic field")
		.getObject();

	// sizeX 0 makes the arrow vertical, with its length from the model. Visibility is the variable
	// show_Accel, which the show_accel checkbox sets, so this arrow and the "a" label appear and
	// disappear together.
	Accel = (ElementArrow) addElement(new ControlArrow2D(),"Accel")
		.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
		.setProperty("parent","drawingPanel")
		.setProperty("x","%_model._method_for_Accel_x()%")
		.setProperty("y","%_model._method_for_Accel_y()%")
		.setProperty("sizeX","0")
		.setProperty("sizeY","%_model._method_for_Accel_sizeY()%")
		.setProperty("visible","show_Accel")
		.setProperty("lineColor","BLUE")
		.setProperty("fillColor","BLUE")
		.setProperty("lineWidth","3")
		.getObject();

	// This arrow mirrors Accel but is tied to show_Vel and the show_Vel checkbox, and is drawn in
	// magenta.
	Vel = (ElementArrow) addElement(new ControlArrow2D(),"Vel")
		.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
		.setProperty("parent","drawingPanel")
		.setProperty("x","%_model._method_for_Vel_x()%")
		.setProperty("y","%_model._method_for_Vel_y()%")
		.setProperty("sizeX","0")
		.setProperty("sizeY","%_model._method_for_Vel_sizeY()%")
		.setProperty("visible","show_Vel")
		.setProperty("lineColor","MAGENTA")
		.setProperty("fillColor","MAGENTA")
		.setProperty("lineWidth","3")
		.getObject();

	// The label's position comes from its own model methods and its visibility matches the Accel
	// arrow's.
	accel = (ElementText) addElement(new ControlText2D(),"accel")
		.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
		.setProperty("parent","drawingPanel")
		.setProperty("x","%_model._method_for_accel_x()%")
		.setProperty("y","%_model._method_for_accel_y()%")
		.setProperty("sizeX","0.1")
		.setProperty("sizeY","0.5")
		.setProperty("visible","show_Accel")
		.setProperty("text","a")
		.setProperty("lineColor","BLUE")
		.setProperty("fillColor","BLUE")
		.setProperty("lineWidth","2")
		.getObject();

	vel = (ElementText) addElement(new ControlText2D(),"vel")
		.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
		.setProperty("parent","drawingPanel")
		.setProperty("x","%_model._method_for_vel_x()%")
		.setProperty("y","%_model._method_for_vel_y()%")
		.setProperty("sizeX","0.1")
		.setProperty("sizeY","0.5")
		.setProperty("visible","show_Vel")
		.setProperty("text","v")
		.setProperty("lineColor","MAGENTA")
		.setProperty("fillColor","MAGENTA")
		.setProperty("lineWidth","3")
		.getObject();

	// GRID:1,3 gives exactly three cells, holding the time, y and vy fields added below.
	panel = (JPanel ) addElement(new ControlPanel(),"panel")
		.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
		.setProperty("position","south")
		.setProperty("parent","Motion_of_a_bar")
		.setProperty("layout","GRID:1,3,0,0")
		.setProperty("size","600,50")
		.getObject();

	// The field is bound to variable t. Its format string sets the "t=" prefix and the digit
	// layout of the display.
	time = (JTextField ) addElement(new ControlParsedNumberField(),"time")
		.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
		.setProperty("position","west")
		.setProperty("parent","panel")
		.setProperty("variable","t")
		.setProperty("format","t=000.00")
		.getObject();

	y = (JTextField ) addElement(new ControlParsedNumberField(),"y")
		.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
		.setProperty("position","center")
		.setProperty("parent","panel")
		.setProperty("variable","y")
		.setProperty("format","y=00.00")
		.getObject();

	vy = (JTextField ) addElement(new ControlParsedNumberField(),"vy")
		.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
		.setProperty("position","east")
		.setProperty("parent","panel")
		.setProperty("variable","vy")
		.setProperty("format","vy=00.00")
		.getObject();

	// This panel holds the play, pause and reset buttons. Each button's action calls a model
	// method.
	command = (JPanel ) addElement(new ControlPanel(),"command")
		.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
		.setProperty("position","east")
		.setProperty("parent","Motion_of_a_bar")
		.setProperty("layout","GRID:1,3,0,0")
		.setProperty("size","600,50")
		.getObject();

	play = (JButton ) addElement(new ControlButton(),"play")
		.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
		.setProperty("position","west")
		.setProperty("parent","command")
		.setProperty("text","play")
		.setProperty("image","/org/opensourcephysics/resources/controls/images/play.gif")
		.setProperty("enabled","true")
		.setProperty("action","_model._method_for_play_action()")
		.setProperty("visible","true")
		.getObject();

	pause = (JButton ) addElement(new ControlButton(),"pause")
		.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
		.setProperty("position","center")
		.setProperty("parent","command")
		.setProperty("text","pause")
		.setProperty("image","/org/opensourcephysics/resources/controls/images/pause.gif")
		.setProperty("enabled","true")
		.setProperty("action","_model._method_for_pause_action()")
		.getObject();

	reset = (JButton ) addElement(new ControlButton(),"reset")
		.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
		.setProperty("position","east")
		.setProperty("parent","command")
		.setProperty("text","reset")
		.setProperty("image","/org/opensourcephysics/resources/controls/images/reset.gif")
		.setProperty("enabled","true")
		.setProperty("action","_model._method_for_reset_action()")
		.getObject();

	// GRID:1,4 provides four cells; three checkboxes are placed in it.
	panel_control = (JPanel ) addElement(new ControlPanel(),"panel_control")
		.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
		.setProperty("parent","Motion_of_a_bar")
		.setProperty("layout","GRID:1,4,0,0")
		.setProperty("size","600,50")
		.getObject();

	// The box is bound to showPlots, and the Plots dialog's visible property is that same
	// variable, so ticking the box shows the dialog. actionon and actionoff also call model
	// methods.
	checkBox = (JCheckBox ) addElement(new ControlCheckBox(),"checkBox")
		.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
		.setProperty("position","west")
		.setProperty("parent","panel_control")
		.setProperty("variable","showPlots")
		.setProperty("selected","false")
		.setProperty("text","show plots")
		.setProperty("enabled","true")
		.setProperty("actionon","_model._method_for_checkBox_actionon()")
		.setProperty("actionoff","_model._method_for_checkBox_actionoff()")
		.getObject();

	show_accel = (JCheckBox ) addElement(new ControlCheckBox(),"show_accel")
		.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
		.setProperty("parent","panel_control")
		.setProperty("variable","show_Accel")
		.setProperty("selected","false")
		.setProperty("text","show_accel")
		.setProperty("actionon","_model._method_for_show_accel_actionon()")
		.setProperty("actionoff","_model._method_for_show_accel_actionoff()")
		.getObject();

	show_Vel = (JCheckBox ) addElement(new ControlCheckBox(),"show_Vel")
		.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
		.setProperty("parent","panel_control")
		.setProperty("variable","show_Vel")
		.setProperty("selected","false")
		.setProperty("text","show_Vel")
		.setProperty("actionon","_model._method_for_show_Vel_actionon()")
		.setProperty("actionoff","_model._method_for_show_Vel_actionoff()")
		.getObject();

	panel_parameters = (JPanel ) addElement(new ControlPanel(),"panel_parameters")
		.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
		.setProperty("parent","Motion_of_a_bar")
		.setProperty("layout","GRID:1,4,0,0")
		.getObject();

	// B, R and m are editable, and each has an action that calls a model method once the value is
	// entered.
	B = (JTextField ) addElement(new ControlParsedNumberField(),"B")
		.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
		.setProperty("position","west")
		.setProperty("parent","panel_parameters")
		.setProperty("variable","B")
		.setProperty("format","B=00.00")
		.setProperty("editable","true")
		.setProperty("action","_model._method_for_B_action()")
		.getObject();

	R = (JTextField ) addElement(new ControlParsedNumberField(),"R")
		.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
		.setProperty("position","center")
		.setProperty("parent","panel_parameters")
		.setProperty("variable","R")
		.setProperty("format","R=00.0")
		.setProperty("editable","true")
		.setProperty("action","_model._method_for_R_action()")
		.getObject();

	m = (JTextField ) addElement(new ControlParsedNumberField(),"m")
		.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
		.setProperty("position","east")
		.setProperty("parent","panel_parameters")
		.setProperty("variable","m")
		.setProperty("format","m=00.0")
		.setProperty("editable","true")
		.setProperty("action","_model._method_for_m_action()")
		.getObject();

	// Unlike B, R and m, this field sets neither editable nor an action.
	tau = (JTextField ) addElement(new ControlParsedNumberField(),"tau")
		.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
		.setProperty("position","north")
		.setProperty("parent","panel_parameters")
		.setProperty("variable","tau")
		.setProperty("format","tau=00.00")
		.getObject();

	// GRID:3,1 stacks the three plotting panels vertically. The location x of 650 places the
	// dialog just right of the main frame, which starts at x 21 and is 600 wide, so its right edge
	// is at 621.
	Plots = (JDialog ) addElement(new ControlDialog(),"Plots")
		.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
		.setProperty("waitForReset","true")
		.setProperty("title","Plots")
		.setProperty("layout","GRID:3,1,0,0")
		.setProperty("visible","showPlots")
		.setProperty("location","650,23")
		.setProperty("size","500,600")
		.getObject();

	// Both axes autoscale, so the plot range follows the recorded data.
	position = (PlottingPanel2D) addElement(new ControlPlottingPanel(),"position")
		.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
		.setProperty("position","north")
		.setProperty("parent","Plots")
		.setProperty("autoscaleX","true")
		.setProperty("autoscaleY","true")
		.setProperty("title","Vertical position")
		.setProperty("titleX","time")
		.setProperty("titleY","y")
		.getObject();

	// Plots t against y as a connected red line. norepeat is true for all three traces.
	y2 = (InteractiveTrace) addElement(new ControlTrace(),"y2")
		.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
		.setProperty("parent","position")
		.setProperty("x","t")
		.setProperty("y","y")
		.setProperty("norepeat","true")
		.setProperty("connected","true")
		.setProperty("color","RED")
		.setProperty("stroke","3")
		.getObject();

	velocity = (PlottingPanel2D) addElement(new ControlPlottingPanel(),"velocity")
		.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
		.setProperty("position","center")
		.setProperty("parent","Plots")
		.setProperty("autoscaleX","true")
		.setProperty("autoscaleY","true")
		.setProperty("title","velocity")
		.setProperty("titleX","time")
		.setProperty("titleY","vy")
		.getObject();

	// Plots t against vy in magenta.
	vy2 = (InteractiveTrace) addElement(new ControlTrace(),"vy2")
		.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
		.setProperty("parent","velocity")
		.setProperty("x","t")
		.setProperty("y","vy")
		.setProperty("norepeat","true")
		.setProperty("connected","true")
		.setProperty("color","MAGENTA")
		.setProperty("stroke","3")
		.getObject();

	acceleration = (PlottingPanel2D) addElement(new ControlPlottingPanel(),"acceleration")
		.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
		.setProperty("parent","Plots")
		.setProperty("autoscaleX","true")
		.setProperty("autoscaleY","true")
		.setProperty("title","acceleration")
		.setProperty("titleX","time")
		.setProperty("titleY","ay")
		.getObject();

	// Plots t against ay in blue.
	ay = (InteractiveTrace) addElement(new ControlTrace(),"ay")
		.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
		.setProperty("parent","acceleration")
		.setProperty("x","t")
		.setProperty("y","ay")
		.setProperty("norepeat","true")
		.setProperty("connected","true")
		.setProperty("color","BLUE")
		.setProperty("stroke","3")
		.getObject();

	}

	// ---------------------------
	// Reset the View 
	// ---------------------------
	@Override
	public void reset() {

		// Only constant properties are reapplied here. Properties given as % expressions or as
		// variable names, such as arrow positions, visible=show_Accel and the Plots dialog's
		// visibility, are not touched.
		getElement("Motion_of_a_bar")
			.setProperty("title","Motion_of_a_bar")
			.setProperty("visible","true");

		// Only the constant minimumX is restored; the three bounds computed by the model are left
		// as they are.
		getElement("drawingPanel")
			.setProperty("autoscaleX","false")
			.setProperty("autoscaleY","false")
			.setProperty("minimumX","-1.0")
			.setProperty("size","600,500");

		getElement("Resistor")
			.setProperty("visible","true")
			.setProperty("lineWidth","3");

		getElement("Vbar1")
			.setProperty("sizeX","0.0")
			.setProperty("visible","true")
			.setProperty("lineWidth","4");

		getElement("Vbar2")
			.setProperty("sizeX","0")
			.setProperty("lineWidth","4");

		getElement("Bfield")
			.setProperty("style","WHEEL")
			.setProperty("fillColor","YELLOW");

		getElement("B2")
			.setProperty("x","0.14")
			.setProperty("y","-6.7")
			.setProperty("text","B field");

		getElement("R2")
			.setProperty("x","0.14")
			.setProperty("y","-1.8")
			.setProperty("text","Resistor");

		getElement("Hbar")
			.setProperty("sizeY","0")
			.setProperty("visible","true")
			.setProperty("lineColor","GREEN")
			.setProperty("lineWidth","4");

		getElement("title")
			.setProperty("x","-0.1")
			.setProperty("y","1.1")
			.setProperty("sizeX","1.6")
			.setProperty("sizeY","1.4")
			.setProperty("text","Motion of a bar in a magnetic field");

		getElement("Accel")
			.setProperty("sizeX","0")
			.setProperty("lineColor","BLUE")
			.setProperty("fillColor","BLUE")
			.setProperty("lineWidth","3");

		getElement("Vel")
			.setProperty("sizeX","0")
			.setProperty("lineColor","MAGENTA")
			.setProperty("fillColor","MAGENTA")
			.setProperty("lineWidth","3");

		getElement("accel")
			.setProperty("sizeX","0.1")
			.setProperty("sizeY","0.5")
			.setProperty("text","a")
			.setProperty("lineColor","BLUE")
			.setProperty("fillColor","BLUE")
			.setProperty("lineWidth","2");

		getElement("vel")
			.setProperty("sizeX","0.1")
			.setProperty("sizeY","0.5")
			.setProperty("text","v")
			.setProperty("lineColor","MAGENTA")
			.setProperty("fillColor","MAGENTA")
			.setProperty("lineWidth","3");

		getElement("panel")
			.setProperty("size","600,50");

		getElement("time")
			.setProperty("format","t=000.00");

		getElement("y")
			.setProperty("format","y=00.00");

		getElement("vy")
			.setProperty("format","vy=00.00");

		getElement("command")
			.setProperty("size","600,50");

		getElement("play")
			.setProperty("text","play")
			.setProperty("image","/org/opensourcephysics/resources/controls/images/play.gif")
			.setProperty("enabled","true")
			.setProperty("visible","true");

		getElement("pause")
			.setProperty("text","pause")
			.setProperty("image","/org/opensourcephysics/resources/controls/images/pause.gif")
			.setProperty("enabled","true");

		getElement("reset")
			.setProperty("text","reset")
			.setProperty("image","/org/opensourcephysics/resources/controls/images/reset.gif")
			.setProperty("enabled","true");

		getElement("panel_control")
			.setProperty("size","600,50");

		// The three checkboxes are set back to unselected, even though each is also bound to a
		// model variable.
		getElement("checkBox")
			.setProperty("selected","false")
			.setProperty("text","show plots")
			.setProperty("enabled","true");

		getElement("show_accel")
			.setProperty("selected","false")
			.setProperty("text","show_accel");

		getElement("show_Vel")
			.setProperty("selected","false")
			.setProperty("text","show_Vel");

		getElement("panel_parameters");

		getElement("B")
			.setProperty("format","B=00.00")
			.setProperty("editable","true");

		getElement("R")
			.setProperty("format","R=00.0")
			.setProperty("editable","true");

		getElement("m")
			.setProperty("format","m=00.0")
			.setProperty("editable","true");

		getElement("tau")
			.setProperty("format","tau=00.00");

		getElement("Plots")
			.setProperty("title","Plots");

		getElement("position")
			.setProperty("autoscaleX","true")
			.setProperty("autoscaleY","true")
			.setProperty("title","Vertical position")
			.setProperty("titleX","time")
			.setProperty("titleY","y");

		getElement("y2")
			.setProperty("norepeat","true")
			.setProperty("connected","true")
			.setProperty("color","RED")
			.setProperty("stroke","3");

		getElement("velocity")
			.setProperty("autoscaleX","true")
			.setProperty("autoscaleY","true")
			.setProperty("title","velocity")
			.setProperty("titleX","time")
			.setProperty("titleY","vy");

		getElement("vy2")
			.setProperty("norepeat","true")
			.setProperty("connected","true")
			.setProperty("color","MAGENTA")
			.setProperty("stroke","3");

		getElement("acceleration")
			.setProperty("autoscaleX","true")
			.setProperty("autoscaleY","true")
			.setProperty("title","acceleration")
			.setProperty("titleX","time")
			.setProperty("titleY","ay");

		getElement("ay")
			.setProperty("norepeat","true")
			.setProperty("connected","true")
			.setProperty("color","BLUE")
			.setProperty("stroke","3");

		// Every flag is set true again, so any variable blocked before the reset is propagated
		// once more.
		__t_canBeChanged__ = true;
		__dt_canBeChanged__ = true;
		__y_canBeChanged__ = true;
		__vy_canBeChanged__ = true;
		__g_canBeChanged__ = true;
		__ay_canBeChanged__ = true;
		__m_canBeChanged__ = true;
		__R_canBeChanged__ = true;
		__L_canBeChanged__ = true;
		__H_canBeChanged__ = true;
		__B_canBeChanged__ = true;
		__tau_canBeChanged__ = true;
		__showPlots_canBeChanged__ = true;
		__show_Accel_canBeChanged__ = true;
		__show_Vel_canBeChanged__ = true;

		// The superclass reset is called last, after every flag has been set true again.
		super.reset();
	}

}
