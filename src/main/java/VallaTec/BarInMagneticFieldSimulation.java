/*
 * Wires a bar-in-magnetic-field model to its view and configures the EJS simulation runtime around
 * them. The constructor links model, simulation and view to each other, then sets the frame rate
 * and steps per display, resets, adds description pages and applies a locale. setViewLocale pushes
 * titles, sizes, label texts and number formats into named view elements before handing over to
 * the superclass. getWindowsList and getMainWindow name windows by the same element keys the view
 * uses. initMoodle opens a Moodle connection only when the launcher carries every required
 * parameter.
 */
package VallaTec;

import java.awt.Frame;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.colos.ejs.library.LauncherApplet;
import org.colos.ejs.library.MoodleConnection;
import org.colos.ejs.library.Simulation;
import org.colos.ejs.library.utils.LocaleItem;
import org.colos.ejs.library.utils.VideoUtil;

class BarInMagneticFieldSimulation extends Simulation {
  private BarInMagneticFieldView mMainView;

  public BarInMagneticFieldSimulation (BarInMagneticField model, String _replaceName, Frame _mainFrame, URL _codebase, boolean _resetEnabled) {
    videoUtil = new VideoUtil();
    boolean underEjs = true;
    // Reading a system property can throw, for example a SecurityException in a restricted applet
    // context, so any failure is treated as not running under EJS.
    try {
      underEjs = "true".equals(System.getProperty("osp_ejs"));
    } catch(Exception exc) {
      underEjs = false;
    }
      
    setUnderEjs(underEjs);
        
    setCodebase(_codebase);
    setModel(model);
    // The model gets its simulation reference before the view is built, and its view reference
    // before setView, so both links exist before either object is used by the runtime.
    model._simulation = this;
    mMainView = new BarInMagneticFieldView(this, _replaceName, _mainFrame);
    model._view = mMainView;
    setView(model._view);
    // Only applets capture the main window, using the same key that getMainWindow returns.
    if (model._isApplet()) {
      model._getApplet().captureWindow(model,"Motion_of_a_bar");
    }
    setFPS(20);
    setStepsPerDisplay(model._getPreferredStepsPerDisplay());
    // Both branches reset and turn autoplay off; only the order differs. With reset enabled,
    // autoplay is switched off before reset runs; otherwise reset runs first.
    if (_resetEnabled) { 
      setAutoplay(false); 
      reset();
    } else { 
      reset();
      setAutoplay(false); 
    }

    addDescriptionPage("Introduction",693,326,true);
    addDescriptionPage("Author",693,326,true);

    recreateDescriptionPanel();


		// An applet "locale" parameter takes precedence; without an applet or that parameter, the
		// current locale item is applied again.
		if ( (model._getApplet() != null) && (model._getApplet().getParameter("locale")!=null) ) {
			setLocaleItem( LocaleItem.getLocaleItem(model._getApplet().getParameter("locale")), false);
		}
		else {
			setLocaleItem(getLocaleItem(), false);
		}
  }

  /**
   * Names here must match the window element keys in the view, since they are the same strings
   * used in setViewLocale.
   */
  public List<String> getWindowsList () {
    List<String> _wins = new ArrayList<String>();
    _wins.add("Motion_of_a_bar");
    _wins.add("Plots");
    return _wins;
  }

  public String getMainWindow() {
    return "Motion_of_a_bar";
  }

  protected void setViewLocale() {
    // Each key must name an element the view created. Lookups with no setProperty call change
    // nothing themselves.
    mMainView.getConfigurableElement("Motion_of_a_bar").setProperty("title","Motion_of_a_bar").setProperty("size","600,700");
    mMainView.getConfigurableElement("drawingPanel").setProperty("size","600,500");
    mMainView.getConfigurableElement("Resistor");
    mMainView.getConfigurableElement("Vbar1");
    mMainView.getConfigurableElement("Vbar2");
    mMainView.getConfigurableElement("Bfield");
    mMainView.getConfigurableElement("B2").setProperty("text","B field");
    mMainView.getConfigurableElement("R2").setProperty("text","Resistor");
    mMainView.getConfigurableElement("Hbar");
    mMainView.getConfigurableElement("title").setProperty("text","Motion of a bar in a magnetic field");
    mMainView.getConfigurableElement("Accel");
    mMainView.getConfigurableElement("Vel");
    mMainView.getConfigurableElement("accel").setProperty("text","a");
    mMainView.getConfigurableElement("vel").setProperty("text","v");
    mMainView.getConfigurableElement("panel").setProperty("size","600,50");
    mMainView.getConfigurableElement("time").setProperty("format","t=000.00");
    mMainView.getConfigurableElement("y").setProperty("format","y=00.00");
    mMainView.getConfigurableElement("vy").setProperty("format","vy=00.00");
    mMainView.getConfigurableElement("command").setProperty("size","600,50");
    mMainView.getConfigurableElement("play").setProperty("text","play").setProperty("image","/org/opensourcephysics/resources/controls/images/play.gif");
    mMainView.getConfigurableElement("pause").setProperty("text","pause").setProperty("image","/org/opensourcephysics/resources/controls/images/pause.gif");
    mMainView.getConfigurableElement("reset").setProperty("text","reset").setProperty("image","/org/opensourcephysics/resources/controls/images/reset.gif");
    mMainView.getConfigurableElement("panel_control").setProperty("size","600,50");
    mMainView.getConfigurableElement("checkBox").setProperty("text","show plots");
    mMainView.getConfigurableElement("show_accel").setProperty("text","show_accel");
    mMainView.getConfigurableElement("show_Vel").setProperty("text","show_Vel");
    mMainView.getConfigurableElement("panel_parameters");
    mMainView.getConfigurableElement("B").setProperty("format","B=00.00");
    mMainView.getConfigurableElement("R").setProperty("format","R=00.0");
    mMainView.getConfigurableElement("m").setProperty("format","m=00.0");
    mMainView.getConfigurableElement("tau").setProperty("format","tau=00.00");
    // The second window, "Plots", holds the three time plots, each with its x axis titled "time".
    mMainView.getConfigurableElement("Plots").setProperty("title","Plots").setProperty("size","500,600");
    mMainView.getConfigurableElement("position").setProperty("title", "Vertical position").setProperty("titleX","time").setProperty("titleY","y");
    mMainView.getConfigurableElement("y2");
    mMainView.getConfigurableElement("velocity").setProperty("title", "velocity").setProperty("titleX","time").setProperty("titleY","vy");
    mMainView.getConfigurableElement("vy2");
    mMainView.getConfigurableElement("acceleration").setProperty("title","acceleration").setProperty("titleX","time").setProperty("titleY","ay");
    mMainView.getConfigurableElement("ay");

    // The superclass call comes last, so it runs after every element property above is in place.
    super.setViewLocale();
  }

  public LauncherApplet initMoodle() {
      // A null launcher or any missing parameter among the six leaves moodle untouched, yet the
      // launcher is still returned to the caller.
      LauncherApplet launcher= super.initMoodle();
      if ((launcher!=null) && (launcher.getParameter("moodle_upload_file")!=null) && (launcher.getParameter("ejsapp_id")!=null) && (launcher.getParameter("user_id")!=null) && 
    		  (launcher.getParameter("context_id")!=null) && (launcher.getParameter("language")!=null) && (launcher.getParameter("username")!=null)){
    	  moodle= new MoodleConnection(launcher,this);
      }
      return launcher;
  }
  
}
