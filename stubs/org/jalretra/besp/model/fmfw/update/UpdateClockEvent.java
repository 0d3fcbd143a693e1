/*
 * Stand-in for the host program (not the real host): only what this project calls.
 */
package org.jalretra.besp.model.fmfw.update;

import java.util.EventObject;

/**
 * Tells that the world's clock went one step on.
 */
public class UpdateClockEvent extends EventObject
{
    public UpdateClockEvent(Object source)
    {
        super(source);
    }
}
