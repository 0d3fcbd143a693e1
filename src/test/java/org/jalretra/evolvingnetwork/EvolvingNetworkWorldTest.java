/*
 * Checks the growing network model directly through the model container, without the viewer. Each
 * test opens a fresh world through TestHost with parameters given as name and value pairs, steps
 * it, and inspects nodes, their Link relations and their information. The growth tests rely on the
 * node list being in creation order.
 */
package org.jalretra.evolvingnetwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.jalretra.besp.model.ModelContainer;
import org.jalretra.besp.model.fmfw.Agent;
import org.jalretra.besp.model.fmfw.Relation;
import org.jalretra.besp.model.fmfw.World;
import org.jalretra.besp.model.fmfw.informations.DoubleInformation;
import org.junit.Test;

public class EvolvingNetworkWorldTest {

    @Test
    public void startOpensOneOrganizerAndSevenNodesEachLinkedToOthers() {
        // With no parameters the defaults give one organizer and seven starting nodes.
        World world = TestHost.open(new String[0]).getModelContainer().getWorld();

        assertEquals(1, world.getAgents(EvolvingNetworkModel.AGENTTYPE_Organizer).size());
        List nodes = TestHost.nodes(world);
        assertEquals(7, nodes.size());
        for (int i = 0; i < nodes.size(); i++) {
            Agent node = (Agent) nodes.get(i);
            List links = TestHost.links(node);
            // Every starting node has at least two links, and none of them points back to itself.
            assertTrue(links.size() >= 2);
            for (int j = 0; j < links.size(); j++) {
                assertNotSame(node, ((Relation) links.get(j)).getTarget());
            }
        }
    }

    @Test
    public void twoFirstNodesLinkToEachOtherAndTheNetworkGrowsFromThem() {
        // Two first nodes must be linked both ways, and one step then adds a third node.
        ModelContainer model = TestHost.open(new String[] {"PARAMETER_FirstNodesNum", "2"}).getModelContainer();
        List nodes = TestHost.nodes(model.getWorld());
        assertEquals(2, nodes.size());
        assertTrue(isLinked((Agent) nodes.get(0), (Agent) nodes.get(1)));
        assertTrue(isLinked((Agent) nodes.get(1), (Agent) nodes.get(0)));
        model.step();
        assertEquals(3, TestHost.nodes(model.getWorld()).size());
    }

    @Test
    public void preferentialGrowthAddsANodeLinkedToTwoOlderNodesEachStep() {
        assertGrowth(new String[0]);
    }

    @Test
    public void randomGrowthAddsANodeLinkedToTwoOlderNodesEachStep() {
        // Setting Random to weight 1 and Preferential to 0 makes random growth the one exercised.
        assertGrowth(new String[] {"BEHAVIOR_RandomOrganizer", "1", "BEHAVIOR_PreferentialOrganizer", "0"});
    }

    @Test
    public void fitnessGrowthAddsNodesThatAllCarryAFitness() {
        World world = assertGrowth(new String[] {"BEHAVIOR_FitnessOrganizer", "1", "BEHAVIOR_PreferentialOrganizer", "0"});

        List nodes = TestHost.nodes(world);
        for (int i = 0; i < nodes.size(); i++) {
            DoubleInformation fitness = (DoubleInformation) ((Agent) nodes.get(i))
                    .getInformation(EvolvingNetworkModel.INFORMATIONTYPE_FitnessInformation);
            // Every node, including the seven starting ones, must carry a fitness in the range 0
            // inclusive to 1 exclusive.
            assertTrue(fitness.getValue() >= 0.0 && fitness.getValue() < 1.0);
        }
    }

    /**
     * Five steps give 12 nodes; each new node is first linked both ways to two distinct older
     * nodes (later nodes may link to it too).
     */
    private World assertGrowth(String[] parameters) {
        ModelContainer model = TestHost.open(parameters).getModelContainer();
        // 7 starting nodes plus one per step for 5 steps gives 12.
        for (int step = 0; step < 5; step++) {
            model.step();
        }
        List nodes = TestHost.nodes(model.getWorld());
        assertEquals(12, nodes.size());
        // Only nodes added by the steps (index 7 and up) are checked. Their first two links must
        // go to distinct, earlier nodes that link back to them.
        for (int i = 7; i < nodes.size(); i++) {
            Agent node = (Agent) nodes.get(i);
            List links = TestHost.links(node);
            assertTrue(links.size() >= 2);
            Agent parent1 = ((Relation) links.get(0)).getTarget();
            Agent parent2 = ((Relation) links.get(1)).getTarget();
            assertNotSame(parent1, parent2);
            assertTrue(nodes.indexOf(parent1) < i && nodes.indexOf(parent2) < i);
            assertTrue(isLinked(parent1, node) && isLinked(parent2, node));
        }
        return model.getWorld();
    }

    private static boolean isLinked(Agent source, Agent target) {
        List links = TestHost.links(source);
        for (int i = 0; i < links.size(); i++) {
            // Compares by identity, so only a link to this exact agent counts.
            if (((Relation) links.get(i)).getTarget() == target) {
                return true;
            }
        }
        return false;
    }

    /**
     * The organizer sends after its wait; an informed node counts the interval down before it
     * passes the news along a Link, and keeps passing it on.
     */
    @Test
    public void informationSpreadsAfterTheWaitAndNoFasterThanTheInterval() {
        ModelContainer model = TestHost.open(new String[] {"BEHAVIOR_Communication", "1",
                "PARAMETER_OrganizerWaitingForTime", "3", "PARAMETER_NodeCommunicationInterval", "2"})
                .getModelContainer();
        // Wait 3 and interval 2: steps 1 to 3 inform nobody, step 4 informs the first node, step 5
        // is still inside the interval, and step 6 informs a second node.
        int[] expected = {0, 0, 0, 1, 1, 2};
        for (int step = 0; step < expected.length; step++) {
            model.step();
            assertEquals("after step " + (step + 1), expected[step], informed(model.getWorld()));
        }
        for (int step = expected.length; step < 40; step++) {
            model.step();
        }
        // After 40 steps the news must have gone beyond the first two nodes.
        assertTrue(informed(model.getWorld()) > 2);
    }

    @Test
    public void organizerSendsTheNewsOnlyOnce() {
        // No wait but an interval of 1000, so nodes never pass the news on within 20 steps. A
        // count above 1 could only come from the organizer sending again.
        ModelContainer model = TestHost.open(new String[] {"BEHAVIOR_Communication", "1",
                "PARAMETER_OrganizerWaitingForTime", "0", "PARAMETER_NodeCommunicationInterval", "1000"})
                .getModelContainer();
        for (int step = 0; step < 20; step++) {
            model.step();
        }
        assertEquals(1, informed(model.getWorld()));
    }

    private static int informed(World world) {
        int count = 0;
        List nodes = TestHost.nodes(world);
        for (int i = 0; i < nodes.size(); i++) {
            // A node counts as informed once it holds any SharedInformation.
            if (((Agent) nodes.get(i)).hasInformation(EvolvingNetworkModel.INFORMATIONTYPE_SharedInformation)) {
                count++;
            }
        }
        return count;
    }
}
