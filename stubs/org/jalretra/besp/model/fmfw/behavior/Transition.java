/*
 * Stand-in for the host program (not the real host): only what this project calls.
 */
package org.jalretra.besp.model.fmfw.behavior;

import java.util.ArrayList;
import java.util.List;

/**
 * A transition from a source state to a target state. One without an event is taken at once on
 * entering its source; one with an event is taken by an event of that class when its guard, if
 * any, matches. Its actions run in the order they were added.
 */
public class Transition
{
    private Class eventClass = null;
    private GuardCondition guardCondition = null;
    private List actions = new ArrayList();
    private State sourceState;
    private State targetState;

    public void setEvent(Class eventClass)
    {
        this.eventClass = eventClass;
    }

    public void setGuardCondition(GuardCondition guardCondition)
    {
        this.guardCondition = guardCondition;
    }

    public void addAction(Action action)
    {
        actions.add(action);
    }

    public void setSourceState(State sourceState)
    {
        this.sourceState = sourceState;
    }

    public void setTargetState(State targetState)
    {
        this.targetState = targetState;
    }

    /**
     * @param event the event, or null for the event-less transition
     */
    boolean isTakenBy(State state, Event event)
    {
        if (state != sourceState) {
            return false;
        }
        if (event == null || eventClass == null) {
            return event == null && eventClass == null;
        }
        return eventClass.isInstance(event) && (guardCondition == null || guardCondition.isMatched(event));
    }

    /**
     * Runs the actions and returns the target state.
     */
    State take()
    {
        for (int i = 0; i < actions.size(); i++) {
            ((Action) actions.get(i)).doAction();
        }
        return targetState;
    }
}
