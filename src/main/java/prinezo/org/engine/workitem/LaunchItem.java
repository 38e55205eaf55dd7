package prinezo.org.engine.workitem;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Names a flow to launch and the attributes that its first work item starts with.
 */
public class LaunchItem
	implements Serializable
{
	private static final long serialVersionUID = 1L;

	//
	// fields

	private String flowName;
	/**
	 * Starts empty and has no setter; callers fill it through getAttributes().
	 */
	private Map attributes = new HashMap();

	//
	// constructor

	public LaunchItem (String flowName)
	{
		this.flowName = flowName;
	}

	//
	// methods

	public String getFlowName ()
	{
		return flowName;
	}

	public Map getAttributes ()
	{
		return attributes;
	}
}
