// Stand-in for the EJS library's simulation (the real library is served by no registry): the loop
// that plays, pauses and resets a model with its view, and the model's description window.
package org.colos.ejs.library;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.Timer;

import org.colos.ejs.library.utils.HtmlPageInfo;
import org.colos.ejs.library.utils.LocaleItem;
import org.colos.ejs.library.utils.VideoUtil;
import org.opensourcephysics.tools.ResourceLoader;

public abstract class Simulation {
  private static String pathToLibrary = null;
  protected VideoUtil videoUtil = null;
  protected MoodleConnection moodle = null;
  private Model model = null;
  private View view = null;
  private URL codebase = null;
  private boolean underEjs = false, autoplay = false, ended = false;
  private int stepsPerDisplay = 1;
  private LocaleItem localeItem = LocaleItem.getLocaleItem("_default_");
  /** A Swing timer keeps every step on the event thread. */
  private final Timer timer = new Timer(100, event -> step());
  private final List<String> pages = new ArrayList<>();
  private int pagesWidth = 0, pagesHeight = 0;
  private JDialog descriptionWindow = null;

  public static void setPathToLibrary(String path) {
    pathToLibrary = path;
  }

  public static String getEjsString(String key) {
    return ResourceBundle.getBundle("org.colos.ejs.library.resources.ejs_res").getString(key);
  }

  public abstract String getMainWindow();

  public void setUnderEjs(boolean under) {
    underEjs = under;
  }

  public void setCodebase(URL url) {
    codebase = url;
  }

  public void setModel(Model model) {
    this.model = model;
  }

  public Model getModel() {
    return model;
  }

  public void setView(View view) {
    this.view = view;
  }

  /** The options this program takes are read by the model's own start; the stand-in adds none. */
  public void processArguments(String[] arguments) { }

  public void setFPS(int framesPerSecond) {
    timer.setDelay(1000 / framesPerSecond);
  }

  public void setStepsPerDisplay(int steps) {
    stepsPerDisplay = steps;
  }

  /** Play after each reset. */
  public void setAutoplay(boolean play) {
    autoplay = play;
  }

  public LocaleItem getLocaleItem() {
    return localeItem;
  }

  public void setLocaleItem(LocaleItem item, boolean ignored) {
    localeItem = item;
    setViewLocale();
  }

  /** The description pages follow the locale. */
  protected void setViewLocale() {
    recreateDescriptionPanel();
  }

  public LauncherApplet initMoodle() {
    return model._getApplet();
  }

  public void play() {
    if (!ended) timer.start();
  }

  public void pause() {
    timer.stop();
  }

  public boolean isPlaying() {
    return timer.isRunning();
  }

  public boolean isPaused() {
    return !isPlaying();
  }

  /** One frame: the model steps, updates, and the view follows. */
  private void step() {
    for (int i = 0; i < stepsPerDisplay; i++) model._stepModel();
    model._updateModel();
    view.update();
  }

  public void reset() {
    pause();
    model._resetModel();
    view.reset();
    model._initializeModel();
    model._updateModel();
    view.update();
    if (autoplay) play();
  }

  public void initialize() {
    model._initializeModel();
    model._updateModel();
    view.update();
  }

  /** After an action on the view. */
  public void updateAfterModelAction() {
    model._updateModel();
    view.update();
  }

  public void onExit() {
    pause();
    model._freeMemory();
  }

  public void setEnded() {
    ended = true;
    pause();
  }

  public void addDescriptionPage(String name, int width, int height, boolean ignored) {
    pages.add(name);
    pagesWidth = Math.max(pagesWidth, width);
    pagesHeight = Math.max(pagesHeight, height);
  }

  /**
   * A window with one tab per description page, in the current locale; a right-click on the main
   * window offers to open it.
   */
  public void recreateDescriptionPanel() {
    if (descriptionWindow != null) descriptionWindow.dispose();
    JTabbedPane tabs = new JTabbedPane();
    for (String name : pages) {
      HtmlPageInfo page = model._getHtmlPageInfo(name, localeItem);
      String html = page == null ? null : ResourceLoader.getString(page.getLink());
      JEditorPane pane = new JEditorPane("text/html", html == null ? "" : html);
      pane.setEditable(false);
      tabs.addTab(page == null ? name : page.getTitle(), new JScrollPane(pane));
    }
    descriptionWindow = new JDialog((Frame) null, "Description");
    descriptionWindow.add(tabs);
    descriptionWindow.setSize(pagesWidth, pagesHeight);
    JPopupMenu menu = new JPopupMenu();
    JMenuItem item = new JMenuItem("Description");
    item.addActionListener(event -> descriptionWindow.setVisible(true));
    menu.add(item);
    JComponent main = (JComponent) view.getComponent(getMainWindow());
    main.setComponentPopupMenu(menu);
    inheritPopup(main);
  }

  private static void inheritPopup(Container container) {
    for (Component child : container.getComponents()) {
      if (child instanceof JComponent) ((JComponent) child).setInheritsPopupMenu(true);
      if (child instanceof Container) inheritPopup((Container) child);
    }
  }
}
