/*
 * Stand-in for the host program (not the real host): only what this project calls.
 */
package org.jalretra.besp.presentation.bface.typeselector;

/**
 * Is told when a type selection changes.
 */
public interface UpdateTypeSelectionListener
{
    void viewModelUpdated();
}
