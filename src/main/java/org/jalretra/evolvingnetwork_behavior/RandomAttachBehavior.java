/*
 * Grows the network by one node per step. It picks two different existing nodes uniformly at
 * random, gives the new node RandomCommunicateBehavior and links it both ways to each parent. The
 * node list is read before the new node is created.
 */
package org.jalretra.evolvingnetwork_behavior;

import java.util.List;

import org.jalretra.besp.model.fmfw.Agent;
import org.jalretra.evolvingnetwork.EvolvingNetworkModel;

public class RandomAttachBehavior extends AbstractRandomAttachBehavior {

	protected void initialize() {}

	protected void terminate() {}

	/* (非補助Javadoc)
	 * @see org.jalretra.evolvingnetwork_behavior.AbstractRandomAttachBehavior#randomAttachAction()
	 */
	protected void randomAttachAction() {
		List nodes = (List)this.getWorld().getAgents(EvolvingNetworkModel.AGENTTYPE_Node);
		Agent newNode =  this.getWorld().createAgent(EvolvingNetworkModel.AGENTTYPE_Node);
		// 新しいノードのビヘイビア
		newNode.addBehavior(EvolvingNetworkModel.BEHAVIORTYPE_RandomCommunicateBehavior);
		// The draw is used directly as an index into the node list taken before creation.
		int random = getWorld().getRandomNumberGenerator().generate(nodes.size());
		
		Agent node1 =(Agent) nodes.get(random);
		Agent node2 = null;
		// Draws again until the second parent is a different agent, so the new node gets two
		// distinct links.
		do{ 
			random = getWorld().getRandomNumberGenerator().generate(nodes.size());
			node2 =(Agent) nodes.get(random);
		}while(node1==node2);
		// Links are added on both agents so each side records the other.
		newNode.addRelation(EvolvingNetworkModel.RELATIONTYPE_Link,node1);
		node1.addRelation(EvolvingNetworkModel.RELATIONTYPE_Link,newNode);
		newNode.addRelation(EvolvingNetworkModel.RELATIONTYPE_Link,node2);
		node2.addRelation(EvolvingNetworkModel.RELATIONTYPE_Link,newNode);
	}

}
