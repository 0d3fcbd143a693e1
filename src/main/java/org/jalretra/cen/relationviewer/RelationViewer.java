/*
 * Internal frame that shows a tabbed set of relation-view canvases beside two selection panels,
 * one for agent types and one for relation types. initialize builds the components and then
 * registers for clock updates, and terminate unregisters. Canvases start disabled with no world;
 * worldOpened enables each one and hands it the current world, and worldClosed disables it and
 * clears the world. A change in either selection panel refreshes every canvas through
 * viewModelUpdated, while each clock tick refreshes only the visible tab. All handlers cast every
 * tab to AbstractRelationViewCanvas, so each tab must be one.
 */
package org.jalretra.cen.relationviewer;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import org.jalretra.besp.model.ModelContainerEvent;
import org.jalretra.besp.model.ModelContainerListener;
import org.jalretra.besp.model.SimulationStateEvent;
import org.jalretra.besp.model.SimulationStateListener;
import org.jalretra.besp.model.fmfw.update.UpdateClockEvent;
import org.jalretra.besp.model.fmfw.update.UpdateClockListener;
import org.jalretra.besp.presentation.bface.typeselector.TypeSelectionPanel;
import org.jalretra.besp.presentation.bface.typeselector.UpdateTypeSelectionListener;
import org.jalretra.besp.presentation.guifw.AbstractInternalFrameComponent;
import org.jalretra.cen.relationview.canvas.AbstractRelationViewCanvas;
import org.jalretra.cen.relationview.canvas.CircleRelationViewCanvas;
import org.jalretra.cen.relationview.canvas.CollaborationGraphCanvas;
import org.jalretra.cen.relationview.canvas.DistributionRelationViewCanvas;
import org.jalretra.cen.relationview.canvas.LayerRelationViewCanvas;
import org.jalretra.cen.relationview.canvas.LinearGraphCanvas;
import org.jalretra.cen.relationview.canvas.RandomRelationViewCanvas;

public class RelationViewer extends AbstractInternalFrameComponent implements ModelContainerListener,
	UpdateClockListener, UpdateTypeSelectionListener, SimulationStateListener
{
	private JTabbedPane tabbedPane = new JTabbedPane();
	private List canvases = new ArrayList();
	/**
	 * Both panels are built in createTypeSelectionPanels and then passed to every canvas
	 * constructor, so they must exist before initializeCanvases runs.
	 */
	private TypeSelectionPanel agentTypeSelection = null;
	private TypeSelectionPanel relationTypeSelection = null;

    public RelationViewer()
    {
        super();
    }

    public void initialize()
    {
        initializeComponents();
        // Registration follows component setup, so the tabbed pane already holds its canvases when
        // the first clockGained arrives.
        addUpdateClockListener(this);
    }

    protected void initializeFrame()
    {
    	super.initializeFrame();
    	setTitle("Network Link Viewer");
    }

    private void initializeComponents()
    {
    	getContentPane().setLayout(new BorderLayout());
    	setSize(new Dimension(750, 400));
    	// Panels are created before the canvases because each canvas constructor takes them;
    	// reversing these two calls would hand the canvases null selections.
    	JPanel selectionPanel = createTypeSelectionPanels();
		initializeCanvases();
		getContentPane().add(selectionPanel, BorderLayout.WEST);
		getContentPane().add(tabbedPane, BorderLayout.CENTER);
	}

	private JPanel createTypeSelectionPanels()
	{
		JPanel panel = new JPanel();
		// Two rows and zero columns lets the column count follow the component count, so the two
		// panels stack vertically.
		panel.setLayout(new GridLayout(2, 0));

		// The type collections are copied into new lists before being handed to each panel.
		Collection agentTypes = getPresentationContainer().getModelContainer().getAgentTypes();
		agentTypeSelection = new TypeSelectionPanel(getMainFrame(), new ArrayList(agentTypes), "AgentType");
        // Registering this viewer makes any selection change call viewModelUpdated.
        agentTypeSelection.addUpdateViewModelListener(this);

		Collection relationTypes = getPresentationContainer().getModelContainer().getRelationTypes();
		relationTypeSelection = new TypeSelectionPanel(getMainFrame(), new ArrayList(relationTypes), "RelationType");
        relationTypeSelection.addUpdateViewModelListener(this);

		panel.add(agentTypeSelection);
		panel.add(relationTypeSelection);
		return panel;
	}

	private void initializeCanvases()
    {
        // Each canvas shares the same two selection panels and stays disabled until worldOpened;
        // the first tab added is the one shown initially.
        DistributionRelationViewCanvas distribution = new DistributionRelationViewCanvas(agentTypeSelection, relationTypeSelection);
        distribution.setEnabled(false);
        tabbedPane.add("情報伝播", distribution);
        CircleRelationViewCanvas circle = new CircleRelationViewCanvas(agentTypeSelection, relationTypeSelection);
        circle.setEnabled(false);
        tabbedPane.add("円形配置", circle);
        LayerRelationViewCanvas layer = new LayerRelationViewCanvas(agentTypeSelection, relationTypeSelection);
        layer.setEnabled(false);
        tabbedPane.add("レイヤー配置", layer);
        RandomRelationViewCanvas random = new RandomRelationViewCanvas(agentTypeSelection, relationTypeSelection);
        random.setEnabled(false);
        tabbedPane.add("ランダム配置", random);
		CollaborationGraphCanvas graph = new CollaborationGraphCanvas(agentTypeSelection, relationTypeSelection);
		graph.setEnabled(false);
		tabbedPane.add("両対数グラフ", graph);
		LinearGraphCanvas lgraph = new LinearGraphCanvas(agentTypeSelection, relationTypeSelection);
		lgraph.setEnabled(false);
		tabbedPane.add("線形グラフ", lgraph);
	}

	public void terminate()
    {
        removeUpdateClockListener(this);
    }

    public void prepareWorldClose(ModelContainerEvent ev)
    {
    }

    public void prepareWorldOpen(ModelContainerEvent ev)
    {
    }

    public void worldClosed(ModelContainerEvent ev)
    {
    	// getComponents returns the tab contents in tab order; any tab that is not a canvas would
    	// make the cast below throw ClassCastException.
    	Component[] components = tabbedPane.getComponents();
    	for (int i = 0; i < components.length; i++) {
			AbstractRelationViewCanvas canvas = (AbstractRelationViewCanvas) components[i];
			canvas.setEnabled(false);
			// Clearing the world drops each canvas's reference to the closed world, not just the
			// visible one.
			canvas.setWorld(null);
		}
    }

    public void worldOpened(ModelContainerEvent ev)
    {
    	Component[] components = tabbedPane.getComponents();
    	for (int i = 0; i < components.length; i++) {
			AbstractRelationViewCanvas canvas = (AbstractRelationViewCanvas) components[i];
			canvas.setEnabled(true);
			// Every tab, hidden or not, receives the newly opened world.
			canvas.setWorld(getWorld());
		}
    }

    public void viewModelUpdated()
    {
    	// Every canvas is refreshed, not only the visible one, because the selection panels are
    	// shared by all of them.
    	Component[] components = tabbedPane.getComponents();
    	// allViewModelのUpdateを行う
    	for (int i = 0; i < components.length; i++) {
			AbstractRelationViewCanvas canvas = (AbstractRelationViewCanvas) components[i];
			canvas.updateAll();
		}
    }

    /**
     * Only the selected tab is refreshed on each tick, which keeps per-tick work to one canvas;
     * the cast relies on a tab always being selected, which holds while the pane has tabs.
     */
    public void clockGained(UpdateClockEvent e)
    {
		((AbstractRelationViewCanvas) tabbedPane.getSelectedComponent()).updateAll();
    }

    public void simulationStarted(SimulationStateEvent ev)
    {
    }

    public void simulationStopped(SimulationStateEvent ev)
    {
    }

    public void simulationStopping(SimulationStateEvent ev)
    {
    	// A repaint is requested when the simulation starts stopping so the frame reflects the
    	// latest state.
    	repaint();
    }

}
