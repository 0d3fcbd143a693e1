/*
 * Stand-in for the host program (not the real host): only what this project calls.
 */
package org.jalretra.besp.model;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;

import org.jalretra.besp.model.fmfw.AgentType;
import org.jalretra.besp.model.fmfw.BehaviorType;
import org.jalretra.besp.model.fmfw.InformationType;
import org.jalretra.besp.model.fmfw.RelationType;
import org.jalretra.besp.model.fmfw.World;
import org.jalretra.besp.model.fmfw.update.UpdateClockEvent;
import org.jalretra.besp.model.fmfw.update.UpdateClockListener;

/**
 * Holds the installed types, the open world and the listeners of the model part.
 * <p>
 * World parameters are the world's int properties getX/setX with a getXComment. Each one given
 * as a system property (-DX=value) is set before the world is initialised.
 * </p>
 */
public class ModelContainer
{
    private List agentTypes = new ArrayList();
    private List relationTypes = new ArrayList();
    private World world = null;
    private List modelContainerListeners = new ArrayList();
    private List simulationStateListeners = new ArrayList();
    private List updateClockListeners = new ArrayList();

    public AgentType installAgentType(String className)
    {
        AgentType type = new AgentType(findClass(className));
        agentTypes.add(type);
        return type;
    }

    public BehaviorType installBehaviorType(String className)
    {
        return new BehaviorType(findClass(className));
    }

    public RelationType installRelationType(String className)
    {
        RelationType type = new RelationType(findClass(className));
        relationTypes.add(type);
        return type;
    }

    public InformationType installInformationType(String className)
    {
        return new InformationType(findClass(className));
    }

    private static Class findClass(String className)
    {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new ModelException("No class for the type " + className);
        }
    }

    /**
     * @return the installed agent types, in installation order
     */
    public Collection getAgentTypes()
    {
        return new ArrayList(agentTypes);
    }

    /**
     * @return the installed relation types, in installation order
     */
    public Collection getRelationTypes()
    {
        return new ArrayList(relationTypes);
    }

    public World getWorld()
    {
        return world;
    }

    /**
     * Creates the world of the given class, sets the parameters given as system properties,
     * initialises it, prints its name, description and parameters and tells the listeners.
     */
    public void openWorld(String worldClassName)
    {
        World newWorld;
        try {
            newWorld = (World) findClass(worldClassName).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new ModelException("Cannot create the world " + worldClassName + ": " + e);
        }
        Method[] parameters = findParameters(newWorld);
        for (int i = 0; i < parameters.length; i++) {
            String name = parameterName(parameters[i]);
            String value = System.getProperty(name);
            if (value != null) {
                invoke(newWorld, "set" + name, new Class[] {int.class}, new Object[] {Integer.valueOf(value.trim())});
            }
        }
        for (int i = 0; i < modelContainerListeners.size(); i++) {
            ((ModelContainerListener) modelContainerListeners.get(i)).prepareWorldOpen(new ModelContainerEvent(this));
        }
        newWorld.initializeWorld();
        newWorld.initializeAgents();
        world = newWorld;

        System.out.println("World: " + world.getName());
        System.out.println(world.getDescription());
        System.out.println("Parameters:");
        for (int i = 0; i < parameters.length; i++) {
            String name = parameterName(parameters[i]);
            System.out.println("  " + name + " = " + invoke(world, "get" + name, new Class[0], new Object[0])
                    + " : " + invoke(world, "get" + name + "Comment", new Class[0], new Object[0]));
        }
        for (int i = 0; i < modelContainerListeners.size(); i++) {
            ((ModelContainerListener) modelContainerListeners.get(i)).worldOpened(new ModelContainerEvent(this));
        }
    }

    /**
     * @return the int getters of the world that have a setter and a comment, sorted by name
     */
    private static Method[] findParameters(World world)
    {
        List found = new ArrayList();
        Method[] methods = world.getClass().getMethods();
        for (int i = 0; i < methods.length; i++) {
            Method method = methods[i];
            if (method.getName().startsWith("get") && method.getReturnType() == int.class
                    && method.getParameterTypes().length == 0) {
                try {
                    world.getClass().getMethod("set" + parameterName(method), new Class[] {int.class});
                    world.getClass().getMethod(method.getName() + "Comment", new Class[0]);
                    found.add(method);
                } catch (NoSuchMethodException e) {
                    // not a parameter
                }
            }
        }
        Method[] result = (Method[]) found.toArray(new Method[found.size()]);
        Arrays.sort(result, new Comparator() {
            public int compare(Object a, Object b) {
                return ((Method) a).getName().compareTo(((Method) b).getName());
            }
        });
        return result;
    }

    private static String parameterName(Method getter)
    {
        return getter.getName().substring(3);
    }

    private static Object invoke(World world, String methodName, Class[] types, Object[] args)
    {
        try {
            return world.getClass().getMethod(methodName, types).invoke(world, args);
        } catch (InvocationTargetException e) {
            throw new ModelException(methodName + " failed: " + e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new ModelException("Cannot call " + methodName + ": " + e);
        }
    }

    /**
     * Runs one step of the open world, then tells the clock listeners.
     */
    public void step()
    {
        if (world == null) {
            return;
        }
        world.step();
        List listeners = new ArrayList(updateClockListeners);
        for (int i = 0; i < listeners.size(); i++) {
            ((UpdateClockListener) listeners.get(i)).clockGained(new UpdateClockEvent(this));
        }
    }

    public void fireSimulationStarted()
    {
        List listeners = new ArrayList(simulationStateListeners);
        for (int i = 0; i < listeners.size(); i++) {
            ((SimulationStateListener) listeners.get(i)).simulationStarted(new SimulationStateEvent(this));
        }
    }

    /**
     * Sends simulationStopping, then simulationStopped.
     */
    public void fireSimulationStopped()
    {
        List listeners = new ArrayList(simulationStateListeners);
        for (int i = 0; i < listeners.size(); i++) {
            ((SimulationStateListener) listeners.get(i)).simulationStopping(new SimulationStateEvent(this));
        }
        for (int i = 0; i < listeners.size(); i++) {
            ((SimulationStateListener) listeners.get(i)).simulationStopped(new SimulationStateEvent(this));
        }
    }

    public void addModelContainerListener(ModelContainerListener listener)
    {
        modelContainerListeners.add(listener);
    }

    public void removeModelContainerListener(ModelContainerListener listener)
    {
        modelContainerListeners.remove(listener);
    }

    public void addSimulationStateListener(SimulationStateListener listener)
    {
        simulationStateListeners.add(listener);
    }

    public void removeSimulationStateListener(SimulationStateListener listener)
    {
        simulationStateListeners.remove(listener);
    }

    public void addUpdateClockListener(UpdateClockListener listener)
    {
        updateClockListeners.add(listener);
    }

    public void removeUpdateClockListener(UpdateClockListener listener)
    {
        updateClockListeners.remove(listener);
    }
}
