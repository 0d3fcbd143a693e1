/*
 * Stand-in for the host program (not the real host): only what this project calls.
 */
package org.jalretra.besp.model.fmfw;

/**
 * A type of behavior; its class extends AbstractBehavior and is created for each agent it is added to.
 */
public class BehaviorType extends ModelType
{
    public BehaviorType(Class typeClass)
    {
        super(typeClass);
    }
}
