// Stand-in for the OSP library's ODE solver engine (the real library is served by no registry).
package org.opensourcephysics.numerics.ode_solvers;

public interface SolverEngine {
  /** Advances the state (time last) by at most h and returns the step taken. */
  double step(ODE ode, double[] state, double h);

  default void setTolerances(double absoluteTolerance, double relativeTolerance) { }

  /** Forgets what was learnt from earlier steps. */
  default void reinitialize() { }
}
