/*
 * Places each agent node on a horizontal row for its agent type, with rows in the order of the
 * selected types from top to bottom, and spreads each row's nodes evenly across the canvas width.
 * Positions come from the canvas size at the moment layoutNodes runs, so a canvas of size zero
 * puts every node centre at (0, 0).
 */
package org.jalretra.cen.relationview.canvas;

import java.awt.Point;
import java.util.List;

import org.jalretra.besp.model.fmfw.AgentType;
import org.jalretra.besp.presentation.bface.typeselector.TypeSelection;
import org.jalretra.cen.relationviewer.model.AgentNode;

/**
 * 
 * エージェント同士のリレーションを、エージェントタイプごとの層に分けて表示するキャンバス.
 * <p>
 * 選択されたエージェントタイプの順に、タイプごとに1本の水平な層を上から並べ、<br>
 * 各層ではそのタイプのノードを横幅いっぱいに等間隔で配置する.<br>
 * リレーションの描画などメインのビュー本体は親のAbstractRelationViewCanvasにある.<br>
 * 
 */
public class LayerRelationViewCanvas extends AbstractRelationViewCanvas {

    /**
     * コンストラクタ.<br>
     * AbstractRelationViewCanvasを継承し、スーパークラスメソッドを呼ぶのみ.
     * 
     * @param agentSelect 表示対象とするエージェントタイプ群
     * @param relationSelect エージェント同士のリレーションタイプ(リンク)群
     */
    public LayerRelationViewCanvas(
            TypeSelection agentSelect, TypeSelection relationSelect) {
        super(agentSelect, relationSelect);
    }

    /**
     * エージェントをタイプごとの層に(Re)Layoutする.
     * <p>
     * 層の数がnのとき、i番目の層は高さの(i+1)/(n+1)の位置に置き、<br>
     * 層の中のk個のノードのj番目は横幅の(j+1)/(k+1)の位置に置く.<br>
     * ラベルはノードの右上(ベースラインがノードの上端)につける.
     * 
     */
    protected void layoutNodes() {
        List types = this.getAgentTypeSelection().getSelectedTypes();
        int width = this.getWidth();
        int height = this.getHeight();
        int layers = types.size();
        for (int i = 0; i < layers; i++) {
            List layerNodes = this.getNodes((AgentType) types.get(i));
            // Multiplying before dividing keeps integer precision: with 2 layers and a height of
            // 300 the rows sit at 100 and 200.
            int y = height * (i + 1) / (layers + 1);
            int amount = layerNodes.size();
            for (int j = 0; j < amount; j++) {
                AgentNode node = (AgentNode) layerNodes.get(j);
                // For 7 nodes on a width of 800 the centres fall at 100, 200 and so on up to 700;
                // a type with no nodes gives no iterations.
                int x = width * (j + 1) / (amount + 1);
                //ノードの中心を配置位置に合わせる.
                node.setLocation(x - node.getWidth() / 2, y - node.getHeight() / 2);
                // The offset is relative to the node's top-left corner, so the label starts at the
                // node's right edge.
                node.setLabelLocation(new Point(node.getWidth(), 0));
            }
        }
    }
}
