/*
 * Counts a node down from the node communication interval and, at zero, sends a "News!" message
 * over one randomly picked link, then starts the count again. Received information is stored on
 * the agent under the shared-information type. The two guards split on counter being zero or
 * positive.
 */
package org.jalretra.evolvingnetwork_behavior;

import java.util.List;

import org.jalretra.besp.model.fmfw.Relation;
import org.jalretra.besp.model.fmfw.behavior.Event;
import org.jalretra.besp.model.fmfw.informations.MessageInformation;
import org.jalretra.evolvingnetwork.EvolvingNetworkModel;
import org.jalretra.evolvingnetwork.EvolvingNetworkWorld;

/**
 * counter starts at the node communication interval, so an informed node counts that many steps
 * down before its first send.
 */
public class RandomCommunicateBehavior extends AbstractRandomCommunicateBehavior {
	int counter;
	protected void initialize() {

		counter = ((EvolvingNetworkWorld)getWorld()).getPARAMETER_NodeCommunicationInterval();
	}

	protected void terminate() {
	}

	protected void countDownAction() {
		counter--;
	}

	
	protected void communicateAction() {
		List links = (List)getAgent().getRelations(EvolvingNetworkModel.RELATIONTYPE_Link);
		// The random index lies within the link list's size, so one of the agent's links is
		// picked.
		int index = getWorld().getRandomNumberGenerator().generate(links.size());
		Relation chosenLink = (Relation)links.get(index);
		MessageInformation mi = new MessageInformation("News!");
		
		sendInformation(chosenLink,
				EvolvingNetworkModel.BEHAVIORTYPE_RandomCommunicateBehavior,
				EvolvingNetworkModel.INFORMATIONTYPE_SharedInformation,
				mi,
				false);
		
		// Resetting here starts the next wait, e.g. interval 3 gives counts 3, 2, 1, 0 and then
		// another send.
		counter = ((EvolvingNetworkWorld)getWorld()).getPARAMETER_NodeCommunicationInterval();
	}

	protected void memorizeInformationAction() {
		getAgent().putInformation(EvolvingNetworkModel.INFORMATIONTYPE_SharedInformation,getReceivedInformation());
	}

	/**
	 * A negative counter makes both guards false.
	 */
	protected boolean isCommunicationTime(Event ev) {
		if(counter == 0)
			return true;
		return false;
	}

	protected boolean isNotCommunicateTime(Event ev) {
		if(counter > 0)
			return true;
		return false;
	}
}
