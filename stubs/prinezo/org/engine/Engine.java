/*
 * Stand-in for the workflow engine, a separate server that this code does not hold. It knows
 * the names of the flows it can launch, gives each launched flow one work item, and ends a
 * flow when that item is handed back (each flow here has one step).
 */
package prinezo.org.engine;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import prinezo.org.PrineZoException;
import prinezo.org.engine.expressions.FlowExpressionId;
import prinezo.org.engine.workitem.InFlowWorkItem;
import prinezo.org.engine.workitem.LaunchItem;

public class Engine
{
	//
	// fields

	private List flows;
	private long lastFlowInstance = 0;

	//
	// constructor

	public Engine (List flows)
	{
		this.flows = flows;
	}

	//
	// methods

	/**
	 * Returns a launch item for each flow that this engine can launch.
	 */
	public List getLaunchables ()
	{
		List result = new ArrayList();
		for (Object flow : flows) result.add(new LaunchItem((String) flow));
		return result;
	}

	/**
	 * Starts the flow that the launch item names and returns its first work item.
	 */
	public synchronized InFlowWorkItem launch (LaunchItem item)
		throws PrineZoException
	{
		if (!flows.contains(item.getFlowName()))
			throw new PrineZoException("no flow named " + item.getFlowName());
		String fid = item.getFlowName() + "-" + (++lastFlowInstance);
		return new InFlowWorkItem(new FlowExpressionId(fid, "0"), new HashMap(item.getAttributes()));
	}

	/**
	 * Takes a finished work item back, which ends its flow.
	 */
	public void reply (InFlowWorkItem item)
	{
		System.out.println("flow " + item.getId().getFID() + " ended with " + item.getAttributes());
	}
}
