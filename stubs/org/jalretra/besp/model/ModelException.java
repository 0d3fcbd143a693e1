/*
 * Stand-in for the host program (not the real host): only what this project calls.
 */
package org.jalretra.besp.model;

/**
 * A fault in a model or in the way the host runs it.
 */
public class ModelException extends RuntimeException
{
    public ModelException(String message)
    {
        super(message);
    }
}
