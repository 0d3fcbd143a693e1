/*
 * Stand-in for the host program (not the real host): only what this project calls.
 */
package org.jalretra.besp.model.fmfw;

/**
 * A type of relation; its class extends Relation and each relation of the type is an instance of it.
 */
public class RelationType extends ModelType
{
    public RelationType(Class typeClass)
    {
        super(typeClass);
    }
}
