// Stand-in for the OSP library's Runge-Kutta solvers (the real library is served by no registry):
// the one engine that the stand-in's own methods share. A method is its Butcher tableau; an
// implicit one (a full matrix) has its stages solved by fixed-point iteration. The step adapts to
// the tolerances, from the embedded pair's difference, or else from a step taken twice in halves.
package org.opensourcephysics.numerics.ode_solvers.rk;

import org.opensourcephysics.numerics.ode_solvers.ODE;
import org.opensourcephysics.numerics.ode_solvers.SolverEngine;

public abstract class ButcherTableauEngine implements SolverEngine {
  private final double[][] a;
  private final double[] b, bEmbedded;
  private final int errorOrder;
  private double absoluteTolerance = 1e-6, relativeTolerance = 1e-6, nextStep = 0;

  /**
   * @param a the stage matrix, a row a stage (an explicit method's rows hold only the entries
   *          below the diagonal)
   * @param b the weights the state advances with
   * @param bEmbedded the embedded weights, or null to estimate the error by halving the step
   * @param errorOrder the order of the local error estimate
   */
  protected ButcherTableauEngine(double[][] a, double[] b, double[] bEmbedded, int errorOrder) {
    this.a = a;
    this.b = b;
    this.bEmbedded = bEmbedded;
    this.errorOrder = errorOrder;
  }

  @Override
  public void setTolerances(double absolute, double relative) {
    absoluteTolerance = absolute;
    relativeTolerance = relative;
  }

  @Override
  public void reinitialize() {
    nextStep = 0;
  }

  @Override
  public double step(ODE ode, double[] state, double maximum) {
    double h = nextStep > 0 && nextStep < maximum ? nextStep : maximum;
    double[] next = new double[state.length];
    while (true) {
      double error = attempt(ode, state, h, next);
      double factor = error == 0 ? 5 : Math.min(5, 0.9 * Math.pow(error, -1.0 / errorOrder));
      if (error > 1 && h > 1e-12 * maximum) h *= Math.max(0.1, factor);
      else {
        System.arraycopy(next, 0, state, 0, state.length);
        nextStep = h * factor;
        return h;
      }
    }
  }

  /** One step of size h from y into next; returns the error relative to the tolerances. */
  private double attempt(ODE ode, double[] y, double h, double[] next) {
    if (bEmbedded != null) {
      double[][] k = stages(ode, y, h);
      return scaledError(y, next, combine(y, h, k, b, next), combine(y, h, k, bEmbedded, new double[y.length]));
    }
    double[] whole = combine(y, h, stages(ode, y, h), b, new double[y.length]);
    double[] half = combine(y, h / 2, stages(ode, y, h / 2), b, new double[y.length]);
    combine(half, h / 2, stages(ode, half, h / 2), b, next);
    return scaledError(y, next, next, whole) / (Math.pow(2, errorOrder - 1) - 1);
  }

  private double scaledError(double[] y, double[] next, double[] one, double[] other) {
    double error = 0;
    for (int j = 0; j < y.length; j++) {
      double scale = absoluteTolerance + relativeTolerance * Math.max(Math.abs(y[j]), Math.abs(next[j]));
      error = Math.max(error, Math.abs(one[j] - other[j]) / scale);
    }
    return error;
  }

  /** The stages' rates for a step of size h from y. */
  private double[][] stages(ODE ode, double[] y, double h) {
    int n = y.length;
    double[][] k = new double[a.length][n];
    double[] stage = new double[n], previous = new double[n];
    boolean implicit = a[0].length > 0;
    for (int sweep = 0; sweep < (implicit ? 200 : 1); sweep++) {
      double change = 0;
      for (int i = 0; i < a.length; i++) {
        for (int j = 0; j < n; j++) {
          double sum = 0;
          for (int m = 0; m < a[i].length; m++) sum += a[i][m] * k[m][j];
          stage[j] = y[j] + h * sum;
        }
        System.arraycopy(k[i], 0, previous, 0, n);
        ode.getRate(stage, k[i]);
        for (int j = 0; j < n; j++) change = Math.max(change, Math.abs(k[i][j] - previous[j]) / (1 + Math.abs(k[i][j])));
      }
      if (!(change > 1e-15)) break;
    }
    return k;
  }

  /** y advanced by h with the given weights, written into out. */
  private static double[] combine(double[] y, double h, double[][] k, double[] weights, double[] out) {
    for (int j = 0; j < y.length; j++) {
      double sum = 0;
      for (int i = 0; i < weights.length; i++) sum += weights[i] * k[i][j];
      out[j] = y[j] + h * sum;
    }
    return out;
  }
}
