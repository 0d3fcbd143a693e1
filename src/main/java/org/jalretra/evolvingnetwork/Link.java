package org.jalretra.evolvingnetwork;

import org.jalretra.besp.model.fmfw.Relation;

/**
 * Node同士をつなぐリンクのリレーションタイプ。
 */
public class Link extends Relation {
}
