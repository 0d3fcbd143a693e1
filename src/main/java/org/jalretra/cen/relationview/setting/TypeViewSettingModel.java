/*
 * Holds one type's display settings, a color and a label-visibility flag, as plain fields. New
 * instances draw in black with labels shown, and RelationTypeViewSettingModel adds an arrow flag
 * on top.
 */
package org.jalretra.cen.relationview.setting;

import java.awt.Color;

/**
 * エージェントのタイプごとの表示設定を管理するクラス
 */

public class TypeViewSettingModel
{
	private static final Color DEFAULT_COLOR = Color.black;
	private Color color = DEFAULT_COLOR;
	private boolean showLabel = true;

	/**
	 * @return 表示色を返す
	 */
	public Color getColor()
	{
		return color;
	}

	/**
	 * @return ラベルを表示するかどうかを返す
	 */
	public boolean isShowLabel()
	{
		return showLabel;
	}

	/**
	 * @param color 表示色
	 */
	public void setColor(Color color)
	{
		// The color is stored as given with no check, so null replaces the black default.
		this.color = color;
	}

	/**
	 * @param showLabel ラベルを表示するかどうか
	 */
	public void setShowLabel(boolean showLabel)
	{
		this.showLabel = showLabel;
	}
}
