// Stand-in for the OSP library's Dopri5 solver (the real library is served by no registry):
// the Dormand-Prince 5(4) method, adapting to the tolerances, by Apache Commons Math.
package org.opensourcephysics.numerics.ode_solvers.rk;

import org.apache.commons.math3.ode.FirstOrderIntegrator;
import org.apache.commons.math3.ode.nonstiff.DormandPrince54Integrator;

public class Dopri5 extends CommonsMathEngine {
  @Override
  protected FirstOrderIntegrator integrator(double h) {
    return new DormandPrince54Integrator(1e-10 * h, h, absoluteTolerance, relativeTolerance);
  }
}
