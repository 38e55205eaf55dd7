/*
 * Pairs a flow instance id with an expression id in a serializable value whose equality and hash
 * use both ids, so it can key maps such as the worklist's lock table.
 */
package prinezo.org.engine.expressions;

import java.io.Serializable;

/**
 * Identifies an expression within a flow instance.
 */
public class FlowExpressionId
	implements Serializable
{
	private static final long serialVersionUID = 1L;

	//
	// fields

	private String flowInstanceId;
	private String expressionId;

	//
	// constructor

	public FlowExpressionId (String flowInstanceId, String expressionId)
	{
		this.flowInstanceId = flowInstanceId;
		this.expressionId = expressionId;
	}

	//
	// methods

	/**
	 * Returns the flow instance id.
	 */
	public String getFID ()
	{
		return flowInstanceId;
	}

	public boolean equals (Object o)
	{
		if (!(o instanceof FlowExpressionId)) return false;
		FlowExpressionId other = (FlowExpressionId) o;
		return flowInstanceId.equals(other.flowInstanceId) && expressionId.equals(other.expressionId);
	}

	public int hashCode ()
	{
		// Both ids must be non-null, since equals and hashCode call methods on them.
		return flowInstanceId.hashCode() * 31 + expressionId.hashCode();
	}
}
