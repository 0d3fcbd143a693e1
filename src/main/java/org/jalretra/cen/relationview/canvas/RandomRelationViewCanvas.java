/*
 * Places each added agent node at a random point inside a margin band of the canvas and records it
 * in the abstract canvas's node map and per-type node list. layoutNodes refreshes the stored width
 * and height from the component's current size. addAgentNode draws its random ranges from those
 * stored values, so the sizes in effect at the last layout bound where new nodes appear.
 */
package org.jalretra.cen.relationview.canvas;

import java.awt.Graphics;
import java.awt.Point;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import javax.swing.SwingUtilities;

import org.jalretra.besp.model.fmfw.Agent;
import org.jalretra.besp.presentation.bface.typeselector.TypeSelection;
import org.jalretra.cen.relationviewer.model.AgentNode;

public class RandomRelationViewCanvas extends AbstractRelationViewCanvas
{
	private static final int CHAR_WIDTH = 6;
	private static final int CHAR_HEIGHT = 6;
	private int margin = 50;
	private int width = 300;
	private int height = 300;

	Random rand = new Random();
	
	public RandomRelationViewCanvas(TypeSelection agentSelector, TypeSelection relationSelector)
	{
		super(agentSelector, relationSelector);
	}

	/* （非 Javadoc）
	 * @see org.jalretra.cen.relationview.canvas.AbstractRelationViewCanvas#layoutNodes()
	 */
	protected void layoutNodes()
	{
		List allnodes = new ArrayList(super.getOrderedAllNodes());

		width = getWidth();
		height = getHeight();
		
		int size = allnodes.size();
		int halfShorterSide = (width > height) ? height / 2 : width / 2;
		int radius = halfShorterSide - margin;
		Point origin = new Point(width / 2, height / 2);
	}

	/**
	 * Measures label width with the component's font metrics when a Graphics is available;
	 * otherwise it estimates CHAR_WIDTH pixels per character, so "abc" gives 18.
	 */
	private int computeStringLength(String label)
	{
		Graphics g = getGraphics();
		if (g == null) {
			return label.length() * CHAR_WIDTH;
		} else {
			return SwingUtilities.computeStringWidth(g.getFontMetrics(), label);
		}
	}

	/* （非 Javadoc）
	 * @see org.jalretra.cen.relationview.canvas.AbstractRelationViewCanvas#addAgentNode(org.jalretra.besp.model.fmfw.Agent)
	 */
	protected AgentNode addAgentNode(Agent agent)
	{
		AgentNode newNode = new AgentNode(agent);
		// The random range excludes the margin on both sides and is shifted back by margin below,
		// so with the default 300x300 and margin 50 a coordinate lands in 50..249; if width or
		// height is 100 or less, nextInt receives a non-positive bound and throws
		// IllegalArgumentException.
		int x = rand.nextInt(width - margin * 2);
		int y = rand.nextInt(height - margin * 2);
		newNode.setLocation(new Point(x + margin, y + margin));
		this.add(newNode);

		// The node is registered both by agent and in the list for the agent's type, so later
		// lookups by either key find the same node.
		nodes.put(agent, newNode);
		List agentNodes = getNodes(agent.getType());
		agentNodes.add(newNode);
		return newNode;
	}

}
