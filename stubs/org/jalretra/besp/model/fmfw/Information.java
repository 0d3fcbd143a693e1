/*
 * Stand-in for the host program (not the real host): only what this project calls.
 */
package org.jalretra.besp.model.fmfw;

/**
 * A piece of information that an agent keeps or sends.
 */
public interface Information
{
}
