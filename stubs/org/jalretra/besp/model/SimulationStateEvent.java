/*
 * Stand-in for the host program (not the real host): only what this project calls.
 */
package org.jalretra.besp.model;

import java.util.EventObject;

/**
 * Tells that the simulation started or stopped.
 */
public class SimulationStateEvent extends EventObject
{
    public SimulationStateEvent(ModelContainer source)
    {
        super(source);
    }
}
