/*
 * Stand-in for the host program (not the real host): only what this project calls.
 */
package org.jalretra.besp.model.fmfw;

import org.jalretra.besp.model.fmfw.behavior.Event;

/**
 * Sent to every behavior of every agent once a step.
 */
public class TimeEvent extends Event
{
}
