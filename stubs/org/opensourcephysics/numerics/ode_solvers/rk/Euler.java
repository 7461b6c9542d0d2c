// Stand-in for the OSP library's Euler solver (the real library is served by no registry):
// Euler's method, by Apache Commons Math.
package org.opensourcephysics.numerics.ode_solvers.rk;

import org.apache.commons.math3.ode.FirstOrderIntegrator;
import org.apache.commons.math3.ode.nonstiff.EulerIntegrator;

public class Euler extends CommonsMathEngine {
  @Override
  protected FirstOrderIntegrator integrator(double h) {
    return new EulerIntegrator(h);
  }
}
