/*
 * Stand-in for the host program (not the real host): only what this project calls.
 */
package org.jalretra.besp.presentation.bface.typeselector;

import java.util.List;

/**
 * A choice among the installed types.
 */
public interface TypeSelection
{
    /**
     * @return the chosen types, in their given order
     */
    List getSelectedTypes();
}
