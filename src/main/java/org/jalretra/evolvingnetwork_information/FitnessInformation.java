package org.jalretra.evolvingnetwork_information;

/**
 * Nodeの適応度(魅力度)を保持するインフォメーションタイプ。値はDoubleInformationで持つ。
 */
public class FitnessInformation {
}
