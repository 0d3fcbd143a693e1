package org.jalretra.evolvingnetwork;

import org.jalretra.besp.model.fmfw.Agent;

/**
 * 新しいNodeを加えてネットワークを成長させ、情報伝播を始めるエージェントのタイプ。
 */
public class Organizer extends Agent {
}
