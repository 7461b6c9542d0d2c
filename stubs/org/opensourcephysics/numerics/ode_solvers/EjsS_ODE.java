// Stand-in for the OSP library's EJS ODE interface (the real library is served by no registry).
package org.opensourcephysics.numerics.ode_solvers;

public interface EjsS_ODE extends ODE {
  InterpolatorEventSolver getEventSolver();

  void setSolverClass(Class<?> solverClass);

  /** The class path of the solver that the name stands for, or null. */
  String setSolverClass(String solverName);

  void initializeSolver();
}
