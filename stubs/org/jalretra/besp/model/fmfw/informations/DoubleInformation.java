/*
 * Stand-in for the host program (not the real host): only what this project calls.
 */
package org.jalretra.besp.model.fmfw.informations;

import org.jalretra.besp.model.fmfw.Information;

/**
 * Information holding one double.
 */
public class DoubleInformation implements Information
{
    private double value;

    public DoubleInformation(double value)
    {
        this.value = value;
    }

    public double getValue()
    {
        return value;
    }
}
