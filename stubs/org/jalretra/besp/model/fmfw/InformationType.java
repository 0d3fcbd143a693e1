/*
 * Stand-in for the host program (not the real host): only what this project calls.
 */
package org.jalretra.besp.model.fmfw;

/**
 * A type of information, the key under which an agent keeps a piece of information.
 */
public class InformationType extends ModelType
{
    public InformationType(Class typeClass)
    {
        super(typeClass);
    }
}
