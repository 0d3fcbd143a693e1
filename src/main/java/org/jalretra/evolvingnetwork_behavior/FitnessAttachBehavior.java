/*
 * Grows the network by one node per time step. It picks two different existing nodes, each with
 * probability proportional to link count times the node's stored fitness. It then creates a new
 * node with a random fitness, gives it RandomCommunicateBehavior and links it in both directions
 * to each parent. The weight list is built once, before the new node exists, and stays
 * index-aligned with the node list. Both selections use these same two lists.
 */
package org.jalretra.evolvingnetwork_behavior;

import java.util.ArrayList;
import java.util.List;

import org.jalretra.besp.model.fmfw.Agent;
import org.jalretra.besp.model.fmfw.RandomNumberGenerator;
import org.jalretra.besp.model.fmfw.informations.DoubleInformation;
import org.jalretra.evolvingnetwork.EvolvingNetworkModel;

public class FitnessAttachBehavior extends AbstractFitnessAttachBehavior {

	protected void initialize() {}

	protected void terminate() {}

	/* (非補助Javadoc)
	 * @see org.jalretra.evolvingnetwork_behavior.AbstractFitnessAttachBehavior#fitnessAttachAction()
	 */
	protected void fitnessAttachAction() {
		// 格納されたインフォメーションから、尤度のベクトル（加重平均の元ネタ）を計算する
		List nodes = (List)this.getWorld().getAgents(EvolvingNetworkModel.AGENTTYPE_Node);
		// The weights are computed before createNewNode, so the new node is never a candidate
		// parent. Entry i belongs to node i.
		List nodeFitnesses = calculateFitnessOfAllNodes(nodes);
		Agent node1 = selectByFitness(nodes,nodeFitnesses);
		Agent node2 = null;
		// Draws again with the same weights until the second parent differs from the first by
		// identity.
		do{ 
			node2 = selectByFitness(nodes,nodeFitnesses);
		}while(node1==node2);

		Agent newNode = createNewNode();
		newNode.addBehavior(EvolvingNetworkModel.BEHAVIORTYPE_RandomCommunicateBehavior);

		// Each link is added on both agents, so each side records the other.
		newNode.addRelation(EvolvingNetworkModel.RELATIONTYPE_Link,node1);
		node1.addRelation(EvolvingNetworkModel.RELATIONTYPE_Link,newNode);
		newNode.addRelation(EvolvingNetworkModel.RELATIONTYPE_Link,node2);
		node2.addRelation(EvolvingNetworkModel.RELATIONTYPE_Link,newNode);

	}

	/**
	 * Draws a value by scaling the generator's output by the total weight, then walks the
	 * cumulative intervals (sum before, sum after]. With weights 2, 0 and 3 and a draw of 0.5, the
	 * value is 2.5. It misses (0,2], finds the second interval (2,2] empty, and falls in (2,5], so
	 * the node at index 2 is chosen.
	 */
	private Agent selectByFitness(List nodes,List nodeFitnesses){
		//	新しいノードの親はリンク数＊魅力度の加重平均を用いて選択する
		double total = getTotalValue(nodeFitnesses);
		RandomNumberGenerator random = this.getWorld().getRandomNumberGenerator();
		double randomValue = random.generate()*total ;
		double currentFitness = 0.0;
		Agent selectedNode = null;
		for(int i =0;i<nodeFitnesses.size();i++){
			Double fitnessAsDouble = (Double)nodeFitnesses.get(i);
			double fitness = fitnessAsDouble.doubleValue();
			// A node with weight 0 gets an empty interval and cannot be selected here.
			if(currentFitness<randomValue && randomValue<= (currentFitness + fitness)){
				selectedNode = (Agent)nodes.get(i);
				break;
			}
			currentFitness += fitness;
		}
		return selectedNode;
	}
	
	/**
	 * The new node's fitness is the generator's raw output, stored as DoubleInformation. It is
	 * read back later by calculateFitnessOfAllNodes.
	 */
	private Agent createNewNode() {
		Agent newNode =  this.getWorld().createAgent(EvolvingNetworkModel.AGENTTYPE_Node);
		//魅力度を乱数で決める
		RandomNumberGenerator random = this.getWorld().getRandomNumberGenerator();
		double appealValue =random.generate();
		newNode.putInformation(EvolvingNetworkModel.INFORMATIONTYPE_FitnessInformation,
							new DoubleInformation(appealValue));
		return newNode;
	}

	private double getTotalValue(List nodeFitnesses) {
		double total = 0.0;
		for(int i = 0; i< nodeFitnesses.size();i++){
			Double fitnessAsDouble = (Double)nodeFitnesses.get(i);
			double fitness = fitnessAsDouble.doubleValue();
			total += fitness;
		}
		return total;
	}

	/**
	 * Weight equals link count times fitness; for example, 3 links and fitness 0.4 give 1.2. A
	 * node with no links gets weight 0 whatever its fitness.
	 */
	private List calculateFitnessOfAllNodes(List nodes) {
		List nodeFitnesses = new ArrayList();
		for(int i = 0; i < nodes.size(); i++){
			Agent node = (Agent)nodes.get(i);
			int linkNum = node.getRelations(EvolvingNetworkModel.RELATIONTYPE_Link).size();
			DoubleInformation appealInfo =(DoubleInformation) node.getInformation(EvolvingNetworkModel.INFORMATIONTYPE_FitnessInformation);
			double appeal = appealInfo.getValue();
			double fitness = linkNum*appeal;
			nodeFitnesses.add(new Double(fitness));
		}
		return nodeFitnesses;
	}

}
