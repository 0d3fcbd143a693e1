/*
 * Adds an arrow-drawing flag, on by default, to the per-type color and label settings.
 */
package org.jalretra.cen.relationview.setting;

/**
 * ネットワークリンクのタイプごとの表示設定を管理するクラス
 */

public class RelationTypeViewSettingModel extends TypeViewSettingModel
{
	private boolean showArrow = true;

	public boolean isShowArrow()
	{
		return showArrow;
	}

	public void setShowArrow(boolean showArrow)
	{
		this.showArrow  = showArrow;
	}
}
