/*
 * Stand-in for the host program (not the real host): only what this project calls.
 */
package org.jalretra.besp.model;

/**
 * Is told when a world opens or closes.
 */
public interface ModelContainerListener
{
    void prepareWorldOpen(ModelContainerEvent ev);

    void worldOpened(ModelContainerEvent ev);

    void prepareWorldClose(ModelContainerEvent ev);

    void worldClosed(ModelContainerEvent ev);
}
