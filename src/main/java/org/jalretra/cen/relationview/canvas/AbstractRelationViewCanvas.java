package org.jalretra.cen.relationview.canvas;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.JPanel;

import org.jalretra.besp.model.fmfw.Agent;
import org.jalretra.besp.model.fmfw.AgentType;
import org.jalretra.besp.model.fmfw.Relation;
import org.jalretra.besp.model.fmfw.RelationType;
import org.jalretra.besp.model.fmfw.World;
import org.jalretra.besp.model.fmfw.informations.DoubleInformation;
import org.jalretra.besp.presentation.bface.typeselector.TypeSelection;
import org.jalretra.cen.relationviewer.model.AgentNode;
import org.jalretra.evolvingnetwork.EvolvingNetworkModel;

/**
 * 
 * (エージェント同士の)リレーションビューアの描画領域.
 * <p>
 * MVCパターンにおけるViewにあたり、(JPanelを継承している)<br>
 * ユーザインターフェースの一画面にあたる.<br>
 * このクラスは、選択されたエージェントタイプ<br>
 * のエージェントに対するノード:AgentNodeをメンバ変数nodes(Map)に保持し、グラフ構造に関わる関係情報を管理/配置する.<br>
 * エージェントタイプは、agentTypeSelection(TypeSelection型)によって指定される.<br>
 * エージェント同士のリレーションタイプは可変であり、relationTypeSelection(TypeSelection型)<br>
 * によって指定される.<br>
 * エージェントは1つのワールドに配置されているものとして扱う.<br>
 * 描画に関する各独自設定や配置に関するレイアウトアルゴリズムは、protectedメソッド
 * {@link #layoutNodes()}をオーバーライドすることにより定義する.
 * 
 */
public abstract class AbstractRelationViewCanvas extends JPanel {

    /**ノードを置く際のデフォルトの位置座標.*/
    private static final Point DEFAULT_LOCATION = new Point(10, 10);

    /**関係構造表示対象となるワールド.*/
    private World world = null;

    /**表示対象とするエージェントタイプ.*/
    private TypeSelection agentTypeSelection = null;

    /**エージェント同士のリレーションタイプ(リンク).*/
    private TypeSelection relationTypeSelection = null;

    /**ノードリスト(通常描画はこれに対して).ここでは「エージェント対エージェントノード」.*/
    protected Map nodes = new HashMap();

    /**エージェントタイプごとのノードリスト（ノードリストをエージェントタイプごとに分けたもの）.*/
    private Map nodesByType = new HashMap();

    /**
     * コンストラクタ 表示対象とするエージェントタイプとリレーションタイプを引数とする.
     * 
     * @param agentSelect 表示対象とするエージェントタイプ
     * @param relationSelect エージェント同士のリレーションタイプ(リンク)
     */
    public AbstractRelationViewCanvas(
            TypeSelection agentSelect, TypeSelection relationSelect) {

        // The selections are only stored here. They are first read when updateAll runs with a
        // world set, or when a subclass lays out nodes.
        agentTypeSelection = agentSelect;
        relationTypeSelection = relationSelect;
        //コンポーネントの初期化.
        this.initialize();
    }

    /**
     * コンポーネントの初期化<br>コンストラクタからprivateで呼ぶ初期化メソッド.
     * 
     */
    private void initialize() {
        // With no layout manager, child AgentNodes keep the positions given through setLocation. A
        // layout manager would move them on every validation.
        setLayout(null);
        setBackground(Color.white);
    }

    /**
     * コンポーネントを表示.
     * <p>
     * JPanel.setVisible(boolean)のオーバーライドメソッド.<br>
     * 表示する時に、Nodes Listを全更新すなわち updateAll()する.
     * 
     */
    public void setVisible(boolean visible) {
        // The node list is refreshed only when the canvas becomes visible. Hiding it leaves nodes
        // and layout as they are.
        super.setVisible(visible);
        //表示になる時
        if (visible) {
            //ノードリスト全更新
            this.updateAll();
        }
    }

    /**
     * アプリ表示エリアの位置と大きさを設定.
     * <p>
     * JPanel.setBounds(int x, int y, int width, int height)のオーバーライドメソッド.<br>
     * 表示エリア(JPanel)に応じて、ノードの位置配置を再計算するため.
     * 
     * @param x 表示エリアのx座標
     * @param y 表示エリアのy座標
     * @param width 表示エリアの幅
     * @param height 表示エリアの高さ
     */
    public void setBounds(int x, int y, int width, int height) {
        // The superclass call comes first so that layoutNodes sees the new getWidth and getHeight.
        // Layout runs only when the size changes, so layout follows the panel size while a
        // relayout of the same size (after nodes are added or removed) keeps the graph data.
        boolean resized = width != this.getWidth() || height != this.getHeight();
        super.setBounds(x, y, width, height);
        if (resized) {
            this.layoutNodes();
        }
    }

    /**
     * ノード構造の全更新 表示時やワールド切替時など.
     * <p>
     * ワールドが設定されていてthisがEnabledな時、ノードリストを更新してレイアウトし、<br>
     * 再描画を実行する.
     * 
     */
    public void updateAll() {

        // Without a world, or while the canvas is disabled, nothing is rebuilt and no repaint is
        // requested.
        if (this.world != null && this.isEnabled()) {

            // Nodes are child components, so they are added and removed under the AWT tree lock.
            // Nodes must be updated before layout so that layoutNodes sees the current set.
            synchronized (this.getTreeLock()) {

                //ノードリストの全更新.
                this.updateNodes();
                //ノード構造を全部再計算＋再配置する.
                this.layoutNodes();
                this.repaint();
            }
        }
    }

    /**
     * ワールドの状態に合わせてノードリストを更新する.
     * <p>
     * ワールドに存在する選択されたタイプのエージェントのノードリスト:(nodes,Map)の<br>
     * 状態を更新する.これは追加/削除のケースである.
     * 
     */
    private void updateNodes() {

        if (this.world != null) {
            //ワールドに存在する選択されたタイプのエージェントのリスト(略記 EAs)
            List suitableAgents = getAllSuitableAgents();
            //既知のエージェント のセット(略記 KAs)
            Set availableAgents = this.nodes.keySet();
            //追加されるエージェントのリスト(EAs-KAs)
            List addAgents = new ArrayList(suitableAgents);
            // Agents that already hold a node are dropped by equality, so only agents without one
            // get a new node.
            addAgents.removeAll(availableAgents);
            Iterator i = addAgents.iterator();
            while (i.hasNext()) {
                Agent agent = (Agent) i.next();
                this.addAgentNode(agent);
            }
            //消滅されるエージェントのリスト(KAs-EAs)
            List removeAgents = new ArrayList(availableAgents);
            removeAgents.removeAll(suitableAgents);
            Iterator removeIterator = removeAgents.iterator();
            while (removeIterator.hasNext()) {
                Agent agent = (Agent) removeIterator.next();
                this.removeAgentNode(agent);
            }
        }
    }

    /**
     * ノード構造を (Re)Layoutする.
     * <p>
     * 実装クラスごとにオーバーライドする.
     * 
     */
    protected void layoutNodes() {
    //サブクラスでoverrideして実装する.
    }

    /**
     * ワールドに存在する選択されたタイプのエージェントリストを取得する.
     * 
     * @return ワールドに存在する選択されたタイプのエージェントリスト
     */
    private List getAllSuitableAgents() {

        //エージェントタイプ
        List agentTypes = agentTypeSelection.getSelectedTypes();
        // The result lists agents type by type, in the order of the selected types.
        List agents = new ArrayList();
        Iterator i = agentTypes.iterator();
        while (i.hasNext()) {
            AgentType agentType = (AgentType) i.next();
            // This needs a world to be set; updateNodes checks for one before calling here.
            agents.addAll(this.getWorld().getAgents(agentType));
        }
        return agents;
    }

    /**
     * ノード(マップ)にagentに対応するノードを追加する.
     * <p>
     * 各ノードは、AgentNode(JPanel)として生成され、このキャンバスに追加される.<br>
     * Mapのキーにはエージェントを用いる.<br>
     * もう1つのMapでエージェントタイプ別のノードリストにも追加する.
     * 
     * @param agent 追加ノードの基準となるエージェント
     * @return agentに対応したAgentNode
     */
    protected AgentNode addAgentNode(Agent agent) {

        // Each new node sits at (10, 10) until layoutNodes moves it.
        AgentNode node = new AgentNode(agent);
        node.setLocation(DEFAULT_LOCATION);
        //親コンテナ=AbstractRelationViewCanvas(JPanel)に追加
        this.add(node);
        //ノードリスト(Map)に追加
        this.nodes.put(agent, node);
        //ノードリスト(タイプ別)に追加
        this.getNodes(agent.getType()).add(node);
        // The node is now in the component tree, in nodes and in its type list. removeAgentNode
        // undoes all three.
        return node;
    }

    /**
     * キャンバスからagentに対応するノードを削除する.
     * <p>
     * 
     * @param agent 削除ノードの基準となるエージェント
     * @return agentに対応したAgentNode
     */
    protected AgentNode removeAgentNode(Agent agent) {
        //agentに対応したノード
        AgentNode node = (AgentNode) this.nodes.get(agent);
        //親コンテナ=AbstractRelationViewCanvas(JPanel)から削除
        this.remove(node);
        //ノードリストから削除
        this.nodes.remove(agent);
        //ノードリスト(タイプ別)から削除
        this.getNodes(agent.getType()).remove(node);

        // The agent must already have a node. It is looked up in nodes and taken out of the same
        // three places addAgentNode put it.
        return node;
    }

    /**
     * ワールド上の消滅しているエージェントを除いたすべてのエージェントを取得する.
     * <p>
     * リレーションを構成する各エージェント(生きているもの、いわば有効なもの)に対するアクセサ.
     * 
     * @return ワールド上の消滅しているエージェントを除いたすべてのエージェント(Keysetとしてのセット)
     */
    public Set getAllAgents() {
        // This is the live key view of nodes. Removing through it drops only the map entry, not
        // the child component or the type list entry.
        return this.nodes.keySet();
    }

    /**
     * ワールド上の消滅しているエージェントを除いたすべてのノードを取得する.
     * <p>
     * リレーションを構成する各ノード(有効なエージェントに与えられたもの)に対するアクセサ.
     * いわばノードのリスト.
     * 
     * @return ワールド上の消滅しているエージェントを除いたすべてのノード(valuesとしてのコレクション)
     */
    public Collection getAllNodes() {
        // This is the live value view of nodes, so it changes as nodes are added and removed.
        return this.nodes.values();
    }

    /**
     * 選択されたエージェントタイプの順に並べたすべてのノードを取得する.
     * 
     * @return タイプ順に並べたノードのリスト
     */
    public List getOrderedAllNodes() {
        // Nodes come type by type in selected-type order, and within a type in the order they were
        // added. A selected type with no nodes adds nothing but gets an empty entry in
        // nodesByType.
        List allNodes = new ArrayList();
        Iterator i = this.agentTypeSelection.getSelectedTypes().iterator();
        while (i.hasNext()) {
            AgentType type = (AgentType) i.next();
            allNodes.addAll(this.getNodes(type));
        }
        return allNodes;
    }

    /**
     * タイプ別に格納されたノード(いわばノードのリスト)を取得する.
     * <p>
     * リレーションを構成する各ノード(有効なエージェントに与えられたものだが、タイプごと)に対する<br>
     * アクセサ.!ノード自身のリストが取得される.
     * 
     * @param type ワールドに存在し、選択されたエージェントタイプ
     * @return type:エージェントノード
     */
    public List getNodes(AgentType type) {
        //タイプに該当するノードリストが存在しない時は(一度もノード生成されていない時)
        if (!this.nodesByType.containsKey(type)) {
            //同じタイプの空のノードリストを生成する.
            this.nodesByType.put(type, new ArrayList());
        }
        //タイプに該当するノードリストを返す.
        return (List) this.nodesByType.get(type);
    }

    /**
     * グラフ構造の再描画.
     * <p>
     * JPanel.paintComponent(Graphics)のオーバーライドメソッド.<br>
     * 背景の初期化のため、super.paintComponent(g);は常に必要.<br>
     * エージェントノード全体を描画する(paintAgents)メソッド本体へ委譲する.
     * 
     * @param g
     */
    protected void paintComponent(Graphics g) {
        //親クラス(JPanel)の同名メソッドsuper.paintComponent(g)を呼ぶ
        super.paintComponent(g);
        //エージェントノード全体を描画する(paintAgents)メソッド本体へ委譲する.
        this.paintAgents(g);
    }

    /**
     * グラフの各ノードに対するラベルとリレーションの描画.
     * <p>
     * ワールドに存在するエージェントリスト(EAs)のKeyset(nodes)に対する描画<br>
     * each node描画->パネル全体paintComponentにreturn.
     * 
     * @param g
     */
    public void paintAgents(Graphics g) {
        //ノード(KAs)
        Set agents = this.nodes.keySet();
        //エージェントに対する繰り返し
        Iterator i = agents.iterator();
        // A label is light gray when its agent has shared information. Otherwise it keeps the
        // current color, which is black after the first agent. Relations are always drawn in
        // black.
        while (i.hasNext()) {
            Agent agent = (Agent) i.next();

            //EvolvingNetworkモデルのエージェント情報からノード色を設定する.
            if (agent
                    .hasInformation(EvolvingNetworkModel.INFORMATIONTYPE_SharedInformation)) {
                //ライトグレー
                g.setColor(Color.lightGray);
            }

            //ノードのラベル表示(エージェントタイプ名、またはfitness).
            this.paintLabel(g, agent);
            //描写色を黒にする(リレーションの描写に使うので)
            g.setColor(Color.black);

            //エージェントに対するリレーションを算出して描画する.
            this.paintRelations(g, agents, agent);
        }
    }

    /**
     * グラフの各ノードに対する線描画.
     * <p>
     * ワールドに存在するエージェントリスト(EAs)のKeyset(nodes)に対する描画<br>
     * each node描画->パネル全体paintComponentにreturn.
     * 
     * @param g
     */
    public void paintRelations(Graphics g, Set agents, Agent source) {

        //リレーションタイプtypeによるエージェント自身のリレーションの取得
        List relationTypes = relationTypeSelection.getSelectedTypes();
        //リレーションタイプ繰り返し
        Iterator j = relationTypes.iterator();
        // A relation is drawn only when its target also has a node, so links to agents of
        // unselected types, or to removed agents, are skipped. A pair with relations both ways
        // gets two lines and two arrows.
        while (j.hasNext()) {
            RelationType relationType = (RelationType) j.next();
            //エージェント自身のリレーションtypeリレーション集合
            Collection relations = source.getRelations(relationType);
            Iterator k = relations.iterator();
            while (k.hasNext()) {
                Relation relation = (Relation) k.next();
                //ターゲット=相手エージェント=行き先
                Agent target = relation.getTarget();
                //相手エージェントがノードとして見つかり、つまり無事生き残っていて.
                if (agents.contains(target)) {
                    //リレーションを描画する
                    this.paintRelation(g, source, target);
                }
            }
        }
    }

    /**
     * sourceとtargetのノードのセンター同士を結ぶ線と矢印を描画する.
     * <p>
     * 両端ノードの形状は考慮しない.<br>
     * paintRelationsからコールされる.
     * 
     * @param g
     * @param source
     * @param target
     */
    private void paintRelation(Graphics g, Agent source, Agent target) {

        //sourceのノード
        AgentNode sourceNode = (AgentNode) this.nodes.get(source);
        //targetのノード
        AgentNode targetNode = (AgentNode) this.nodes.get(target);
        // Both lookups succeed because paintRelations only passes targets found among the node
        // keys.
        Point sourcePoint = sourceNode.getCenter();
        Point targetPoint = targetNode.getCenter();
        //中心同士を結ぶ直線的なラインを引く A->B
        g.drawLine(sourcePoint.x, sourcePoint.y, targetPoint.x, targetPoint.y);
        //矢印を描く
        this.paintArrow(g, sourcePoint.x, sourcePoint.y, targetPoint.x, targetPoint.y);
    }
    
    /**
     * 2点間AB間(A(node1x,node1y),B(node2x,node2y))の2:3内分点Cに矢印を引く.
     * <p>
     * paintRelationからコールされる.<br>
     * A点はsource、B点はtargetのノード中心とする.
     * 
     * @param g
     * @param node1x A点x座標
     * @param node1y A点y座標
     * @param node2x B点x座標
     * @param node2y B点y座標
     */
    private void paintArrow(Graphics g, int node1x, int node1y, int node2x, int node2y) {

        //矢印はA点からAB間の1/2.5の位置(2:3内分点)に描く
        int x1 = node1x;
        int y1 = node1y;
        // The arrow tip sits 1/2.5 of the way from A to B, truncated toward zero. Example: A(0,0)
        // and B(100,50) give a tip at (40,20); a difference of -7 gives -2.
        int x2 = (int) (node1x + (node2x - node1x) / 2.5);
        int y2 = (int) (node1y + (node2y - node1y) / 2.5);
        //描画させるかの判別値vaの決定
        int vaX = x2 - x1;
        int vaY = y2 - y1;

        // When the tip truncates onto A, no direction exists and no arrow is drawn. This happens
        // for coinciding centers, or for differences under 2.5 px on both axes. Otherwise two 6 px
        // barbs are drawn back from the tip, at 0.6 rad on each side of the line.
        if (vaX != 0 || vaY != 0) {
            //矢の部分の長さ
            int arrow = 6;
            //矢の角度
            double dd = 0.6;
            //傾きの算出
            double d = Math.atan2(y2 - y1, x2 - x1);

            //矢の部分の始点座標(xa,ya)
            double xa = x2 - arrow * Math.cos(d + dd);
            double ya = y2 - arrow * Math.sin(d + dd);
            //矢の部分の描画
            g.drawLine(x2, y2, (int) xa, (int) ya);
            //対称位置の矢の部分の始点座標(xb,yb)
            double xb = x2 - arrow * Math.cos(d - dd);
            // This is the mirror of the first barb across the line.
            double yb = y2 - arrow * Math.sin(d - dd);
            //矢の部分の描画
            g.drawLine(x2, y2, (int) xb, (int) yb);
        }
    }

    /**
     * 各エージェントノードのラベル描画.
     * <p>
     * エージェントタイプ名(String)、<br>
     * またはインフォメーションタイプfitnessを持つ場合はその値<br>
     * をエージェントから参照して描画する.
     * 
     * @param g
     * @param agent relation描画の基準となるエージェント
     */
    private void paintLabel(Graphics g, Agent agent) {
        //agentに対応したノード
        AgentNode node = (AgentNode) this.nodes.get(agent);
        //エージェントのタイプ名
        String text = agent.getType().getName();
        // Only the part after the last dot is shown, so a.b.Seller becomes Seller. A name without
        // a dot is kept whole.
        text = text.substring(text.lastIndexOf('.') + 1);

        // A fitness value replaces the type name. The information must be a DoubleInformation, or
        // the cast fails.
        if (agent.hasInformation(EvolvingNetworkModel.INFORMATIONTYPE_FitnessInformation)) {
            DoubleInformation fitnessInfo = (DoubleInformation) agent
                    .getInformation(EvolvingNetworkModel.INFORMATIONTYPE_FitnessInformation);
            //数値の取得
            double fitnessValue = fitnessInfo.getValue();
            //先頭7文字まで
            text = String.valueOf(fitnessValue);
            // At most 7 characters are kept: 0.123456789 shows as 0.12345, while 2.5 stays 2.5.
            text = text.substring(0, Math.min(7, text.length()));
        }
        //ノード座標
        Point point = node.getLocation();
        //ノード内でのラベル座標をノード座標へ加算したもの
        Point labelPoint = node.getLabelLocation();
        // getLocation returns a new Point, so translating it does not move the node. The label
        // offset is relative to the node's top-left corner and marks the text baseline.
        point.translate(labelPoint.x, labelPoint.y);
        //ラベルを描画する(エージェントタイプ名またはfitness)
        g.drawString(text, point.x, point.y);
    }

    // ゲッター/セッタメソッド

    /**
     * ワールドの取得.
     * 
     * @return
     */
    public World getWorld() {
        return this.world;
    }

    /**
     * ワールドの設定.
     * <p>
     * その後表示領域の内容を更新する updateAll
     * 
     * @param world
     */
    public void setWorld(World world) {
        this.world = world;
        // Every world change rebuilds the nodes. Setting null skips the rebuild, so the nodes of
        // the previous world stay.
        this.updateAll();
    }

    /**
     * エージェントタイプの取得.
     * 
     * @return
     */
    public TypeSelection getAgentTypeSelection() {
        return this.agentTypeSelection;
    }

    /**
     * リレーションタイプの取得.
     * 
     * @return
     */
    public TypeSelection getRelationTypeSelection() {
        return this.relationTypeSelection;
    }

    /**
     * ノードのアクセス.
     * 
     * @return
     */
    public Map getNodesMap() {
        // This returns the live map. Changes made through it bypass the component tree and the
        // type lists.
        return this.nodes;
    }
}
