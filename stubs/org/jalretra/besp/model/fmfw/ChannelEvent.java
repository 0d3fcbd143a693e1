/*
 * Stand-in for the host program (not the real host): only what this project calls.
 */
package org.jalretra.besp.model.fmfw;

import org.jalretra.besp.model.fmfw.behavior.Event;

/**
 * Carries information that one agent's behavior sends to another agent's behaviors.
 */
public class ChannelEvent extends Event
{
    private Information information;

    public ChannelEvent(Information information)
    {
        this.information = information;
    }

    public Information getInformation()
    {
        return information;
    }
}
