package prinezo.org.worklist;

import prinezo.org.PrineZoException;

/**
 * Thrown by a work session where a store, a right or a work item is missing.
 */
public class WorkListException
	extends PrineZoException
{
	private static final long serialVersionUID = 1L;

	//
	// constructor

	public WorkListException (String message)
	{
		// Extends PrineZoException, so a catch of that also takes this one.
		super(message);
	}
}
