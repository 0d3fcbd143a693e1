/*
 * Stand-in for the host program (not the real host): only what this project calls.
 */
package org.jalretra.besp.model.fmfw;

/**
 * A type of agent; its class extends Agent and each agent of the type is an instance of it.
 */
public class AgentType extends ModelType
{
    public AgentType(Class typeClass)
    {
        super(typeClass);
    }
}
