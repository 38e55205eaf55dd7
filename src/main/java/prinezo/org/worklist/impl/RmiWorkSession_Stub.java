/*
 * Client-side proxy for WorkSession that turns each interface call into a remote call through the
 * RemoteRef that RemoteStub holds. A static initializer looks up one reflective Method per
 * WorkSession operation when the class loads. Those static fields are the only shared state: they
 * are written once there and only read afterwards, so class initialization must succeed before any
 * call can run. Each method packs its arguments into an Object array (null when there are none)
 * and passes it to RemoteRef.invoke with the matching Method and a fixed long value that names the
 * method to the server. It then casts or unboxes the result to the declared return type, and every
 * method maps exceptions the same way.
 */
package prinezo.org.worklist.impl;

import java.lang.reflect.Method;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;
import java.util.Comparator;
import java.util.List;

import javax.security.auth.Subject;

import prinezo.org.PrineZoException;
import prinezo.org.engine.expressions.FlowExpressionId;
import prinezo.org.engine.workitem.InFlowWorkItem;
import prinezo.org.engine.workitem.LaunchItem;
import prinezo.org.worklist.WorkListException;
import prinezo.org.worklist.WorkSession;

/**
 * A work session implementation for rmi.
 * 
 */
public final class RmiWorkSession_Stub
	extends RemoteStub implements WorkSession, Remote
{
	/**
	 * RemoteStub is serializable, so the stub travels between JVMs; both sides must use the same
	 * class with this value for the stub to deserialize.
	 */
	private static final long serialVersionUID = 2L;

	//
	// fields

	private static Method checkPermissionMethod;
	/**
	 * Like checkPermissionMethod, each field is assigned only in the static block below. Overloads
	 * get separate fields, such as get and getAndLock by String or by FlowExpressionId, and
	 * getHeaders with or without a Comparator, because the Method passed to invoke selects which
	 * overload runs remotely.
	 */
	private static Method closeMethod;
	private static Method countWorkItemsMethod ;
	private static Method delegateMethod;
	private static Method delegateToParticipantMethod;
	private static Method findFlowInstanceMethod ;
	private static Method forwardMethod ;
	private static Method getByStringMethod ;
	private static Method getByExpressionIdMethod ;
	private static Method getAndLockByStringMethod ;
	private static Method getAndLockByExpressionIdMethod ;
	private static Method getHeadersMethod;
	private static Method getHeadersWithComparatorMethod;
	private static Method getLaunchablesMethod;
	private static Method getParticipantsForDelegationMethod ;
	private static Method getStoreNamesMethod  ;
	private static Method getSubjectMethod ;
	private static Method launchMethod ;
	private static Method proceedMethod;
	private static Method releaseMethod;
	private static Method saveMethod;
			
	//
	// constructor
	
	public RmiWorkSession_Stub (RemoteRef ref)
	{
		// RemoteStub keeps this reference in its protected ref field, which every method below
		// uses to reach the remote object.
		super(ref);
	}

	//
	// implementations for interface WorkSession

	public boolean checkPermission (String subjectToken, String permissionToken)
			throws java.rmi.RemoteException, prinezo.org.worklist.WorkListException {
			
			// RemoteRef.invoke declares throws Exception, so the catches sort what it throws.
			// Unchecked exceptions, RemoteException and the declared WorkListException are
			// rethrown as they are. Any other checked exception becomes an UnexpectedException,
			// which is itself a RemoteException, so callers only ever see declared types. For
			// example, a plain IOException that is not a RemoteException reaches the last catch
			// and is wrapped.
			try {
				Object $result = ref.invoke(this, checkPermissionMethod, new Object[] {subjectToken, permissionToken}, -425072599760594295L);
				// The primitive boolean comes back boxed as a Boolean, so it is cast and then
				// unboxed.
				return ((java.lang.Boolean) $result).booleanValue();
			} catch (java.lang.RuntimeException e) {
				throw e;
			} catch (java.rmi.RemoteException e) {
				throw e;
			} catch (prinezo.org.worklist.WorkListException e) {
				throw e;
			} catch (java.lang.Exception e) {
				throw new java.rmi.UnexpectedException("undeclared checked exception", e);
			}
		}
	
	static  {
		// Runs once when the class is initialized, before any method can use the fields. getMethod
		// is called on the interface, so each name and parameter list here must match a public
		// WorkSession method exactly.
		try {
			// An empty Class array, as used for close and the getters, matches only a no-argument
			// method.
			checkPermissionMethod = WorkSession.class.getMethod("checkPermission", new Class[] {String.class, String.class});
			closeMethod = WorkSession.class.getMethod("close", new Class[] {});
			countWorkItemsMethod = WorkSession.class.getMethod("countWorkItems", new Class[] {String.class});
			delegateMethod = WorkSession.class.getMethod("delegate", new Class[] {String.class, InFlowWorkItem.class, String.class});
			delegateToParticipantMethod = WorkSession.class.getMethod("delegateToParticipant", new Class[] {String.class, InFlowWorkItem.class, String.class});
			findFlowInstanceMethod = WorkSession.class.getMethod("findFlowInstance", new Class[] {String.class, String.class});
			forwardMethod = WorkSession.class.getMethod("forward", new Class[] {String.class, InFlowWorkItem.class});
			getByStringMethod = WorkSession.class.getMethod("get", new Class[] {String.class, String.class});
			getByExpressionIdMethod = WorkSession.class.getMethod("get", new Class[] {String.class, FlowExpressionId.class});
			getAndLockByStringMethod = WorkSession.class.getMethod("getAndLock", new Class[] {String.class, String.class});
			getAndLockByExpressionIdMethod = WorkSession.class.getMethod("getAndLock", new Class[] {String.class, FlowExpressionId.class});
			// Integer.TYPE is the primitive int class; Integer.class would not match the int
			// parameter, and the lookup would fail.
			getHeadersMethod = WorkSession.class.getMethod("getHeaders", new Class[] {String.class, Integer.TYPE});
			getHeadersWithComparatorMethod = WorkSession.class.getMethod("getHeaders", new Class[] {String.class, Integer.TYPE, Comparator.class});
			getLaunchablesMethod = WorkSession.class.getMethod("getLaunchables", new Class[] {});
			getParticipantsForDelegationMethod = WorkSession.class.getMethod("getParticipantsForDelegation", new Class[] {});
			getStoreNamesMethod = WorkSession.class.getMethod("getStoreNames", new Class[] {});
			getSubjectMethod = WorkSession.class.getMethod("getSubject", new Class[] {});
			launchMethod = WorkSession.class.getMethod("launch", new Class[] {String.class, LaunchItem.class});
			proceedMethod = WorkSession.class.getMethod("proceed", new Class[] {String.class, InFlowWorkItem.class});
			releaseMethod = WorkSession.class.getMethod("release", new Class[] {String.class, InFlowWorkItem.class});
			saveMethod = WorkSession.class.getMethod("save", new Class[] {String.class, InFlowWorkItem.class});
		} catch (NoSuchMethodException e) {
			// Because NoSuchMethodError is an Error, class initialization fails with it directly;
			// the class is then unusable, and later uses raise NoClassDefFoundError.
			throw new NoSuchMethodError("stub class initialization failed");
		}
	}
	

		/**
	 * Closes this Session.
	 */
	
	public void close() 
			throws java.rmi.RemoteException { 

		try {
			// No arguments are passed as null instead of an empty array; the void result from
			// invoke is discarded, so only an exception signals failure.
			ref.invoke(this, closeMethod, null, -4742752445160157748L);
		} catch (java.lang.RuntimeException e) {
			throw e;
		} catch (java.rmi.RemoteException e) {
			throw e;
		} catch (java.lang.Exception e) {
			throw new java.rmi.UnexpectedException("undeclared checked exception", e);
		}
	}

		/**
	 * Returns the number of workitems in work queue for the given participant.
	 */
	
	public int countWorkItems (String participantName)
			throws java.rmi.RemoteException, prinezo.org.worklist.WorkListException {
		try {
			Object $result = ref.invoke(this, countWorkItemsMethod, new Object[] {participantName}, -5290616824328142529L);
			// The int count arrives boxed as an Integer and is unboxed before return.
			return ((java.lang.Integer) $result).intValue();
		} catch (java.lang.RuntimeException e) {
			throw e;
		} catch (java.rmi.RemoteException e) {
			throw e;
		} catch (prinezo.org.worklist.WorkListException e) {
			throw e;
		} catch (java.lang.Exception e) {
			throw new java.rmi.UnexpectedException("undeclared checked exception", e);
		}
	}
	
	public void delegate (String sourceParticipantToken,
                          InFlowWorkItem workItem,
                          String targetParticipantToken)
		throws java.rmi.RemoteException, prinezo.org.worklist.WorkListException {

		try {
			// delegate and delegateToParticipant take identical parameters, so only their distinct
			// Method objects and long values tell the server which operation to run.
			ref.invoke(this, delegateMethod, new Object[] {sourceParticipantToken, workItem, targetParticipantToken}, -6630997882367984724L);
		} catch (java.lang.RuntimeException e) {
			throw e;
		} catch (java.rmi.RemoteException e) {
			throw e;
		} catch (prinezo.org.worklist.WorkListException e) {
			throw e;
		} catch (java.lang.Exception e) {
			throw new java.rmi.UnexpectedException("undeclared checked exception", e);
		}
	}
	
	public void delegateToParticipant (String sourceParticipantToken,
                                       InFlowWorkItem workItem,
                                       String targetParticipantToken)
		throws java.rmi.RemoteException, prinezo.org.worklist.WorkListException { 
		
		try {
			// Arguments are sent in declaration order: source token, work item, target token.
			ref.invoke(this, delegateToParticipantMethod, new Object[] {sourceParticipantToken, workItem, targetParticipantToken}, 9198796187929218779L);
		} catch (java.lang.RuntimeException e) {
			throw e;
		} catch (java.rmi.RemoteException e) {
			throw e;
		} catch (prinezo.org.worklist.WorkListException e) {
			throw e;
		} catch (java.lang.Exception e) {
			throw new java.rmi.UnexpectedException("undeclared checked exception", e);
		}
	}

	public List findFlowInstance (String participantToken, String idPortion)
		throws java.rmi.RemoteException, prinezo.org.worklist.WorkListException {
			try {
				Object $result = ref.invoke(this, findFlowInstanceMethod, new Object[] {participantToken, idPortion}, 8418585732785493627L);
				// The cast checks only that a List came back; its raw element types are not
				// checked here.
				return (java.util.List) $result;
			} catch (java.lang.RuntimeException e) {
				throw e;
			} catch (java.rmi.RemoteException e) {
				throw e;
			} catch (prinezo.org.worklist.WorkListException e) {
				throw e;
			} catch (java.lang.Exception e) {
				throw new java.rmi.UnexpectedException("undeclared checked exception", e);
			}
		}	

	
	public void forward (String token, InFlowWorkItem wi)
		throws java.rmi.RemoteException, prinezo.org.PrineZoException {
		
		try {
			// forward declares PrineZoException rather than WorkListException, so that is the type
			// passed through below.
			ref.invoke(this, forwardMethod, new Object[] {token, wi}, -5982980107746316343L);
		} catch (java.lang.RuntimeException e) {
			throw e;
		} catch (java.rmi.RemoteException e) {
			throw e;
		} catch (prinezo.org.PrineZoException e) {
			throw e;
		} catch (java.lang.Exception e) {
			throw new java.rmi.UnexpectedException("undeclared checked exception", e);
		}
	}
	
	/**
	 * Returns the work item identified by its flow instance id (getFID ()).
	 *		
	 */
	public InFlowWorkItem get (String token, String flowInstanceId)
		throws java.rmi.RemoteException, prinezo.org.worklist.WorkListException { 

			try {
				// Java picks this overload at compile time from the String argument, and
				// getByStringMethod makes the server run the matching String overload.
				Object $result = ref.invoke(this, getByStringMethod, new Object[] {token, flowInstanceId}, 8826323332726780238L);
				return (prinezo.org.engine.workitem.InFlowWorkItem) $result;
			} catch (java.lang.RuntimeException e) {
				throw e;
			} catch (java.rmi.RemoteException e) {
				throw e;
			} catch (prinezo.org.worklist.WorkListException e) {
				throw e;
			} catch (java.lang.Exception e) {
				throw new java.rmi.UnexpectedException("undeclared checked exception", e);
			}
	}
	
	public InFlowWorkItem get (String token, FlowExpressionId fei)
		throws java.rmi.RemoteException, prinezo.org.worklist.WorkListException {
			try {
				// Same call shape as the String overload; only the Method object and long value
				// differ, so the server runs the FlowExpressionId variant.
				Object $result = ref.invoke(this, getByExpressionIdMethod, new Object[] {token, fei}, -209534981489652353L);
				return (prinezo.org.engine.workitem.InFlowWorkItem) $result;
			} catch (java.lang.RuntimeException e) {
				throw e;
			} catch (java.rmi.RemoteException e) {
				throw e;
			} catch (prinezo.org.worklist.WorkListException e) {
				throw e;
			} catch (java.lang.Exception e) {
				throw new java.rmi.UnexpectedException("undeclared checked exception", e);
			}

	}

	/**
	 * Returns the work item identified by its flow instance id (getFID ()).
	 * 
	 * @param token the participant's token
	 * @param flowInstanceId the flow instance id of the workitem wished by the participant
	 *
	 */
	public InFlowWorkItem getAndLock (String token, String flowInstanceId)
		throws java.rmi.RemoteException, prinezo.org.worklist.WorkListException {
			try {
				// The String-keyed getAndLock is kept apart from the FlowExpressionId one through
				// getAndLockByStringMethod.
				Object $result = ref.invoke(this, getAndLockByStringMethod, new Object[] {token, flowInstanceId}, 910921233927041557L);
				return (prinezo.org.engine.workitem.InFlowWorkItem) $result;
			} catch (java.lang.RuntimeException e) {
				throw e;
			} catch (java.rmi.RemoteException e) {
				throw e;
			} catch (prinezo.org.worklist.WorkListException e) {
				throw e;
			} catch (java.lang.Exception e) {
				throw new java.rmi.UnexpectedException("undeclared checked exception", e);
			}
	}
	
	
	public InFlowWorkItem getAndLock (String token, FlowExpressionId fei)
		throws java.rmi.RemoteException, prinezo.org.worklist.WorkListException {
			try {
				// Like get by FlowExpressionId, but routed through getAndLockByExpressionIdMethod
				// and its own long value.
				Object $result = ref.invoke(this, getAndLockByExpressionIdMethod, new Object[] {token, fei}, 6245594000492882874L);
				return (prinezo.org.engine.workitem.InFlowWorkItem) $result;
			} catch (java.lang.RuntimeException e) {
				throw e;
			} catch (java.rmi.RemoteException e) {
				throw e;
			} catch (prinezo.org.worklist.WorkListException e) {
				throw e;
			} catch (java.lang.Exception e) {
				throw new java.rmi.UnexpectedException("undeclared checked exception", e);
			}
	}
	
	
	public List getHeaders (String aParticipantName, int aMax)
		throws java.rmi.RemoteException, prinezo.org.worklist.WorkListException {
			try {
				// The Object array cannot hold a primitive, so aMax is boxed; for example, 10
				// travels as Integer 10, and the Integer.TYPE lookup lets the server unbox it for
				// the int parameter.
				Object $result = ref.invoke(this, getHeadersMethod, new Object[] {aParticipantName, new java.lang.Integer(aMax)}, -3203821113809075571L);
				return (java.util.List) $result;
			} catch (java.lang.RuntimeException e) {
				throw e;
			} catch (java.rmi.RemoteException e) {
				throw e;
			} catch (prinezo.org.worklist.WorkListException e) {
				throw e;
			} catch (java.lang.Exception e) {
				throw new java.rmi.UnexpectedException("undeclared checked exception", e);
			}
	}
	
	public List getHeaders (String aParticipantName, int max, Comparator comparator)
		throws java.rmi.RemoteException, prinezo.org.worklist.WorkListException { 
		
		try {
			// The comparator is marshalled along with the other arguments, so it must be
			// serializable or remote; a comparator that cannot be marshalled makes invoke fail
			// with a MarshalException, which is passed through as a RemoteException.
			Object $result = ref.invoke(this, getHeadersWithComparatorMethod, new Object[] {aParticipantName, new java.lang.Integer(max), comparator}, -6672526511237960298L);
			return (java.util.List) $result;
		} catch (java.lang.RuntimeException e) {
			throw e;
		} catch (java.rmi.RemoteException e) {
			throw e;
		} catch (prinezo.org.worklist.WorkListException e) {
			throw e;
		} catch (java.lang.Exception e) {
			throw new java.rmi.UnexpectedException("undeclared checked exception", e);
		}
	}

	/**
	 * Returns the list of items that are ready to be launched.
	 */
	public List getLaunchables ()
		throws java.rmi.RemoteException, prinezo.org.worklist.WorkListException {
			try {
				// No-argument call, so null is passed as the argument array; the raw List result
				// is cast without checking its elements.
				Object $result = ref.invoke(this, getLaunchablesMethod, null, -2687423500272334952L);
				return ((java.util.List) $result);
			} catch (java.lang.RuntimeException e) {
				throw e;
			} catch (java.rmi.RemoteException e) {
				throw e;
			} catch (prinezo.org.worklist.WorkListException e) {
				throw e;
			} catch (java.lang.Exception e) {
				throw new java.rmi.UnexpectedException("undeclared checked exception", e);
			}
	}
	
	
	public List getParticipantsForDelegation ()
		throws java.rmi.RemoteException, prinezo.org.worklist.WorkListException {
			try {
				// Uses the same pattern as getLaunchables, with its own Method and long value.
				Object $result = ref.invoke(this, getParticipantsForDelegationMethod, null, 9021998159993229999L);
				return ((java.util.List) $result);
			} catch (java.lang.RuntimeException e) {
				throw e;
			} catch (java.rmi.RemoteException e) {
				throw e;
			} catch (prinezo.org.worklist.WorkListException e) {
				throw e;
			} catch (java.lang.Exception e) {
				throw new java.rmi.UnexpectedException("undeclared checked exception", e);
			}
	}
	
	public List getStoreNames ()
		throws java.rmi.RemoteException { 
			try {
				// getStoreNames declares only RemoteException, so there is no WorkListException
				// catch, and any checked exception other than RemoteException is wrapped in
				// UnexpectedException.
				Object $result = ref.invoke(this, getStoreNamesMethod, null, -3225955232488244990L);
				return ((java.util.List) $result);
			} catch (java.lang.RuntimeException e) {
				throw e;
			} catch (java.rmi.RemoteException e) {
				throw e;
			} catch (java.lang.Exception e) {
				throw new java.rmi.UnexpectedException("undeclared checked exception", e);
			}
		}	
	
	
	public Subject getSubject ()
		throws java.rmi.RemoteException {
			try {
				// Like getStoreNames, only RemoteException is declared, and the result is cast to
				// Subject.
				Object $result = ref.invoke(this, getSubjectMethod, null, 6302418783991173564L);
				return ((javax.security.auth.Subject) $result);
			} catch (java.lang.RuntimeException e) {
				throw e;
			} catch (java.rmi.RemoteException e) {
				throw e;
			} catch (java.lang.Exception e) {
				throw new java.rmi.UnexpectedException("undeclared checked exception", e);
			}
	}
	
	public String launch (String token, LaunchItem item)
		throws java.rmi.RemoteException, prinezo.org.PrineZoException {
		
		try {
			// launch declares PrineZoException, so that type passes through. The returned value is
			// cast to String, and a null result is returned as null.
			Object $result = ref.invoke(this, launchMethod, new Object[] {token, item}, -3320908822409615735L);
			return ((java.lang.String) $result);
		} catch (java.lang.RuntimeException e) {
			throw e;
		} catch (java.rmi.RemoteException e) {
			throw e;
		} catch (prinezo.org.PrineZoException e) {
			throw e;
		} catch (java.lang.Exception e) {
			throw new java.rmi.UnexpectedException("undeclared checked exception", e);
		}
	}
	
	
	public void proceed (String token, InFlowWorkItem workItem)
		throws java.rmi.RemoteException, prinezo.org.PrineZoException {
		
		try {
			// proceed also declares PrineZoException rather than WorkListException. Adding a catch
			// for a narrower type after it would never be reached.
			ref.invoke(this, proceedMethod, new Object[] {token, workItem}, -763688733619790109L);
		} catch (java.lang.RuntimeException e) {
			throw e;
		} catch (java.rmi.RemoteException e) {
			throw e;
		} catch (prinezo.org.PrineZoException e) {
			throw e;
		} catch (java.lang.Exception e) {
			throw new java.rmi.UnexpectedException("undeclared checked exception", e);
		}
	}
	
	
	public void release (String token, InFlowWorkItem wi)
		throws java.rmi.RemoteException, prinezo.org.worklist.WorkListException {
		
		try {
			// Sends the token and work item; a WorkListException from the remote call is rethrown
			// as itself, not wrapped.
			ref.invoke(this, releaseMethod, new Object[] {token, wi}, 5053464153820211071L);
		} catch (java.lang.RuntimeException e) {
			throw e;
		} catch (java.rmi.RemoteException e) {
			throw e;
		} catch (prinezo.org.worklist.WorkListException e) {
			throw e;
		} catch (java.lang.Exception e) {
			throw new java.rmi.UnexpectedException("undeclared checked exception", e);
		}
	}
	
	
	public void save (String token, InFlowWorkItem wi)
		throws java.rmi.RemoteException, prinezo.org.worklist.WorkListException {
		
		try {
			// Void call: the null that invoke returns is ignored, so the caller learns of failure
			// only through a thrown WorkListException, RemoteException or unchecked exception.
			ref.invoke(this, saveMethod, new Object[] {token, wi}, -2894329394927918383L);
		} catch (java.lang.RuntimeException e) {
			throw e;
		} catch (java.rmi.RemoteException e) {
			throw e;
		} catch (prinezo.org.worklist.WorkListException e) {
			throw e;
		} catch (java.lang.Exception e) {
			throw new java.rmi.UnexpectedException("undeclared checked exception", e);
		}
	}
}
