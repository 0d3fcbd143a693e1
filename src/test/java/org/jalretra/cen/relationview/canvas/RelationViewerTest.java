/*
 * Drives the relation viewer through Swing: each test opens the default world, shows the main
 * frame, opens the viewer from the menu and then inspects the viewer's six tabs. The first four
 * tabs hold node canvases whose agents and positions are checked. The last two hold graph canvases
 * whose graphDataList values are checked. Every change to Swing state goes through invokeAndWait,
 * so the assertions run only after the event thread has finished the work.
 */
package org.jalretra.cen.relationview.canvas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

import org.jalretra.besp.container.BESPContainer;
import org.jalretra.besp.model.fmfw.Agent;
import org.jalretra.besp.model.fmfw.World;
import org.jalretra.cen.relationviewer.RelationViewer;
import org.jalretra.cen.relationviewer.model.AgentNode;
import org.jalretra.evolvingnetwork.EvolvingNetworkModel;
import org.jalretra.evolvingnetwork.TestHost;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The viewer opened through the plug-in's item in the Show menu, on an open world.
 */
public class RelationViewerTest {

    /**
     * Tab titles in tab order; indices 0 to 3 are node canvases and 4 and 5 are graph canvases, as
     * the casts below require.
     */
    private static final String[] TITLES = {"情報伝播", "円形配置", "レイヤー配置", "ランダム配置", "両対数グラフ", "線形グラフ"};

    private BESPContainer container;
    private RelationViewer viewer;
    private JTabbedPane tabs;

    @Before
    public void openViewer() throws Exception {
        container = TestHost.open(new String[0]);
        onSwing(new Runnable() {
            public void run() {
                container.getPresentationContainer().showMainFrame();
                // Relies on menu order: the first item of the second menu must be the viewer's
                // entry.
                container.getPresentationContainer().getMainFrame().getJMenuBar().getMenu(1).getItem(0).doClick();
                // Assumes the viewer is the first internal frame on the desktop.
                viewer = (RelationViewer) container.getPresentationContainer().getDesktopPane().getAllFrames()[0];
                tabs = (JTabbedPane) find(viewer, JTabbedPane.class);
                // validate lays out the frame so the canvases get real sizes, which the layout and
                // graph tests measure.
                viewer.validate();
            }
        });
    }

    @After
    public void closeMainFrame() throws Exception {
        onSwing(new Runnable() {
            public void run() {
                // Disposing the frame after each test keeps windows from one test out of the next.
                container.getPresentationContainer().getMainFrame().dispose();
            }
        });
    }

    @Test
    public void showMenuOpensTheViewerWhoseTabsHoldTheAgentsAndFollowTheSteps() throws Exception {
        assertEquals("Network Link Viewer", viewer.getTitle());
        assertEquals(TITLES.length, tabs.getTabCount());
        for (int i = 0; i < TITLES.length; i++) {
            assertEquals(TITLES[i], tabs.getTitleAt(i));
        }
        final List agents = allAgents();
        // The default world has 7 nodes and 1 organizer.
        assertEquals(8, agents.size());
        // Selecting every tab, from the last back to the first, leaves tab 0 selected when the
        // step below runs.
        for (int i = TITLES.length - 1; i >= 0; i--) {
            selectTab(i);
            if (i < 4) {
                assertEquals(new HashSet(agents), new HashSet(canvas(i).getAllAgents()));
            }
        }
        assertEquals(8, ((CollaborationGraphCanvas) canvas(4)).graphDataList.size());
        assertEquals(8, ((LinearGraphCanvas) canvas(5)).graphDataList.size());

        onSwing(new Runnable() {
            public void run() {
                container.getPresentationContainer().step();
            }
        });
        // One step adds one node, so 8 becomes 9.
        assertEquals(9, canvas(0).getAllAgents().size());
    }

    @Test
    public void typeSelectionChangeReachesEveryTab() throws Exception {
        onSwing(new Runnable() {
            public void run() {
                ((JCheckBox) find(viewer, "Organizer")).doClick();
            }
        });
        Agent organizer = world().getAgent(EvolvingNetworkModel.AGENTTYPE_Organizer);
        for (int i = 0; i < 4; i++) {
            assertEquals(7, canvas(i).getAllAgents().size());
            assertFalse(canvas(i).getAllAgents().contains(organizer));
        }
        assertEquals(7, ((CollaborationGraphCanvas) canvas(4)).graphDataList.size());
        assertEquals(7, ((LinearGraphCanvas) canvas(5)).graphDataList.size());
    }

    @Test
    public void circlePlacesTheNodesAroundTheCentreAtOneRadius() {
        AbstractRelationViewCanvas circle = canvas(1);
        // Expected radius is half the shorter side minus 50; the 1.5 tolerance absorbs the integer
        // rounding in node positions and centres.
        int radius = Math.min(circle.getWidth(), circle.getHeight()) / 2 - 50;
        assertTrue(radius > 0);
        List nodes = new ArrayList(circle.getAllNodes());
        for (int i = 0; i < nodes.size(); i++) {
            Point centre = ((AgentNode) nodes.get(i)).getCenter();
            double distance = centre.distance(circle.getWidth() / 2, circle.getHeight() / 2);
            assertEquals(radius, distance, 1.5);
        }
    }

    @Test
    public void layerPutsEachTypeOnItsOwnRowWithNodesEvenlySpread() {
        AbstractRelationViewCanvas layer = canvas(2);
        List nodeLayer = layer.getNodes(EvolvingNetworkModel.AGENTTYPE_Node);
        List organizerLayer = layer.getNodes(EvolvingNetworkModel.AGENTTYPE_Organizer);
        int nodeRow = ((AgentNode) nodeLayer.get(0)).getCenter().y;
        int organizerRow = ((AgentNode) organizerLayer.get(0)).getCenter().y;
        // Node's row lies above the Organizer's, so Node comes first in the type selection. With
        // two layers the rows sit at one third and two thirds of the height.
        assertTrue(nodeRow < organizerRow);
        // The single organizer is centred at width / 2; the tolerance of 1 covers integer
        // division.
        assertEquals(layer.getWidth() / 2, ((AgentNode) organizerLayer.get(0)).getCenter().x, 1);

        for (int i = 0; i < nodeLayer.size(); i++) {
            Point centre = ((AgentNode) nodeLayer.get(i)).getCenter();
            assertEquals(nodeRow, centre.y);
            // Seven nodes give the divisor 7 + 1 = 8. A node's centre matches the layout point
            // exactly because halving the 10-pixel size and adding it back cancel out.
            assertEquals(layer.getWidth() * (i + 1) / 8, centre.x);
        }
    }

    @Test
    public void graphTabsRankTheLinkCountsInDescendingOrder() throws Exception {
        selectTab(5);
        onSwing(new Runnable() {
            public void run() {
                container.getPresentationContainer().step();
            }
        });
        List expected = new ArrayList();
        List agents = allAgents();
        for (int i = 0; i < agents.size(); i++) {
            Agent agent = (Agent) agents.get(i);
            // The expected value per agent is its Link count plus its OrganizingRelation count;
            // these are sorted below, largest first.
            expected.add(Integer.valueOf(TestHost.links(agent).size()
                    + agent.getRelations(EvolvingNetworkModel.RELATIONTYPE_OrganizingRelation).size()));
        }
        Collections.sort(expected, Collections.reverseOrder());
        assertEquals(expected, ((LinearGraphCanvas) canvas(5)).graphDataList);

        // Selecting tab 4 after the step must give the same ranking there.
        selectTab(4);
        assertEquals(expected, ((CollaborationGraphCanvas) canvas(4)).graphDataList);
    }

    /**
     * With only the Organizer shown, its dot is the last rank and ends the x axis.
     */
    @Test
    public void linearGraphPlotsTheLastRankAtTheEndOfTheAxis() throws Exception {
        final LinearGraphCanvas graph = (LinearGraphCanvas) canvas(5);
        // The image takes the graph's size at this moment, before the tab is selected.
        final BufferedImage image = new BufferedImage(graph.getWidth(), graph.getHeight(), BufferedImage.TYPE_INT_RGB);
        selectTab(5);
        onSwing(new Runnable() {
            public void run() {
                ((JCheckBox) find(viewer, "Node")).doClick();
                Graphics g = image.getGraphics();
                g.setColor(graph.getBackground());
                // Filling with the background colour first means any pixel the graph leaves
                // untouched compares equal to the background.
                g.fillRect(0, 0, image.getWidth(), image.getHeight());
                graph.paint(g);
            }
        });
        assertEquals(1, graph.graphDataList.size());
        int margin = (graph.getWidth() - graph.graphWidth) / 2;
        int links = ((Integer) graph.graphDataList.get(0)).intValue();
        // Expected dot height: the link count scaled by graphHeight / relationNumMax, measured up
        // from the bottom margin. The pixel 2 to the right of and 2 below that point, just past
        // the end of the x axis, must be painted.
        int y = graph.getHeight() - margin - (int) ((double) graph.graphHeight / graph.relationNumMax * links);
        assertTrue(image.getRGB(margin + graph.graphWidth + 2, y + 2) != graph.getBackground().getRGB());
    }

    @Test
    public void testMainsPrintEightPointsOfACircle() {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Autoflush on the PrintStream makes sure everything printed reaches the buffer before it
        // is read.
        System.setOut(new PrintStream(printed, true));
        try {
            CircleRelationViewCanvas.main(new String[0]);
            DistributionRelationViewCanvas.main(new String[0]);
        } finally {
            // Restored in finally, so a failing main does not leave later tests writing into the
            // buffer.
            System.setOut(out);
        }
        // trim drops the trailing line break, and \R matches any line separator, so the count does
        // not depend on the platform.
        String[] lines = printed.toString().trim().split("\\R");
        assertEquals(16, lines.length);
        // The even lines checked here are top-left corners of 10 x 10 nodes whose centres are the
        // top, right, bottom and left points of a circle of radius 100 around (100, 100).
        assertEquals("p.x=95 p.y=-5", lines[0]);
        assertEquals("p.x=195 p.y=95", lines[2]);
        assertEquals("p.x=95 p.y=195", lines[4]);
        assertEquals("p.x=-5 p.y=95", lines[6]);
        assertEquals(lines[3], lines[11]);
    }

    private World world() {
        return container.getModelContainer().getWorld();
    }

    private List allAgents() {
        List agents = TestHost.nodes(world());
        // Organizers are appended after the nodes, so index order is nodes first.
        agents.addAll(world().getAgents(EvolvingNetworkModel.AGENTTYPE_Organizer));
        return agents;
    }

    private void selectTab(final int index) throws Exception {
        onSwing(new Runnable() {
            public void run() {
                tabs.setSelectedIndex(index);
            }
        });
    }

    private AbstractRelationViewCanvas canvas(int index) {
        return (AbstractRelationViewCanvas) tabs.getComponentAt(index);
    }

    /**
     * Depth-first search that returns the first child whose class equals wanted exactly
     * (subclasses do not match), or the first JCheckBox whose text equals wanted; it returns null
     * when nothing matches.
     */
    private static Object find(Container parent, Object wanted) {
        Component[] children = parent.getComponents();
        for (int i = 0; i < children.length; i++) {
            Component child = children[i];
            // A Class is never identical to a String, so string queries can only match check
            // boxes.
            if (child.getClass() == wanted
                    || child instanceof JCheckBox && ((JCheckBox) child).getText().equals(wanted)) {
                return child;
            }
            if (child instanceof Container) {
                Object found = find((Container) child, wanted);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void onSwing(Runnable runnable) throws Exception {
        // invokeAndWait blocks until the runnable has run on the event thread. An exception thrown
        // there arrives wrapped in InvocationTargetException, which the throws clause passes on to
        // JUnit.
        SwingUtilities.invokeAndWait(runnable);
    }
}
