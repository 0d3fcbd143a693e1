/*
 * Plugin entry point that registers the evolving-network model's types with the container.
 * initializePlugin calls installTypes, buildStructure and setPriority in that order, each fetching
 * the container's model container. installTypes installs two agent types, five behavior types, two
 * relation types and two information types by fully qualified class name. It stores each returned
 * handle in a public static field so other code can refer to the types by field rather than by
 * name.
 */
package org.jalretra.evolvingnetwork;

import org.jalretra.besp.container.BESPContainer;
import org.jalretra.besp.container.BESPPlugin;
import org.jalretra.besp.model.ModelContainer;
import org.jalretra.besp.model.fmfw.AgentType;
import org.jalretra.besp.model.fmfw.BehaviorType;
import org.jalretra.besp.model.fmfw.InformationType;
import org.jalretra.besp.model.fmfw.RelationType;

/**
 * This uploader class acts as an interface between the BESPenvironment and the
 * plug-in.
 *
 */
public class EvolvingNetworkModel implements BESPPlugin
{
	/**
	 * All these static handles are null until installTypes has run, so reading them before
	 * initializePlugin yields null.
	 */
	public static AgentType AGENTTYPE_Node;
	public static AgentType AGENTTYPE_Organizer;
	public static BehaviorType BEHAVIORTYPE_PreferentialAttachBehavior;
	public static BehaviorType BEHAVIORTYPE_FitnessAttachBehavior;
	public static BehaviorType BEHAVIORTYPE_RandomCommunicateBehavior;
	public static BehaviorType BEHAVIORTYPE_StartingCommunicationBehavior;
	public static BehaviorType BEHAVIORTYPE_RandomAttachBehavior;
	public static RelationType RELATIONTYPE_Link;
	public static RelationType RELATIONTYPE_OrganizingRelation;
	public static InformationType INFORMATIONTYPE_FitnessInformation;
	public static InformationType INFORMATIONTYPE_SharedInformation;

	/**
	 * Types are installed first so that the later steps, which work on the same model container,
	 * run after every type exists.
	 */
	public static void initializePlugin(BESPContainer container)
	{
		installTypes(container);
		buildStructure(container);
		setPriority(container);
	}

	private static void installTypes(BESPContainer container)
	{
		ModelContainer modelContainer = container.getModelContainer();

		//Agent type for the design
		AGENTTYPE_Node = modelContainer.installAgentType("org.jalretra.evolvingnetwork.Node");
		// Agent types come from the evolvingnetwork package itself, unlike the behavior and
		// information types below.
		AGENTTYPE_Organizer = modelContainer.installAgentType("org.jalretra.evolvingnetwork.Organizer");

		//Behavior type for the design
		BEHAVIORTYPE_StartingCommunicationBehavior =
			modelContainer.installBehaviorType("org.jalretra.evolvingnetwork_behavior.StartingCommunicationBehavior");
		// Behavior types are loaded from the separate evolvingnetwork_behavior package; each field
		// keeps the handle returned for its class name.
		BEHAVIORTYPE_RandomAttachBehavior =
			modelContainer.installBehaviorType("org.jalretra.evolvingnetwork_behavior.RandomAttachBehavior");
		// Install order here does not follow the declaration order of the fields; each assignment
		// is independent.
		BEHAVIORTYPE_PreferentialAttachBehavior =
			modelContainer.installBehaviorType("org.jalretra.evolvingnetwork_behavior.PreferentialAttachBehavior");
		// The handle is stored in a public static field so other code can refer to this type once
		// installTypes has run.
		BEHAVIORTYPE_FitnessAttachBehavior =
			modelContainer.installBehaviorType("org.jalretra.evolvingnetwork_behavior.FitnessAttachBehavior");
		// This is the last of the five behavior types installed.
		BEHAVIORTYPE_RandomCommunicateBehavior =
			modelContainer.installBehaviorType("org.jalretra.evolvingnetwork_behavior.RandomCommunicateBehavior");
		

		//Relation type for the design
		RELATIONTYPE_Link = modelContainer.installRelationType("org.jalretra.evolvingnetwork.Link");
		// This is the second relation type; RELATIONTYPE_Link above is the first, and both come
		// from the evolvingnetwork package.
		RELATIONTYPE_OrganizingRelation =
			modelContainer.installRelationType("org.jalretra.evolvingnetwork.OrganizingRelation");

		//information type for design
		INFORMATIONTYPE_FitnessInformation =
			modelContainer.installInformationType("org.jalretra.evolvingnetwork_information.FitnessInformation");
		// Information types come from the separate evolvingnetwork_information package, and this
		// is the last type installed before initializePlugin moves on to buildStructure.
		INFORMATIONTYPE_SharedInformation =
				modelContainer.installInformationType("org.jalretra.evolvingnetwork_information.SharedInformation");
	}

	private static void buildStructure(BESPContainer container)
	{
		ModelContainer modelContainer = container.getModelContainer();
	}

	private static void setPriority(BESPContainer container)
	{
		ModelContainer modelContainer = container.getModelContainer();
	}

}
