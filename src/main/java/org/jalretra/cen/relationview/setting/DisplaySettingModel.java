/*
 * Holds two initially empty maps, named for agent-type and relation-type view settings.
 */
package org.jalretra.cen.relationview.setting;

import java.util.HashMap;
import java.util.Map;

public class DisplaySettingModel
{
	private Map agentTypeViewSettingModels = new HashMap();
	private Map relationTypeViewSettingModels = new HashMap();
}
