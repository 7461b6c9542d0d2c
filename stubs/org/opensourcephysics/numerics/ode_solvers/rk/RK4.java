// Stand-in for the OSP library's RK4 solver (the real library is served by no registry):
// the classical 4th-order Runge-Kutta method, by Apache Commons Math.
package org.opensourcephysics.numerics.ode_solvers.rk;

import org.apache.commons.math3.ode.FirstOrderIntegrator;
import org.apache.commons.math3.ode.nonstiff.ClassicalRungeKuttaIntegrator;

public class RK4 extends CommonsMathEngine {
  @Override
  protected FirstOrderIntegrator integrator(double h) {
    return new ClassicalRungeKuttaIntegrator(h);
  }
}
