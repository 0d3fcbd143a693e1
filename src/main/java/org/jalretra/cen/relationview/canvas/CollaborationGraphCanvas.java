/*
 * Draws a log-log ranking of relation counts: each displayed agent's total over the selected
 * relation types is sorted in descending order and plotted against its rank. The base updateAll
 * still builds a node for every selected agent. layoutNodes then turns those nodes into
 * graphDataList and removes them all from the canvas, so each later updateAll re-adds every agent
 * and the data is rebuilt. paintComponent reads only graphDataList, agentNumMax and
 * relationNumMax, and draws the axes, decade ticks and one dot per agent.
 */
package org.jalretra.cen.relationview.canvas;

import java.awt.Font;
import java.awt.Graphics;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.jalretra.besp.model.fmfw.Agent;
import org.jalretra.besp.model.fmfw.RelationType;
import org.jalretra.besp.presentation.bface.typeselector.TypeSelection;
import org.jalretra.cen.relationviewer.model.AgentNode;

public class CollaborationGraphCanvas extends AbstractRelationViewCanvas {

    /**デフォルトの英字1文字の横幅.*/
    private static final int CHAR_WIDTH = 6;

    /**デフォルトの英字1文字の高さ.*/
    private static final int CHAR_HEIGHT = 6;

    /**
     * Used both as the label font size in points and as a pixel offset when placing text.
     */
    private static final int GRAPH_LABEL_CHAR_WIDTH = 16;

    private static final int GRAPH_LABEL_CHAR_HEIGHT = 16;

    /**画像表示領域を超えない余白.*/
    private int margin = 50;

    /**
     * Holds one Integer relation total per agent in descending order, so index 0 is rank 1.
     */
    List graphDataList = new ArrayList();

    /**エージェントノード数-1(最後のindex).*/
    int agentNumMax;

    /**リレーション数の最大値.*/
    int relationNumMax;

    /**
     * Plot area size, recomputed on each paint as the panel size minus both margins.
     */
    int graphWidth = 0;

    int graphHeight = 0;

    /**
     * コンストラクタ.<br>
     * AbstractRelationViewCanvasを継承し、スーパークラスメソッドを呼ぶのみ.
     * 
     * @param agentSelect 表示対象とするエージェントタイプ群
     * @param relationSelect エージェント同士のリレーションタイプ(リンク)群
     */
    public CollaborationGraphCanvas(
            TypeSelection agentSelect, TypeSelection relationSelect) {
        super(agentSelect, relationSelect);
    }

    /**
     * グラフデータを更新する.
     * <p>
     * 
     */
    protected void layoutNodes() {
        //ランキンググラフの内部データを更新し、全エージェントノードを削除する.
        this.updateGraphData();
        // Removing the nodes empties the base node map, so the base painting adds no nodes or
        // edges over the graph.
        this.removeAllAgentNodes(new ArrayList(super.getOrderedAllNodes()));
    }

    /**
     * グラフを描くためにエージェントリストからデータを抽出する.
     * <p>
     * 各エージェントのリレーションの数を降順にリスト化する.
     */
    private void updateGraphData() {

        this.graphDataList.clear();

        List nodes = new ArrayList(super.getOrderedAllNodes());

        // This first holds the count and is then overwritten with the last index, which is -1 when
        // there are no nodes.
        agentNumMax = nodes.size();
        Iterator i = nodes.iterator();

        int agentCount = -1;
        while (i.hasNext()) {
            agentCount++;
            int relationNum = 0;
            Agent agent = ((AgentNode) i.next()).getAgent();
            Iterator j = this.getRelationTypeSelection().getSelectedTypes().iterator();
            while (j.hasNext()) {
                //指定タイプのリレーションの数を加算する
                relationNum += agent.getRelations((RelationType) j.next()).size();

                //リレーション数の最大値を更新する
                if (relationNum > relationNumMax) {
                    // relationNumMax is not cleared at the start of an update, so it keeps the
                    // largest total seen in any update so far.
                    relationNumMax = relationNum;
                }
            }
            this.graphDataList.add(new Integer(relationNum));
        }
        //最後のindex
        agentNumMax = agentCount;

        // Sorting ascending and then reversing gives descending order: totals 2, 5, 0 become 5, 2,
        // 0.
        Collections.sort(this.graphDataList);
        //降順に書き換える
        Collections.reverse(this.graphDataList);
    }

    /**
     * 両対数のランキンググラフを描画する.
     * 
     * @param g
     */
    protected void paintComponent(Graphics g) {
        // The base paintComponent clears the background and paints nodes and edges. There are
        // normally none, because layout removed them.
        super.paintComponent(g);

        this.graphWidth = this.getWidth() - this.margin * 2;
        this.graphHeight = this.getHeight() - this.margin * 2;

        //plot the x-axis
        g.drawLine(this.margin, this.getHeight() - this.margin, this.getWidth()
                - this.margin + this.margin / 2, this.getHeight() - this.margin);
        //plot the y axis
        g.drawLine(this.margin, this.margin, this.margin, this.getHeight() - this.margin);

        //ラベルを書く.
        g.setFont(new Font("Helvetica", Font.PLAIN, GRAPH_LABEL_CHAR_WIDTH));

        //x軸ラベル.
        g.drawString("Ranking", this.margin + this.graphWidth / 2
                - GRAPH_LABEL_CHAR_WIDTH, this.margin + this.graphHeight
                + GRAPH_LABEL_CHAR_HEIGHT * 2 + 8);
        //y軸ラベル.
        g.drawString("Link", 10, (int) (this.margin / 1.7));

        //グラフの中身.  
        if (this.graphDataList.size() > 0) {

            //x軸: エージェント数の10の指数.
            int expXCount = calculateMax(this.agentNumMax + 1);

            //y軸: リレーション数の10の指数.
            int expYCount = calculateMax(this.relationNumMax);

            //x軸,y軸の単位量の桁を合わせる.
            if (expXCount < expYCount) {
                // Both axes use the larger decade count, so a decade spans the same fraction of
                // each axis. For example, 100 agents and a top total of 30 both give 2, and with
                // graphWidth 500 each decade is 250 pixels wide.
                expXCount = expYCount;
            } else if (expYCount < expXCount) {
                expYCount = expXCount;
            }
            //X,Y軸の単位量のスケール比を取る.
            double xScale = (double) this.graphWidth / expXCount;
            double yScale = (double) this.graphHeight / expYCount;

            //x軸目盛り(10^i).
            for (int i = 0; i <= expXCount; i++) {
                g.setFont(new Font("Helvetica", Font.PLAIN, GRAPH_LABEL_CHAR_WIDTH));
                //端からオフセットマージンとx目盛り単位の積だけ右にずらして書く
                g.drawString("10", this.margin + (int) (xScale * i), this.getHeight()
                        - this.margin + GRAPH_LABEL_CHAR_WIDTH + 3);
                // The exponent i is drawn in a 12-point font up and to the right of "10", forming
                // a 10^i tick label at decade position i.
                g.setFont(new Font("Helvetica", Font.PLAIN, (int) (GRAPH_LABEL_CHAR_WIDTH * 0.8)));
                //指数を右上に書く
                g.drawString("" + i, this.margin + (int) (xScale * i) + GRAPH_LABEL_CHAR_WIDTH
                        + 3, this.getHeight() - this.margin + GRAPH_LABEL_CHAR_WIDTH / 2
                        + 3);
            }

            //y軸目盛り(10^i).
            for (int i = 0; i <= expYCount; i++) {
                g.setFont(new Font("Helvetica", Font.PLAIN, GRAPH_LABEL_CHAR_WIDTH));
                //端からオフセットマージンとy目盛り単位の積だけ上にずらして書く
                g.drawString("10", this.margin - GRAPH_LABEL_CHAR_WIDTH * 2, this
                        .getHeight()
                        - this.margin - (int) (yScale * i));
                g.setFont(new Font("Helvetica", Font.PLAIN, (int) (GRAPH_LABEL_CHAR_WIDTH * 0.8)));
                //指数を右上に書く
                g.drawString("" + i, this.margin - GRAPH_LABEL_CHAR_WIDTH + 3, this
                        .getHeight()
                        - this.margin - (int) (yScale * i) - 3);
            }

            //ドットを打つ.
            Iterator i = this.graphDataList.iterator();
            //順位は1から数える.
            for (int x = 0; i.hasNext();) {
                x++;

                // Rank x starts at 1, so rank 1 lands on the y-axis, since log10(1) = 0. With
                // xScale 250 and yScale 200, rank 10 with 100 relations plots at margin + 250, 400
                // pixels above the x-axis.
                double y = ((Integer) i.next()).intValue();

                //両対数でプロットする(リレーション数0はlog10で-∞となる)
                int plotX = this.margin
                        + (int) (xScale * Math.log(x) / Math.log(10)), plotY = this
                        .getHeight()
                        - this.margin - (int) (yScale * Math.log(y) / Math.log(10));

                // The 5x5 dot has its top-left corner at the computed point, not its center.
                g.fillOval(plotX, plotY, 5, 5);
            }

        }
    }

    /**
     * 10の指数を導く.
     * <p>
     * 10^iがmax以上となる最小のiを返す.
     * 
     * @param max 最大値
     * @return i
     */
    private int calculateMax(int max) {
        //目盛りの刻みを10の指数としていく
        int i = 0;
        //回数 i<= 10を限界とする
        while (Math.pow(10, i) < max && ++i <= 10)
            ;
        // Examples: 0 or 1 gives 0, 5 or 10 gives 1, and 11 or 100 gives 2. For any int the result
        // is at most 10, since 10^10 exceeds every int. With 100 agents the count 100 gives 2
        // decades, so rank 100 lands at log10(100) = 2, the axis end.
        return i;
    }

    /**
     * キャンバス上のノードをすべて削除する.
     * <p>
     * 
     * @param nodes
     */
    private void removeAllAgentNodes(List nodes) {

        Iterator i = nodes.iterator();
        while (i.hasNext()) {
            // Each call drops the node from the panel, the node map and its type list.
            this.removeAgentNode(((AgentNode) i.next()).getAgent());
        }
    }
}
