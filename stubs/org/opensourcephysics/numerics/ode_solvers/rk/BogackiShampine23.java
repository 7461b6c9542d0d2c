// Stand-in for the OSP library's Bogacki-Shampine solver (the real library is served by no
// registry): the Bogacki-Shampine 3(2) pair, advancing with the 3rd-order solution.
package org.opensourcephysics.numerics.ode_solvers.rk;

public class BogackiShampine23 extends ButcherTableauEngine {
  public BogackiShampine23() {
    super(new double[][] { {}, { 1 / 2.0 }, { 0, 3 / 4.0 }, { 2 / 9.0, 1 / 3.0, 4 / 9.0 } },
          new double[] { 2 / 9.0, 1 / 3.0, 4 / 9.0, 0 },
          new double[] { 7 / 24.0, 1 / 4.0, 1 / 3.0, 1 / 8.0 }, 3);
  }
}
