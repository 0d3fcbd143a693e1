package org.jalretra.evolvingnetwork;

import org.jalretra.besp.model.fmfw.Relation;

/**
 * OrganizerからNodeへのリレーションタイプ。情報伝播の始めに使う。
 */
public class OrganizingRelation extends Relation {
}
