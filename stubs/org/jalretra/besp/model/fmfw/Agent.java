/*
 * Stand-in for the host program (not the real host): only what this project calls.
 */
package org.jalretra.besp.model.fmfw;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jalretra.besp.model.fmfw.behavior.AbstractBehavior;
import org.jalretra.besp.model.fmfw.behavior.Event;

/**
 * An agent of a world, with its behaviors, relations and information. An agent type's class
 * extends it; agents are made by World.createAgent.
 */
public class Agent
{
    private AgentType type;
    private World world;
    private List behaviors = new ArrayList();
    private Map relations = new HashMap();
    private Map informations = new HashMap();

    void setUp(AgentType type, World world)
    {
        this.type = type;
        this.world = world;
    }

    public AgentType getType()
    {
        return type;
    }

    /**
     * Creates a behavior of the type, attaches it to this agent and its world and starts its
     * state machine.
     */
    public void addBehavior(BehaviorType behaviorType)
    {
        AbstractBehavior behavior = (AbstractBehavior) behaviorType.createInstance();
        behaviors.add(behavior);
        behavior.start(behaviorType, this, world);
    }

    /**
     * Hands an event to this agent's behaviors of the given type, or to all of them when the type
     * is null.
     */
    public void handleEvent(BehaviorType behaviorType, Event event)
    {
        List current = new ArrayList(behaviors);
        for (int i = 0; i < current.size(); i++) {
            AbstractBehavior behavior = (AbstractBehavior) current.get(i);
            if (behaviorType == null || behavior.getType() == behaviorType) {
                behavior.handleEvent(event);
            }
        }
    }

    /**
     * Adds a relation of the type from this agent to the target. Adding the same pair again adds
     * a second relation.
     */
    public void addRelation(RelationType relationType, Agent target)
    {
        Relation relation = (Relation) relationType.createInstance();
        relation.setTarget(target);
        relationList(relationType).add(relation);
    }

    /**
     * @return a new list of this agent's relations of the type, in the order they were added
     */
    public List getRelations(RelationType relationType)
    {
        return new ArrayList(relationList(relationType));
    }

    private List relationList(RelationType relationType)
    {
        List list = (List) relations.get(relationType);
        if (list == null) {
            list = new ArrayList();
            relations.put(relationType, list);
        }
        return list;
    }

    public void putInformation(InformationType informationType, Information information)
    {
        informations.put(informationType, information);
    }

    public Information getInformation(InformationType informationType)
    {
        return (Information) informations.get(informationType);
    }

    public boolean hasInformation(InformationType informationType)
    {
        return informations.containsKey(informationType);
    }
}
