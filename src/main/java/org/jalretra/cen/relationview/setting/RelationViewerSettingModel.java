/*
 * Stores viewer-wide display options as plain fields with getters and setters. Colors and line
 * style are int codes, defaulting to COLOR and NORMAL; agent names start shown and relation names
 * hidden.
 */
package org.jalretra.cen.relationview.setting;

public class RelationViewerSettingModel
{
	/**
	 * These codes are private, so outside callers can only pass raw ints, and the setters store
	 * any int without checking it against them.
	 */
	private static final int MONO = 100;
	private static final int COLOR = 103;
	private static final int NORMAL = 201;
	private static final int ARROW = 202;
	private int agentColor = COLOR;
	private boolean showAgentName = true;
	private int relationLineStyle = NORMAL;
	private int relationColor = COLOR;
	private boolean showRelationName = false;
	
	public int getAgentColor()
	{
		return agentColor;
	}

	public int getRelationColor()
	{
		return relationColor;
	}

	public int getRelationLineStyle()
	{
		return relationLineStyle;
	}

	public boolean isShowAgentName()
	{
		return showAgentName;
	}

	public boolean isShowRelationName()
	{
		return showRelationName;
	}

	public void setAgentColor(int agentColor)
	{
		this.agentColor = agentColor;
	}

	public void setRelationColor(int relationColor)
	{
		this.relationColor = relationColor;
	}

	public void setRelationLineStyle(int relationLineStyle)
	{
		this.relationLineStyle = relationLineStyle;
	}

	public void setShowAgentName(boolean showAgentName)
	{
		this.showAgentName = showAgentName;
	}

	public void setShowRelationName(boolean showRelationName)
	{
		this.showRelationName = showRelationName;
	}
}
