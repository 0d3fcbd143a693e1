/*
 * Builds a state machine that waits for a communication moment, counts down until it comes and
 * then sends information once. From "Waiting For Time", each TimeEvent is routed by two guards. If
 * isNotCommunicatingTime matches, the machine stays in place and runs countDownAction. If
 * isCommunicatingTime matches, it moves to "Finished Sending Info" and runs
 * sendingInformationAction. The finished state has no outgoing transitions, so it ends the
 * machine. Subclasses supply both actions and both predicates.
 */
package org.jalretra.evolvingnetwork_behavior;

import org.jalretra.besp.model.fmfw.behavior.AbstractBehavior;
import org.jalretra.besp.model.fmfw.behavior.Action;
import org.jalretra.besp.model.fmfw.behavior.CompositeState;
import org.jalretra.besp.model.fmfw.behavior.Event;
import org.jalretra.besp.model.fmfw.behavior.GuardCondition;
import org.jalretra.besp.model.fmfw.behavior.State;
import org.jalretra.besp.model.fmfw.behavior.StateMachineFactory;
import org.jalretra.besp.model.fmfw.behavior.Transition;

public abstract class AbstractStartingCommunicationBehavior extends AbstractBehavior {

    protected void initializeStateMachine() {
        StateMachineFactory factory = this.getStateMachine();
        State initialState0 = factory.createInitialState();
        CompositeState waiting_For_Time0 = factory.createCompositeState("Waiting For Time");
        CompositeState finished_Sending_Info0 = factory.createCompositeState("Finished Sending Info");
        // The Action adapters forward to the abstract hooks on this instance and use toString as
        // their display names.
        Action countDownAction_0 = new Action() {
            public void doAction() {
                AbstractStartingCommunicationBehavior.this.countDownAction();
            }
            public String toString() {
                return "countDownAction";
            }
        };
        Action sendingInformationAction_0 = new Action() {
            public void doAction() {
                AbstractStartingCommunicationBehavior.this.sendingInformationAction();
            }
            public String toString() {
                return "sendingInformationAction";
            }
        };
        // The guard adapters pass the triggering event to the subclass predicates, and these
        // predicates choose between waiting and sending.
        GuardCondition isNotCommunicatingTime_0 = new GuardCondition() {
            public boolean isMatched(Event event) {
                return AbstractStartingCommunicationBehavior.this.isNotCommunicatingTime(event);
            }
        };
        GuardCondition isCommunicatingTime_0 = new GuardCondition() {
            public boolean isMatched(Event event) {
                return AbstractStartingCommunicationBehavior.this.isCommunicatingTime(event);
            }
        };

        // Three transitions are used: an entry transition, a waiting self-loop and a single exit
        // to the finished state.
        Transition transitionInitialStateToWaiting_For_Time0 = factory.createTransition();
        Transition transitionWaiting_For_TimeToWaiting_For_Time0 = factory.createTransition();
        Transition transitionWaiting_For_TimeToFinished_Sending_Info0 = factory.createTransition();
        this.setInitialState(initialState0);
        this.addState(waiting_For_Time0);
        this.addState(finished_Sending_Info0);
        // This self-loop keeps the machine waiting and counts down on each TimeEvent that is not
        // yet communication time.
        transitionWaiting_For_TimeToWaiting_For_Time0.setEvent(org.jalretra.besp.model.fmfw.TimeEvent.class);
        transitionWaiting_For_TimeToWaiting_For_Time0.setGuardCondition(isNotCommunicatingTime_0);
        transitionWaiting_For_TimeToWaiting_For_Time0.addAction(countDownAction_0);
        // This exit transition sends the information while leaving the waiting state. Since
        // nothing leads back, the send step is not repeated by this machine.
        transitionWaiting_For_TimeToFinished_Sending_Info0.setEvent(org.jalretra.besp.model.fmfw.TimeEvent.class);
        transitionWaiting_For_TimeToFinished_Sending_Info0.setGuardCondition(isCommunicatingTime_0);
        transitionWaiting_For_TimeToFinished_Sending_Info0.addAction(sendingInformationAction_0);
        transitionInitialStateToWaiting_For_Time0.setSourceState(initialState0);
        transitionInitialStateToWaiting_For_Time0.setTargetState(waiting_For_Time0);
        transitionWaiting_For_TimeToWaiting_For_Time0.setSourceState(waiting_For_Time0);
        transitionWaiting_For_TimeToWaiting_For_Time0.setTargetState(waiting_For_Time0);
        transitionWaiting_For_TimeToFinished_Sending_Info0.setSourceState(waiting_For_Time0);
        transitionWaiting_For_TimeToFinished_Sending_Info0.setTargetState(finished_Sending_Info0);
    }

    /**
     * Runs on each TimeEvent that keeps the machine in "Waiting For Time".
     */
    protected abstract void countDownAction();

    /**
     * Runs on the TimeEvent that moves the machine to "Finished Sending Info".
     */
    protected abstract void sendingInformationAction();

    /**
     * Guard for staying and counting down; evaluated on each TimeEvent while waiting.
     */
    protected abstract boolean isNotCommunicatingTime(Event event);

    /**
     * Guard for sending and finishing; evaluated on the same TimeEvents as the other guard.
     */
    protected abstract boolean isCommunicatingTime(Event event);
}
