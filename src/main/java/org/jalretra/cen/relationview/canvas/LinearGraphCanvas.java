package org.jalretra.cen.relationview.canvas;

import java.awt.Font;
import java.awt.Graphics;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.jalretra.besp.model.fmfw.Agent;
import org.jalretra.besp.model.fmfw.RelationType;
import org.jalretra.besp.model.fmfw.World;
import org.jalretra.besp.presentation.bface.typeselector.TypeSelection;
import org.jalretra.cen.relationviewer.model.AgentNode;

/**
 * 
 * 各エージェントのリレーション数を降順に並べ、線形の軸でプロットするグラフのキャンバス.
 * <p>
 * リレーション数の全数管理は不要なので最大値を持つ.<br>
 * 
 */
public class LinearGraphCanvas extends AbstractRelationViewCanvas {

    /**デフォルトの英字1文字の横幅.*/
    private static final int CHAR_WIDTH = 6;

    /**デフォルトの英字1文字の高さ.*/
    private static final int CHAR_HEIGHT = 6;

    /**
     * This is used both as the label font size and as a pixel offset for placing labels.
     */
    private static final int GRAPH_LABEL_CHAR_WIDTH = 16;

    private static final int GRAPH_LABEL_CHAR_HEIGHT = 16;

    /**画像表示領域を超えない余白.*/
    private int margin = 50;

    /**
     * This holds one Integer relation total per agent, in descending order after updateGraphData.
     */
    List graphDataList = new ArrayList();

    /**エージェントノード数-1(最後のindex).*/
    int agentNumMax;

    /**リレーション数の最大値.*/
    int relationNumMax;

    int graphWidth = 0;

    int graphHeight = 0;

    /**ワールド(このクラスでは使われない).*/
    private World world = null;

    /**
     * コンストラクタ.<br>
     * AbstractRelationViewCanvasを継承し、スーパークラスメソッドを呼ぶのみ.
     * 
     * @param agentSelect 表示対象とするエージェントタイプ群
     * @param relationSelect エージェント同士のリレーションタイプ(リンク)群
     */
    public LinearGraphCanvas(
            TypeSelection agentSelect, TypeSelection relationSelect) {
        super(agentSelect, relationSelect);
    }

    /**
     * グラフデータを更新する.
     * <p>
     * 
     */
    protected void layoutNodes() {
        //グラフデータを更新し、全エージェントノードを削除する.
        this.updateGraphData();
        // The data must be read before the nodes are removed. The next updateAll re-adds every
        // current agent, so the counts are taken again.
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

        agentNumMax = nodes.size();
        Iterator i = nodes.iterator();

        // agentCount ends at size - 1, or at -1 with no nodes, and agentNumMax takes that value.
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
                    // relationNumMax is never reset, so it keeps the largest total seen since
                    // construction.
                    relationNumMax = relationNum;
                }
            }
            this.graphDataList.add(new Integer(relationNum));
        }
        //最後のindex
        agentNumMax = agentCount;

        // An ascending sort then a reverse gives descending order: [2, 5, 0] becomes [5, 2, 0].
        Collections.sort(this.graphDataList);
        //降順に書き換える
        Collections.reverse(this.graphDataList);
    }

    /**
     * ランキンググラフを線形の軸で描画する.
     * 
     * @param g
     */
    protected void paintComponent(Graphics g) {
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

            //x軸の最大値: エージェント数.
            int maxX = this.agentNumMax + 1;

            //y軸の最大値: リレーション数.
            int maxY = this.relationNumMax;

            //X,Y軸の単位量のスケール比を取る.
            double xScale = (double) this.graphWidth / maxX;
            // These are pixels per rank and per relation. The x divisor is the count, the last index
            // plus one: 100 agents with graphWidth 500 give 5 px per rank, so rank 100 ends the axis.
            // Ticks fall every tenth of the power of ten at or above the maximum, at least every 1:
            // a maximum of 250 gives ticks at 0, 100 and 200, while a maximum of 7 labels every value.
            double yScale = (double) this.graphHeight / maxY;

            //x軸目盛り.
            for (int i = 0; i <= maxX; i++) {
                //最大値を超える10の累乗の1/10ごとに目盛りをつける
                if (i
                        % Math.max(1, calculateMaxModified(maxX) / 10) == 0) {
                    //端からオフセットマージンとx目盛り単位の積だけ右にずらして書く
                    g
                            .drawString("" + i, this.margin + (int) (xScale * i), this
                                    .getHeight()
                                    - this.margin + GRAPH_LABEL_CHAR_WIDTH + 3);
                }
            }

            //y軸目盛り.
            for (int i = 0; i <= maxY; i++) {
                //最大値を超える10の累乗の1/10ごとに目盛りをつける
                if (i
                        % Math.max(1, calculateMaxModified(maxY) / 10) == 0) {
                    //端からオフセットマージンとy目盛り単位の積だけ上にずらして書く
                    g
                            .drawString("" + i, this.margin - GRAPH_LABEL_CHAR_WIDTH * 2, this.getHeight()
                                    - this.margin - (int) (yScale * i));
                }
            }

            //ドットを打つ.
            Iterator i = this.graphDataList.iterator();
            //順位は1から数える.
            for (int x = 0; i.hasNext();) {
                // Ranks start at 1, so the top agent is plotted one step right of the y axis.
                x++;

                // A count of 0 is plotted on the x axis.
                double y = ((Integer) i.next()).intValue();

                //端からオフセットマージンとx目盛り単位の分量だけ右にずらして書く
                int plotX = this.margin + (int) (xScale * x), plotY = this.getHeight()
                        - this.margin - (int) (yScale * y);

                // The point is the dot's top-left corner; the 5 x 5 dot extends right and down
                // from it.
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
        return i;
    }

    /**
     * 
     * 目盛り幅の基準となる10の累乗を導く.
     * <p>
     * 10^iがmax以上となる最小の10^iを返す.
     * 
     * @param max 最大値
     * @return 10^i
     */
    private int calculateMaxModified(int max) {
        //目盛りの刻みを10の指数としていく
        int i = 0;
        //回数 i<= 10を限界とする
        while (Math.pow(10, i) < max && ++i <= 10)
            ;
        //10の累乗を返す.
        return (int) Math.pow(10, i);
    }

    /**
     * キャンバス上のノードをすべて削除する.
     * <p>
     * 
     * @param nodes
     */
    private void removeAllAgentNodes(List nodes) {

        // removeAgentNode changes the type lists, so the caller passes a copied list.
        Iterator i = nodes.iterator();
        while (i.hasNext()) {
            this.removeAgentNode(((AgentNode) i.next()).getAgent());
        }
    }
}
