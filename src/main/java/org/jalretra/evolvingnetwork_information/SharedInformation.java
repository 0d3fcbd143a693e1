package org.jalretra.evolvingnetwork_information;

/**
 * Nodeが受け取って伝播させる情報のインフォメーションタイプ。値はMessageInformationで持つ。
 */
public class SharedInformation {
}
