/*
 * Stand-in for the host program (not the real host): only what this project calls.
 */
package org.jalretra.besp.model;

/**
 * Is told when the simulation starts and stops.
 */
public interface SimulationStateListener
{
    void simulationStarted(SimulationStateEvent ev);

    void simulationStopping(SimulationStateEvent ev);

    void simulationStopped(SimulationStateEvent ev);
}
