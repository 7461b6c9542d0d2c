// Stand-in for the OSP library's Velocity Verlet solver (the real library is served by no
// registry): the state holds (position, velocity) pairs, the time last. Where the acceleration
// depends on the velocity, it is taken at a velocity predicted by an Euler step.
package org.opensourcephysics.numerics.ode_solvers.symplectic;

import org.opensourcephysics.numerics.ode_solvers.ODE;
import org.opensourcephysics.numerics.ode_solvers.SolverEngine;

public class VelocityVerlet implements SolverEngine {
  @Override
  public double step(ODE ode, double[] state, double h) {
    int n = state.length;
    boolean independent = ode instanceof VelocityVerletSavvy && ((VelocityVerletSavvy) ode).isAccelerationIndependentOfVelocity();
    double[] rate = new double[n], next = state.clone(), nextRate = new double[n];
    ode.getRate(state, rate);
    for (int i = 0; i + 1 < n; i += 2) {
      next[i] += h * state[i + 1] + h * h / 2 * rate[i + 1];
      if (!independent) next[i + 1] += h * rate[i + 1];
    }
    next[n - 1] += h;
    ode.getRate(next, nextRate);
    for (int i = 0; i + 1 < n; i += 2) next[i + 1] = state[i + 1] + h / 2 * (rate[i + 1] + nextRate[i + 1]);
    System.arraycopy(next, 0, state, 0, n);
    return h;
  }
}
