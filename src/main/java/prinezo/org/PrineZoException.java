package prinezo.org;

/**
 * The checked exception of the prinezo code.
 */
public class PrineZoException
	extends Exception
{
	/**
	 * Exceptions reach RMI clients serialized, so both ends need this same value.
	 */
	private static final long serialVersionUID = 1L;

	//
	// constructor

	public PrineZoException (String message)
	{
		super(message);
	}
}
