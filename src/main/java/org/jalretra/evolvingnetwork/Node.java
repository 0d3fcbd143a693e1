package org.jalretra.evolvingnetwork;

import org.jalretra.besp.model.fmfw.Agent;

/**
 * ネットワークの頂点となるエージェントのタイプ。
 */
public class Node extends Agent {
}
