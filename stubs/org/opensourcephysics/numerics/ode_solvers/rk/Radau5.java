// Stand-in for the OSP library's Radau 5 solver (the real library is served by no registry): the
// 3-stage Radau IIA method of order 5; its implicit stages are solved by iteration.
package org.opensourcephysics.numerics.ode_solvers.rk;

public class Radau5 extends ButcherTableauEngine {
  private static final double S = Math.sqrt(6);

  public Radau5() {
    super(new double[][] { { (88 - 7 * S) / 360, (296 - 169 * S) / 1800, (-2 + 3 * S) / 225 },
                           { (296 + 169 * S) / 1800, (88 + 7 * S) / 360, (-2 - 3 * S) / 225 },
                           { (16 - S) / 36, (16 + S) / 36, 1 / 9.0 } },
          new double[] { (16 - S) / 36, (16 + S) / 36, 1 / 9.0 }, null, 6);
  }
}
