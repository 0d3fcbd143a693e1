/*
 * Stand-in for the host program (not the real host): only what this project calls.
 */
package org.jalretra.besp.model.fmfw;

/**
 * A directed relation from one agent to another.
 */
public class Relation
{
    private Agent target;

    void setTarget(Agent target)
    {
        this.target = target;
    }

    public Agent getTarget()
    {
        return target;
    }
}
