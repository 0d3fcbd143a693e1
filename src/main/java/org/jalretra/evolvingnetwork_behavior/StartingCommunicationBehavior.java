/*
 * Makes an organizer wait a configured number of steps, then send a "News!" message over one
 * randomly picked organizing relation. The message goes to the random-communicate behavior type
 * with the shared-information type.
 */
package org.jalretra.evolvingnetwork_behavior;

import java.util.List;

import org.jalretra.besp.model.fmfw.Relation;
import org.jalretra.besp.model.fmfw.behavior.Event;
import org.jalretra.besp.model.fmfw.informations.MessageInformation;
import org.jalretra.evolvingnetwork.EvolvingNetworkModel;
import org.jalretra.evolvingnetwork.EvolvingNetworkWorld;

public class StartingCommunicationBehavior extends AbstractStartingCommunicationBehavior {
	private int counter;
	
	protected void initialize() {
		counter = ((EvolvingNetworkWorld)getWorld()).getPARAMETER_OrganizerWaitingForTime();
	}

	protected void terminate() {
	}

	protected void countDownAction() {
		counter--;
	}

	protected void sendingInformationAction() {
		List relations = (List)getAgent().getRelations(EvolvingNetworkModel.RELATIONTYPE_OrganizingRelation);
		int index = getWorld().getRandomNumberGenerator().generate(relations.size());
		Relation chosenRelation = (Relation)relations.get(index);
		MessageInformation mi = new MessageInformation("News!");
		
		// Nothing here resets counter, so isCommunicatingTime keeps returning true while counter
		// stays 0.
		sendInformation(chosenRelation, EvolvingNetworkModel.BEHAVIORTYPE_RandomCommunicateBehavior, EvolvingNetworkModel.INFORMATIONTYPE_SharedInformation, mi, false);
	}

	protected boolean isNotCommunicatingTime(Event ev) {
		if(counter > 0){
			return true;
		}
		return false;
	}

	/**
	 * Like the other guard, this is false once counter is below zero.
	 */
	protected boolean isCommunicatingTime(Event ev) {
		if(counter ==0)
		return true;
	return false;
	}
}
