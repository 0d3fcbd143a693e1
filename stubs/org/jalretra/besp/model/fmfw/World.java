/*
 * Stand-in for the host program (not the real host): only what this project calls.
 */
package org.jalretra.besp.model.fmfw;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jalretra.components.stepclock.StepClock;

/**
 * The world of a model: its agents, clock and random number generators. A model's world extends
 * it, and the host creates it, sets its parameters and calls initializeWorld, then
 * initializeAgents.
 */
public class World
{
    private List agents = new ArrayList();
    private StepClock clock = null;
    private RandomNumberGenerator randomNumberGenerator = new RandomNumberGenerator();
    private Map randomNumberGenerators = new HashMap();

    /**
     * Prepares the world before its agents are made; the stand-in has nothing to prepare.
     */
    public void initializeWorld()
    {
    }

    /**
     * Starts the world with no agents.
     */
    public void initializeAgents()
    {
        agents.clear();
    }

    public void setClock(StepClock clock)
    {
        this.clock = clock;
    }

    public String getName()
    {
        return getClass().getName();
    }

    public String getDescription()
    {
        return "";
    }

    /**
     * Creates an agent of the given type in this world.
     */
    public Agent createAgent(AgentType type)
    {
        Agent agent = (Agent) type.createInstance();
        agent.setUp(type, this);
        agents.add(agent);
        return agent;
    }

    /**
     * @return the first agent of the type, or null
     */
    public Agent getAgent(AgentType type)
    {
        List ofType = getAgents(type);
        return ofType.isEmpty() ? null : (Agent) ofType.get(0);
    }

    /**
     * @return a new list of the agents of the type, in creation order
     */
    public List getAgents(AgentType type)
    {
        List result = new ArrayList();
        for (int i = 0; i < agents.size(); i++) {
            Agent agent = (Agent) agents.get(i);
            if (agent.getType() == type) {
                result.add(agent);
            }
        }
        return result;
    }

    public RandomNumberGenerator getRandomNumberGenerator()
    {
        return randomNumberGenerator;
    }

    /**
     * @return the generator of that name, made at its first use
     */
    public RandomNumberGenerator getRandomNumberGenerator(String name)
    {
        RandomNumberGenerator generator = (RandomNumberGenerator) randomNumberGenerators.get(name);
        if (generator == null) {
            generator = new RandomNumberGenerator();
            randomNumberGenerators.put(name, generator);
        }
        return generator;
    }

    /**
     * One step: the clock ticks, then every behavior of every agent that exists now gets a
     * TimeEvent. Agents made during the step wait for the next one.
     */
    public void step()
    {
        if (clock != null) {
            clock.tick();
        }
        List present = new ArrayList(agents);
        for (int i = 0; i < present.size(); i++) {
            ((Agent) present.get(i)).handleEvent(null, new TimeEvent());
        }
    }
}
