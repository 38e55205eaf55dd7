package prinezo.org.engine.workitem;

import java.io.Serializable;
import java.util.Map;

import prinezo.org.engine.expressions.FlowExpressionId;

/**
 * A work item of a running flow, as the engine hands it to a worklist.
 */
public class InFlowWorkItem
	implements Serializable
{
	private static final long serialVersionUID = 1L;

	//
	// fields

	private FlowExpressionId id;
	private Map attributes;

	//
	// constructor

	public InFlowWorkItem (FlowExpressionId id, Map attributes)
	{
		this.id = id;
		// The map is kept as given, not copied; it must be serializable for the item to cross RMI.
		this.attributes = attributes;
	}

	//
	// methods

	public FlowExpressionId getId ()
	{
		return id;
	}

	public Map getAttributes ()
	{
		return attributes;
	}

	public void setAttributes (Map attributes)
	{
		this.attributes = attributes;
	}
}
