/*
 * Builds a state machine in which an agent starts "unknown" and becomes "known" on its first
 * ChannelEvent, storing the received information on the way. While known, each TimeEvent is
 * handled by one of two self-loops, and their guards decide which one runs. A match on
 * isCommunicationTime runs communicateAction; a match on isNotCommunicateTime runs
 * countDownAction. In "unknown" only a ChannelEvent has a transition, and in "known" only
 * TimeEvent does. Time therefore does nothing before information arrives, and channel events do
 * nothing afterwards. Subclasses supply the three actions and the two predicates.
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

public abstract class AbstractRandomCommunicateBehavior extends AbstractBehavior {

    protected void initializeStateMachine() {
        StateMachineFactory factory = this.getStateMachine();
        State initialState0 = factory.createInitialState();
        CompositeState unknown0 = factory.createCompositeState("unknown");
        CompositeState known0 = factory.createCompositeState("known");
        // Each Action adapter forwards to an abstract hook on this instance; toString names the
        // action.
        Action countDownAction_0 = new Action() {
            public void doAction() {
                AbstractRandomCommunicateBehavior.this.countDownAction();
            }
            public String toString() {
                return "countDownAction";
            }
        };
        Action communicateAction_0 = new Action() {
            public void doAction() {
                AbstractRandomCommunicateBehavior.this.communicateAction();
            }
            public String toString() {
                return "communicateAction";
            }
        };
        Action memorizeInformationAction_0 = new Action() {
            public void doAction() {
                AbstractRandomCommunicateBehavior.this.memorizeInformationAction();
            }
            public String toString() {
                return "memorizeInformationAction";
            }
        };
        // Each guard adapter passes the triggering event to a subclass predicate, so the subclass
        // can decide from the event which self-loop fires.
        GuardCondition isCommunicationTime_0 = new GuardCondition() {
            public boolean isMatched(Event event) {
                return AbstractRandomCommunicateBehavior.this.isCommunicationTime(event);
            }
        };
        GuardCondition isNotCommunicateTime_0 = new GuardCondition() {
            public boolean isMatched(Event event) {
                return AbstractRandomCommunicateBehavior.this.isNotCommunicateTime(event);
            }
        };

        // The two known-to-known transitions share TimeEvent and the same source and target; only
        // their guards and actions tell them apart.
        Transition transitionknownToknown0 = factory.createTransition();
        Transition transitionknownToknown1 = factory.createTransition();
        Transition transitionunknownToknown0 = factory.createTransition();
        Transition transitionInitialStateTounknown0 = factory.createTransition();
        this.setInitialState(initialState0);
        this.addState(unknown0);
        this.addState(known0);
        // This self-loop performs the communication step when the predicate reports that it is
        // communication time.
        transitionknownToknown0.setEvent(org.jalretra.besp.model.fmfw.TimeEvent.class);
        transitionknownToknown0.setGuardCondition(isCommunicationTime_0);
        transitionknownToknown0.addAction(communicateAction_0);
        // This self-loop covers the other case and counts down instead of communicating.
        transitionknownToknown1.setEvent(org.jalretra.besp.model.fmfw.TimeEvent.class);
        transitionknownToknown1.setGuardCondition(isNotCommunicateTime_0);
        transitionknownToknown1.addAction(countDownAction_0);
        // This is the only transition out of "unknown", so the agent stays silent until a
        // ChannelEvent arrives, and it stores the information before it becomes "known".
        transitionunknownToknown0.setEvent(org.jalretra.besp.model.fmfw.ChannelEvent.class);
        transitionunknownToknown0.addAction(memorizeInformationAction_0);
        transitionknownToknown0.setSourceState(known0);
        transitionknownToknown0.setTargetState(known0);
        transitionknownToknown1.setSourceState(known0);
        transitionknownToknown1.setTargetState(known0);
        transitionunknownToknown0.setSourceState(unknown0);
        transitionunknownToknown0.setTargetState(known0);
        transitionInitialStateTounknown0.setSourceState(initialState0);
        transitionInitialStateTounknown0.setTargetState(unknown0);
    }

    /**
     * Runs on a TimeEvent in "known" when isNotCommunicateTime matches.
     */
    protected abstract void countDownAction();

    /**
     * Runs on a TimeEvent in "known" when isCommunicationTime matches.
     */
    protected abstract void communicateAction();

    /**
     * Runs once, on the ChannelEvent that moves the agent from "unknown" to "known".
     */
    protected abstract void memorizeInformationAction();

    /**
     * Guard for the communicating self-loop; receives the TimeEvent being handled.
     */
    protected abstract boolean isCommunicationTime(Event event);

    /**
     * Guard for the counting-down self-loop; receives the same TimeEvent as the other guard.
     */
    protected abstract boolean isNotCommunicateTime(Event event);
}
