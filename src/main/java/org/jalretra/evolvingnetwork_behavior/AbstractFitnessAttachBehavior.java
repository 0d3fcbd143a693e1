/*
 * Builds a state machine that runs the subclass's fitnessAttachAction on time events. The initial
 * state leads straight to "Waiting For Time". That state's only outgoing transition is a self-loop
 * triggered by TimeEvent, so the machine stays there and runs the action on each time event it
 * handles. Subclasses supply only the hook.
 */
package org.jalretra.evolvingnetwork_behavior;

import org.jalretra.besp.model.fmfw.behavior.AbstractBehavior;
import org.jalretra.besp.model.fmfw.behavior.Action;
import org.jalretra.besp.model.fmfw.behavior.CompositeState;
import org.jalretra.besp.model.fmfw.behavior.State;
import org.jalretra.besp.model.fmfw.behavior.StateMachineFactory;
import org.jalretra.besp.model.fmfw.behavior.Transition;

public abstract class AbstractFitnessAttachBehavior extends AbstractBehavior {

    protected void initializeStateMachine() {
        StateMachineFactory factory = this.getStateMachine();
        State initialState0 = factory.createInitialState();
        CompositeState waiting_For_Time0 = factory.createCompositeState("Waiting For Time");
        // The anonymous Action forwards to the hook on this behavior instance, and its toString
        // gives the action a readable name.
        Action fitnessAttachAction_0 = new Action() {
            public void doAction() {
                AbstractFitnessAttachBehavior.this.fitnessAttachAction();
            }
            public String toString() {
                return "fitnessAttachAction";
            }
        };

        // Only the self-loop gets an event and an action; the initial transition is set up with
        // just a source and a target.
        Transition transitionInitialStateToWaiting_For_Time0 = factory.createTransition();
        Transition transitionWaiting_For_TimeToWaiting_For_Time0 = factory.createTransition();
        this.setInitialState(initialState0);
        this.addState(waiting_For_Time0);
        transitionWaiting_For_TimeToWaiting_For_Time0.setEvent(org.jalretra.besp.model.fmfw.TimeEvent.class);
        transitionWaiting_For_TimeToWaiting_For_Time0.addAction(fitnessAttachAction_0);
        transitionInitialStateToWaiting_For_Time0.setSourceState(initialState0);
        transitionInitialStateToWaiting_For_Time0.setTargetState(waiting_For_Time0);
        transitionWaiting_For_TimeToWaiting_For_Time0.setSourceState(waiting_For_Time0);
        transitionWaiting_For_TimeToWaiting_For_Time0.setTargetState(waiting_For_Time0);
    }

    /**
     * Runs each time the self-loop fires on a TimeEvent, so each implementation should carry out
     * one attach step per call.
     */
    protected abstract void fitnessAttachAction();
}
