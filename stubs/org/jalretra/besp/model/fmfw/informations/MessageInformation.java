/*
 * Stand-in for the host program (not the real host): only what this project calls.
 */
package org.jalretra.besp.model.fmfw.informations;

import org.jalretra.besp.model.fmfw.Information;

/**
 * Information holding a text message.
 */
public class MessageInformation implements Information
{
    private String message;

    public MessageInformation(String message)
    {
        this.message = message;
    }

    public String toString()
    {
        return message;
    }
}
