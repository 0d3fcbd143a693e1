/*
 * Represents one agent on the relation canvases as a small transparent Swing panel painted with a
 * filled circle. The canvas sets its position and label offset, and getCenter maps its bounds back
 * to canvas coordinates.
 */
package org.jalretra.cen.relationviewer.model;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;

import javax.swing.JPanel;

import org.jalretra.besp.model.fmfw.Agent;

/**
 * キャンバス上で1つのエージェントを表すノード(10 x 10 の点).
 * <p>
 * キャンバスが位置とラベル位置を決め、ノードは自分の色で塗りつぶした点を描く.
 */
public class AgentNode extends JPanel {

    /**ノードの一辺の長さ.*/
    private static final int NODE_SIZE = 10;

    /**このノードが表すエージェント.*/
    private Agent agent;

    /**ノードの左上隅から見たラベルのベースライン位置.*/
    private Point labelLocation = new Point(0, 0);

    /**ノードを描く色.*/
    private Color agentColor = Color.black;

    /**
     * コンストラクタ.
     * 
     * @param agent このノードが表すエージェント(nullも可)
     */
    public AgentNode(Agent agent) {
        this.agent = agent;
        setSize(NODE_SIZE, NODE_SIZE);
        // 点の外側はキャンバスの線が見えるように透過させる.
        setOpaque(false);
    }

    public Agent getAgent() {
        return agent;
    }

    /**
     * @return キャンバス座標でのノードの中心
     */
    public Point getCenter() {
        // A node at (95, 45) with the default 10 x 10 size has its centre at (100, 50).
        return new Point(getX() + getWidth() / 2, getY() + getHeight() / 2);
    }

    public Point getLabelLocation() {
        return new Point(labelLocation);
    }

    public void setLabelLocation(Point labelLocation) {
        // Stored as a copy and returned as a copy, so a caller that later changes its own Point
        // does not move the label.
        this.labelLocation = new Point(labelLocation);
    }

    public void setAgentColor(Color agentColor) {
        this.agentColor = agentColor;
        repaint();
    }

    /**
     * ノードをエージェントの色で塗りつぶした点として描く.
     */
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        g.setColor(agentColor);
        // The oval fills the current size, so a node resized away from 10 x 10 draws an ellipse.
        g.fillOval(0, 0, getWidth(), getHeight());
    }
}
