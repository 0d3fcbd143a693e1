/*
 * Stand-in for the host program (not the real host): only what this project calls.
 */
package org.jalretra.besp.model.fmfw.behavior;

/**
 * A named working state of a behavior's state machine.
 */
public class CompositeState extends State
{
    CompositeState(String name)
    {
        super(name);
    }
}
