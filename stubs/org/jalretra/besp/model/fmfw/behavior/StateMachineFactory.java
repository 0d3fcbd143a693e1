/*
 * Stand-in for the host program (not the real host): only what this project calls.
 */
package org.jalretra.besp.model.fmfw.behavior;

import java.util.ArrayList;
import java.util.List;

/**
 * Makes the states and transitions of one behavior's state machine and keeps its transitions in
 * the order they were made.
 */
public class StateMachineFactory
{
    private List transitions = new ArrayList();

    public State createInitialState()
    {
        return new State("initial");
    }

    public CompositeState createCompositeState(String name)
    {
        return new CompositeState(name);
    }

    public Transition createTransition()
    {
        Transition transition = new Transition();
        transitions.add(transition);
        return transition;
    }

    /**
     * @return the first transition out of the state that the event takes, or null
     */
    Transition findTransition(State state, Event event)
    {
        for (int i = 0; i < transitions.size(); i++) {
            Transition transition = (Transition) transitions.get(i);
            if (transition.isTakenBy(state, event)) {
                return transition;
            }
        }
        return null;
    }
}
