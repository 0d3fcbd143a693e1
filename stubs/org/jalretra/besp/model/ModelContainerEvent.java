/*
 * Stand-in for the host program (not the real host): only what this project calls.
 */
package org.jalretra.besp.model;

import java.util.EventObject;

/**
 * Tells that the model container opened or closed a world.
 */
public class ModelContainerEvent extends EventObject
{
    public ModelContainerEvent(ModelContainer source)
    {
        super(source);
    }
}
