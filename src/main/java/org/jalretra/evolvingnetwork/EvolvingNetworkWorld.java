/*
 * Sets up an evolving-network simulation on the BESP framework: main starts BESP with this class
 * as the model, initializeWorld installs a StepClock, and initializeAgents builds the starting
 * population. It creates one Organizer and pARAMETER_FirstNodesNum Node agents, joins each node to
 * up to two distinct random other nodes with two-way Link relations, and then gives the organizer
 * the behaviors picked by the integer switch fields. The private nodes list is filled while agents
 * are created and read when links are added, so creation must come before linking. The random
 * helpers draw from named generators, and each parameter has a getter, a setter and a
 * text-returning ...Comment method.
 */
package org.jalretra.evolvingnetwork;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.log4j.Logger;
import org.jalretra.besp.container.BESP;
import org.jalretra.besp.model.fmfw.Agent;
import org.jalretra.besp.model.fmfw.RandomNumberGenerator;
import org.jalretra.besp.model.fmfw.World;
import org.jalretra.besp.model.fmfw.informations.DoubleInformation;
import org.jalretra.components.stepclock.StepClock;

/**
 * 「成長するネットワーク」のモデルをシミュレートするワールド。
 *
 */
public class EvolvingNetworkWorld extends World {

    private static final long serialVersionUID = 1L;

    /** ロガー */
    private static final Logger logger = Logger.getLogger(EvolvingNetworkWorld.class.getName());

    /**
     * アプリケーションを起動する。
     *
     * @param args 引数の配列
     */
    public static void main(String[] args){
        // Incoming args are ignored; BESP always receives just "-model" and this class name, so
        // this class becomes the simulated model.
        String[] modifiedArgs = new String[2];
        modifiedArgs[0] = "-model";
        modifiedArgs[1] = EvolvingNetworkWorld.class.getName();
        BESP.main(modifiedArgs);
    }

    /**
     * コンストラクタ
     */
    public EvolvingNetworkWorld(){
        super();
    }

    /**
     * エージェントの等の初期化メソッドを呼び出す。
     * <p>
     * このメソッドでは、StepClockをセットする以外は何も行わないように
     * する。
     * </p>
     * @see org.jalretra.besp.model.fmfw.World#initializeWorld()
     */
    public void initializeWorld(){

        logger.info("Initialize World.");

        // The framework's own world initialisation runs first, and only then is the StepClock
        // installed.
        super.initializeWorld();

        //StepClockをセットする。
        super.setClock(new StepClock());
    }

    /**
     * エージェントの等の初期化メソッドを呼び出す。
     *
     * @see org.jalretra.besp.model.fmfw.World#initializeAgents()
     */
    public void initializeAgents(){

        logger.info(" Initialize Agents.");

        // Order matters: createAgents fills the nodes list that addLinkRelations reads, and
        // initializeByHands looks agents up by type, so it needs them already created.
        super.initializeAgents();

        //エージェントを生成する。
        createAgents();

        //エージェント間のリレーションを追加する。
        addRelations();

        //エージェントのプロパティーと情報を設定する。
        initializeByHands();

    }

    /**
     * エージェントのプロパティーと情報を設定する。
     */
    private void initializeByHands(){
        // Fetches the organizer by type; createOrganizerAgent makes exactly one per
        // initialisation.
        Agent organizer = getAgent(EvolvingNetworkModel.AGENTTYPE_Organizer);
        List allnodes = ((List)getAgents(EvolvingNetworkModel.AGENTTYPE_Node));

        //ふるまいを登録。
        //パラメータによって登録するふるまいを選択する。
        int useRandomBehavior = getBEHAVIOR_RandomOrganizer();
        // Each switch is enabled only by the exact value 1. The switches are independent, so
        // several attach behaviors can be registered on the same organizer. With the defaults only
        // the preferential one is registered.
        if (useRandomBehavior == 1){
            organizer.addBehavior(EvolvingNetworkModel.BEHAVIORTYPE_RandomAttachBehavior);
        }
        int usePreferentialBehavior = getBEHAVIOR_PreferentialOrganizer();
        if (usePreferentialBehavior == 1){
            organizer.addBehavior(EvolvingNetworkModel.BEHAVIORTYPE_PreferentialAttachBehavior);
        }
        int useFitnessBehavior = getBEHAVIOR_FitnessOrganizer();
        if (useFitnessBehavior == 1){
            organizer.addBehavior(EvolvingNetworkModel.BEHAVIORTYPE_FitnessAttachBehavior);
            //FitnessOrganizerを使う場合、適応度情報をエージェントに保持
            //させる。
            for (int i=0; i<allnodes.size(); i++){
                Agent node = (Agent)allnodes.get(i);
                //double型のランダム値を生成する。
                double fitness = getRandomNumberGenerator().generate();
                DoubleInformation fitnessInfo = new DoubleInformation(fitness);
                node.putInformation(EvolvingNetworkModel.INFORMATIONTYPE_FitnessInformation, fitnessInfo);
            }
        }
        int useCommunicationBehavior = getBEHAVIOR_Communication();
        if (useCommunicationBehavior == 1){
            // The communication behavior also needs an organizing relation from the organizer to
            // each initial node, added in the loop below.
            organizer.addBehavior(EvolvingNetworkModel.BEHAVIORTYPE_StartingCommunicationBehavior);
            for (int i=0; i<allnodes.size(); i++){
                Agent node = (Agent)allnodes.get(i);
                //このノードとリレーションを作成する。
                organizer.addRelation(EvolvingNetworkModel.RELATIONTYPE_OrganizingRelation, node);
            }
        }

    }

    /**
     * エージェントを生成する。
     * <p>
     * 先に Organizer Agentを生成し、引き続き
     * Node Agentを複数生成する。
     * </p>
     */
    private void createAgents(){
        logger.info("Create Agents.");
        //Organizer Agentを生成する（２番目以降はありえない）。
        createOrganizerAgent();
        //複数のNode Agentを生成する。
        createNodeAgents();
    }

    /**
     * エージェント間のリレーションを設定する。
     */
    private void addRelations(){
        logger.info("Add Relations");
        //リンクのリレーションを追加する。
        addLinkRelations();
    }

    /**
     * 複数のNode Agentを生成する。
     * @see org.jalretra.evolvingnetwork.EvolvingNetworkWorld#createNodeAgent()
     */
    private void createNodeAgents(){
        logger.info("Create Node Agents");
        // Creates exactly pARAMETER_FirstNodesNum nodes (7 by default); a value of zero or less
        // creates none, so no links are made later.
        for (int i=0; i<pARAMETER_FirstNodesNum; i++){
            createNodeAgent();
        }
    }

    /** ほかのエージェントを知り合いにするための情報構造 (実際にはOrganizer Agentのみ） */
    private List organizers = new ArrayList();
    /** ほかのエージェントを知り合いにするための情報構造 (実際にはNode Agentのみ） */
    private List nodes = new ArrayList();

    /**
     * Organizer Agentを生成する。
     */
    private void createOrganizerAgent() {
        logger.info("Create Organizer Agent");
        Agent agentOrganizer = super.createAgent(EvolvingNetworkModel.AGENTTYPE_Organizer);
        organizers.add(agentOrganizer);
    }

    /**
     * Node Agentを生成する。
     * @see org.jalretra.evolvingnetwork.EvolvingNetworkWorld#createNodeAgents()
     */
    private void createNodeAgent() {
        logger.info("Create Node Agent");
        Agent agentNode = super.createAgent(EvolvingNetworkModel.AGENTTYPE_Node);
        // Every node gets the random-communication behavior, whatever the switch values are.
        agentNode.addBehavior(EvolvingNetworkModel.BEHAVIORTYPE_RandomCommunicateBehavior);
        nodes.add(agentNode);
    }

    /**
     * Node Agent間のLinkリレーションを確立させる。
     */
    private void addLinkRelations(){
        logger.info("add Link relations");

        //ランダムにエージェント同士のリレーションを生成する処理
        List sourceAgents = new ArrayList(nodes);
        // Both lists are copies of nodes in the same order, so indexOf(sourceAgent) is the
        // source's own index, and passing it as excludedNumber keeps a node from linking to
        // itself.
        List targetAgents = new ArrayList(nodes);

        for (int i=0; i<sourceAgents.size(); i++){
            Agent sourceAgent = (Agent)sourceAgents.get(i);
            // Each node elects two distinct other nodes, or every other node when there are fewer
            // than three nodes, since the exclusion leaves max - 1 candidates.
            int[] electedNumbers =
                generateElectedRandomNumbers("defaultRandom",
                                             Math.min(2, targetAgents.size() - 1), targetAgents.size(),
                                             targetAgents.indexOf(sourceAgent));
            // Each target index is checked against the elected set. With 7 nodes, every node
            // elects 2 of the other 6.
            for (int j=0; j<targetAgents.size(); j++){
                Agent targetAgent = (Agent)targetAgents.get(j);

                if (isElectedNumber(electedNumbers, j)){
                    // Links are added in both directions, so the graph is undirected. If two nodes
                    // elect each other, addRelation is called a second time for that pair in each
                    // direction.
                    sourceAgent.addRelation(EvolvingNetworkModel.RELATIONTYPE_Link, targetAgent);
                    targetAgent.addRelation(EvolvingNetworkModel.RELATIONTYPE_Link, sourceAgent);

                }
            }
        }

    }

    /**
     * このWorldオブジェクトの名前を取得する。
     *
     * @return このワールドオブジェクトの名前
     */
    public String getName(){
        return "EvolvingNetworkWorld";
    }

    /**
     * このWorldオブジェクトの説明を取得する。
     *
     * @return このワールドオブジェクトの説明
     */
    public String getDescription(){
        // Lines are joined with the platform line separator; appending an empty string between two
        // separators yields a blank line.
        return new StringBuffer("「成長するネットワーク」のモデルをシミュレートするワールド。")
        .append(System.getProperty("line.separator"))
        .append("")
        .append(System.getProperty("line.separator"))
        .append("成長する際の3つのアルゴリズム、")
        .append(System.getProperty("line.separator"))
        .append("ランダム選択成長モデル、")
        .append(System.getProperty("line.separator"))
        .append("優先的選択成長モデル、")
        .append(System.getProperty("line.separator"))
        .append("適応度付優先的選択成長モデルの３つをシミュレーションすることが出来ます。")
        .append(System.getProperty("line.separator"))
        .append("")
        .append(System.getProperty("line.separator"))
        .append("ランダム選択成長モデルと、優先的選択成長モデルは、")
        .append(System.getProperty("line.separator"))
        .append("『新ネットワーク思考』（アルバート・ラズロ・バラバシ、NHK出版、２００２)")
        .append(System.getProperty("line.separator"))
        .append("の第５～7章(特に7章)を参照してください。")
        .toString();
    }

    /**
     * 乱数を生成する統計処理メソッド群
     *
     ************************************************************/

    /**
     * 乱数を生成する。
     *
     * @param generatorName 乱数を生成するクラスを識別する名前
     * @param max 乱数が生成される時の最高値
     * @param minimum 乱数が生成される時の最低値
     * @return minimumとmaxとの間のdouble値
     */
    private double generateRandomNumberByDouble(String generatorName, double max, double minimum){

        RandomNumberGenerator generator
        = super.getRandomNumberGenerator(generatorName);

        double randomNumber = generator.generate();
        // Scales the raw draw linearly between minimum and max; for example, a draw of 0.25 with
        // minimum 2 and max 10 gives 2 + 0.25 * 8 = 4.0.
        double result = minimum + randomNumber * (max - minimum);

        return result;
    }

    /**
     * 乱数を生成する。
     *
     * @param generatorName 乱数を生成するクラスを識別する名前
     * @param max 乱数が生成される時の最高値
     * @param minimum 乱数が生成される時の最低値
     * @return minimumとmaxとの間のint値
     */
    private int generateRandomNumberByInt(String generatorName, int max, int minimum){

        RandomNumberGenerator generator
        = super.getRandomNumberGenerator(generatorName);

        double randomNumber = generator.generate();
        // The cast truncates toward zero; for example, a draw of 0.5 with minimum 1 and max 4
        // gives 2.5, which becomes 2.
        int result = (int)(minimum + randomNumber * (max - minimum));

        return result;
    }

    /**
     * 乱数を生成する。
     *
     * @param generatorName 乱数を生成するクラスを識別する名前
     * @param max 乱数が生成される時の最高値
     * @param minimum 乱数が生成される時の最低値
     * @return minimumとmaxとの間のlong値
     */
    private long generateRandomNumberByLong(String generatorName, long max, long minimum){

        RandomNumberGenerator generator
        = super.getRandomNumberGenerator(generatorName);

        double randomNumber = generator.generate();
        // Uses the same scaling as the int variant and truncates through a long cast.
        long result = (long)(minimum + randomNumber * (max - minimum));

        return result;
    }

    /**
     * ランダムに選択された、互いに重複しない数の配列を生成する。
     *
     * @param generatorName 乱数生成器の名前
     * @param number 生成する乱数の数
     * @param max 乱数の上限（この値は含まない）
     * @param excludedNumber 選択から除外したい数値。負の場合は何も除外しない。
     * @return 選ばれた数字が入った配列
     */
    private int[] generateElectedRandomNumbers(
            String generatorName, int number, int max, int excludedNumber){

        // The assertion only runs when assertions are enabled. When a number is excluded, only max
        // - 1 candidates remain, so number may be at most max - 1 or the retry loop below could
        // never fill every slot.
        assert number < max;

        RandomNumberGenerator generator
        = super.getRandomNumberGenerator(generatorName);

        int[] electedNumbers = new int[number];
        // Unfilled slots hold -1 rather than 0, so that candidate 0 is not mistaken for one
        // already chosen.
        Arrays.fill(electedNumbers, -1);
        for (int i=0; i<number; i++){
            int generatedNumber = 0;

            //excludedNumberが0以上の場合は、その値を飛ばして選ぶ。
            if (excludedNumber >= 0){
                // Draws from one fewer value and shifts results at or above the excluded number up
                // by one. For example, with max 7 and excluded 3, a draw of 4 becomes 5 and a draw
                // of 2 stays 2, so 3 can never appear and no retry is needed for it.
                generatedNumber = generator.generate(max - 1);
                if (generatedNumber >= excludedNumber) generatedNumber++;
            }else{
                generatedNumber = generator.generate(max);
            }
            // A duplicate draw decrements i, so the same slot is retried until a new value comes
            // up.
            if (isElectedNumber(electedNumbers, generatedNumber)){
                i--;
            }else{
                electedNumbers[i] = generatedNumber;
            }
        }

        return electedNumbers;
    }

    /**
     * 選ばれた数字の配列の中に、target で
     * 表される数字が含まれているかどうかを調べる。
     *
     * @param electedNumbers 選ばれた数字の配列
     * @param target 調べる数字
     * @return targetで表される数字が含まれていた場合は true
     *           含まれていない場合は false
     */
    private boolean isElectedNumber (int[] electedNumbers, int target){

        //まず配列をコピーする。
        int[] copy = new int[electedNumbers.length];
        // Works on a copy so that the sort needed for binarySearch does not reorder the caller's
        // array while it is still being filled.
        for (int i=0; i<copy.length; i++) copy[i] = electedNumbers[i];

        //ソーティングを行う。
        Arrays.sort(copy);
        int result = Arrays.binarySearch(copy, target);

        // binarySearch returns a negative insertion point when the target is absent, so any
        // non-negative result means it was found.
        if (result >= 0){
            //targetで表される数字が含まれているケース
            return true;
        }else{
            //targetで表される数字が含まれていないケース
            return false;
        }

    }

    /*
     * エージェント/ビヘイビヤ/情報/セッターゲッター群
     *
     ***************************************************/

    public int getBEHAVIOR_RandomOrganizer() {
        return bEHAVIOR_RandomOrganizer;
    }

    public void setBEHAVIOR_RandomOrganizer(int randomOrganizer) {
        bEHAVIOR_RandomOrganizer = randomOrganizer;
    }

    /**
     * Off by default; when set to 1, initializeByHands registers the random-attach behavior. The
     * matching ...Comment method returns the explanatory text for this parameter.
     */
    private int bEHAVIOR_RandomOrganizer = 0;
    public String getBEHAVIOR_RandomOrganizerComment() {
        return "このパラメータを1にするとOrganizerがランダム選択でノードを追加していきます。";
    }

    public int getBEHAVIOR_PreferentialOrganizer() {
        return bEHAVIOR_PreferentialOrganizer;
    }

    public void setBEHAVIOR_PreferentialOrganizer(int preferentialOrganizer) {
        bEHAVIOR_PreferentialOrganizer = preferentialOrganizer;
    }

    /**
     * On by default, so without changes the organizer uses the preferential-attach behavior.
     */
    private int bEHAVIOR_PreferentialOrganizer = 1;
    public String getBEHAVIOR_PreferentialOrganizerComment() {
        return "このパラメータを1にするとOrganizerが優先的選択でノードを追加していきます。";
    }

    public int getBEHAVIOR_FitnessOrganizer() {
        return bEHAVIOR_FitnessOrganizer;
    }

    public void setBEHAVIOR_FitnessOrganizer(int fitnessOrganizer) {
        bEHAVIOR_FitnessOrganizer = fitnessOrganizer;
    }

    /**
     * Off by default; turning it on also makes initializeByHands give every initial node a random
     * fitness value.
     */
    private int bEHAVIOR_FitnessOrganizer = 0;
    public String getBEHAVIOR_FitnessOrganizerComment() {
        return "このパラメータを１にするとOrganizerが適応度を考慮した優先的選択でノードを追加していきます。";
    }

    public int getPARAMETER_FirstNodesNum() {
        return pARAMETER_FirstNodesNum;
    }

    public void setPARAMETER_FirstNodesNum(int firstNodesNum) {
        pARAMETER_FirstNodesNum = firstNodesNum;
    }

    /**
     * Number of nodes present at the start, read by createNodeAgents; 7 by default.
     */
    private int pARAMETER_FirstNodesNum = 7;
    public String getPARAMETER_FirstNodesNumComment() {
        return "始めに世界にいるNodeの数";
    }

    public int getPARAMETER_OrganizerWaitingForTime() {
        return pARAMETER_OrganizerWaitingForTime;
    }

    public void setPARAMETER_OrganizerWaitingForTime(int organizerWaitingForTime) {
        pARAMETER_OrganizerWaitingForTime = organizerWaitingForTime;
    }

    /**
     * Number of steps the organizer waits before starting communication, 15 by default, as the
     * matching comment text describes.
     */
    private int pARAMETER_OrganizerWaitingForTime = 15;
    public String getPARAMETER_OrganizerWaitingForTimeComment() {
        return "このパラメータのステップだけOrganizerが待ってからコミュニケーションを始める";
    }

    public int getPARAMETER_NodeCommunicationInterval() {
        return pARAMETER_NodeCommunicationInterval;
    }

    public void setPARAMETER_NodeCommunicationInterval(int nodeCommunicationInterval) {
        pARAMETER_NodeCommunicationInterval = nodeCommunicationInterval;
    }

    /**
     * Step interval at which a node holding information passes it to another node, 10 by default.
     */
    private int pARAMETER_NodeCommunicationInterval = 10;
    public String getPARAMETER_NodeCommunicationIntervalComment() {
        return "情報をもったノードはこのパラメータのステップおきに他のノードに情報を送る";
    }

    public int getBEHAVIOR_Communication() {
        return bEHAVIOR_Communication;
    }

    public void setBEHAVIOR_Communication(int communication) {
        bEHAVIOR_Communication = communication;
    }

    /**
     * Off by default; when set to 1, the organizer gets the starting-communication behavior and an
     * organizing relation to every initial node.
     */
    private int bEHAVIOR_Communication = 0;
    public String getBEHAVIOR_CommunicationComment() {
        return "このパラメータを1にするとネットワーク形成とともに情報伝播も行う";
    }

}
