/*
 * Creates a state machine whose only repeated work is the subclass's randomAttachAction. The
 * initial state moves into "Waiting For Time". There, a TimeEvent self-loop runs the action and
 * returns to the same state, so each time event handled runs one attach step. The subclass defines
 * what that step does.
 */
package org.jalretra.evolvingnetwork_behavior;

import org.jalretra.besp.model.fmfw.behavior.AbstractBehavior;
import org.jalretra.besp.model.fmfw.behavior.Action;
import org.jalretra.besp.model.fmfw.behavior.CompositeState;
import org.jalretra.besp.model.fmfw.behavior.State;
import org.jalretra.besp.model.fmfw.behavior.StateMachineFactory;
import org.jalretra.besp.model.fmfw.behavior.Transition;

public abstract class AbstractRandomAttachBehavior extends AbstractBehavior {

    protected void initializeStateMachine() {
        StateMachineFactory factory = this.getStateMachine();
        State initialState0 = factory.createInitialState();
        CompositeState waiting_For_Time0 = factory.createCompositeState("Waiting For Time");
        // The Action adapter calls the hook on the enclosing instance, and its toString labels the
        // action.
        Action randomAttachAction_0 = new Action() {
            public void doAction() {
                AbstractRandomAttachBehavior.this.randomAttachAction();
            }
            public String toString() {
                return "randomAttachAction";
            }
        };

        // Only the self-loop has a triggering event and an action; the initial transition only
        // links two states.
        Transition transitionWaiting_For_TimeToWaiting_For_Time0 = factory.createTransition();
        Transition transitionInitialStateToWaiting_For_Time0 = factory.createTransition();
        this.setInitialState(initialState0);
        this.addState(waiting_For_Time0);
        transitionWaiting_For_TimeToWaiting_For_Time0.setEvent(org.jalretra.besp.model.fmfw.TimeEvent.class);
        transitionWaiting_For_TimeToWaiting_For_Time0.addAction(randomAttachAction_0);
        transitionWaiting_For_TimeToWaiting_For_Time0.setSourceState(waiting_For_Time0);
        transitionWaiting_For_TimeToWaiting_For_Time0.setTargetState(waiting_For_Time0);
        transitionInitialStateToWaiting_For_Time0.setSourceState(initialState0);
        transitionInitialStateToWaiting_For_Time0.setTargetState(waiting_For_Time0);
    }

    /**
     * Runs once each time the self-loop fires on a TimeEvent.
     */
    protected abstract void randomAttachAction();
}
