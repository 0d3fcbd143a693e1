/*
 * Stand-in for the host program (not the real host): only what this project calls.
 */
package org.jalretra.besp.container;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.ServiceLoader;

import org.jalretra.besp.model.ModelContainer;
import org.jalretra.besp.presentation.PresentationContainer;

/**
 * Holds the model part and the presentation part of the host.
 */
public class BESPContainer
{
    private ModelContainer modelContainer = new ModelContainer();
    private PresentationContainer presentationContainer = new PresentationContainer(modelContainer);

    public ModelContainer getModelContainer()
    {
        return modelContainer;
    }

    public PresentationContainer getPresentationContainer()
    {
        return presentationContainer;
    }

    /**
     * Calls the static initializePlugin(BESPContainer) of every registered plug-in, in the order
     * of the registration files.
     */
    public void initializePlugins()
    {
        Iterator i = ServiceLoader.load(BESPPlugin.class).iterator();
        while (i.hasNext()) {
            Class pluginClass = i.next().getClass();
            try {
                Method method = pluginClass.getMethod("initializePlugin", new Class[] {BESPContainer.class});
                method.invoke(null, new Object[] {this});
            } catch (InvocationTargetException e) {
                throw new IllegalStateException("Plug-in " + pluginClass.getName() + " failed", e.getCause());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Plug-in " + pluginClass.getName() + " has no initializePlugin", e);
            }
        }
    }
}
