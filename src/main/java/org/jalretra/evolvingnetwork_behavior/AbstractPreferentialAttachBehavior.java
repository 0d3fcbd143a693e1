/*
 * Builds a state machine that calls the subclass's preferentialAttachAction on time events. After
 * the initial state, the machine enters "Waiting For Time". That state has one transition, a
 * self-loop on TimeEvent that carries the action, so the machine never moves on and repeats the
 * action on each time event it handles.
 */
package org.jalretra.evolvingnetwork_behavior;

import org.jalretra.besp.model.fmfw.behavior.AbstractBehavior;
import org.jalretra.besp.model.fmfw.behavior.Action;
import org.jalretra.besp.model.fmfw.behavior.CompositeState;
import org.jalretra.besp.model.fmfw.behavior.State;
import org.jalretra.besp.model.fmfw.behavior.StateMachineFactory;
import org.jalretra.besp.model.fmfw.behavior.Transition;

public abstract class AbstractPreferentialAttachBehavior extends AbstractBehavior {

    protected void initializeStateMachine() {
        StateMachineFactory factory = this.getStateMachine();
        State initialState0 = factory.createInitialState();
        CompositeState waiting_For_Time0 = factory.createCompositeState("Waiting For Time");
        // The adapter ties the framework's Action interface to the hook on this instance, and
        // toString names it.
        Action preferentialAttachAction_0 = new Action() {
            public void doAction() {
                AbstractPreferentialAttachBehavior.this.preferentialAttachAction();
            }
            public String toString() {
                return "preferentialAttachAction";
            }
        };

        // The self-loop is given its event and action below; the initial transition gets neither.
        Transition transitionWaiting_For_TimeToWaiting_For_Time0 = factory.createTransition();
        Transition transitionInitialStateToWaiting_For_Time0 = factory.createTransition();
        this.setInitialState(initialState0);
        this.addState(waiting_For_Time0);
        transitionWaiting_For_TimeToWaiting_For_Time0.setEvent(org.jalretra.besp.model.fmfw.TimeEvent.class);
        transitionWaiting_For_TimeToWaiting_For_Time0.addAction(preferentialAttachAction_0);
        transitionWaiting_For_TimeToWaiting_For_Time0.setSourceState(waiting_For_Time0);
        transitionWaiting_For_TimeToWaiting_For_Time0.setTargetState(waiting_For_Time0);
        transitionInitialStateToWaiting_For_Time0.setSourceState(initialState0);
        transitionInitialStateToWaiting_For_Time0.setTargetState(waiting_For_Time0);
    }

    /**
     * Called once per firing of the TimeEvent self-loop, so each implementation should do one
     * attachment step.
     */
    protected abstract void preferentialAttachAction();
}
