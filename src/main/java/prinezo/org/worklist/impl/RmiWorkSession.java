package prinezo.org.worklist.impl;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.security.auth.Subject;

import com.sun.security.auth.UserPrincipal;

import prinezo.org.PrineZoException;
import prinezo.org.engine.Engine;
import prinezo.org.engine.expressions.FlowExpressionId;
import prinezo.org.engine.workitem.InFlowWorkItem;
import prinezo.org.engine.workitem.LaunchItem;
import prinezo.org.worklist.WorkListException;
import prinezo.org.worklist.WorkSession;

/**
 * One user's work session, on the stores that all sessions share. The stores and the locks
 * are guarded by the lock of the stores map.
 */
public class RmiWorkSession
	extends UnicastRemoteObject implements WorkSession
{
	//
	// fields

	private String user;
	private Subject subject = new Subject();
	/** store name -> the user's rights there, such as "rw" */
	private Map rights;
	/** store name -> List of InFlowWorkItem, in arrival order */
	private Map stores;
	/** FlowExpressionId -> the name of the user who holds the item locked */
	private Map locks;
	private Engine engine;

	//
	// constructor

	public RmiWorkSession (String user, Map rights, Map stores, Map locks, Engine engine)
		throws RemoteException
	{
		this.user = user;
		this.rights = rights;
		this.stores = stores;
		// rights belong to this user alone; stores, locks and engine are shared by every session
		// of the server.
		this.locks = locks;
		this.engine = engine;
		subject.getPrincipals().add(new UserPrincipal(user));
	}

	//
	// helpers

	/**
	 * Returns the items of the store, where the user holds the right on it.
	 */
	private List store (String token, String right)
		throws WorkListException
	{
		// An unknown store throws in checkPermission, so this never returns the items of a missing
		// store.
		if (!checkPermission(token, right))
			throw new WorkListException(user + " lacks the right '" + right + "' on " + token);
		return (List) stores.get(token);
	}

	/**
	 * Returns the item of the store whose flow expression id or flow instance id is the id.
	 */
	private InFlowWorkItem find (String token, String right, Object id)
		throws WorkListException
	{
		// Every caller holds the lock of stores while this walks the shared list.
		for (Object o : store(token, right)) {
			InFlowWorkItem item = (InFlowWorkItem) o;
			// A FlowExpressionId matches the whole id, a String only the flow instance id; the
			// first match in arrival order wins.
			if (id.equals(item.getId()) || id.equals(item.getId().getFID())) return item;
		}
		throw new WorkListException("no such work item in " + token);
	}

	/**
	 * Returns the stored item of the store that the user holds locked.
	 */
	private InFlowWorkItem locked (String token, InFlowWorkItem wi)
		throws WorkListException
	{
		InFlowWorkItem item = find(token, "w", wi.getId());
		// Matched on the full id of wi, with the right "w"; callers hold the lock of stores.
		if (!user.equals(locks.get(item.getId())))
			throw new WorkListException(user + " does not hold the work item locked");
		return item;
	}

	private InFlowWorkItem lock (String token, Object id)
		throws WorkListException
	{
		// The check and the put happen under one lock, so two users cannot both take the item.
		synchronized (stores) {
			InFlowWorkItem item = find(token, "w", id);
			Object holder = locks.get(item.getId());
			// Locking again an item that the user already holds succeeds.
			if (holder != null && !holder.equals(user))
				throw new WorkListException("the work item is locked by " + holder);
			locks.put(item.getId(), user);
			return item;
		}
	}

	//
	// implementations for interface WorkSession

	public boolean checkPermission (String subjectToken, String permissionToken)
		throws WorkListException
	{
		// An unknown store throws instead of giving false.
		if (!stores.containsKey(subjectToken))
			throw new WorkListException("no store named " + subjectToken);
		String granted = (String) rights.get(subjectToken);
		// Rights are letters in one string, so "rw" grants both "r" and "w".
		return granted != null && granted.contains(permissionToken);
	}

	/**
	 * Closes this Session: the user's locks are given back.
	 */
	public void close ()
	{
		synchronized (stores) {
			// The locks map is shared, so this drops every lock the user holds in any store.
			locks.values().removeIf(user::equals);
		}
	}

	public int countWorkItems (String participantName)
		throws WorkListException
	{
		synchronized (stores) {
			return store(participantName, "r").size();
		}
	}

	public void delegate (String sourceParticipantToken, InFlowWorkItem workItem, String targetParticipantToken)
		throws WorkListException
	{
		synchronized (stores) {
			// Checked before anything is removed, so a refused delegation leaves the source store
			// unchanged.
			if (!stores.containsKey(targetParticipantToken))
				throw new WorkListException("no store named " + targetParticipantToken);
			InFlowWorkItem item = find(sourceParticipantToken, "d", workItem.getId());
			((List) stores.get(sourceParticipantToken)).remove(item);
			// The lock does not follow the item to the target store.
			locks.remove(item.getId());
			((List) stores.get(targetParticipantToken)).add(item);
		}
	}

	public void delegateToParticipant (String sourceParticipantToken, InFlowWorkItem workItem, String targetParticipantToken)
		throws WorkListException
	{
		// The participants are exactly the store names, so this matches the check in delegate.
		if (!getParticipantsForDelegation().contains(targetParticipantToken))
			throw new WorkListException("no participant named " + targetParticipantToken);
		delegate(sourceParticipantToken, workItem, targetParticipantToken);
	}

	public List findFlowInstance (String participantToken, String idPortion)
		throws WorkListException
	{
		List result = new ArrayList();
		synchronized (stores) {
			for (Object o : store(participantToken, "r")) {
				// Case-sensitive substring match on the flow instance id only.
				if (((InFlowWorkItem) o).getId().getFID().contains(idPortion)) result.add(o);
			}
		}
		return result;
	}

	/**
	 * Hands the item, which the user holds locked, with its attributes back to the engine.
	 */
	public void forward (String token, InFlowWorkItem wi)
		throws PrineZoException
	{
		synchronized (stores) {
			// The refusal comes before any change, so a failed forward leaves store and lock as
			// they were.
			InFlowWorkItem item = locked(token, wi);
			((List) stores.get(token)).remove(item);
			locks.remove(item.getId());
			// The client's attributes replace the stored ones, copied into a fresh map.
			item.setAttributes(new HashMap(wi.getAttributes()));
			// Called while holding the lock of stores.
			engine.reply(item);
		}
	}

	public InFlowWorkItem get (String token, String flowInstanceId)
		throws WorkListException
	{
		synchronized (stores) {
			return find(token, "r", flowInstanceId);
		}
	}

	public InFlowWorkItem get (String token, FlowExpressionId fei)
		throws WorkListException
	{
		synchronized (stores) {
			return find(token, "r", fei);
		}
	}

	public InFlowWorkItem getAndLock (String token, String flowInstanceId)
		throws WorkListException
	{
		return lock(token, flowInstanceId);
	}

	public InFlowWorkItem getAndLock (String token, FlowExpressionId fei)
		throws WorkListException
	{
		return lock(token, fei);
	}

	public List getHeaders (String aParticipantName, int aMax)
		throws WorkListException
	{
		synchronized (stores) {
			List items = store(aParticipantName, "r");
			// Copied because a subList is a view of the shared store and is not serializable.
			// Example: 2 items and aMax 10 give both; a negative aMax throws
			// IllegalArgumentException.
			return new ArrayList(items.subList(0, Math.min(aMax, items.size())));
		}
	}

	public List getHeaders (String aParticipantName, int max, Comparator comparator)
		throws WorkListException
	{
		// This list is the caller's own copy, so sorting it keeps the store's arrival order; the
		// sort runs outside the lock.
		List items = getHeaders(aParticipantName, Integer.MAX_VALUE);
		items.sort(comparator);
		return new ArrayList(items.subList(0, Math.min(max, items.size())));
	}

	public List getLaunchables ()
	{
		return engine.getLaunchables();
	}

	public List getParticipantsForDelegation ()
	{
		// Every store, whatever rights the user holds there.
		return new ArrayList(stores.keySet());
	}

	/**
	 * Returns the stores that the user holds any right on, in the settings' order.
	 */
	public List getStoreNames ()
	{
		List result = new ArrayList();
		for (Object name : stores.keySet()) {
			// Walking stores keeps the settings' order; a right on a store that does not exist is
			// left out.
			if (rights.containsKey(name)) result.add(name);
		}
		return result;
	}

	public Subject getSubject ()
	{
		return subject;
	}

	/**
	 * Has the engine start the flow and puts its work item into the store.
	 */
	public String launch (String token, LaunchItem item)
		throws PrineZoException
	{
		synchronized (stores) {
			// The right is checked first, so a refused launch never starts a flow in the engine.
			List items = store(token, "w");
			InFlowWorkItem wi = engine.launch(item);
			items.add(wi);
			return wi.getId().getFID();
		}
	}

	public void proceed (String token, InFlowWorkItem workItem)
		throws PrineZoException
	{
		forward(token, workItem);
	}

	public void release (String token, InFlowWorkItem wi)
		throws WorkListException
	{
		synchronized (stores) {
			// locked throws unless this user holds the lock, so nobody releases another user's
			// lock.
			locks.remove(locked(token, wi).getId());
		}
	}

	/**
	 * Gives the stored item, which the user holds locked, the attributes of wi.
	 */
	public void save (String token, InFlowWorkItem wi)
		throws WorkListException
	{
		synchronized (stores) {
			// A copy of the map, so the stored item shares no map with the argument.
			locked(token, wi).setAttributes(new HashMap(wi.getAttributes()));
		}
	}
}
