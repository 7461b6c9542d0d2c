// Stand-in for the OSP library's solvers whose method Apache Commons Math has (the real library is
// served by no registry): each step is handed on to a Commons Math integrator.
package org.opensourcephysics.numerics.ode_solvers.rk;

import org.apache.commons.math3.ode.FirstOrderDifferentialEquations;
import org.apache.commons.math3.ode.FirstOrderIntegrator;
import org.apache.commons.math3.ode.nonstiff.AdaptiveStepsizeIntegrator;
import org.opensourcephysics.numerics.ode_solvers.ODE;
import org.opensourcephysics.numerics.ode_solvers.SolverEngine;

public abstract class CommonsMathEngine implements SolverEngine {
  protected double absoluteTolerance = 1e-6, relativeTolerance = 1e-6;

  /** The integrator for a step of size h. */
  protected abstract FirstOrderIntegrator integrator(double h);

  @Override
  public void setTolerances(double absolute, double relative) {
    absoluteTolerance = absolute;
    relativeTolerance = relative;
  }

  @Override
  public double step(ODE ode, double[] state, double h) {
    FirstOrderIntegrator integrator = integrator(h);
    // an adaptive integrator tries the whole step first
    if (integrator instanceof AdaptiveStepsizeIntegrator) ((AdaptiveStepsizeIntegrator) integrator).setInitialStepSize(h);
    integrator.integrate(new FirstOrderDifferentialEquations() {
      @Override
      public int getDimension() {
        return state.length;
      }

      @Override
      public void computeDerivatives(double t, double[] y, double[] rate) {
        ode.getRate(y, rate);
      }
    }, 0, state, h, state);
    return h;
  }
}
