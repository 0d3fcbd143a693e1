/*
 * Stand-in for the host program (not the real host): only what this project calls.
 */
package org.jalretra.besp.model.fmfw.behavior;

/**
 * A state of a behavior's state machine.
 */
public class State
{
    private String name;

    State(String name)
    {
        this.name = name;
    }

    public String toString()
    {
        return name;
    }
}
