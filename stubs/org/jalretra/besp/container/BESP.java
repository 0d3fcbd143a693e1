/*
 * Stand-in for the host program (not the real host): only what this project calls.
 */
package org.jalretra.besp.container;

/**
 * Starts the host: BESP -model &lt;world class&gt;.
 */
public class BESP
{
    public static void main(String[] args)
    {
        String model = null;
        for (int i = 0; i + 1 < args.length; i++) {
            if ("-model".equals(args[i])) {
                model = args[i + 1];
            }
        }
        if (model == null) {
            throw new IllegalArgumentException("usage: BESP -model <world class>");
        }
        BESPContainer container = new BESPContainer();
        container.initializePlugins();
        container.getModelContainer().openWorld(model);
        container.getPresentationContainer().showMainFrame();
    }
}
