/*
 * Grows the network by preferential attachment. It picks two different existing nodes with
 * probability proportional to their link counts, then adds a new node with
 * RandomCommunicateBehavior and links it both ways to each parent. Link counts are turned into a
 * running-total list that is index-aligned with the node list. This list is built before the new
 * node is created, and both selections use it.
 */
package org.jalretra.evolvingnetwork_behavior;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jalretra.besp.model.ModelException;
import org.jalretra.besp.model.fmfw.Agent;
import org.jalretra.evolvingnetwork.EvolvingNetworkModel;

public class PreferentialAttachBehavior extends AbstractPreferentialAttachBehavior {

	protected void initialize() {}

	protected void terminate() {}

	/* (非補助Javadoc)
	 * @see org.jalretra.evolvingnetwork_behavior.AbstractPreferentialAttachBehavior#preferentialAttachAction()
	 */
	protected void preferentialAttachAction() {
		List nodes = (List)this.getWorld().getAgents(EvolvingNetworkModel.AGENTTYPE_Node);
		// The totals are computed before createAgent, so the new node's links do not count.
		List cumulativeLinkNumList = investigateLinkNum(nodes);
		Agent newNode =  this.getWorld().createAgent(EvolvingNetworkModel.AGENTTYPE_Node);
		// 新しいノードのビヘイビア
		newNode.addBehavior(EvolvingNetworkModel.BEHAVIORTYPE_RandomCommunicateBehavior);
		// 親ノードを選択
		Agent node1 = preferentialSelect(cumulativeLinkNumList,nodes);
		Agent node2 = null;
		// Draws again from the same totals until the second parent is a different agent.
		do{ 
			node2 = preferentialSelect(cumulativeLinkNumList,nodes);
		}while(node1==node2);
		newNode.addRelation(EvolvingNetworkModel.RELATIONTYPE_Link,node1);
		node1.addRelation(EvolvingNetworkModel.RELATIONTYPE_Link,newNode);
		newNode.addRelation(EvolvingNetworkModel.RELATIONTYPE_Link,node2);
		node2.addRelation(EvolvingNetworkModel.RELATIONTYPE_Link,newNode);
		
	}


	/**
	 * Stores running totals, not single counts; for example, link counts 2, 0 and 3 become 2, 2
	 * and 5.
	 */
	private List investigateLinkNum(List nodes) {
		Iterator i = nodes.iterator();
		List cumulativeLinkNum = new ArrayList();
		int totalLinkNum = 0;
		while(i.hasNext()){
			Agent agent = (Agent)i.next();
			int linkNum = agent.getRelations(EvolvingNetworkModel.RELATIONTYPE_Link).size();
			totalLinkNum += linkNum;
			cumulativeLinkNum.add(new Integer(totalLinkNum));
		}
		return cumulativeLinkNum;
	}

	
	/**
	 * The last running total is the overall link count. The method returns the first node whose
	 * total exceeds the draw. With totals 2, 2 and 5, draws 0 and 1 pick the first node and draws
	 * 2 to 4 pick the third. The second node has no links and is never picked.
	 */
	private Agent preferentialSelect(List cumulativeLinkNumList, List nodes){
		int totalLinkNum = ((Integer)cumulativeLinkNumList.get(cumulativeLinkNumList.size()-1)).intValue();
		int random = this.getWorld().getRandomNumberGenerator().generate(totalLinkNum);
		Iterator i = cumulativeLinkNumList.iterator();
		Iterator j = nodes.iterator();
		while(j.hasNext()){
			int cumulativeLinkNum = ((Integer)i.next()).intValue();
			Agent agent = (Agent)j.next();
			if(cumulativeLinkNum > random){
				return agent;
			} 
		}
		// Reached only when no running total exceeds the draw.
		throw new ModelException("error at PreferentialAttachBehavior "+this);
	}

}
