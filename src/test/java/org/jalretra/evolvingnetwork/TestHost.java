package org.jalretra.evolvingnetwork;

import java.util.List;

import org.jalretra.besp.container.BESPContainer;
import org.jalretra.besp.model.fmfw.Agent;
import org.jalretra.besp.model.fmfw.World;

/**
 * Opens the world as BESP.main does: the registered plug-ins initialised on a host container,
 * then the world created with the parameters given as system properties.
 */
public class TestHost {

    /**
     * @param parameters pairs of parameter name and value
     */
    public static BESPContainer open(String[] parameters) {
        for (int i = 0; i < parameters.length; i += 2) {
            System.setProperty(parameters[i], parameters[i + 1]);
        }
        try {
            BESPContainer container = new BESPContainer();
            container.initializePlugins();
            container.getModelContainer().openWorld(EvolvingNetworkWorld.class.getName());
            return container;
        } finally {
            for (int i = 0; i < parameters.length; i += 2) {
                System.clearProperty(parameters[i]);
            }
        }
    }

    public static List nodes(World world) {
        return world.getAgents(EvolvingNetworkModel.AGENTTYPE_Node);
    }

    public static List links(Agent agent) {
        return agent.getRelations(EvolvingNetworkModel.RELATIONTYPE_Link);
    }
}
