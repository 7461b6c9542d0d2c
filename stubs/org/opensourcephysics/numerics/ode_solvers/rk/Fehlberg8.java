// Stand-in for the OSP library's Fehlberg 8 solver (the real library is served by no registry):
// Fehlberg's 7(8) pair, advancing with the 8th-order solution.
package org.opensourcephysics.numerics.ode_solvers.rk;

public class Fehlberg8 extends ButcherTableauEngine {
  public Fehlberg8() {
    super(Fehlberg78.A, Fehlberg78.B8, Fehlberg78.B7, 8);
  }
}
