/*
 * Lays the base canvas's agent nodes out evenly on a circle. It also colors each node by whether
 * its agent carries shared information, and sizes each label from the fitness value when the agent
 * has one. layoutNodes runs from the base updateAll after the nodes are rebuilt, and from
 * setBounds when the size changes. For each node, in selected-type order, it sets the color, then
 * the position, then the label offset, which depends on that position. The base class draws the
 * label text and the edges.
 */
package org.jalretra.cen.relationview.canvas;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import org.jalretra.besp.model.fmfw.informations.DoubleInformation;
import org.jalretra.besp.presentation.bface.typeselector.TypeSelection;
import org.jalretra.cen.relationviewer.model.AgentNode;
import org.jalretra.evolvingnetwork.EvolvingNetworkModel;

public class DistributionRelationViewCanvas extends AbstractRelationViewCanvas {

    /**デフォルトの英字1文字の横幅.*/
    private static final int CHAR_WIDTH = 6;

    /**デフォルトの英字1文字の高さ.*/
    private static final int CHAR_HEIGHT = 6;

    /**画像表示領域を超えない余白.*/
    private int margin = 50;

    /**
     * コンストラクタ.<br>
     * AbstractRelationViewCanvasを継承し、スーパークラスメソッドを呼ぶのみ.
     * 
     * @param agentSelect 表示対象とするエージェントタイプ群
     * @param relationSelect エージェント同士のリレーションタイプ(リンク)群
     */
    public DistributionRelationViewCanvas(
            TypeSelection agentSelect, TypeSelection relationSelect) {
        super(agentSelect, relationSelect);
    }

    /**
     * sizeのエージェントを円状に(Re)Layoutする.
     * <p>
     * 
     */
    protected void layoutNodes() {

        List nodes = new ArrayList(super.getOrderedAllNodes());
        int width = this.getWidth();
        int height = this.getHeight();
        int amount = nodes.size();
        //半径
        int radius = width > height ? height / 2 : width / 2;
        //周囲線を越えないように、半径からマージンを引く.
        radius = radius - this.margin;

        //描画エリア内の中心座標
        Point center = new Point(width / 2, height / 2);
        //各ノードの色、位置とラベル位置を算定/設定する
        for (int i = 0; i < amount; i++) {
            AgentNode node = (AgentNode) nodes.get(i);

            //エージェントの情報から色を設定する.
            if (node.getAgent()
                    .hasInformation(EvolvingNetworkModel.INFORMATIONTYPE_SharedInformation)) {
                // The color is stored at layout time, so it reflects the agent's information as of
                // the last updateAll or resize.
                node.setAgentColor(Color.lightGray);
            } else {
                node.setAgentColor(Color.black);
            }

            Point location = this
                    .calculateCircumferentialLocation(center, radius, amount, i, node);
            // This must come before the label step, because the label offset is chosen from
            // node.getX() and node.getY().
            node.setLocation(location);
            //ラベル位置を計算
            Point labelLocation = this.calculateCircumferentialLabelLocation(center, node);
            node.setLabelLocation(labelLocation);
        }
    }

    /**
     * レイアウト時に呼ばれる算出メソッド.
     * <p>
     * 円周上のi番目のノード座標を割り出す.
     * 
     * @param circleCenter
     * @param radius
     * @param size nodes.size() 総ノード数
     * @param i 第i番目のノード
     * @return
     */
    private Point calculateCircumferentialLocation(Point circleCenter, int radius,
            int size, int i, AgentNode node) {

        //中心からの角度 カウンタ i は i % size で0≦i<sizeに収める
        double theta = 2.0 * Math.PI * ((double) (i % size) / size);
        // The angle starts at the top and grows clockwise, and half the node size centers the node
        // on the circle. With 8 nodes, index 4 gives theta = pi, so x = center.x - width/2 and y =
        // center.y + radius - height/2, the bottom point.
        int x = (int) (circleCenter.x + radius * Math.sin(theta)) - node.getWidth() / 2;
        int y = (int) (circleCenter.y - radius * Math.cos(theta)) - node.getHeight() / 2;

        return new Point(x, y);
    }

    /**
     * レイアウト時に呼ばれる算出メソッド.
     * <p>
     * ノード内でのラベルのオフセットを割り出す.
     * 
     */
    private Point calculateCircumferentialLabelLocation(Point circleCenter, AgentNode node) {
        //ノードのエージェントのタイプ名(パッケージ名を除く)
        String type = node.getAgent().getType().getName();
        // Keeps only the part after the last dot; a name without a dot stays whole.
        type = type.substring(type.lastIndexOf('.') + 1);

        //fitnessを持つエージェントならfitnessをラベルにする
        if (node.getAgent().hasInformation(EvolvingNetworkModel.INFORMATIONTYPE_FitnessInformation)) {
            DoubleInformation fitnessInfo = (DoubleInformation) node
                    .getAgent()
                    .getInformation(EvolvingNetworkModel.INFORMATIONTYPE_FitnessInformation);
            //数値の取得
            double fitnessValue = fitnessInfo.getValue();
            //先頭7文字まで
            type = String.valueOf(fitnessValue);
            // This measures the same text the base paintLabel draws. A fitness of 0.123456789
            // becomes "0.12345", while 1.0E-5 has six characters and stays whole.
            type = type.substring(0, Math.min(7, type.length()));
        }

        //配置ポジション・オフセットの設定:(x,y).
        //x.
        int x;
        //円周中心からのノード位置が右方ならラベルはノードの右側につける
        if (node.getX() >= circleCenter.x) {
            // The offset is relative to the node's top-left corner. A label right of center starts
            // at the node's right edge; a label left of center ends at its left edge.
            x = node.getWidth();
        } else {
            //左方ならラベルの横幅だけ左にずらす
            x = 0;
            x -= this.computeStringLength(type);
        }

        //y.
        int y;
        //円周中心からのノード位置が上方ならラベルはノードの上側につける
        if (node.getY() <= circleCenter.y) {
            y = 0;
        } else {
            //下方ならラベルはノードの下側につける
            y = node.getHeight();
            // Below center, the text baseline is pushed past the node's bottom by CHAR_HEIGHT.
            y += CHAR_HEIGHT;
        }
        //オフセットを返す.
        return new Point(x, y);
    }

    /**
     * 文字列の描画幅を算出する.
     * 
     * @param str ラベルに相当する文字列
     * @return 文字列幅(ピクセル)
     */
    private int computeStringLength(String str) {
        // getGraphics returns null while the panel is not displayable. In that case the width is
        // estimated at CHAR_WIDTH per character, so "0.12345" gives 42.
        Graphics g = this.getGraphics();
        if (g == null) {
            return str.length() * CHAR_WIDTH;
        }
        FontMetrics fm = g.getFontMetrics();
        int width = SwingUtilities.computeStringWidth(fm, str);
        g.dispose();
        return width;
    }

    // Just For Test メインメソッド(テスト用)

    /**
     * テスト用のメインメソッド.
     * <p>
     * 円周上のノード座標の計算結果を出力する.
     * 
     * @param args
     */
    public static void main(String[] args) {

        // Null selections work here because the constructor only stores them, and the position
        // calculation never reads them.
        DistributionRelationViewCanvas canvas = new DistributionRelationViewCanvas(null, null);

        //テスト

        //半径
        int radius = 100;
        //nodes.size
        int size = 8;
        //描画エリア内の中心座標
        Point circleCenter = new Point(radius, radius);

        for (int i = 0; i < size; i++) {
            Point p = canvas.calculateCircumferentialLocation(circleCenter, radius, size, i,
                    new AgentNode(null));
            System.out.println("p.x=" + p.x + " p.y=" + p.y);
        }
    }
}
