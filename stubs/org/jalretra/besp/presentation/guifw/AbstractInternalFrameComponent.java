/*
 * Stand-in for the host program (not the real host): only what this project calls.
 */
package org.jalretra.besp.presentation.guifw;

import javax.swing.JFrame;
import javax.swing.JInternalFrame;

import org.jalretra.besp.model.fmfw.World;
import org.jalretra.besp.model.fmfw.update.UpdateClockListener;
import org.jalretra.besp.presentation.PresentationContainer;

/**
 * A component shown in the host's main window. CreateComponentAction makes it, gives it its
 * container and calls initializeFrame, then initialize; closing it calls terminate.
 */
public abstract class AbstractInternalFrameComponent extends JInternalFrame
{
    private PresentationContainer presentationContainer = null;

    void setPresentationContainer(PresentationContainer presentationContainer)
    {
        this.presentationContainer = presentationContainer;
    }

    public PresentationContainer getPresentationContainer()
    {
        return presentationContainer;
    }

    protected void initializeFrame()
    {
        setClosable(true);
        setResizable(true);
        setMaximizable(true);
        setIconifiable(true);
    }

    public abstract void initialize();

    public abstract void terminate();

    public JFrame getMainFrame()
    {
        return presentationContainer.getMainFrame();
    }

    /**
     * @return the open world, or null
     */
    public World getWorld()
    {
        return presentationContainer.getModelContainer().getWorld();
    }

    public void addUpdateClockListener(UpdateClockListener listener)
    {
        presentationContainer.getModelContainer().addUpdateClockListener(listener);
    }

    public void removeUpdateClockListener(UpdateClockListener listener)
    {
        presentationContainer.getModelContainer().removeUpdateClockListener(listener);
    }
}
