/*
 * Arranges the base canvas's agent nodes evenly on a circle and places each node's label just
 * outside it. Node bookkeeping, label text and edge drawing stay in the base class. The base
 * canvas calls layoutNodes after rebuilding its node map in updateAll, and from setBounds when the
 * size changes. For each node, in selected-type order, layoutNodes sets the position first and
 * then computes the label offset, which reads that position.
 */
package org.jalretra.cen.relationview.canvas;

import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import org.jalretra.besp.presentation.bface.typeselector.TypeSelection;
import org.jalretra.cen.relationviewer.model.AgentNode;

/**
 * 
 * エージェント同士のリレーションをグラフ形式で表示するビューのためのキャンバス.
 * <p>
 * グラフの各ノードの位置とラベルなどの配置アレンジが主な責務で、ビューとしてのデータ(内部状態)は<br>
 * AbstractRelationViewCanvasにゆだねる.<br>
 * ノードを円周状に配置し、リレーションの構成など<br>
 * メインのビュー本体は親のAbstractRelationViewCanvasにある.<br>
 * 
 */
public class CircleRelationViewCanvas extends AbstractRelationViewCanvas {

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
    public CircleRelationViewCanvas(
            TypeSelection agentSelect, TypeSelection relationSelect) {
        super(agentSelect, relationSelect);
    }

    /**
     * sizeのエージェントを円状に(Re)Layoutする.
     * <p>
     * 
     */
    protected void layoutNodes() {

        // Nodes arrive grouped by the order in which agent types are selected, so each type fills
        // a consecutive arc of the circle.
        List nodes = new ArrayList(super.getOrderedAllNodes());
        int width = this.getWidth();
        int height = this.getHeight();
        int amount = nodes.size();
        //半径(短辺の半分からmarginを引く) r.
        int radius = width > height ? height / 2 : width / 2;
        // For a 400x300 panel the shorter side gives 150, so the radius is 100 around the center
        // (200, 150). A shorter side under 100 gives a negative radius, which mirrors each
        // position through the center.
        radius = radius - this.margin;

        //描画エリア内の中心座標
        Point center = new Point(width / 2, height / 2);
        //各ノードの位置とラベル位置を算定/設定する
        for (int i = 0; i < amount; i++) {
            AgentNode node = (AgentNode) nodes.get(i);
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
        // The angle starts at the top and grows clockwise. Half the node size is subtracted so
        // that the node's center, not its corner, sits on the circle. With 8 nodes, index 2 gives
        // theta = pi/2, so x = center.x + radius - width/2 and y = center.y - height/2, the
        // rightmost point.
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
        // Keeps only the part after the last dot; a name without a dot stays whole, since
        // lastIndexOf returns -1.
        type = type.substring(type.lastIndexOf('.') + 1);

        //配置ポジション・オフセットの設定:(x,y).
        //x.
        int x;
        //円周中心からのノード位置が右方ならラベルはノードの右側につける
        if (node.getX() >= circleCenter.x) {
            // The offset is relative to the node's top-left corner, and the base paintLabel adds
            // it there. A label right of center starts at the node's right edge; a label left of
            // center ends at the node's left edge.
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
        // estimated at CHAR_WIDTH per character, so "Agent" gives 30.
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
        CircleRelationViewCanvas canvas = new CircleRelationViewCanvas(null, null);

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
