// Stand-in for the OSP library's Dopri853 solver (the real library is served by no registry):
// the Dormand-Prince 8(5,3) method, adapting to the tolerances, by Apache Commons Math.
package org.opensourcephysics.numerics.ode_solvers.rk;

import org.apache.commons.math3.ode.FirstOrderIntegrator;
import org.apache.commons.math3.ode.nonstiff.DormandPrince853Integrator;

public class Dopri853 extends CommonsMathEngine {
  @Override
  protected FirstOrderIntegrator integrator(double h) {
    return new DormandPrince853Integrator(1e-10 * h, h, absoluteTolerance, relativeTolerance);
  }
}
