// Stand-in for the OSP library's event solver (the real library is served by no registry): advances
// an ODE by whole display steps through a solver engine. It handles no events and lands exactly on
// each step, so it needs no interpolation.
package org.opensourcephysics.numerics.ode_solvers;

public class InterpolatorEventSolver {
  public enum ERROR { NO_ERROR, INTERNAL_SOLVER_ERROR }

  private final SolverEngine engine;
  private final ODE ode;
  private double stepSize = 0.1, internalStepSize = 0.1;
  private int maximumInternalSteps = 10000;
  private ERROR errorCode = ERROR.NO_ERROR;
  private String errorMessage = "";

  public InterpolatorEventSolver(SolverEngine engine, ODE ode) {
    this.engine = engine;
    this.ode = ode;
  }

  public void initialize(double step) {
    stepSize = internalStepSize = step;
    reinitialize();
  }

  public void setBestInterpolation(boolean best) { }

  public void removeAllEvents() { }

  public void setEstimateFirstStep(boolean estimate) { }

  public void setEnableExceptions(boolean enable) { }

  public void setMaximumInternalSteps(int steps) {
    maximumInternalSteps = steps;
  }

  public void setTolerances(double absoluteTolerance, double relativeTolerance) {
    engine.setTolerances(absoluteTolerance, relativeTolerance);
  }

  public void setStepSize(double step) {
    stepSize = step;
  }

  public void setInternalStepSize(double step) {
    internalStepSize = step;
  }

  public double getInternalStepSize() {
    return internalStepSize;
  }

  public double getIndependentVariableValue() {
    double[] state = ode.getState();
    return state[state.length - 1];
  }

  public void reinitialize() {
    errorCode = ERROR.NO_ERROR;
    engine.reinitialize();
  }

  public void userReinitialize() {
    reinitialize();
  }

  public ERROR getErrorCode() {
    return errorCode;
  }

  public String getErrorMessage() {
    return errorMessage;
  }

  /** Advances the state by the step size. */
  public double step() {
    return advance(stepSize, false);
  }

  /** Advances the state by one internal step. */
  public double maxStep() {
    return advance(internalStepSize, true);
  }

  /**
   * A step that fails (a state no longer finite, too many internal steps, or the engine's own
   * failure) leaves the state as it was and sets the error.
   */
  private double advance(double total, boolean once) {
    errorCode = ERROR.NO_ERROR;
    double[] state = ode.getState(), start = state.clone();
    double done = 0;
    try {
      for (int count = 1; done < total * (1 - 1e-12); count++) {
        if (count > maximumInternalSteps) throw new IllegalStateException("more than " + maximumInternalSteps + " internal steps");
        done += engine.step(ode, state, Math.min(internalStepSize, total - done));
        for (double value : state) if (!Double.isFinite(value)) throw new IllegalStateException("the state is no longer finite");
        if (once) break;
      }
      return done;
    }
    catch (RuntimeException exc) {
      System.arraycopy(start, 0, state, 0, state.length);
      errorCode = ERROR.INTERNAL_SOLVER_ERROR;
      errorMessage = "ODE solver error at t = " + start[start.length - 1] + ": " + exc.getMessage();
      return 0;
    }
  }
}
