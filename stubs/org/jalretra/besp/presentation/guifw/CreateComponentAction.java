/*
 * Stand-in for the host program (not the real host): only what this project calls.
 */
package org.jalretra.besp.presentation.guifw;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

import org.jalretra.besp.model.ModelContainer;
import org.jalretra.besp.model.ModelContainerEvent;
import org.jalretra.besp.model.ModelContainerListener;
import org.jalretra.besp.model.SimulationStateListener;
import org.jalretra.besp.presentation.PresentationContainer;

/**
 * A menu item that opens a new component of the given class in the main window.
 */
public class CreateComponentAction extends AbstractAction
{
    private Class componentClass;
    private PresentationContainer presentationContainer = null;

    public CreateComponentAction(String name, Class componentClass)
    {
        super(name);
        this.componentClass = componentClass;
    }

    public void setPresentationContainer(PresentationContainer presentationContainer)
    {
        this.presentationContainer = presentationContainer;
    }

    /**
     * Makes the component, initialises it, registers it for the model and simulation events it
     * listens to (telling it at once of an open world) and shows it. Closing it calls terminate
     * and drops those registrations.
     */
    public void actionPerformed(ActionEvent e)
    {
        final AbstractInternalFrameComponent component;
        try {
            component = (AbstractInternalFrameComponent) componentClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException ex) {
            throw new IllegalStateException("Cannot create " + componentClass.getName() + ": " + ex);
        }
        component.setPresentationContainer(presentationContainer);
        component.initializeFrame();
        component.initialize();

        final ModelContainer modelContainer = presentationContainer.getModelContainer();
        if (component instanceof ModelContainerListener) {
            modelContainer.addModelContainerListener((ModelContainerListener) component);
            if (modelContainer.getWorld() != null) {
                ((ModelContainerListener) component).worldOpened(new ModelContainerEvent(modelContainer));
            }
        }
        if (component instanceof SimulationStateListener) {
            modelContainer.addSimulationStateListener((SimulationStateListener) component);
        }
        component.addInternalFrameListener(new InternalFrameAdapter() {
            public void internalFrameClosed(InternalFrameEvent ev) {
                component.terminate();
                if (component instanceof ModelContainerListener) {
                    modelContainer.removeModelContainerListener((ModelContainerListener) component);
                }
                if (component instanceof SimulationStateListener) {
                    modelContainer.removeSimulationStateListener((SimulationStateListener) component);
                }
            }
        });
        presentationContainer.getDesktopPane().add(component);
        component.setVisible(true);
    }
}
