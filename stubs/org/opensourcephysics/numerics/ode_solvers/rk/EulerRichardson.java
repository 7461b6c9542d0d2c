// Stand-in for the OSP library's EulerRichardson solver (the real library is served by no registry):
// the Euler-Richardson (midpoint) method, by Apache Commons Math.
package org.opensourcephysics.numerics.ode_solvers.rk;

import org.apache.commons.math3.ode.FirstOrderIntegrator;
import org.apache.commons.math3.ode.nonstiff.MidpointIntegrator;

public class EulerRichardson extends CommonsMathEngine {
  @Override
  protected FirstOrderIntegrator integrator(double h) {
    return new MidpointIntegrator(h);
  }
}
