/*
 * Stand-in for the host program (not the real host): only what this project calls.
 */
package org.jalretra.besp.container;

/**
 * Marker of a plug-in. A plug-in is listed in
 * META-INF/services/org.jalretra.besp.container.BESPPlugin and has a static
 * initializePlugin(BESPContainer) that the host calls when it starts.
 */
public interface BESPPlugin
{
}
