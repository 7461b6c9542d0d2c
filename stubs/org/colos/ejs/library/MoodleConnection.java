// Stand-in for the EJS library's connection to a Moodle server (the real library is served by no
// registry, and no Moodle server is rebuilt): it only keeps what it was made with.
package org.colos.ejs.library;

public class MoodleConnection {
  private final LauncherApplet applet;
  private final Simulation simulation;

  public MoodleConnection(LauncherApplet applet, Simulation simulation) {
    this.applet = applet;
    this.simulation = simulation;
  }
}
