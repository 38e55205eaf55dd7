package prinezo.org.worklist;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Comparator;
import java.util.List;

import javax.security.auth.Subject;

import prinezo.org.PrineZoException;
import prinezo.org.engine.expressions.FlowExpressionId;
import prinezo.org.engine.workitem.InFlowWorkItem;
import prinezo.org.engine.workitem.LaunchItem;

/**
 * A user's session on the worklist's stores. A store is one participant's work queue, and the
 * tokens and participant names below name a store.
 */
public interface WorkSession
	extends Remote
{
	/**
	 * Returns whether the user holds the right ("r", "w" or "d") on the store.
	 */
	public boolean checkPermission (String subjectToken, String permissionToken)
		throws RemoteException, WorkListException;

	/**
	 * Closes this Session.
	 */
	public void close ()
		throws RemoteException;

	/**
	 * Returns the number of workitems in work queue for the given participant.
	 */
	public int countWorkItems (String participantName)
		throws RemoteException, WorkListException;

	/**
	 * Moves the item to the target store; RmiWorkSession needs the right "d" on the source only,
	 * and drops the item's lock.
	 */
	public void delegate (String sourceParticipantToken, InFlowWorkItem workItem, String targetParticipantToken)
		throws RemoteException, WorkListException;

	public void delegateToParticipant (String sourceParticipantToken, InFlowWorkItem workItem, String targetParticipantToken)
		throws RemoteException, WorkListException;

	public List findFlowInstance (String participantToken, String idPortion)
		throws RemoteException, WorkListException;

	/**
	 * The user must hold the item locked; it leaves the store and goes back to the engine with the
	 * attributes of wi.
	 */
	public void forward (String token, InFlowWorkItem wi)
		throws RemoteException, PrineZoException;

	/**
	 * Returns the work item identified by its flow instance id (getFID ()).
	 */
	public InFlowWorkItem get (String token, String flowInstanceId)
		throws RemoteException, WorkListException;

	/**
	 * Items travel over RMI as copies: changing a fetched item alters the store only through save,
	 * forward or proceed.
	 */
	public InFlowWorkItem get (String token, FlowExpressionId fei)
		throws RemoteException, WorkListException;

	/**
	 * Returns the work item identified by its flow instance id (getFID ()) and locks it.
	 */
	public InFlowWorkItem getAndLock (String token, String flowInstanceId)
		throws RemoteException, WorkListException;

	public InFlowWorkItem getAndLock (String token, FlowExpressionId fei)
		throws RemoteException, WorkListException;

	public List getHeaders (String aParticipantName, int aMax)
		throws RemoteException, WorkListException;

	/**
	 * The comparator is sent to the server, so it must be serializable.
	 */
	public List getHeaders (String aParticipantName, int max, Comparator comparator)
		throws RemoteException, WorkListException;

	/**
	 * Returns the list of items that are ready to be launched.
	 */
	public List getLaunchables ()
		throws RemoteException, WorkListException;

	public List getParticipantsForDelegation ()
		throws RemoteException, WorkListException;

	public List getStoreNames ()
		throws RemoteException;

	public Subject getSubject ()
		throws RemoteException;

	/**
	 * Returns the flow instance id of the new flow's work item.
	 */
	public String launch (String token, LaunchItem item)
		throws RemoteException, PrineZoException;

	public void proceed (String token, InFlowWorkItem workItem)
		throws RemoteException, PrineZoException;

	/**
	 * Gives up the user's lock and leaves the item's attributes as they are.
	 */
	public void release (String token, InFlowWorkItem wi)
		throws RemoteException, WorkListException;

	public void save (String token, InFlowWorkItem wi)
		throws RemoteException, WorkListException;
}
