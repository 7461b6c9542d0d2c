// Stand-in for the OSP library's interface of ODEs that suit Velocity Verlet (the real library is
// served by no registry): the state holds (position, velocity) pairs, the time last.
package org.opensourcephysics.numerics.ode_solvers.symplectic;

public interface VelocityVerletSavvy {
  boolean isAccelerationIndependentOfVelocity();
}
