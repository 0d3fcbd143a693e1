/*
 * Stand-in for the host program (not the real host): only what this project calls.
 */
package org.jalretra.besp.model.fmfw.behavior;

import org.jalretra.besp.model.fmfw.Agent;
import org.jalretra.besp.model.fmfw.BehaviorType;
import org.jalretra.besp.model.fmfw.ChannelEvent;
import org.jalretra.besp.model.fmfw.Information;
import org.jalretra.besp.model.fmfw.InformationType;
import org.jalretra.besp.model.fmfw.Relation;
import org.jalretra.besp.model.fmfw.World;

/**
 * A behavior of an agent, run by a state machine that the subclass builds in
 * initializeStateMachine.
 */
public abstract class AbstractBehavior
{
    private BehaviorType type;
    private Agent agent;
    private World world;
    private StateMachineFactory stateMachine = new StateMachineFactory();
    private State currentState = null;
    private Event currentEvent = null;

    /**
     * Attaches the behavior, builds its state machine, calls initialize and takes the event-less
     * transition out of the initial state.
     */
    public void start(BehaviorType type, Agent agent, World world)
    {
        this.type = type;
        this.agent = agent;
        this.world = world;
        initializeStateMachine();
        initialize();
        handleEvent(null);
    }

    /**
     * Takes the first transition out of the current state that the event takes; with none, the
     * state stays.
     */
    public void handleEvent(Event event)
    {
        Transition transition = stateMachine.findTransition(currentState, event);
        if (transition == null) {
            return;
        }
        Event previousEvent = currentEvent;
        currentEvent = event;
        try {
            currentState = transition.take();
        } finally {
            currentEvent = previousEvent;
        }
    }

    public BehaviorType getType()
    {
        return type;
    }

    protected StateMachineFactory getStateMachine()
    {
        return stateMachine;
    }

    protected void setInitialState(State state)
    {
        currentState = state;
    }

    /**
     * A state is known to the machine through its transitions; nothing more is kept.
     */
    protected void addState(State state)
    {
    }

    protected World getWorld()
    {
        return world;
    }

    protected Agent getAgent()
    {
        return agent;
    }

    /**
     * Hands a ChannelEvent carrying the information to the behaviors of the given type on the
     * relation's target. The stand-in gives the information type and the flag no meaning.
     */
    protected void sendInformation(Relation relation, BehaviorType behaviorType,
            InformationType informationType, Information information, boolean flag)
    {
        relation.getTarget().handleEvent(behaviorType, new ChannelEvent(information));
    }

    /**
     * @return the information of the ChannelEvent being handled, or null
     */
    protected Information getReceivedInformation()
    {
        if (currentEvent instanceof ChannelEvent) {
            return ((ChannelEvent) currentEvent).getInformation();
        }
        return null;
    }

    protected abstract void initializeStateMachine();

    protected abstract void initialize();

    protected abstract void terminate();
}
