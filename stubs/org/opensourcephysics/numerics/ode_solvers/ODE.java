// Stand-in for the OSP library's ODE interface (the real library is served by no registry): a
// state, whose last value is the time, and its rate.
package org.opensourcephysics.numerics.ode_solvers;

public interface ODE {
  double[] getState();

  void getRate(double[] state, double[] rate);
}
